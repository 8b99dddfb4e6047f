/*
 * Mirrors a search response shaped as data.list of MediaSubChannelBean. SelfMediaPersonAdapter
 * displays that same element type.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The media accounts a search found.
 */
public class SearchSelfMediaPersonBean implements Serializable {
    /**
     * Null when the response has no data object, so check both data and its list before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when not set.
         */
        private List<MediaSubChannelBean> list;

        public List<MediaSubChannelBean> getList() {
            return list;
        }

        public void setList(List<MediaSubChannelBean> list) {
            this.list = list;
        }
    }
}
