/*
 * Holds one sponsor for SponsorAdapter, which binds the name and thumbnail. getLinkAddress returns
 * an empty string for a missing link, so callers need no null check.
 */
package com.tj.huodong.bean;

/**
 * 活动赞助商，点击打开 linkAddress
 */
public class SponsorUrlListItem {
    private String sponsorName;
    private String sponsorThumbnail;
    private String linkAddress;

    public String getSponsorName() {
        return sponsorName;
    }

    public String getSponsorThumbnail() {
        return sponsorThumbnail;
    }

    public String getLinkAddress() {
        return linkAddress == null ? "" : linkAddress;
    }
}
