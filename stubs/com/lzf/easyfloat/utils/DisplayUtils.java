// Stand-in for EasyFloat (io.github.princekin-f:EasyFloat is not served by any registry).
// Converts dp to pixels; Kotlin's object, so callers go through INSTANCE.
package com.lzf.easyfloat.utils;

import android.content.Context;

public final class DisplayUtils {
    public static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {
    }

    public int dp2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
