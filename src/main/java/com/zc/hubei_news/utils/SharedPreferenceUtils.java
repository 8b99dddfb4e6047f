/*
 * Typed get and put calls on one app-wide SharedPreferences file. Every call goes through the
 * application context.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Simple values kept in the app's general preferences file.
 */
public class SharedPreferenceUtils {
    /**
     * One file for all callers, and keys are used as given, so two callers using the same key
     * overwrite each other.
     */
    private static final String SP_NAME = "app_config";

    private static SharedPreferences prefs(Context context) {
        // Taking the application context keeps the preferences object from holding an activity.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply makes the value readable at once in memory and writes it to disk in the
        // background.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Returns defValue when the key is absent. A key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }
}
