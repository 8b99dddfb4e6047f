/*
 * A serializable bean of four plain fields, each with an unchecked getter and setter.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * A configurable button of the home top bar, by code ("02" scan, "03" audio, "04" service...).
 */
public class AppFunButtonBean implements Serializable {
    private String code;
    private String name;
    private String iconUrl;
    private boolean isShow;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Under JavaBeans naming isIsShow and setIsShow both name the property isShow, so a mapper
     * that reads getters and setters pairs them on that key.
     */
    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
