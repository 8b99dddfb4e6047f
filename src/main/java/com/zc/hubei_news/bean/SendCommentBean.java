/*
 * Describes the user's own comments in two levels: data holds a list of entries, and each entry
 * joins three parts. The parts are the user's comment (nickname, url, text and time), the parent
 * comment (its author and text), and the commented content (its title, id and type). A reader goes
 * through getData and getJsonArray, then calls each entry's three getters. Each part is null when
 * it was never set, so each needs its own null check.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The comments the user has written.
 */
public class SendCommentBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until setJsonArray is called. Serializing needs the held list instance to be
         * serializable as well.
         */
        private List<JsonArrayBean> jsonArray;

        public List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }

        public void setJsonArray(List<JsonArrayBean> jsonArray) {
            this.jsonArray = jsonArray;
        }

        /**
         * One comment entry. Its three parts are independent objects, so setting one never fills
         * another.
         */
        public static class JsonArrayBean implements Serializable {
            private SelfCommentJsonBean selfCommentJson;
            /**
             * Stays null unless setParentCommentJson is called, so reading the parent nickname
             * needs a null check first.
             */
            private ParentCommentJsonBean parentCommentJson;
            private ContentJsonBean contentJson;

            public SelfCommentJsonBean getSelfCommentJson() {
                return selfCommentJson;
            }

            public void setSelfCommentJson(SelfCommentJsonBean selfCommentJson) {
                this.selfCommentJson = selfCommentJson;
            }

            public ParentCommentJsonBean getParentCommentJson() {
                return parentCommentJson;
            }

            public void setParentCommentJson(ParentCommentJsonBean parentCommentJson) {
                this.parentCommentJson = parentCommentJson;
            }

            public ContentJsonBean getContentJson() {
                return contentJson;
            }

            public void setContentJson(ContentJsonBean contentJson) {
                this.contentJson = contentJson;
            }

            /**
             * The user's side of the entry. creationTime is kept as a plain string, so this class
             * does no date parsing or checking.
             */
            public static class SelfCommentJsonBean implements Serializable {
                private String selfNickName;
                private String url;
                private String selfComment;
                private String creationTime;

                public String getSelfNickName() {
                    return selfNickName;
                }

                public void setSelfNickName(String selfNickName) {
                    this.selfNickName = selfNickName;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getSelfComment() {
                    return selfComment;
                }

                public void setSelfComment(String selfComment) {
                    this.selfComment = selfComment;
                }

                public String getCreationTime() {
                    return creationTime;
                }

                public void setCreationTime(String creationTime) {
                    this.creationTime = creationTime;
                }
            }

            /**
             * The comment that was replied to; its two strings stay null until set.
             */
            public static class ParentCommentJsonBean implements Serializable {
                private String parentNickName;
                private String parentComment;

                public String getParentNickName() {
                    return parentNickName;
                }

                public void setParentNickName(String parentNickName) {
                    this.parentNickName = parentNickName;
                }

                public String getParentComment() {
                    return parentComment;
                }

                public void setParentComment(String parentComment) {
                    this.parentComment = parentComment;
                }
            }

            /**
             * Unlike its sibling parts, contentId and contentType have getters but no setters.
             * They keep 0 unless something writes the fields directly, and only contentTitle can
             * be set through a method.
             */
            public static class ContentJsonBean implements Serializable {
                private String contentTitle;
                private int contentId;
                private int contentType;

                public int getContentId() {
                    return contentId;
                }

                public int getContentType() {
                    return contentType;
                }

                public String getContentTitle() {
                    return contentTitle;
                }

                public void setContentTitle(String contentTitle) {
                    this.contentTitle = contentTitle;
                }
            }
        }
    }
}
