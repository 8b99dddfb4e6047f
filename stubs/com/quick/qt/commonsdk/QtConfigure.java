// Stand-in for the QuickTracking SDK (com.lydaas.qtsdk:qt-common is not served by any registry).
// Keeps the configuration and the stage the SDK is in for the app process (one per Application
// instance): nothing before preInit, collecting after preInit (events are held), reporting after
// init (held events are released). isPreInitialized/isInitialized let a test see the stage.
package com.quick.qt.commonsdk;

import android.content.Context;

import java.lang.ref.WeakReference;

public class QtConfigure {
    private static WeakReference<Context> app = new WeakReference<>(null);
    private static int process;
    private static String appKey;
    private static String channel;
    private static String domain;
    private static boolean logEnabled;
    private static boolean preInitialized;
    private static boolean initialized;

    /**
     * A call from another Application instance starts the state of a new process.
     */
    private static void enter(Context context) {
        Context application = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (app.get() != application) {
            app = new WeakReference<>(application);
            process++;
            preInitialized = false;
            initialized = false;
        }
    }

    public static synchronized void resetStorePath() {
    }

    public static synchronized void setCustomDomain(String primaryDomain, String standbyDomain) {
        domain = primaryDomain;
    }

    public static synchronized void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static synchronized void enableSDKMonitor(boolean enabled) {
    }

    public static synchronized void preInit(Context context, String key, String channelName) {
        enter(context);
        appKey = key;
        channel = channelName;
        preInitialized = true;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        synchronized (QtConfigure.class) {
            enter(context);
            appKey = key;
            channel = channelName;
            preInitialized = true;
            initialized = true;
        }
        com.quick.qt.analytics.QtTrackAgent.releaseHeldEvents();
    }

    public static synchronized boolean isPreInitialized() {
        return preInitialized;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Counts the app processes seen; the event store starts empty in each.
     */
    public static synchronized int process() {
        return process;
    }
}
