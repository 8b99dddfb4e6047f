/*
 * A RelativeLayout that, on KitKat and later, adds the status bar height to its top padding as it
 * is built, so its content starts below the status bar area instead of under it.
 */
package com.fenvoro.chinawoman.view.swipeback;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fenvoro.chinawoman.utils.SystemBarUtils;

public class KitkatRelativeLayout extends RelativeLayout {

    public KitkatRelativeLayout(Context context) {
        super(context);
        setInit();
    }

    public KitkatRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInit();
    }

    public KitkatRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setInit();
    }

    // 沉浸式代码
    private void setInit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This runs once per constructor call, on top of any padding set from XML attributes;
            // a second call would add the height again.
            setPadding(getPaddingLeft(), getPaddingTop() + SystemBarUtils.getStatusBarHeight(getContext()),
                    getPaddingRight(), getPaddingBottom());
        }
    }

}
