/*
 * Holds one headline of a scrolling bar. It keeps the ids and type of the linked content, several
 * style and mode ints, display strings for title, subtitle, source and image, share and mobile
 * addresses, three time strings, and the channel and editor. Every member is a plain field with a
 * matching getter and setter and no logic, so any int reads 0 and any string reads null until set.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * An item of the scrolling headline bar.
 */
public class TopScrollTextBean implements Serializable {
    /**
     * id and contentId are separate ints, and nothing here ties them together.
     */
    private int id;
    private int contentId;
    private int contentType;
    /**
     * These four style and mode ints pass through untouched; this class gives no meaning to their
     * values and each defaults to 0.
     */
    private int specialType;
    private int specialListStyle;
    private int classfyStyleMode;
    private int indexMode;
    private String title;
    private String subtitle;
    private String source;
    private String imgUrl;
    /**
     * shareUrl and mobileUrl are separate fields, and neither falls back to the other when null.
     */
    private String shareUrl;
    private String mobileUrl;
    /**
     * All three time fields are kept as strings and none is parsed or checked here, so their
     * formats depend on whatever sets them.
     */
    private String creationTime;
    private String publishDetailedTime;
    private String contentCreationTime;
    /**
     * Unlike the int ids above, channelId is a string, so comparing it with an int id needs a
     * conversion first.
     */
    private String channelId;
    private String channelName;
    private String editor;
    /**
     * editorId is also a string, kept next to the editor name.
     */
    private String editorId;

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

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public int getSpecialListStyle() {
        return specialListStyle;
    }

    public void setSpecialListStyle(int specialListStyle) {
        this.specialListStyle = specialListStyle;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getPublishDetailedTime() {
        return publishDetailedTime;
    }

    public void setPublishDetailedTime(String publishDetailedTime) {
        this.publishDetailedTime = publishDetailedTime;
    }

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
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

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }
}
