// Stand-in for the customtoast vendor module (com.example.shinyv.customtoast, not published).
// Converts dp to pixels.
package com.example.shinyv.customtoast;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
