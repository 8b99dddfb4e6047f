/*
 * Serializable holder for one row of the study or question-set lists, filled through its setters.
 * AskListAdapter and its study subclass read title, imgUrl and isEndStudy to draw a row. The other
 * fields are only stored and returned here.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * A study item: isEndStudy 1 once the user has finished it.
 */
public class MineStudyBean implements Serializable {
    private int contentId;
    private int contentType;
    private String title;
    private String imgUrl;
    private int status;
    /**
     * The list adapters treat only 1 as done; 0 or any other value is shown as still open.
     */
    private int isEndStudy;
    private int whetherToLink;
    private String externalLinkURL;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsEndStudy() {
        return isEndStudy;
    }

    public void setIsEndStudy(int isEndStudy) {
        this.isEndStudy = isEndStudy;
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }
}
