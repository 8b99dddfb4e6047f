/*
 * Holds one row of an activity list. HuodongListActivity parses each element of the answer's
 * activityList array into this class.
 */
package com.tj.huodong.bean;

/**
 * 活动列表中的一项。whetherToLink 为 1 时点击打开 externalLinkURL；checkStatus 为我的报名审核状态：
 * 0 审核中，1 通过，2 未通过。
 */
public class HuodongListItem {
    private int id;
    private String activityName;
    private String description;
    private String pictureUrl;
    private String bigPicUrl;
    /**
     * These start as "" and their getters also turn a null from the data into "", so callers never
     * get null from either one.
     */
    private String startTime = "";
    private String endTime = "";
    private String activityTime;
    private String status;
    private String city;
    private int participantsNumber;
    /**
     * Stays -1 when the data has no checkStatus. Gson keeps field initialisers here because the
     * class has a no-argument constructor, and -1 is none of the three review states.
     */
    private int checkStatus = -1;
    private int whetherToLink;
    private String externalLinkURL;

    public int getId() {
        return id;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getDescription() {
        return description;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getStatus() {
        return status;
    }

    public String getCity() {
        return city;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }
}
