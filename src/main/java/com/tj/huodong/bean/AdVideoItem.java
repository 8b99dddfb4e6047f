/*
 * Holds one video address from the adVideo list of an activity's detail.
 */
package com.tj.huodong.bean;

/**
 * 活动详情的宣传视频
 */
public class AdVideoItem {
    private String url;

    public String getUrl() {
        return url;
    }
}
