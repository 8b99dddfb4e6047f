/*
 * Pairs a list position with the Content at that position and offers CONTENT_CHANGE as a key
 * string; the constructor stores both values as given, and the setters may replace them later.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Content;

public class ContentChangeEvents {
    public static final String CONTENT_CHANGE = "content_change";

    private int position;
    private Content mContent;

    public ContentChangeEvents(int position, Content mContent) {

        this.position = position;
        this.mContent = mContent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Content getContent() {
        return mContent;
    }

    public void setContent(Content mContent) {
        this.mContent = mContent;
    }
}
