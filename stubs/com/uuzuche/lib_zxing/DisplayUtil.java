// Stand-in for zxing-library (cn.yipianfengye.android:zxing-library is not served by any registry).
// Converts dp to pixels.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
