/*
 * Holds a live-room tab's display name, category string and tabType int. The constructor sets all
 * three together and setters can change them. It is Serializable, so tabs can be passed in a
 * Bundle.
 */
package com.zc.hubei_news.ui.liveroom.bean;

import java.io.Serializable;

/**
 * A tab page of a live room.
 */
public class LiveRoomTabBean implements Serializable {
    private String name;
    private String category;
    private int tabType;

    public LiveRoomTabBean(String name, String category, int tabType) {
        this.name = name;
        this.category = category;
        this.tabType = tabType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
