/*
 * Holds one entry of a channel's video list as a serializable data object with paired getters and
 * setters. It also has two nested serializable holders, one for image URLs and one for ad-related
 * content IDs. Most accessors read or write their field directly; getTitle is the exception and
 * prefers the short title over the full title. The outer object carries its image list and result
 * content as fields, so the nested classes implement Serializable too, letting the whole entry be
 * serialized in one piece.
 */
package com.zc.hubei_news.bean;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 频道里的多个视频稿件列表
 */
public class StyleFlashForChannelArray implements Serializable {

    private int id;// 自增 ID
    private int contentId; //  查询频道时传step，获取频道稿件列表时传此ContentId
    private String title; //  	标题
    private String shortTitle; //  短标题
    private int contentType; //  外链 0 视频 1
    private int playCount; //  播放数
    private int commentCount; //  评论数
    private String linkUrl; // 在contentType=0的时候用 Url判断，对flashForChannelArray的列表的处理应该是：contentType =1 并且有Url的时候，就不发起视频详情请求，显示为外部链接，直接可以webview打开
    /**
     * Exposed through getPlayInfoBean and setPlayInfoBean rather than accessors named after the
     * field, so anything locating this property by accessor name must use the PlayInfoBean form.
     */
    private PlayInfoBean playInfo;
    private String appPublishTime;
    private String introduction;
    private String shareUrl;
    private int imgCount;
    private int type;
    /**
     * Stays null until set; getImgList returns this same list without a null check or copy, so
     * callers share it and can change it.
     */
    private List<ImgListBean> imgList;
    private ResultContentBean resultContent;
    private int fromFlag;//广告需用  1为广告

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public PlayInfoBean getPlayInfoBean() {
        return playInfo;
    }

    public void setPlayInfoBean(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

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

    /**
     * Returns the short title when StringUtil.isEmpty reports it non-empty, otherwise the full
     * title; e.g. shortTitle "Flood" with title "Flood warning issued" gives "Flood", while an
     * empty short title gives "Flood warning issued".
     */
    public String getTitle() {
        if (StringUtil.isEmpty(getShortTitle())) {
            return title;
        } else {
            return getShortTitle();
        }

    }

    /**
     * Only the full title changes here; while a short title is set, getTitle keeps returning that,
     * so a value written here is not necessarily what getTitle reads back.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ResultContentBean getResultContent() {
        return resultContent;
    }

    public void setResultContent(ResultContentBean resultContent) {
        this.resultContent = resultContent;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    /**
     * Holds two URLs per image, url and bigUrl, each null until set.
     */
    public static class ImgListBean implements Serializable {

        private String url;
        private String bigUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBigUrl() {
            return bigUrl;
        }

        public void setBigUrl(String bigUrl) {
            this.bigUrl = bigUrl;
        }
    }

    /**
     * Plain holder of three ad-related integers, each 0 until set.
     */
    public static class ResultContentBean implements Serializable {
        private int adoriginalContentId;
        private int adContentId;
        private int adContentType;

        public int getAdoriginalContentId() {
            return adoriginalContentId;
        }

        public void setAdoriginalContentId(int adoriginalContentId) {
            this.adoriginalContentId = adoriginalContentId;
        }

        public int getAdContentId() {
            return adContentId;
        }

        public void setAdContentId(int adContentId) {
            this.adContentId = adContentId;
        }

        public int getAdContentType() {
            return adContentType;
        }

        public void setAdContentType(int adContentType) {
            this.adContentType = adContentType;
        }
    }
}
