// Stand-in for the QuickTracking SDK (com.lydaas.qtsdk:qt-common is not served by any registry).
// Records page, click/custom and timer events with their properties and the global and profile
// properties in force; events recorded before QtConfigure.init are held and count as reported
// only once init has run. Nothing leaves the device.
package com.quick.qt.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.quick.qt.commonsdk.QtConfigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps events in memory so that the stored list can be read back.
 */
public class QtTrackAgent {
    private static final String TAG = "QtTrackAgent";

    private static final Map<String, Object> globalProperties = new HashMap<>();
    private static final Map<String, Map<String, Object>> pageProperties = new HashMap<>();
    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static final Map<String, long[]> timers = new HashMap<>();
    private static final Map<String, Map<String, Object>> timerProperties = new HashMap<>();
    private static final List<Event> held = new ArrayList<>();
    private static final List<Event> reported = new ArrayList<>();
    private static String profileId;
    /**
     * Nothing reads this flag, so disableActivityPageCollection changes nothing here. In the
     * QuickTracking SDK, activity pages are collected automatically unless this call turns that
     * off.
     */
    private static boolean activityPageCollection = true;
    private static int process = -1;

    /**
     * One recorded event: its name, page and properties (global properties included).
     */
    public static final class Event {
        public final String name;
        public final String page;
        public final Map<String, Object> properties;

        Event(String name, String page, Map<String, Object> properties) {
            this.name = name;
            this.page = page;
            this.properties = properties;
        }
    }

    public static synchronized void disableActivityPageCollection() {
        activityPageCollection = false;
    }

    public static synchronized void onPageStart(String pageName) {
        pageStarts.put(pageName, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String pageName) {
        Long start = pageStarts.remove(pageName);
        Map<String, Object> properties = new HashMap<>();
        Map<String, Object> pageProps = pageProperties.remove(pageName);
        if (pageProps != null) {
            properties.putAll(pageProps);
        }
        if (start != null) {
            properties.put("duration", SystemClock.elapsedRealtime() - start);
        }
        record("$page_end", pageName, properties);
    }

    public static synchronized void setPageProperty(Context context, String pageName, Map<String, Object> properties) {
        pageProperties.put(pageName, new HashMap<>(properties));
    }

    public static synchronized void onEventObject(Context context, String eventName, Map<String, Object> properties, String pageName) {
        record(eventName, pageName, properties);
    }

    public static synchronized void registerGlobalProperties(Context context, Map<String, Object> properties) {
        globalProperties.putAll(properties);
    }

    public static synchronized void unregisterGlobalProperty(Context context, String key) {
        globalProperties.remove(key);
    }

    public static synchronized void onProfileSignIn(String userId) {
        profileId = userId;
    }

    public static synchronized void onProfileSignOff() {
        profileId = null;
    }

    /**
     * Starts a duration timer; returns the event name as its id.
     */
    public static synchronized String eventTimerStart(Context context, String eventName) {
        timers.put(eventName, new long[]{SystemClock.elapsedRealtime(), 0, 0});
        return eventName;
    }

    public static synchronized void setTimerProperties(String eventName, Map<String, Object> properties) {
        timerProperties.put(eventName, new HashMap<>(properties));
    }

    public static synchronized void eventTimerPause(String eventName) {
        long[] timer = timers.get(eventName);
        if (timer != null && timer[2] == 0) {
            timer[1] += SystemClock.elapsedRealtime() - timer[0];
            timer[2] = 1;
        }
    }

    public static synchronized void eventTimerResume(String eventName) {
        long[] timer = timers.get(eventName);
        if (timer != null && timer[2] == 1) {
            timer[0] = SystemClock.elapsedRealtime();
            timer[2] = 0;
        }
    }

    public static synchronized void eventTimerEnd(String eventName) {
        long[] timer = timers.remove(eventName);
        if (timer == null) {
            return;
        }
        long duration = timer[1] + (timer[2] == 0 ? SystemClock.elapsedRealtime() - timer[0] : 0);
        Map<String, Object> properties = new HashMap<>();
        Map<String, Object> props = timerProperties.remove(eventName);
        if (props != null) {
            properties.putAll(props);
        }
        properties.put("duration", duration);
        record(eventName, null, properties);
    }

    /**
     * The events reported so far (those recorded after init, and those held until it).
     */
    public static synchronized List<Event> getReportedEvents() {
        sameProcess();
        return Collections.unmodifiableList(new ArrayList<>(reported));
    }

    public static synchronized void releaseHeldEvents() {
        sameProcess();
        reported.addAll(held);
        held.clear();
    }

    /**
     * Events belong to one app process: a new one starts with none.
     */
    private static void sameProcess() {
        if (process != QtConfigure.process()) {
            process = QtConfigure.process();
            held.clear();
            reported.clear();
        }
    }

    private static void record(String name, String page, Map<String, Object> properties) {
        sameProcess();
        if (!QtConfigure.isPreInitialized()) {
            Log.w(TAG, "event " + name + " before preInit is dropped");
            return;
        }
        Map<String, Object> all = new HashMap<>(globalProperties);
        if (properties != null) {
            all.putAll(properties);
        }
        if (profileId != null) {
            all.put("$user_id", profileId);
        }
        Event event = new Event(name, page, all);
        if (QtConfigure.isInitialized()) {
            reported.add(event);
        } else {
            held.add(event);
        }
        if (QtConfigure.isLogEnabled()) {
            Log.d(TAG, name + " @" + page + " " + all);
        }
    }
}
