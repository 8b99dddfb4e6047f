/*
 * Holds one activity as a flat set of strings and ints with plain accessors and no logic. The
 * times (activityTime, startTime, endTime and contentCreationTime) are raw strings, and status is
 * a String while checkStatus is an int, so any comparison or parsing happens in callers. The item
 * is Serializable, and writing it also writes each entry in sponsorUrlList, so any such entry must
 * be serializable as well for writing to succeed.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An activity (huodong) of a list.
 */
public class HuodongListItem implements Serializable {
    /**
     * The activity's int key; it is 0 when unset.
     */
    private int id;
    private String activityName;
    private String activityTime;
    /**
     * startTime and endTime are separate from activityTime, and nothing here checks that the start
     * comes before the end.
     */
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    /**
     * This String status sits next to the int checkStatus below; the two are independent fields.
     */
    private String status;
    private String description;
    /**
     * address and city are separate strings, and nothing checks that they agree.
     */
    private String address;
    private String city;
    /**
     * pictureUrl and bigPicUrl are separate URLs that are set one by one; setting one does not
     * fill the other.
     */
    private String pictureUrl;
    private String bigPicUrl;
    /**
     * shareUrl is kept apart from externalLinkURL, and either one may be null on its own.
     */
    private String shareUrl;
    /**
     * An int count that is 0 both when unset and when no one has joined.
     */
    private int participantsNumber;
    private int checkStatus;
    /**
     * An int flag rather than a boolean; nothing here ties it to externalLinkURL, so a caller must
     * check both.
     */
    private int whetherToLink;
    private String externalLinkURL;
    /**
     * Also an int flag, with no range check here.
     */
    private int isLinkShare;
    /**
     * channelId is a String here, while id is an int.
     */
    private String channelId;
    private String channelName;
    private String contentCreationTime;
    /**
     * Null until set; callers should check it before iterating.
     */
    private List<SponsorUrlListItem> sponsorUrlList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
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

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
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

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
