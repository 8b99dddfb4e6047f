/*
 * Carries one short video's data as a Serializable bean: plain fields with getters and setters,
 * plus a nested PlayInfoBean that holds the playback address, the cover and the video size. No
 * accessor does more than read or write its own field.
 */
package com.zc.hubei_news.ui.shortVideo.bean;

import java.io.Serializable;

/**
 * A short video of the short-video feed.
 */
public class ShortVideoBean implements Serializable {
    /**
     * id and contentId are separate int fields. Unset numbers stay 0, unset booleans stay false,
     * and unset strings and playInfo stay null.
     */
    private int id;
    private int contentId;
    private int contentType;
    private String title;
    private String subTitle;
    private String summary;
    private String source;
    private String editorName;
    private String reporter;
    private int isOriginal;
    private String imgUrl;
    private String smallPicUrl;
    private String shareUrl;
    /**
     * Times and duration are kept as strings exactly as they were set; nothing here parses or
     * formats them.
     */
    private String publishTime;
    private String appPublishTime;
    private String duration;
    private int playCount;
    /**
     * Because the field name starts with "is", its getter is isShowPlayCount and its setter is
     * setIsShowPlayCount.
     */
    private boolean isShowPlayCount;
    private int commentCount;
    private int topCount;
    private String likeType;
    private int likesSupport;
    private boolean allowComment;
    /**
     * This stays null until it is set, so code reading the play address needs a null check first.
     */
    private PlayInfoBean playInfo;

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

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    /**
     * The accessors for shareUrl are spelled getShareUlr and setShareUlr; there is no getShareUrl,
     * so callers must use this spelling.
     */
    public String getShareUlr() {
        return shareUrl;
    }

    public void setShareUlr(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public boolean isShowPlayCount() {
        return isShowPlayCount;
    }

    public void setIsShowPlayCount(boolean isShowPlayCount) {
        this.isShowPlayCount = isShowPlayCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * This must be Serializable too: serializing a ShortVideoBean with a non-null playInfo also
     * writes this object, and a non-serializable one would throw NotSerializableException. Being
     * static, it holds no reference to an outer ShortVideoBean.
     */
    public static class PlayInfoBean implements Serializable {
        private String playUrl;
        private String coverUrl;
        /**
         * Width and height are plain ints that are 0 when unset, so any ratio worked out from them
         * has to handle a zero height.
         */
        private int videoWidth;
        private int videoHeight;

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }
    }
}
