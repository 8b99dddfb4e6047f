package com.tj.tjanchorshow.pull.itembinder;

/**
 * A section title of the home; liveStatus 0 is the hot anchors, else a LiveStatus value.
 */
public class AnchorSectionBean {
    private String title;
    private int liveStatus;

    public AnchorSectionBean(String title, int liveStatus) {
        this.title = title;
        this.liveStatus = liveStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getLiveStatus() {
        return liveStatus;
    }
}
