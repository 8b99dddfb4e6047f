/*
 * Holds the user's invite code, share URL and point value as plain fields; point is an int that is
 * 0 until set, the same value as an invitation worth no points.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * The user's invitation: code, share page and the points an invitation earns.
 */
public class InviteResultBean implements Serializable {
    private String inviteCode;
    private String shareUrl;
    private int point;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
