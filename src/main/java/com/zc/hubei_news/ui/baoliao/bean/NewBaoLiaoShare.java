/*
 * Carries the values a share flow reads through the Shareable interface; each is set by its own
 * setter and returned unchanged. Six of the seven overridden getters return a stored field.
 * getShareSinglePicture instead returns a fixed literal, so no setter can change it.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import com.zc.hubei_news.bean.Shareable;

/**
 * What a share dialog needs of a picture or a 爆料 that is no Content.
 */
public class NewBaoLiaoShare implements Shareable {
    private int id;
    private int contentType;
    private String shareUrl;
    private String shareTitle;
    private String shareSubTitle;
    private String shareImg;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    @Override
    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    /**
     * There is no field or setter behind this value; the same literal comes back for every
     * instance.
     */
    @Override
    public String getShareSinglePicture() {
        return "";
    }
}
