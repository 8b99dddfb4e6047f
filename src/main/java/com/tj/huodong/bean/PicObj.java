/*
 * One element of ApplyFormListItem.getPictures, holding a single picture address.
 */
package com.tj.huodong.bean;

/**
 * 参赛作品的图片
 */
public class PicObj {
    private String url;

    public String getUrl() {
        return url;
    }
}
