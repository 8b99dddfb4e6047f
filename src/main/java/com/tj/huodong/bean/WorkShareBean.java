/*
 * Holds the title, image and share text exactly as read. All three are read-only and null when the
 * data leaves them out.
 */
package com.tj.huodong.bean;

/**
 * H5 活动页 setShareInfo 返回的分享内容
 */
public class WorkShareBean {
    private String title;
    private String img;
    private String share;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getShare() {
        return share;
    }
}
