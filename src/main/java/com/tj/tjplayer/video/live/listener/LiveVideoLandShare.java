package com.tj.tjplayer.video.live.listener;

/**
 * The share button of the live player's top bar.
 */
public interface LiveVideoLandShare {
    void onClickLandShareListener();
}
