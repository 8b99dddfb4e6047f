/*
 * Holder for a live stream. LiveVideoPlayer.setUp reads only its path and title. title, path and
 * thumb are fixed by the constructor; needDanma starts false and is the only field with a setter.
 */
package com.tj.tjplayer.video.live;

/**
 * A live stream: title, stream url and cover picture.
 */
public class LiveVideoModel {
    private String title;
    private String path;
    private String thumb;
    private boolean needDanma;

    public LiveVideoModel(String title, String path, String thumb) {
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

    public boolean isNeedDanma() {
        return needDanma;
    }

    public void setNeedDanma(boolean needDanma) {
        this.needDanma = needDanma;
    }
}
