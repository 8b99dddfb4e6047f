/*
 * View helpers for sizing and colouring: setViewRate fixes a view's aspect ratio after its first
 * layout, setDrawableBgColor recolours a shape background in place, getThemeColor resolves the
 * theme colour with a fallback, and dp2px converts units.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;

public class ViewUtils {

    /**
     * Sets the height from the laid-out width: height = width / rateW * rateY.
     */
    public static void setViewRate(final View view, final int rateW, final int rateY) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener runs once, after a layout, when getWidth is known. Removing it
                // first stops it from firing again on later layouts, including the one that
                // setLayoutParams triggers.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = view.getWidth();
                // Integer math multiplies before dividing, e.g. width 1080 with rateW 16 and rateY
                // 9 gives 1080*9/16 = 607. rateW must not be 0.
                lp.height = lp.width * rateY / rateW;
                view.setLayoutParams(lp);
            }
        });
    }

    /**
     * Recolours a GradientDrawable background; other backgrounds are left alone. A corner of 0
     * keeps the drawable's own radius.
     */
    public static void setDrawableBgColor(View drawableView, int strokeColor, int strokeWidth,
                                          int fillColor, int corner) {
        Drawable drawable = drawableView.getBackground();
        if (drawable instanceof GradientDrawable) {
            // mutate() gives this view its own drawable state, so other views using the same
            // background resource keep their colours.
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            gradientDrawable.setColor(fillColor);
            if (corner != 0) {
                gradientDrawable.setCornerRadius(corner);
            }
        }
    }

    /**
     * The theme's theme_color; a theme without it gets color_theme.
     */
    public static TypedValue getThemeColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // The fallback applies when the attribute does not resolve or resolves with no resource
        // id. The caller then gets color_theme's resource id, and its ARGB value in data.
        if (!context.getTheme().resolveAttribute(R.attr.theme_color, typedValue, true) || typedValue.resourceId == 0) {
            typedValue.type = TypedValue.TYPE_INT_COLOR_ARGB8;
            typedValue.resourceId = R.color.color_theme;
            typedValue.data = ContextCompat.getColor(context, R.color.color_theme);
        }
        return typedValue;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way as Utils.dip2px.
        return (int) (dpValue * scale + 0.5f);
    }
}
