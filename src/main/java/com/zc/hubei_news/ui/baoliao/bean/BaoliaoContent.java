/*
 * Holds one tip-off as a plain bean: text fields, the poster's name and photo, two time strings,
 * media references, several integer codes, a comment count and a coordinate pair. Nothing is
 * computed or checked. Each getter hands back exactly what its setter last stored, and unset
 * fields keep Java defaults (null, 0, 0.0). Because it is Serializable with no declared
 * serialVersionUID, the version is derived from the class shape. Adding, removing or retyping a
 * field therefore makes copies serialized by an older build fail to read back.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A tip-off (爆料) sent by a user.
 */
public class BaoliaoContent implements Serializable {
    /**
     * Plain int, so a bean never given an id reports 0 rather than null.
     */
    private int id;
    private String title;
    private String message;
    private String tags;
    private String address;
    private String username;
    private String usernickname;
    private String userPhoto;
    /**
     * Both time values are kept as raw strings; no parsing or formatting happens here, so their
     * format is whatever the setter received.
     */
    private String time;
    private String timeInssue;
    /**
     * The single imgUrl and the imgUrlList are separate fields; setting one neither fills nor
     * clears the other.
     */
    private String imgUrl;
    private List<String> imgUrlList;
    private String picFileId;
    /**
     * Like the image fields, the single video fields and videoList are stored independently and
     * nothing here keeps them in step.
     */
    private String videoId;
    private String videoUrl;
    private String videoScreenshot;
    private List<BaoLVideo> videoList;
    /**
     * audioId, status and stickStatus are bare ints with no range check; any value is accepted,
     * and an unset one reads as 0.
     */
    private int audioId;
    private int status;
    private int stickStatus;
    private String reply;
    private String shareUrl;
    private int commentTotal;
    /**
     * An unset coordinate stays 0.0, which is also a legal value. So 0.0 alone cannot tell "no
     * location" from a point on the equator or the prime meridian.
     */
    private double longitude;
    private double latitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeInssue() {
        return timeInssue;
    }

    public void setTimeInssue(String timeInssue) {
        this.timeInssue = timeInssue;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean; null when
     * never set.
     */
    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getPicFileId() {
        return picFileId;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoScreenshot() {
        return videoScreenshot;
    }

    public void setVideoScreenshot(String videoScreenshot) {
        this.videoScreenshot = videoScreenshot;
    }

    public List<BaoLVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<BaoLVideo> videoList) {
        this.videoList = videoList;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
