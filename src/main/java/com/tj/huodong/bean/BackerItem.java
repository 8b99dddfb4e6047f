/*
 * Holds a backer's name, link and thumbnail. getBackerURL turns a missing link into an empty
 * string, so callers need no null check.
 */
package com.tj.huodong.bean;

/**
 * 活动支持单位
 */
public class BackerItem {
    private String backerName;
    private String backerURL;
    private String backerThumbnail;

    public String getBackerName() {
        return backerName;
    }

    public String getBackerURL() {
        return backerURL == null ? "" : backerURL;
    }

    public String getBackerThumbnail() {
        return backerThumbnail;
    }
}
