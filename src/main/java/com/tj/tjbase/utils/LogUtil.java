/*
 * Wraps android.util.Log so messages reach logcat only while TJBase reports debug, and each call
 * checks the flag again. A null message is logged as the text "null" through String.valueOf, and p
 * always uses the fixed tag.
 */
package com.tj.tjbase.utils;

import android.util.Log;

import com.tj.tjbase.TJBase;

/**
 * Logs only when TJBase is configured with debug on.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    /**
     * Any throwable from TJBase, including one from a TJBase that is not set up yet, counts as
     * debug off, so a log call never crashes its caller.
     */
    private static boolean isDebug() {
        try {
            return TJBase.getInstance().isDebug();
        } catch (Throwable e) {
            // TJBase not configured yet: stay quiet.
            return false;
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void p(String msg) {
        if (isDebug()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
