package com.tj.tjplayer.video.vod;

/**
 * Told when the quality label of the full-screen player is tapped.
 */
public interface RateListener {
    void onRateListener();
}
