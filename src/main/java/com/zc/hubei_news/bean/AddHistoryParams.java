/*
 * Holds one history record as mutable fields that callers fill through setters before it is
 * serialized; no setter checks or converts its value, so the JSON carries exactly what was set,
 * with int fields at 0 when left unset.
 */
package com.zc.hubei_news.bean;

/**
 * One browse-history record, sent as JSON (fastjson reads the getters) under "data" of
 * statistics/addHistoryRecord.
 */
public class AddHistoryParams {
    /**
     * contentType and typeId are separate ints; nothing here ties one to the other.
     */
    private int contentType;
    /**
     * The getter is getContentID, so the JSON property derived from it is contentID, not
     * contentId.
     */
    private int contentID;
    private String imageUrl;
    private String deviceId;
    private int sourceType;
    private String title;
    private int typeId;
    private String videoUrl;
    /**
     * Both device fields are strings, unlike the int ids around them.
     */
    private String deviceType;
    /**
     * An int, so a record built without setUserId sends 0.
     */
    private int userId;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentID() {
        return contentID;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
