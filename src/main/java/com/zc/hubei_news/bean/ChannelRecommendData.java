/*
 * Carries a channel recommendation payload as a three-level tree of plain Serializable holders.
 * The outer object keeps three int settings and a list of column entries, and each column entry
 * keeps its own strings, an int and a list of content entries. There is no logic: every setter
 * stores the given value or list reference as is, and every getter hands back that same reference,
 * so a caller that edits a returned list changes this object. Unset int fields read 0 and unset
 * references read null, and nothing here fills or checks them.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelRecommendData implements Serializable {

    private int channelPagePlace;
    private int channelPageNo;
    private int channelShowDisplayed;
    /**
     * Null until setChannelJsonArray is called. Only the element type is declared Serializable
     * here, so the list object stored must itself be serializable for Java serialization to
     * succeed.
     */
    private List<ChannelJsonArrayBean> channelJsonArray;

    public int getChannelPagePlace() {
        return channelPagePlace;
    }

    public void setChannelPagePlace(int channelPagePlace) {
        this.channelPagePlace = channelPagePlace;
    }

    public int getChannelPageNo() {
        return channelPageNo;
    }

    public void setChannelPageNo(int channelPageNo) {
        this.channelPageNo = channelPageNo;
    }

    public int getChannelShowDisplayed() {
        return channelShowDisplayed;
    }

    public void setChannelShowDisplayed(int channelShowDisplayed) {
        this.channelShowDisplayed = channelShowDisplayed;
    }

    public List<ChannelJsonArrayBean> getChannelJsonArray() {
        return channelJsonArray;
    }

    public void setChannelJsonArray(List<ChannelJsonArrayBean> channelJsonArray) {
        this.channelJsonArray = channelJsonArray;
    }

    /**
     * Static nested type, so instances need no enclosing ChannelRecommendData and can be built and
     * serialized on their own.
     */
    public static class ChannelJsonArrayBean implements Serializable{

        private String columnId;
        private String intro;
        private String columnTitle;
        private String columnPicUrl;
        /**
         * Held as an int, not a boolean, so any value is accepted and the meaning of each number
         * is left to the code reading it; when unset it is 0.
         */
        private int isShowImageResource;
        private List<ContentListBean> contentList;

        public int getIsShowImageResource() {
            return isShowImageResource;
        }

        public void setIsShowImageResource(int isShowImageResource) {
            this.isShowImageResource = isShowImageResource;
        }

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getColumnTitle() {
            return columnTitle;
        }

        public void setColumnTitle(String columnTitle) {
            this.columnTitle = columnTitle;
        }

        public String getColumnPicUrl() {
            return columnPicUrl;
        }

        public void setColumnPicUrl(String columnPicUrl) {
            this.columnPicUrl = columnPicUrl;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }

        public static class ContentListBean implements Serializable {

            private int contentType;
            private int fromFlag;
            private int id;
            private String title;
            /**
             * Kept apart from id: both are plain ints set by their own setters, and nothing here
             * keeps them equal or related.
             */
            private int contentId;

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public int getFromFlag() {
                return fromFlag;
            }

            public void setFromFlag(int fromFlag) {
                this.fromFlag = fromFlag;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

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
        }
    }
}
