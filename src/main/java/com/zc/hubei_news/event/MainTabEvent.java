/*
 * Built from either a tab string or an int id; the other field keeps its default.
 */
package com.zc.hubei_news.event;

public class MainTabEvent {
    public String tab;

    public int id;

    public MainTabEvent(String tab) {
        this.tab = tab;
    }

    public MainTabEvent(int id) {
        this.id = id;
    }
}
