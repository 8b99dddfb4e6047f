/*
 * Holds a serializable list of channel entries, each with an id, name, description and image URL
 * that can only be read through getters.
 */
package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The channels of questions to experts.
 */
public class AnswerListDataBean implements Serializable {
    private List<ChannelBean> channelList;

    /**
     * Returns the stored list itself, which may be null when no channels were filled in.
     */
    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    public static class ChannelBean implements Serializable {
        private int channelId;
        private String channelName;
        private String description;
        private String imgUrl;

        public int getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
