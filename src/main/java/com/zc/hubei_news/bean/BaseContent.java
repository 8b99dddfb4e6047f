/*
 * Holds the fields shared by every content kind as plain values with getters and setters, and
 * derives two values from them: the count id from getId and the base library's TypeContent from
 * contentType. Both are computed on each call, so setting id or contentType changes them with no
 * other update. The time and backer fields are stored as given; nothing here parses or links them.
 */
package com.zc.hubei_news.bean;

import com.tj.tjbase.bean.TypeContent;

import java.io.Serializable;

/**
 * Fields every content kind shares. Extends the base library's BaseContent, so a Content can be
 * handed to the base library's providers (TJAppProviderImplWrap.handleOpenContent); the id and
 * content type kept here are the ones those read.
 */
public class BaseContent extends com.tj.tjbase.bean.BaseContent implements Serializable {
    /**
     * Private, and read by the overriding getId, so base-library code that calls getId on the
     * parent type sees this value.
     */
    private int id;
    /**
     * Protected rather than private, so subclasses can read or set it without going through
     * setContentType.
     */
    protected int contentType;
    private String title;
    private String subtitle;
    private String summary;
    private String imgUrl;
    /**
     * bigPicUrl is kept beside imgUrl; neither falls back to the other here.
     */
    private String bigPicUrl;
    private String shareUrl;
    private String shareSinglePicture;
    /**
     * publishTime, appPublishTime and publishDetailedTime are three separate strings; none is
     * derived from another or parsed here.
     */
    private String publishTime;
    private String appPublishTime;
    private String publishDetailedTime;
    /**
     * channelId is a String here, while Column keeps its id as an int.
     */
    private String channelId;
    private String channelName;
    /**
     * The three creation times are likewise independent strings.
     */
    private String contentCreationTime;
    private String contentCreationTime1;
    private String contentCreationTime2;
    private String backerName;
    private String backerURL;
    private String backerThumbnail;
    /**
     * An int, unlike the string backer fields, and 0 when unset.
     */
    private int backerResourceId;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * The id that view counts are kept under; Content picks countId for special items.
     */
    public int getCountID() {
        // Calls getId instead of reading the field, so a subclass that overrides getId changes the
        // count id too.
        return getId();
    }

    @Override
    public TypeContent getTypeContent() {
        // Example: after setContentType(n), this returns TypeContent.valueOf(n); no TypeContent is
        // stored, so the two can never disagree.
        return TypeContent.valueOf(getContentType());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareSinglePicture() {
        return shareSinglePicture;
    }

    public void setShareSinglePicture(String shareSinglePicture) {
        this.shareSinglePicture = shareSinglePicture;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public String getPublishDetailedTime() {
        return publishDetailedTime;
    }

    public void setPublishDetailedTime(String publishDetailedTime) {
        this.publishDetailedTime = publishDetailedTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public String getContentCreationTime1() {
        return contentCreationTime1;
    }

    public void setContentCreationTime1(String contentCreationTime1) {
        this.contentCreationTime1 = contentCreationTime1;
    }

    public String getContentCreationTime2() {
        return contentCreationTime2;
    }

    public void setContentCreationTime2(String contentCreationTime2) {
        this.contentCreationTime2 = contentCreationTime2;
    }

    public String getBackerName() {
        return backerName;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    /**
     * Named with an upper-case URL, so the JavaBeans property is backerURL.
     */
    public String getBackerURL() {
        return backerURL;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public String getBackerThumbnail() {
        return backerThumbnail;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }

    public int getBackerResourceId() {
        return backerResourceId;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }
}
