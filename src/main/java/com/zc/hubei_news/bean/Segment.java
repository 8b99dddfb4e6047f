/*
 * Pairs a segment title with its list of Stream entries. Both stay null until set, and serializing
 * needs the list instance to be serializable too.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A program segment with its streams.
 */
public class Segment implements Serializable {
    private String title;
    private List<Stream> streamList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
