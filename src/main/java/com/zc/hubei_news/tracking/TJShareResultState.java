/*
 * Records when markUmengResult last ran. shouldSkipBroadcast is true for 3000 ms after that, e.g.
 * true at 2999 ms and false at 3000, and it is false before any mark.
 */
package com.zc.hubei_news.tracking;

public class TJShareResultState {

    private static long umengResultTimeMillis;

    public static synchronized void markUmengResult() {
        umengResultTimeMillis = System.currentTimeMillis();
    }

    public static synchronized boolean shouldSkipBroadcast() {
        long now = System.currentTimeMillis();
        return now - umengResultTimeMillis < 3000L;
    }
}
