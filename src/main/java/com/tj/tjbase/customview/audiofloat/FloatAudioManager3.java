package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;

/**
 * Takes the floating player off an activity that leaves the foreground; FloatAudioManager puts it
 * on the next resumed one again while audio is playing or paused.
 */
public class FloatAudioManager3 {
    private static volatile FloatAudioManager3 instance;

    private FloatAudioManager3() {
    }

    public static FloatAudioManager3 getInstance() {
        if (instance == null) {
            synchronized (FloatAudioManager3.class) {
                if (instance == null) {
                    instance = new FloatAudioManager3();
                }
            }
        }
        return instance;
    }

    public void dismissFloat(Activity activity) {
        FloatAudioManager.removeFloat(activity);
    }
}
