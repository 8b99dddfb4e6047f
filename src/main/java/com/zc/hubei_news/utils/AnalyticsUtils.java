package com.zc.hubei_news.utils;

import com.tj.tjbase.utils.LogUtil;

/**
 * Statistics hooks of the detail pages: entering, leaving and sharing a content.
 */
public class AnalyticsUtils {

    private static final String TAG = "AnalyticsUtils";

    public static void comeIn(String id, boolean isContent) {
        LogUtil.i(TAG, "comeIn id:" + id + " content:" + isContent);
    }

    public static void getOut(String id, boolean isContent) {
        LogUtil.i(TAG, "getOut id:" + id + " content:" + isContent);
    }

    public static void share(String id, boolean isContent) {
        LogUtil.i(TAG, "share id:" + id + " content:" + isContent);
    }
}
