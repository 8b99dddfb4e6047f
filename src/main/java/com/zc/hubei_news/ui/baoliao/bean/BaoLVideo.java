/*
 * Holds one tip-off video as a serializable URL with its width and height, each exposed through a
 * plain getter and setter with no checks.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;

/**
 * A video of a tip-off (爆料).
 */
public class BaoLVideo implements Serializable {
    private String videoUrl;
    /**
     * Width and height are 0 when never set.
     */
    private int videoWidth;
    private int videoHeight;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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
