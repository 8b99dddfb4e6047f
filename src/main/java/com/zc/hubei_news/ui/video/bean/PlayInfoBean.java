/*
 * Serializable value object holding a video's play URL, cover URL, width and height, so it can
 * travel in an Intent or Bundle.
 */
package com.zc.hubei_news.ui.video.bean;

import java.io.Serializable;

/**
 * The play address of a video with its cover and size.
 */
public class PlayInfoBean implements Serializable {
    private String playUrl;
    private String coverUrl;
    /**
     * Width and height stay 0 when they are never set.
     */
    private int videoWidth;
    private int videoHeight;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
