package com.tj.tjplayer.video.live.listener;

/**
 * The lock button of the live player: isLock is the new state.
 */
public interface LiveVideoTop {
    void onClickLiveTopListener(boolean isLock);
}
