// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer / io.github.carguo:gsyvideoplayer are not
// served by any registry). The manager of ad players, apart from the app's other players.
package com.shuyu.gsyvideoplayer;

public class GSYVideoADManager extends GSYVideoBaseManager {
    private static GSYVideoADManager sInstance;

    public static synchronized GSYVideoADManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoADManager();
        }
        return sInstance;
    }

    public static void releaseAllVideos() {
        instance().releaseListener();
    }
}
