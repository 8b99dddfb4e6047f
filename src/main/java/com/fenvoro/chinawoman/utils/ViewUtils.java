/*
 * Adjusts view sizes and backgrounds and picks resources to match the app's colour theme. Most
 * theme methods read the stored theme style from ConfigKeep with AppTheme_write as the fallback.
 * They map AppTheme and AppTheme_write to red assets and AppTheme_blue or AppTheme_yellow to blue
 * or yellow ones, and leave the view alone for any other value. The size helpers wait for a layout
 * pass through a global layout listener, because a view's width is still 0 before it has been
 * measured.
 */
package com.fenvoro.chinawoman.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.common.ConfigKeep;

/**
 * view 帮助类
 *
 */
public class ViewUtils {
    /**
     * Fallback theme passed to ConfigKeep by isWriteThemeImgResId; it holds the same style the
     * other methods pass inline.
     */
    private static int mAppTheme = R.style.AppTheme_write;

    /**
     * 设置view的宽高比
     *
     * @param view
     * @param ratio 宽高比
     */
    public static void setViewRatio(View view, float ratio) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = view.getWidth();
                // Height follows width divided by ratio, so width 600 with ratio 1.5 gives 400.
                int height = (int) (width / ratio);
                // While the width is still 0 the height is 0, so the listener stays registered and
                // tries again on the next layout pass.
                if (height > 0) {
                    view.getLayoutParams().height = height;
                    view.requestLayout();
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public static void setViewRate(final View view, final int rateW, final int rateY) {
        ViewTreeObserver vto2 = view.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed before anything else, so this runs only once even if the view has no
                // width yet, which then sets the height to 0.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = view.getWidth();
                // Integer division runs first and truncates: width 1000 with rates 3 and 2 gives
                // 1000 / 3 = 333, then 333 * 2 = 666.
                lp.height = lp.width / rateW * rateY;
                view.setLayoutParams(lp);
            }
        });
    }

    public static void setColorToCurrentTheme(View view) {
        int theme_color = ConfigKeep.getThemeStyle(R.style.AppTheme_write);
        // Red rounded background for the default and write themes, blue or yellow for those
        // themes; the stroke and rectangle variants below follow the same mapping.
        if (R.style.AppTheme == theme_color || R.style.AppTheme_write == theme_color) {
            view.setBackgroundResource(R.drawable.shape_round_corner_red_themecolor);
        } else if (R.style.AppTheme_blue == theme_color) {
            view.setBackgroundResource(R.drawable.shape_round_corner_blue_themecolor);
        } else if (R.style.AppTheme_yellow == theme_color) {
            view.setBackgroundResource(R.drawable.shape_round_corner_yellow_themecolor);
        }
    }

    public static void setColorToCurrentTheme2(View view) {
        int theme_color = ConfigKeep.getThemeStyle(R.style.AppTheme_write);
        if (R.style.AppTheme == theme_color || R.style.AppTheme_write == theme_color) {
            view.setBackgroundResource(R.drawable.shape_round_corner_redstroke_themecolor);
        } else if (R.style.AppTheme_blue == theme_color) {
            view.setBackgroundResource(R.drawable.shape_round_corner_bluestroke_themecolor);
        } else if (R.style.AppTheme_yellow == theme_color) {
            view.setBackgroundResource(R.drawable.shape_round_corner_yellowstroke_themecolor);
        }
    }

    public static void setColorToCurrentTheme3(View view) {
        int theme_color = ConfigKeep.getThemeStyle(R.style.AppTheme_write);
        if (R.style.AppTheme == theme_color || R.style.AppTheme_write == theme_color) {
            view.setBackgroundResource(R.drawable.shape_rectangle_red_theme_color);
        } else if (R.style.AppTheme_blue == theme_color) {
            view.setBackgroundResource(R.drawable.shape_rectangle_blue_theme_color);
        } else if (R.style.AppTheme_yellow == theme_color) {
            view.setBackgroundResource(R.drawable.shape_rectangle_yellow_theme_color);
        }
    }

    public static TypedValue getThemeColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // Reads the theme_color attribute from the context's current theme rather than from
        // ConfigKeep; callers use the data field of the result as a colour.
        context.getTheme().resolveAttribute(R.attr.theme_color, typedValue, true);
        return typedValue;
    }

    public static int getThemeImgResId(Context context, String imgpath) {
        // Looks up a mipmap named imgpath plus a theme suffix, so "icon" with the blue theme
        // resolves "icon_blue". getIdentifier returns 0 when no such resource exists.
        int theme_color = ConfigKeep.getThemeStyle(R.style.AppTheme_write);
        if (R.style.AppTheme == theme_color || R.style.AppTheme_write == theme_color) {
            return resourceId("", context, imgpath);
        } else if (R.style.AppTheme_blue == theme_color) {
            return resourceId("_blue", context, imgpath);
        } else if (R.style.AppTheme_yellow == theme_color) {
            return resourceId("_yellow", context, imgpath);
        }
        // Any unknown theme value falls back to the unsuffixed name.
        return resourceId("", context, imgpath);
    }

    private static int resourceId(String suffix, Context context, String imgpath) {
        return context.getResources().getIdentifier(imgpath + suffix, "mipmap", context.getPackageName());
    }

    public static void setDrawableBgColor(View view, int colorW, int width, int colorI, int cornerRadius) {
        // The background must be a GradientDrawable or the cast throws; a null background is
        // skipped.
        GradientDrawable myGrad = (GradientDrawable) view.getBackground();
        if (myGrad != null) {
            myGrad.setStroke(width, colorW);
            myGrad.setColor(colorI);
            // A radius of 0 leaves the drawable's existing corner radius unchanged.
            if (cornerRadius != 0)
                myGrad.setCornerRadius(cornerRadius);
        }

    }

    public static void setDrawableThemeColor(Context context, View view, int width, int cornerRadius) {
        GradientDrawable myGrad = (GradientDrawable) view.getBackground();
        if (myGrad != null) {
            // The write theme uses the colorPrimary resource for stroke and fill and ignores
            // cornerRadius; other themes use the colour resolved from the context theme.
            if (isWriteThemeImgResId()) {
                myGrad.setStroke(width, context.getResources().getColor(R.color.colorPrimary));
                myGrad.setColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                myGrad.setStroke(width, getThemeColor(context).data);
                myGrad.setColor(getThemeColor(context).data);
                if (cornerRadius != 0)
                    myGrad.setCornerRadius(cornerRadius);
            }
        }

    }

    public static boolean isWriteThemeImgResId() {
        // True only when the stored style equals AppTheme_write, the same style passed as the
        // fallback.
        int theme_color = ConfigKeep.getThemeStyle(mAppTheme);
        return R.style.AppTheme_write == theme_color;
    }

    /**
     * 设置默认的Tab颜色
     *
     * @param tabLayout
     * @param color1    底下的长条
     * @param color2    Tab 正常状态文字颜色
     * @param color3    Tab 选中状态文字颜色
     */
    public static void setTabRelColor(TabLayout tabLayout, int color1, int color2, int color3) {
        // A value of 0 skips that setting, and text colours are only applied when both the normal
        // and selected colours are non-zero.
        if (color1 != 0)
            tabLayout.setSelectedTabIndicatorColor(color1);
        if (color2 != 0 && color3 != 0)
            tabLayout.setTabTextColors(color2, color3);
    }

    public static int getThemeProgressDrawableResId(Context context, String imgpath) {
        // Same suffix mapping as getThemeImgResId, but looked up among drawable resources instead
        // of mipmaps.
        int theme_color = ConfigKeep.getThemeStyle(R.style.AppTheme_write);
        if (R.style.AppTheme == theme_color || R.style.AppTheme_write == theme_color) {
            return resourceDrawableId("", context, imgpath);
        } else if (R.style.AppTheme_blue == theme_color) {
            return resourceDrawableId("_blue", context, imgpath);
        } else if (R.style.AppTheme_yellow == theme_color) {
            return resourceDrawableId("_yellow", context, imgpath);
        }
        return resourceDrawableId("", context, imgpath);
    }

    private static int resourceDrawableId(String suffix, Context context, String imgpath) {
        return context.getResources().getIdentifier(imgpath + suffix, "drawable", context.getPackageName());
    }
}
