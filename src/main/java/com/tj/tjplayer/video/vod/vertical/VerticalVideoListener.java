package com.tj.tjplayer.video.vod.vertical;

/**
 * The states VerticalVideoPlayer passes on.
 */
public interface VerticalVideoListener {
    void onPrepareing();

    void onPlaying();

    void onPause();

    void onComplete();
}
