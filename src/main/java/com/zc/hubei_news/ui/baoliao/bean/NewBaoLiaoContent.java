/*
 * Models a paged list response for tip-offs at three levels. An outer envelope holds an integer
 * result code and a message. A DataBean carries a total count and the list of one page, and a
 * ListBean holds each summary row. The levels are static nested classes, so each can be built
 * without an outer instance, and all are Serializable so the whole tree serializes together. No
 * value is checked or derived; getData() and getList() stay null when unset, so callers walking
 * down must handle null at each step.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of tip-offs.
 */
public class NewBaoLiaoContent implements Serializable {
    private int suc;
    private String message;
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
         * total and list are set independently, so total need not equal list.size(); nothing here
         * keeps them in step.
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

        /**
         * Static, so a row object exists on its own without any DataBean instance holding it.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String title;
            private int status;
            private String memberNickname;
            private String memberResourceUrl;
            private String address;
            /**
             * publishTime and creationTime are separate raw strings; neither is derived from the
             * other.
             */
            private String publishTime;
            private String creationTime;
            private List<String> pictureUrlList;
            private boolean isExistStream;
            private int topCount;
            private String likeType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            /**
             * Returns the list that was set, not a copy, or null if none was set.
             */
            public List<String> getPictureUrlList() {
                return pictureUrlList;
            }

            public void setPictureUrlList(List<String> pictureUrlList) {
                this.pictureUrlList = pictureUrlList;
            }

            /**
             * The field is isExistStream and its accessors are isIsExistStream and
             * setIsExistStream. Bean introspection therefore names the property isExistStream, and
             * renaming either the field or the accessors can change how tools map it by name.
             */
            public boolean isIsExistStream() {
                return isExistStream;
            }

            public void setIsExistStream(boolean isExistStream) {
                this.isExistStream = isExistStream;
            }

            public int getTopCount() {
                return topCount;
            }

            public void setTopCount(int topCount) {
                this.topCount = topCount;
            }

            public String getLikeType() {
                return likeType;
            }

            public void setLikeType(String likeType) {
                this.likeType = likeType;
            }
        }
    }
}
