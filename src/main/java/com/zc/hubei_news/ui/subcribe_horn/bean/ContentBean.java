/*
 * Holds one content item of a media account list and its nested pictures, images and channel.
 * TjMediaContentListFragment first parses each JSON element into this class to read contentType,
 * imgList, bigUrl and smallPicUrl. It then parses the same element again into the subclass chosen
 * from those values, which decides the row's binder. Every nested class is Serializable as well,
 * because serializing a ContentBean also serializes its non-transient field values.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A content item of a media account's list; the subclasses tell the list which view shows it.
 */
public class ContentBean implements Serializable {
    private int id;
    private int contentId;
    /**
     * Compared with 6 (gallery) and 9 (video) when a row kind is chosen. It stays 0 when the JSON
     * lacks it, and that case falls through to the picture checks.
     */
    private int contentType;
    private String title;
    private String subtitle;
    private String source;
    private String publishTime;
    private String publishTimeStr;
    private String shareUrl;
    private String imgUrl;
    /**
     * A non-empty value picks a one-picture news row, but only when the type checks, the
     * image-list check and bigUrl have not matched first.
     */
    private String smallPicUrl;
    /**
     * A non-empty value picks the big-picture row unless contentType or a list of three or more
     * images decided first.
     */
    private String bigUrl;
    private int imgCount;
    private int picTotal;
    /**
     * Entries carry only a url. ImgListBean entries also carry a bigUrl.
     */
    private List<PicListBean> picList;
    /**
     * Three or more entries select the three-picture row for a content that is neither a gallery
     * nor a video.
     */
    private List<ImgListBean> imgList;
    private List<String> pictureUrls;
    private int stickStatus;
    private int commentCount;
    private int topCount;
    private String likeType;
    private int likesSupport;
    private int allowComment;
    private String duration;
    /**
     * Serializing a ContentBean with playInfo set needs PlayInfoBean to be Serializable too.
     */
    private PlayInfoBean playInfo;
    /**
     * The account channel the content belongs to, read from a nested JSON object whose key must
     * match this field name for Gson to fill it.
     */
    private FrechannelJSONBean frechannelJSON;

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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public void setPicTotal(int picTotal) {
        this.picTotal = picTotal;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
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

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public FrechannelJSONBean getFrechannelJSON() {
        return frechannelJSON;
    }

    public void setFrechannelJSON(FrechannelJSONBean frechannelJSON) {
        this.frechannelJSON = frechannelJSON;
    }

    /**
     * An element of picList that holds a single picture url.
     */
    public static class PicListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * An element of imgList with a normal url and a bigUrl for the larger version.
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
     * The id and name of the channel nested under frechannelJSON.
     */
    public static class FrechannelJSONBean implements Serializable {
        private int id;
        private String name;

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
    }
}
