/*
 * Gson fills one of these from each item of getAnchorLiveList's list. AnchorLiveMoreItemBinder
 * reads it only through the getters.
 */
package com.tj.tjanchorshow.pull.bean;

/**
 * One live line of the "more" list.
 */
public class AnchorLiveListListBean {
    private String anchorliveName;
    private String anchorName;
    private String coverImgUrl;
    private String startTime;
    private String playUrl;
    /**
     * Matched against LiveStatus values; 0 or an unknown value hides the status mark.
     */
    private int liveStatus;

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }
}
