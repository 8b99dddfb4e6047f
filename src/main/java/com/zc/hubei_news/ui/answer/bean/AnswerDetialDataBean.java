/*
 * Holds one expert-answered question as serializable data read through getters. getAnswer prefers
 * the plain answer field and otherwise builds text from the nested MediaReply entries, each
 * written as name, a full-width colon and the reply, with blank lines between entries.
 */
package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question answered by an expert.
 */
public class AnswerDetialDataBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String publishTime;
    private String channelName;
    private String answer;
    private List<MediaReply> mediaReplies;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * The expert's answer: the answer field, else the replies one after another.
     */
    public String getAnswer() {
        // A set answer wins even when replies exist; with neither an answer nor replies, null is
        // returned rather than an empty string.
        if (answer != null || mediaReplies == null) {
            return answer;
        }
        StringBuilder text = new StringBuilder();
        for (MediaReply reply : mediaReplies) {
            if (text.length() > 0) text.append("\n\n");
            // Example: replies (A, x) then (null, y) produce "A：x", a blank line, then "y".
            text.append(reply.mediaName == null ? "" : reply.mediaName + "：").append(reply.mediaReplay);
        }
        return text.toString();
    }

    public static class MediaReply implements Serializable {
        private String mediaName;
        private String mediaReplay;
    }
}
