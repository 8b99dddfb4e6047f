/*
 * Holds one item of a scrolling module: its own id; the id, title and type of the content it
 * points to; a style type; and playback data held as a PlayInfoBean. All values pass through plain
 * setters and getters with no checks.
 */
package com.zc.hubei_news.bean;

import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.io.Serializable;

/**
 * An item of a scrolling (roll) module.
 */
public class StyleRollArray implements Serializable {
    private int id;
    private int contentId;
    private String contentTitle;
    private int contentType;
    private int styleType;
    private PlayInfoBean playInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * The accessor pair is named PlayInfoBean while the field is playInfo. Tools that map by field
     * name and tools that map by accessor name therefore see different property names.
     */
    public PlayInfoBean getPlayInfoBean() {
        return playInfo;
    }

    public void setPlayInfoBean(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }
}
