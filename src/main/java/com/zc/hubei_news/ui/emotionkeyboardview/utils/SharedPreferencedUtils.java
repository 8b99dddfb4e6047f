/*
 * Stores and reads boolean flags in one private SharedPreferences file that every call opens by
 * name from the given context. Writes use apply, so they reach disk in the background while later
 * reads in the same process already see the new value.
 */
package com.zc.hubei_news.ui.emotionkeyboardview.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags kept across launches, such as a live room's appointment state.
 */
public class SharedPreferencedUtils {

    private static final String NAME = "emotion_keyboard";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
