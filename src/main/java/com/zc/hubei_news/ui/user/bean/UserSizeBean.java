/*
 * Mutable holder for one text-size option: a name, an int size, a Boolean click flag and a float
 * font scale, each read and replaced through plain getters and setters.
 */
package com.zc.hubei_news.ui.user.bean;

public class UserSizeBean {
    private String UserSizeName;
    private int UserSize;
    /**
     * Boxed Boolean: it is null until set, and unboxing that null into a boolean throws
     * NullPointerException.
     */
    private Boolean UserSizeClick;
    private float fontScale;

    public String getUserSizeName() {
        return UserSizeName;
    }

    public void setUserSizeName(String userSizeName) {
        UserSizeName = userSizeName;
    }

    public int getUserSize() {
        return UserSize;
    }

    public void setUserSize(int userSize) {
        UserSize = userSize;
    }

    public Boolean getUserSizeClick() {
        return UserSizeClick;
    }

    public void setUserSizeClick(Boolean userSizeClick) {
        UserSizeClick = userSizeClick;
    }

    public float getFontScale() {
        return fontScale;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }
}
