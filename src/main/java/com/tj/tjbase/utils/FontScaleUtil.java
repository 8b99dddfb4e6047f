/*
 * Sets TextView sizes from a dimension resource converted to density-independent units and
 * multiplied by a scale stored under a fixed preference key, with TEXT_SCALE_MIDDLE passed as the
 * default. Every setter skips a null view, and setTextSize(float) treats the product as sp.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.widget.TextView;

import com.tj.tjbase.R;

public class FontScaleUtil {

    public static final float TEXT_SCALE_MIDDLE = 1.0f;
    public static final float TEXT_SCALE_LARGE = 1.2f;
    public static final float TEXT_SCALE_EXTRA_LARGE = 1.5f;
    public static final float TEXT_SCALE_SUPER_LARGE = 1.4f;
    public static final float TEXT_SCALE_SMALL = 0.8f;


    public static float fontScaleSPUtils(Context ctx){
        // The cast expects a Float to be stored under this key.
        return (Float) SPUtils.get(ctx, "fontSizeScale_For_news_integration", TEXT_SCALE_MIDDLE);
    }

    public static void setFontScaleSmallSize(TextView view) {
        if (view != null) {
            view.setTextSize(fontScaleSPUtils(view.getContext()) * px2dpFontSize(view.getContext(), R.dimen.small_size));
        }
    }

    public static void setFontScaleStandardSize(TextView view) {
        if (view != null) {
            view.setTextSize(fontScaleSPUtils(view.getContext()) * px2dpFontSize(view.getContext(), R.dimen.standard_size));
        }
    }

    public static void setFontScaleBigSize(TextView view) {
        if (view != null) {
            view.setTextSize(fontScaleSPUtils(view.getContext()) * px2dpFontSize(view.getContext(), R.dimen.big_size));
        }
    }

    /**
     * 卡片的信息字号
     * @param view
     */
    public static void setFontScaleMessageSize(TextView view) {
        if (view != null) {
            view.setTextSize(fontScaleSPUtils(view.getContext()) * px2dpFontSize(view.getContext(), R.dimen.message_size));
        }
    }

    public static void setFontSizeScale(TextView view, int baseSize) {
        if (view != null) {
            view.setTextSize(fontScaleSPUtils(view.getContext()) * baseSize);
        }
    }

    /**
     * Uses the given scale, not the stored one.
     */
    public static void setFontSizeScale(TextView view, float scale, float baseSize) {
        if (view != null) {
            view.setTextSize(scale * baseSize);
        }
    }

    public static float px2dpFontSize(Context context, int fontSizeInt){
        return px2dp(context, context.getResources().getDimension(fontSizeInt));
    }

    private static int px2dp(Context co, float pxValue) {
        float scale = co.getResources().getDisplayMetrics().density;
        // Rounds half up by adding 0.5 before truncating. For example, 42px at density 2.75 gives
        // 15.27 + 0.5 = 15.77, which becomes 15; with a stored scale of 1.2, the text size becomes
        // 18.0.
        return (int) (pxValue / scale + 0.5f);
    }
}
