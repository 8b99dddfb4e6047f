package com.zc.hubei_news.view;

import android.content.Context;

/**
 * Draws the given drawable under every item of a vertical list except the last.
 */
public class ItemDivider extends com.tj.tjbase.customview.ItemDivider {

    public ItemDivider(Context context, int drawableRes) {
        super(context, drawableRes);
    }
}
