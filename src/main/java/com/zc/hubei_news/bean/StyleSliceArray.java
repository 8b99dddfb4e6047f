/*
 * Holds one item of a card module: its id; the id, title and type of the content it points to;
 * playback data as a PlayInfoBean; and a list of images, each with a url and a bigUrl. Values pass
 * through plain setters and getters with no checks.
 */
package com.zc.hubei_news.bean;

import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * An item of a slice (card) module.
 */
public class StyleSliceArray implements Serializable {
    private int id;
    private int contentId;
    private String contentTitle;
    private int contentType;
    private PlayInfoBean playInfo;
    /**
     * Null until setImgList is called. Serializing needs both this list instance and the
     * PlayInfoBean to be serializable.
     */
    private List<ImgListBean> imgList;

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

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public PlayInfoBean getPlayInfoBean() {
        return playInfo;
    }

    public void setPlayInfoBean(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    /**
     * Each image keeps two addresses, url and bigUrl, side by side; neither falls back to the
     * other when null.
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
}
