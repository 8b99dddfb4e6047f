/*
 * Mirrors a two-level answer: getData returns the inner DataBean, which holds the two counters and
 * stays null until set.
 */
package com.zc.hubei_news.bean;

/**
 * Answer of getImageTextContentOthersById: the reader's collect state and the comment count of an
 * article.
 */
public class ImageTextContentOthersByIdBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int flag rather than a boolean; nothing here limits it to 0 or 1.
         */
        private int isCollect;
        private int commentCount;

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }
}
