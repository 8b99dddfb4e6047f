package com.zc.hubei_news.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last JSON answer of each list kept across launches, shown while a fresh one loads: the home
 * page, each column's list and the splash ads.
 */
public class CacheUtils {
    private static final String SP_NAME = "list_cache";
    private static final String KEY_COMPOSITE = "composite_list";
    private static final String KEY_SPLASH = "splash_list";
    private static final String KEY_COLUMN = "column_list_";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void writeCompositeList(Context context, String json) {
        prefs(context).edit().putString(KEY_COMPOSITE, json).apply();
    }

    /**
     * The stored JSON, or "" when there is none.
     */
    public static String readCompositeList(Context context) {
        return prefs(context).getString(KEY_COMPOSITE, "");
    }

    public static void writeList(Context context, String columnId, String json) {
        prefs(context).edit().putString(KEY_COLUMN + columnId, json).apply();
    }

    public static String readList(Context context, String columnId) {
        return prefs(context).getString(KEY_COLUMN + columnId, "");
    }

    public static void writeSplashList(Context context, String json) {
        prefs(context).edit().putString(KEY_SPLASH, json).apply();
    }

    public static String readSplashList(Context context) {
        return prefs(context).getString(KEY_SPLASH, "");
    }
}
