/*
 * Holds the list of column entries for a subscription submit, each entry a mutable record of one
 * column's attributes. getChildArray never returns null. When no list is set, it returns a new
 * empty ArrayList that is not stored in the field, so items added to that list are not kept by the
 * bean.
 */
package com.zc.hubei_news.ui.subscribe.bean;

import java.util.ArrayList;
import java.util.List;

public class SubmitSubscribeBean {
    /**
     * Read and written only through the childArray accessors, whose names differ from this field's
     * name.
     */
    private List<Bean> subscribeVoList;

    /**
     * Null-safe read: a missing list gives a fresh empty list on every call, while a set list is
     * returned as the same reference, so changes to it affect this bean.
     */
    public List<Bean> getChildArray() {
        return subscribeVoList == null ? new ArrayList<>() : subscribeVoList;
    }

    /**
     * Stores the given reference as is. Passing null puts the getter back on its empty-list path.
     */
    public void setChildArray(List<Bean> childArray) {
        this.subscribeVoList = childArray;
    }

    /**
     * One column entry. Its flags are plain ints, except existSubcolumn, so the accepted values
     * are set by whoever fills them in.
     */
    public static class Bean {
        private int    channelType;
        private int    columnId;
        private String columnName;
        private int    contentType;
        private int    subscribed;
        private int    tag;
        private int    isPosition;
        private int    isShowImageResource;
        private String imageUrl;
        private boolean existSubcolumn;

        /**
         * Declared apart from the other fields but read and written in the same way.
         */
        private int isLocation;
        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public int getColumnId() {
            return columnId;
        }

        public void setColumnId(int columnId) {
            this.columnId = columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(int subscribed) {
            this.subscribed = subscribed;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isExistSubcolumn() {
            return existSubcolumn;
        }

        public void setExistSubcolumn(boolean existSubcolumn) {
            this.existSubcolumn = existSubcolumn;
        }

        public int getIsPosition() {
            return isPosition;
        }

        public void setIsPosition(int isPosition) {
            this.isPosition = isPosition;
        }

        public int getIsShowImageResource() {
            return isShowImageResource;
        }

        public void setIsShowImageResource(int isShowImageResource) {
            this.isShowImageResource = isShowImageResource;
        }

        public int getIsLocation() {
            return isLocation;
        }

        public void setIsLocation(int isLocation) {
            this.isLocation = isLocation;
        }
    }
}
