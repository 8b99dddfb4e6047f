/*
 * Gson model of a topic's comment page. Only the data object and its commentList are mapped, and
 * each entry holds the comment text, creation time, member name and member image as strings. A key
 * absent from the JSON leaves its field null.
 */
package com.zc.hubei_news.ui.topic;

import java.util.List;

/**
 * Gson shape of a topic's comment page: {"suc":1,"data":{"commentList":[...]}}.
 */
public class TopicCommentData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no commentList key, so callers must check before iterating.
         */
        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class CommentListBean {
            private String comment;
            private String createdTime;
            private String memberName;
            private String memberImg;

            public String getComment() {
                return comment;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getMemberImg() {
                return memberImg;
            }
        }
    }
}
