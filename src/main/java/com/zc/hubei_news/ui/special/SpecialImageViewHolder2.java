/*
 * Adds nothing to SpecialImageViewHolder; view lookup and setData come entirely from the parent.
 */
package com.zc.hubei_news.ui.special;

import android.view.View;

/**
 * 专题条目，布局 common_special_item / common_special_coum_item
 */
public class SpecialImageViewHolder2 extends SpecialImageViewHolder {

    public SpecialImageViewHolder2(View itemView) {
        super(itemView);
    }
}
