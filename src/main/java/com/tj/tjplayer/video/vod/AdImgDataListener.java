package com.tj.tjplayer.video.vod;

/**
 * Told when the pause ad panel is shown or hidden, so its picture can be loaded.
 */
public interface AdImgDataListener {
    void onAdImgDataListener();
}
