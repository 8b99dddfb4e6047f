package com.tj.tjplayer.video.vod.noraml;

/**
 * An on-demand video: title, play url, cover picture, whether to play through the cache, and the
 * name of the quality picked (标清, 高清 …).
 */
public class VodVideoModel {
    private String title;
    private String path;
    private String thumb;
    private boolean cache;
    private String rateTitle;

    public VodVideoModel(String title, String path, String thumb, boolean cache) {
        this.title = title;
        this.path = path;
        this.thumb = thumb;
        this.cache = cache;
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

    public boolean getCache() {
        return cache;
    }

    public String getRateTitle() {
        return rateTitle;
    }

    public void setRateTitle(String rateTitle) {
        this.rateTitle = rateTitle;
    }
}
