/*
 * Theme-dependent recoloring helpers. Every method reads AppThemeManager's gray-theme flag at call
 * time and changes the view only when that flag is on; otherwise the view is left as it is.
 * Nothing here undoes a change after the theme flag turns off.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.zc.hubei_news.R;

public class GrayUitls {

    public static final String KEY_COFIGTHEMEC_INT = "configtheme";
    public static final int KEY_COFIGTHEMEC_Grey = 1; //黑白图片

    public static boolean isThemeGrey() {
        return AppThemeManager.getInstance().isGrayTheme();
    }

    /**
     * 图片设置灰色
     * @param view
     */
    public static void setGray(ImageView view){
        if(isThemeGrey()){
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 reduces every pixel to its luminance, which turns the image grayscale.
            // The filter stays on the ImageView when its drawable changes later.
            cm.setSaturation(0);
            view.setColorFilter(new ColorMatrixColorFilter(cm));
        }
    }

    /**
     * view设置为灰色
     * @param view
     */
    public static void setViewGray(View view, Context context){
        if(isThemeGrey()){
            // Replaces the whole background with a flat color resource rather than tinting the
            // existing background.
            view.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary_gray));
        }
    }

    /***
     * view 背景设置为白色
     * @param view
     * @param context
     */
    public static void setViewBgWhite(View view, Context context) {
        if (isThemeGrey()) {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }
    /**
     * TextView 文字设置为黑色
     * @param view
     * @param context
     */
    public static void setTextColorGray(TextView view, Context context){
        if(isThemeGrey()){
            view.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    public static void setTextCircleBgGray(TextView view, Context context){
        if(isThemeGrey()){
            view.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_num_bg));
        }
    }

    /**
     * The color parameter goes to setBackgroundResource, so it is read as a resource id, not as an
     * ARGB value.
     */
    public static void setViewGray(View view, int color){
        if(isThemeGrey()){
            view.setBackgroundResource(color);
        }
    }
}
