package com.zc.hubei_news.utils;

import android.content.Context;

/**
 * Network state checks before a request.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return HttpUtils.isNetworkConnected(context);
    }
}
