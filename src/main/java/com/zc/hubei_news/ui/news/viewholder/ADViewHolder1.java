/*
 * Ad row holder reusing ADViewHolder's injection and binding unchanged.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.view.View;

/**
 * 广告条目
 */
public class ADViewHolder1 extends ADViewHolder {

    public ADViewHolder1(View itemView) {
        super(itemView);
    }
}
