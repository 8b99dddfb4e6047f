package com.zc.hubei_news.utils;

import android.util.Log;

import com.tj.tjbase.utils.LogUtil;

/**
 * Short log calls: info only in debug builds (see tjbase LogUtil), warnings always.
 */
public class L {

    public static void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
