package com.tj.tjbase.route.tjshare.wrap;

import java.io.Serializable;

/**
 * What a share card shows: title, summary, publish time, picture and the link its QR code carries.
 * Passed to the card screen as a Serializable extra.
 */
public class ShareCardBean implements Serializable {
    private String shareTitle;
    private String shareContent;
    private String pushTime;
    private String shareImgUrl;
    private String shareUrl;

    public ShareCardBean(String shareTitle, String shareContent, String pushTime, String shareImgUrl, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.pushTime = pushTime;
        this.shareImgUrl = shareImgUrl;
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
