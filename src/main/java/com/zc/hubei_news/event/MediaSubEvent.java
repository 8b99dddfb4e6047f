/*
 * Wraps a single int type as an event payload.
 */
package com.zc.hubei_news.event;

public class MediaSubEvent {
    public int type;

    public MediaSubEvent(int type) {
        this.type = type;
    }
}
