package com.tj.tjbase.config.apptheme;

import android.graphics.Color;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.SPUtils;

/**
 * Holds the app theme the server configured (fetched at start-up with
 * BaseModel.getAppThemeTotalStyles and handed to saveAppTheme). The JSON is kept in
 * SharedPreferences, so the last theme applies from the next launch on even before the new one
 * arrives.
 */
public class AppThemeManager {
    private static final String TAG = AppThemeManager.class.getSimpleName();
    private static final String KEY_APP_THEME = "app_theme_total_styles";

    private AppTheme appTheme;

    private AppThemeManager() {
    }

    private static final class AppThemeManagerHolder {
        private static final AppThemeManager instance = new AppThemeManager();
    }

    public static AppThemeManager getInstance() {
        return AppThemeManagerHolder.instance;
    }

    /**
     * Stores the theme JSON (the data object of the theme response) and makes it current.
     */
    public synchronized void saveAppTheme(String json) {
        SPUtils.put(TJBase.getInstance().getContext(), KEY_APP_THEME, json);
        appTheme = parse(json);
    }

    /**
     * Never null. With no theme saved, every section of the returned theme is null, which
     * ObjectUtils.allFieldIsNULL reports as "no theme".
     */
    public synchronized AppTheme getAppTheme() {
        if (appTheme == null) {
            appTheme = parse(SPUtils.getString(TJBase.getInstance().getContext(), KEY_APP_THEME, ""));
        }
        return appTheme;
    }

    /**
     * The theme colour (basicStyle.themeColor), or -1 when there is none or it is not a colour.
     */
    public int getAppThemeLightColor() {
        AppTheme theme = getAppTheme();
        if (theme.getBasicStyle() == null) {
            return -1;
        }
        return parseColor(theme.getBasicStyle().getThemeColor());
    }

    /**
     * True when the theme asks for the colourless (grey) look, in either its gray or its
     * basicInfo section.
     */
    public boolean isGrayTheme() {
        AppTheme theme = getAppTheme();
        if (theme.getGray() != null && theme.getGray().getIsColorless() == 1) {
            return true;
        }
        return theme.getBasicInfo() != null && theme.getBasicInfo().getIsColorless() == 1;
    }

    private static AppTheme parse(String json) {
        AppTheme theme = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                theme = GsonTool.fromJson(json, AppTheme.class);
            } catch (Exception e) {
                LogUtil.e(TAG, "theme json unreadable: " + e.getMessage());
            }
        }
        return theme == null ? new AppTheme() : theme;
    }

    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return -1;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }
}
