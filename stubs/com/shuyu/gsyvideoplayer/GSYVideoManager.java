// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer / io.github.carguo:gsyvideoplayer are not
// served by any registry). The manager of the app's players (GSYVideoADManager has the ad ones).
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager sInstance;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public static void onPause() {
        instance().pauseListener();
    }

    public static void onResume() {
        instance().resumeListener();
    }

    /**
     * The stand-in keeps the position while paused, so there is nothing to seek back to.
     */
    public static void onResume(boolean seek) {
        instance().resumeListener();
    }

    public static void releaseAllVideos() {
        instance().releaseListener();
    }

    /**
     * Leaves full screen when the activity shows a full-screen player; true if it did.
     */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = GSYBaseVideoPlayer.findFullPlayer(context);
        if (full == null) {
            return false;
        }
        full.clearFullscreenLayout();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return GSYBaseVideoPlayer.findFullPlayer(activity) != null;
    }
}
