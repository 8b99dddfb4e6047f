package com.tj.tjplayer.video.vod;

/**
 * Told when the ad picture shown over the player is tapped.
 */
public interface VerticalAdImgListener {
    void onClickAdImgListener();
}
