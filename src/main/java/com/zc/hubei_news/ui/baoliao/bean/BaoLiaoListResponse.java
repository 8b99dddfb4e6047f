/*
 * Models a paged list response: a suc status and a message wrap a DataBean, which holds a total
 * count and a list of ListBean entries. Each entry carries an id, stick status, description,
 * member nickname and resource URL, publish time, address, picture list and top count. The
 * published-tip-off list screen builds this class with Gson, reads data and its list, and treats a
 * null data as an empty page.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of published tip-offs.
 */
public class BaoLiaoListResponse implements Serializable {
    /**
     * Status code kept as an int; this class does not interpret it.
     */
    private int suc;
    private String message;
    /**
     * May be null when the payload has no data object, and the list screen checks for that before
     * reading the list.
     */
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The total is stored apart from list and is not derived from it.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * Used as the detail id; the list screen turns it into a string when opening the
             * detail.
             */
            private int id;
            private int stickStatus;
            private String description;
            private String memberNickname;
            private String memberResourceUrl;
            private String publishTime;
            private String address;
            /**
             * The entries are PictureBean objects, not bare URL strings, despite the field name.
             */
            private List<PictureBean> pictureUrlList;
            /**
             * 0 when the payload omits it.
             */
            private int topCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStickStatus() {
                return stickStatus;
            }

            public void setStickStatus(int stickStatus) {
                this.stickStatus = stickStatus;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getMemberNickname() {
                return memberNickname;
            }

            public void setMemberNickname(String memberNickname) {
                this.memberNickname = memberNickname;
            }

            public String getMemberResourceUrl() {
                return memberResourceUrl;
            }

            public void setMemberResourceUrl(String memberResourceUrl) {
                this.memberResourceUrl = memberResourceUrl;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public List<PictureBean> getPictureUrlList() {
                return pictureUrlList;
            }

            public void setPictureUrlList(List<PictureBean> pictureUrlList) {
                this.pictureUrlList = pictureUrlList;
            }

            public int getTopCount() {
                return topCount;
            }

            public void setTopCount(int topCount) {
                this.topCount = topCount;
            }
        }
    }
}
