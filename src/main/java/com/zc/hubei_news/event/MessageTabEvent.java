/*
 * Wraps a single boolean, i, as an event payload.
 */
package com.zc.hubei_news.event;

public class MessageTabEvent {
    public boolean i;

    public MessageTabEvent(boolean i) {
        this.i = i;
    }
}
