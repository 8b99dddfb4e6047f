/*
 * Value for AdVideoPlayer.setUp: title, path and thumb are set once by the constructor and never
 * change.
 */
package com.tj.tjplayer.video.ad;

/**
 * An ad video: title, video url and cover picture.
 */
public class AdVideoModel {
    private String title;
    private String path;
    private String thumb;

    public AdVideoModel(String title, String path, String thumb) {
        this.title = title;
        this.path = path;
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getThumb() {
        return thumb;
    }
}
