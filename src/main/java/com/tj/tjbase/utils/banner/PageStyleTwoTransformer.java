package com.tj.tjbase.utils.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Side pages are scaled down and faded, the centred one is full size and opaque.
 */
public class PageStyleTwoTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float fraction = 1 - Math.min(Math.abs(position), 1f);
        float scale = MIN_SCALE + (1 - MIN_SCALE) * fraction;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * fraction);
    }
}
