package com.zc.hubei_news.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in start order, registered by App, so code without an Activity
 * at hand can reach the current one or the main screen.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {
    private static final String MAIN_ACTIVITY_NAME = "MainActivity";

    private final List<Activity> activities = new ArrayList<>();

    /**
     * The main tab screen, or null when it is not running.
     */
    public Activity getMainActivity() {
        synchronized (activities) {
            for (Activity activity : activities) {
                if (isMain(activity)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * The most recently created or resumed activity that is still alive, or null.
     */
    public Activity getCurrentActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /**
     * Finishes every activity above and below the main screen, leaving it on top.
     */
    public void finishAllActivityExceptMain() {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (activities) {
            for (Activity activity : activities) {
                if (!isMain(activity)) {
                    toFinish.add(activity);
                }
            }
        }
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private static boolean isMain(Activity activity) {
        return MAIN_ACTIVITY_NAME.equals(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activities) {
            activities.remove(activity);
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity becomes the current one.
        synchronized (activities) {
            if (activities.remove(activity)) {
                activities.add(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }
}
