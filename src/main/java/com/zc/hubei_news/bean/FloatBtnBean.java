/*
 * Holds one floating button's code, name, icon, link and type as plain settable fields, with no
 * checks on any of them.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * A floating button of the home page.
 */
public class FloatBtnBean implements Serializable {
    private String code;
    private String name;
    private String iconUrl;
    private String linkUrl;
    private int type;
    /**
     * The accessors are isIsShow and setIsShow, so under JavaBeans naming the property is called
     * isShow, matching the field; the flag is false until set.
     */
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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
