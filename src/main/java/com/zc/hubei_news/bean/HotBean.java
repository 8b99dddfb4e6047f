/*
 * Read-only mirror of a pushed-content answer: there are no setters, so the private fields can be
 * filled only by reflection and otherwise stay 0 or null.
 */
package com.zc.hubei_news.bean;

import java.util.List;

/**
 * The pushed contents (contentPushList): push time, title and subtitle of each, and the content
 * it opens.
 */
public class HotBean {
    private int suc;
    private String message;
    /**
     * A list of ListBean items that stays null until filled.
     */
    private List<ListBean> data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {
        private int id;
        private int contentId;
        private int contentType;
        private int specialType;
        /**
         * The push time, title and subtitle are kept as raw strings; no parsing or formatting
         * happens here.
         */
        private String contentPushTime;
        private String contentPushTitle;
        private String contentPushSubTitle;

        public int getId() {
            return id;
        }

        public int getContentId() {
            return contentId;
        }

        public int getContentType() {
            return contentType;
        }

        public int getSpecialType() {
            return specialType;
        }

        public String getContentPushTime() {
            return contentPushTime;
        }

        public String getContentPushTitle() {
            return contentPushTitle;
        }

        public String getContentPushSubTitle() {
            return contentPushSubTitle;
        }
    }
}
