package com.zc.hubei_news.ui.news;

/**
 * Posted on EventBus by the share panels for the news detail screen: type 1 adjusts the font
 * size, type 2 copies the link.
 */
public class NewsDetialEvent {

    private int type;
    private String name;

    public NewsDetialEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
