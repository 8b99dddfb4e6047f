package com.tj.tjbase.common;

import android.content.Context;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.SPUtils;

/**
 * Settings kept across launches in the app's SharedPreferences file (TJBase.getSpFileName), so
 * TJBase must be configured before any call.
 */
public class ConfigKeep {
    private static final String KEY_ALLOW_PLAY = "config_allow_mobile_net_play";
    private static final String KEY_ALLOW_PUSH = "config_allow_push";
    private static final String KEY_ALLOW_DOWNLOAD = "config_allow_mobile_net_download";
    private static final String KEY_TEXT_ZOOM = "config_web_text_zoom";
    private static final String KEY_THEME_STYLE = "config_theme_style";
    private static final String KEY_REPORT_FILE_REMIND = "config_report_file_remind_time";

    private static Context context() {
        return TJBase.getInstance().getContext();
    }

    /**
     * The node code the app was configured with (TJBase.withNodeCode).
     */
    public static String getNodeCode() {
        return TJBase.getInstance().getNodeCode();
    }

    public static void putString(String key, String value) {
        SPUtils.put(context(), key, value);
    }

    public static String getString(String key, String defValue) {
        return SPUtils.getString(context(), key, defValue);
    }

    /**
     * Whether the user agreed to play video over the mobile network.
     */
    public static boolean isAllowPlay(boolean defValue) {
        return (Boolean) SPUtils.get(context(), KEY_ALLOW_PLAY, defValue);
    }

    public static void setAllowPlay(boolean allow) {
        SPUtils.put(context(), KEY_ALLOW_PLAY, allow);
    }

    public static boolean isAllowPush(boolean defValue) {
        return (Boolean) SPUtils.get(context(), KEY_ALLOW_PUSH, defValue);
    }

    public static void setAllowPush(boolean allow) {
        SPUtils.put(context(), KEY_ALLOW_PUSH, allow);
    }

    /**
     * Whether the player still has to warn before using mobile data; true until the user has been
     * warned once.
     */
    public static boolean isAllowDownload(boolean defValue) {
        return (Boolean) SPUtils.get(context(), KEY_ALLOW_DOWNLOAD, defValue);
    }

    public static void setAllowDownload(boolean allow) {
        SPUtils.put(context(), KEY_ALLOW_DOWNLOAD, allow);
    }

    /**
     * Text zoom of article pages in percent, as WebSettings.setTextZoom takes it.
     */
    public static int getTextZoom(int defValue) {
        return SPUtils.getInt(context(), KEY_TEXT_ZOOM, defValue);
    }

    public static void setTextZoom(int textZoom) {
        SPUtils.put(context(), KEY_TEXT_ZOOM, textZoom);
    }

    public static int getThemeStyle(int defStyleResId) {
        return SPUtils.getInt(context(), KEY_THEME_STYLE, defStyleResId);
    }

    /**
     * Time in milliseconds the file-permission notice was last confirmed; 0 if never.
     */
    public static long getReportFileRemindCache() {
        return (Long) SPUtils.get(context(), KEY_REPORT_FILE_REMIND, 0L);
    }

    public static void setReportFileRemindCache() {
        SPUtils.put(context(), KEY_REPORT_FILE_REMIND, System.currentTimeMillis());
    }
}
