/*
 * Serializable holder of the display options that one template style applies to a detail screen:
 * its style name, which parts to show or enable, and a content count. Every field is set and read
 * through plain accessors, with no checks or derived values.
 */
package com.zc.hubei_news.styletype;

import java.io.Serializable;

/**
 * Being Serializable lets an instance travel inside a Bundle or an Intent extra. Unset booleans
 * read false, contentCount reads 0 and style reads null.
 */
public class TemplateStyle implements Serializable {

    //(内容详情中模板名，投票详情中模板名，视频详情中模板名...)
    private String style;

    //文本是否显示描述
    private boolean isSupportDescription;

   //文本是否支持评论
    private boolean isSupportComment;

    //是否显示分享
    private boolean isDisplayShare;

    //是否显示收藏
    private boolean isDisplayCollection;

    //视频文本是否支持相关视频
    private boolean isSupportRelatedVideo;

    //是否支持点赞
    private boolean isSupportThumbup;

    //内容数量
    private int contentCount;

    // 是否显示小标题
    private boolean isDisplayTitle;

    //剧集列表是否显示更多
    private boolean isDisplayMore;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isSupportDescription() {
        return isSupportDescription;
    }

    /**
     * Setters are named setIsX while the matching getters are named isX.
     */
    public void setIsSupportDescription(boolean isSupportDescription) {
        this.isSupportDescription = isSupportDescription;
    }

    public boolean isSupportComment() {
        return isSupportComment;
    }

    public void setIsSupportComment(boolean isSupportComment) {
        this.isSupportComment = isSupportComment;
    }

    public boolean isDisplayShare() {
        return isDisplayShare;
    }

    public void setIsDisplayShare(boolean isDisplayShare) {
        this.isDisplayShare = isDisplayShare;
    }

    public boolean isDisplayCollection() {
        return isDisplayCollection;
    }

    public void setIsDisplayCollection(boolean isDisplayCollection) {
        this.isDisplayCollection = isDisplayCollection;
    }

    public boolean isSupportRelatedVideo() {
        return isSupportRelatedVideo;
    }

    public void setIsSupportRelatedVideo(boolean isSupportRelatedVideo) {
        this.isSupportRelatedVideo = isSupportRelatedVideo;
    }

    public boolean isSupportThumbup() {
        return isSupportThumbup;
    }

    public void setIsSupportThumbup(boolean isSupportThumbup) {
        this.isSupportThumbup = isSupportThumbup;
    }

    public int getContentCount() {
        return contentCount;
    }

    /**
     * Any int is stored as given, zero and negatives included; no range is enforced here.
     */
    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public boolean isDisplayTitle() {
        return isDisplayTitle;
    }

    /**
     * Assigns the field without this, which works the same as the other setters because the
     * parameter name differs from the field.
     */
    public void setIsDisplayTitle(boolean displayTitle) {
        isDisplayTitle = displayTitle;
    }

    public boolean isDisplayMore() {
        return isDisplayMore;
    }

    public void setIsDisplayMore(boolean displayMore) {
        isDisplayMore = displayMore;
    }
}
