package com.zc.hubei_news.bean;

/**
 * The number of messages the user got since the last look (countUserMessageByAfter).
 */
public class GetNewMessageBean {
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
