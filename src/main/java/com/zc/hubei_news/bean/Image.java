/*
 * Holds one picture with its URLs, text, display duration, type and what it opens, either a
 * Content object or linkUrl, all as plain fields. Nothing here links type to which of content and
 * linkUrl is set, so a caller must check the one it reads for null. Serializing an Image also
 * serializes its Content when that is non-null, so the Content must then be serializable for
 * writing to succeed.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * A picture of a content item, a start ad or a gallery page. A start ad of type 2 opens content,
 * any other type opens linkUrl.
 */
public class Image implements Serializable {
    /**
     * imgUrl, imgUrlBig and longPicUrl are three independent URLs; setting one leaves the others
     * null.
     */
    private String imgUrl;
    private String imgUrlBig;
    private String longPicUrl;
    private String title;
    private String desc;
    /**
     * An int duration that defaults to 0; nothing here enforces a minimum.
     */
    private int duration;
    private int type;
    private Content content;
    private String linkUrl;
    private int isLinkShare;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlBig() {
        return imgUrlBig;
    }

    public void setImgUrlBig(String imgUrlBig) {
        this.imgUrlBig = imgUrlBig;
    }

    public String getLongPicUrl() {
        return longPicUrl;
    }

    public void setLongPicUrl(String longPicUrl) {
        this.longPicUrl = longPicUrl;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }
}
