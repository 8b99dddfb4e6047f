package com.tj.tjplayer.video.vod.noraml;

/**
 * The picture-in-picture and cast buttons of the player.
 */
public interface VodOperateListener {
    void onVideoPictureClick();

    void onVideoScreenClick();
}
