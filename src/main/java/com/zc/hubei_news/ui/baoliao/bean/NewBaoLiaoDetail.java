/*
 * Models the detail response for one tip-off: an envelope with a result code and message around a
 * DataBean. The DataBean carries the id, the title and a list of media replies, each holding a
 * name, a portrait and the reply text. Values are only stored and returned; null references stay
 * null, and mediaReplies comes back as the same list that was set.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A tip-off with the replies of media accounts.
 */
public class NewBaoLiaoDetail implements Serializable {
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
        private int id;
        private String title;
        /**
         * An empty list and a null list are both possible and distinct; nothing here turns one
         * into the other.
         */
        private List<MediaRepliesBean> mediaReplies;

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

        public List<MediaRepliesBean> getMediaReplies() {
            return mediaReplies;
        }

        public void setMediaReplies(List<MediaRepliesBean> mediaReplies) {
            this.mediaReplies = mediaReplies;
        }

        /**
         * Each reply is its own Serializable object, so the list serializes along with the
         * enclosing DataBean.
         */
        public static class MediaRepliesBean implements Serializable {
            private String mediaName;
            private String mediaPortrait;
            private String mediaReplay;

            public String getMediaName() {
                return mediaName;
            }

            public void setMediaName(String mediaName) {
                this.mediaName = mediaName;
            }

            public String getMediaPortrait() {
                return mediaPortrait;
            }

            public void setMediaPortrait(String mediaPortrait) {
                this.mediaPortrait = mediaPortrait;
            }

            public String getMediaReplay() {
                return mediaReplay;
            }

            public void setMediaReplay(String mediaReplay) {
                this.mediaReplay = mediaReplay;
            }
        }
    }
}
