/*
 * Holds a page address and title and is passed to WebActivity as the "WEB_BEAN" intent extra. It
 * is Serializable so that getSerializableExtra can read it back.
 */
package com.zc.hubei_news.ui.web;

import java.io.Serializable;

/**
 * A page for WebActivity: its address and title.
 */
public class WebBean implements Serializable {
    /**
     * A fixed version id, so a serialized bean keeps reading back while its fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String url;
    private String title;

    /**
     * Leaves both fields null; WebActivity then loads nothing.
     */
    public WebBean() {
    }

    public WebBean(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
