/*
 * Groups several Vote questions under one id and title. The votes list stays null until set, and
 * each element is a full Vote with its own items.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A vote with several questions (subtopics).
 */
public class Survey implements Serializable {
    private int id;
    private String title;
    private List<Vote> votes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
