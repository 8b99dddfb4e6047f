/*
 * Ad row holder taking ADViewHolder's injected views and binding unchanged.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.view.View;

/**
 * 广告条目，布局 base_ad_182_layout
 */
public class ADViewHolder182 extends ADViewHolder {

    public ADViewHolder182(View itemView) {
        super(itemView);
    }
}
