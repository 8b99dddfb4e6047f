/*
 * Wraps replies in three nested levels: the top object holds a data part, the data part holds a
 * list of comment groups, and each group holds a list of reply entries. Each reply entry carries a
 * nickname, a url, a creation time and the text of the comment it replies to. A reader walks
 * getData, then getCommentArray, then each group's getJsonArray. Any level can be null when it was
 * never set, so each step needs a null check.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The replies to the user's comments.
 */
public class ReplyCommentBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<CommentArrayBean> commentArray;

        public List<CommentArrayBean> getCommentArray() {
            return commentArray;
        }

        public void setCommentArray(List<CommentArrayBean> commentArray) {
            this.commentArray = commentArray;
        }

        public static class CommentArrayBean implements Serializable {
            /**
             * This is the second list level, so the total number of replies is the sum of each
             * group's list size; groups of 2 and 3 give 5.
             */
            private List<JsonArrayBean> jsonArray;

            public List<JsonArrayBean> getJsonArray() {
                return jsonArray;
            }

            public void setJsonArray(List<JsonArrayBean> jsonArray) {
                this.jsonArray = jsonArray;
            }

            public static class JsonArrayBean implements Serializable {
                private String nickName;
                private String url;
                private String creationTime;
                private String parentComment;

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getCreationTime() {
                    return creationTime;
                }

                public void setCreationTime(String creationTime) {
                    this.creationTime = creationTime;
                }

                public String getParentComment() {
                    return parentComment;
                }

                public void setParentComment(String parentComment) {
                    this.parentComment = parentComment;
                }
            }
        }
    }
}
