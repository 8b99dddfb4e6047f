package com.tj.huodong.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.tj.huodong.R;

/**
 * Theme colouring of the activity screens' buttons and icons.
 */
public class ViewUtils {

    /**
     * Gives the view the theme-coloured rounded button background (a GradientDrawable, so it can
     * be recoloured afterwards).
     */
    public static void setColorToCurrentTheme(View view) {
        view.setBackgroundResource(R.drawable.huodong_shape_round_corner_themecolor);
    }

    /**
     * The drawable of the given name, 0 when there is none.
     */
    public static int getThemeImgResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Recolours a GradientDrawable background: stroke, fill and, when corner is not 0, the corner
     * radius in px. Other backgrounds are left alone.
     */
    public static void setDrawableBgColor(View drawableView, int strokeColor, int strokeWidth,
                                          int fillColor, int corner) {
        Drawable drawable = drawableView.getBackground();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            gradientDrawable.setColor(fillColor);
            if (corner != 0) {
                gradientDrawable.setCornerRadius(corner);
            }
        }
    }

    /**
     * Stroke and fill in the theme colour (the theme_color attribute, else color_theme).
     */
    public static void setDrawableThemeColor(Context context, View drawableView, int strokeWidth, int corner) {
        int color = com.tj.tjbase.utils.ViewUtils.getThemeColor(context).data;
        setDrawableBgColor(drawableView, color, strokeWidth, color, corner);
    }
}
