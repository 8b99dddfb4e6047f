/*
 * Holds the numeric id and display name of one content category tab of a media account, with plain
 * getters and setters.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A content category tab of a media account.
 */
public class MediaTabBean implements Serializable {
    /**
     * Defaults to 0 until it is set.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
