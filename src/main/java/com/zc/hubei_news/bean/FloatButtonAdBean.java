/*
 * Mirrors a three-level answer: the outer object holds a DataBean, which holds a list of
 * JsonArrayBean items, one per floating ad. Reaching an ad means going through getData and then
 * getJsonArray, and either can return null if it was never set, so callers need a null check at
 * each level. Each item is a flat set of ints and strings with no logic of its own. All three
 * classes are Serializable, and the nested ones are static, so an item holds no reference to its
 * outer objects and can be serialized alone.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The floating ads of the home page (amc/getFloatAd): {"data":{"jsonArray":[...]}}.
 */
public class FloatButtonAdBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null until set; an empty list and a missing one are different cases for callers.
         */
        private List<JsonArrayBean> jsonArray;

        public List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }

        public void setJsonArray(List<JsonArrayBean> jsonArray) {
            this.jsonArray = jsonArray;
        }

        /**
         * One floating ad. floatAdtype: 1 link (linkUrl), 2 content (contentId, originalId,
         * contentType ...), 3 爆料.
         */
        public static class JsonArrayBean implements Serializable {
            /**
             * Unset ints stay 0, so a contentId or originalId of 0 cannot be told apart from one
             * that was never sent.
             */
            private int id;
            private int floatAdtype;
            /**
             * An int flag rather than a boolean; nothing here limits it to 0 and 1.
             */
            private int isLinkShare;
            private int contentId;
            private int originalId;
            private int contentType;
            private int specialType;
            /**
             * indexMode and classfyStyleMode are plain ints with no range checks here.
             */
            private int indexMode;
            private int classfyStyleMode;
            private String iconUrl;
            private String title;
            private String linkUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getFloatAdtype() {
                return floatAdtype;
            }

            public void setFloatAdtype(int floatAdtype) {
                this.floatAdtype = floatAdtype;
            }

            public int getIsLinkShare() {
                return isLinkShare;
            }

            public void setIsLinkShare(int isLinkShare) {
                this.isLinkShare = isLinkShare;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public int getOriginalId() {
                return originalId;
            }

            public void setOriginalId(int originalId) {
                this.originalId = originalId;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public int getSpecialType() {
                return specialType;
            }

            public void setSpecialType(int specialType) {
                this.specialType = specialType;
            }

            public int getIndexMode() {
                return indexMode;
            }

            public void setIndexMode(int indexMode) {
                this.indexMode = indexMode;
            }

            public int getClassfyStyleMode() {
                return classfyStyleMode;
            }

            public void setClassfyStyleMode(int classfyStyleMode) {
                this.classfyStyleMode = classfyStyleMode;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
