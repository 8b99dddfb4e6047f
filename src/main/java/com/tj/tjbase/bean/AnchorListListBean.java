/*
 * Plain Gson target with getters and setters. Because it is Serializable, it can be put into an
 * Intent or a Bundle as an extra.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * One anchor row of the anchor list (getAnchorList). Filled by Gson from the list items, so the
 * field names are the JSON keys.
 */
public class AnchorListListBean implements Serializable {
    /**
     * Passed to LiveShowMoreActivity when the row is tapped.
     */
    private int anchorId;
    private String anchorName;
    private String headImgUrl;
    private String introduce;
    /**
     * Shown by AnchorViewHolder as a number followed by a suffix.
     */
    private int fansNum;
    /**
     * Compared with LiveStatus.Live.value; only that value shows the live mark in the row.
     */
    private int liveStatus;

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
