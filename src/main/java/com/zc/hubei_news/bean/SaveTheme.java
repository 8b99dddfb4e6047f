/*
 * Maps a row of the xUtils table column_theme, which stores one theme string for each channel id.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The theme JSON of a column, kept per channel id.
 */
@Table(name = "column_theme")
public class SaveTheme implements Serializable {
    /**
     * Primary key with autoGen false, so the caller must set channelId before saving, and two
     * themes for one channel share one key.
     */
    @Column(name = "channelId", isId = true, autoGen = false)
    private int channelId;
    @Column(name = "theme")
    private String theme;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
