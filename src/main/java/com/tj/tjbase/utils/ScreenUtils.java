/*
 * Screen width in pixels, taken from the system Resources' display metrics.
 */
package com.tj.tjbase.utils;

import android.content.res.Resources;

public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
