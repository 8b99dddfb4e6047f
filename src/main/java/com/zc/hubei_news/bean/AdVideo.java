/*
 * Holds the start-ad video as a serializable bean; every field has a plain getter and setter with
 * no check or conversion, so each getter returns what its setter last stored, or null or 0 if it
 * was never set.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * The start ad as a video.
 */
public class AdVideo implements Serializable {
    private String videoUrl;
    private String videoPicUrl;
    /**
     * Kept apart from videoDuration; nothing here derives one from the other.
     */
    private int duration;
    private int videoDuration;
    /**
     * Kept as the raw integer code, unlike Ad, which maps its code to an Ad.Type.
     */
    private int type;
    /**
     * An int here as in Ad, not a boolean; this class gives its codes no meaning.
     */
    private int isLinkShare;
    private String title;
    private String desc;
    private String linkUrl;
    /**
     * The same Content type that Ad holds.
     */
    private Content content;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
