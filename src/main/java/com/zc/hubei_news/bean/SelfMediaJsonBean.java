/*
 * Holds a block of recommended media accounts: a page number, a position within that page, and a
 * list of accounts. Each account carries an id, a name, an image path and its own list of content
 * items. Each item gives an id, a content id, a content type, a title and a small picture address.
 * The data forms two list levels, so a reader goes through getMediaJsonArray and then each
 * account's getSelfMediaListJson; any list is null when it was never set.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The media accounts a list recommends, shown on page showPageNo at showPagePlace.
 */
public class SelfMediaJsonBean implements Serializable {
    /**
     * Both placement ints default to 0 when not set, and the type cannot tell that default apart
     * from a real 0.
     */
    private int showPageNo;
    private int showPagePlace;
    private List<MediaJsonArrayBean> mediaJsonArray;

    public int getShowPageNo() {
        return showPageNo;
    }

    public void setShowPageNo(int showPageNo) {
        this.showPageNo = showPageNo;
    }

    public int getShowPagePlace() {
        return showPagePlace;
    }

    public void setShowPagePlace(int showPagePlace) {
        this.showPagePlace = showPagePlace;
    }

    public List<MediaJsonArrayBean> getMediaJsonArray() {
        return mediaJsonArray;
    }

    public void setMediaJsonArray(List<MediaJsonArrayBean> mediaJsonArray) {
        this.mediaJsonArray = mediaJsonArray;
    }

    public static class MediaJsonArrayBean implements Serializable {
        private int id;
        private String name;
        private String lconImagePath;
        /**
         * Nested content list of one account; an account with 3 items and another with 2 give 5
         * items across the block.
         */
        private List<SelfMediaListJsonBean> selfMediaListJson;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }

        public void setLconImagePath(String lconImagePath) {
            this.lconImagePath = lconImagePath;
        }

        public List<SelfMediaListJsonBean> getSelfMediaListJson() {
            return selfMediaListJson;
        }

        public void setSelfMediaListJson(List<SelfMediaListJsonBean> selfMediaListJson) {
            this.selfMediaListJson = selfMediaListJson;
        }

        /**
         * A content item has both id and contentId as separate fields that nothing here links, so
         * one cannot stand in for the other.
         */
        public static class SelfMediaListJsonBean implements Serializable {
            private int id;
            private int contentId;
            private int contentType;
            private String title;
            private String smallPicUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSmallPicUrl() {
                return smallPicUrl;
            }

            public void setSmallPicUrl(String smallPicUrl) {
                this.smallPicUrl = smallPicUrl;
            }
        }
    }
}
