package com.zc.hubei_news.ui.player;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * The app's handle on the shared list player: which list position is playing.
 */
public class VideoPlayManager {

    private static VideoPlayManager instance;

    public static synchronized VideoPlayManager instance() {
        if (instance == null) {
            instance = new VideoPlayManager();
        }
        return instance;
    }

    private VideoPlayManager() {
    }

    public int getPlayPosition() {
        return GSYVideoManager.instance().getPlayPosition();
    }
}
