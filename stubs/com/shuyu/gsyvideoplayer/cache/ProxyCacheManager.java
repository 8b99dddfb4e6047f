// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer / io.github.carguo:gsyvideoplayer are not
// served by any registry). The stand-in runs no local caching proxy: the media player is pointed
// at the url itself.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ProxyCacheManager {
    private static ProxyCacheManager sInstance;

    public static synchronized ProxyCacheManager instance() {
        if (sInstance == null) {
            sInstance = new ProxyCacheManager();
        }
        return sInstance;
    }

    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) {
        mediaPlayer.setDataSource(url);
    }
}
