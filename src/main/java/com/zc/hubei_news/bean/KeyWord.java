package com.zc.hubei_news.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A searched word; the word is the key, so searching it again only updates its time.
 */
@Table(name = "search_history")
public class KeyWord implements Serializable {
    @Column(name = "word", isId = true)
    private String word;
    @Column(name = "time")
    private long time;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
