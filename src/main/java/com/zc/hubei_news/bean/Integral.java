/*
 * Holds one points entry with its description, creation time and score; all three are strings, the
 * score included, so a caller must parse score before adding or comparing it.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * One entry of the points record.
 */
public class Integral implements Serializable {
    private String content;
    private String creation_time;
    private String score;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
