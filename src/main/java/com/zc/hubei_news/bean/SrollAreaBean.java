package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * An entry of a scrolling service area: type 3 opens buttonCode as a link, other types read it as
 * "code&id".
 */
public class SrollAreaBean implements Serializable {
    private String name;
    private String picUrl;
    private String buttonCode;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
