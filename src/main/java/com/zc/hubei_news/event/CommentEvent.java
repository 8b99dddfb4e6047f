/*
 * Holds one public, non-final static string used as an event key.
 */
package com.zc.hubei_news.event;

public class CommentEvent {
    public static String Comment_EVENT = "Comment_event";
}
