// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer / io.github.carguo:gsyvideoplayer are not
// served by any registry). Holds the one player that plays now, with its list position and tag;
// a player that starts takes the place of the one before, which stops.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoBaseManager {
    private GSYBaseVideoPlayer listener;
    private int playPosition = -22;
    private String playTag = "";

    /**
     * The player now playing; the one before (if another) is stopped.
     */
    public void setListener(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer last = listener;
        listener = player;
        if (last != null && last != player) {
            last.onCompletion();
        }
    }

    /**
     * Hands playback to the full-screen copy of the player (or back) without stopping it.
     */
    public void replaceListener(GSYBaseVideoPlayer player) {
        listener = player;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public void seekTo(long position) {
        if (listener != null) {
            listener.seekTo(position);
        }
    }

    protected void pauseListener() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    protected void resumeListener() {
        if (listener != null) {
            listener.onVideoResume();
        }
    }

    protected void releaseListener() {
        GSYBaseVideoPlayer last = listener;
        listener = null;
        playPosition = -22;
        playTag = "";
        if (last != null) {
            last.onCompletion();
        }
    }
}
