/*
 * Pairs a picture URL with an integer type; both are stored as set, reading null and 0 when unset,
 * and no type value is checked.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;

/**
 * A picture of a tip-off.
 */
public class PictureBean implements Serializable {
    private String picUrl;
    private int type;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
