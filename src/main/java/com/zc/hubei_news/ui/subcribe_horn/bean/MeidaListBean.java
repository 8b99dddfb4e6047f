/*
 * Holds one media entry of a list as plain properties: identifiers, name and introduction,
 * counters, publish states and times, and image paths. Each getter returns its field and each
 * setter overwrites it, with no validation, conversion or derived values.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * Has the same fields as MediaDetialsDataBean except the share URL and category list, and lacks
 * MediaSubChannelBean's recommend and selection flags. None of these three classes extends
 * another, so an instance of one cannot be passed where another is expected.
 */
public class MeidaListBean {

    private int id;
    private String name;
    private int categoryId;
    private String introduce;
    private int lconResourceId;
    private int resourceId;
    private int focusPictureid;
    /**
     * The sort value is only stored; no method here compares or orders entries by it.
     */
    private int sort;
    /**
     * Counters are plain stored ints; nothing here increments them, so a new total must be set
     * explicitly.
     */
    private int subscribeNum;
    /**
     * Raw subscription state with no boolean helper here; which values mean subscribed is left to
     * callers, and it reads 0 until set.
     */
    private int isSubscribe;
    private int browseNum;
    private String tags;
    /**
     * Publish times are kept as strings without parsing or format checks, and read null until set.
     */
    private String wapPublishTime;
    /**
     * Publish status accepts any int; no range is enforced.
     */
    private int wapPublishStatus;
    private String appPublishTime;
    private int appPublishStatus;
    private String creationTime;
    private String modificationTime;
    /**
     * Image paths are stored strings with no URL checks, and read null until set.
     */
    private String lconImagePath;
    private String imagePath;
    private String focusImagePath;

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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getLconResourceId() {
        return lconResourceId;
    }

    public void setLconResourceId(int lconResourceId) {
        this.lconResourceId = lconResourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getFocusPictureid() {
        return focusPictureid;
    }

    public void setFocusPictureid(int focusPictureid) {
        this.focusPictureid = focusPictureid;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    /**
     * Overwrites the stored state without affecting any other field.
     */
    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getWapPublishTime() {
        return wapPublishTime;
    }

    public void setWapPublishTime(String wapPublishTime) {
        this.wapPublishTime = wapPublishTime;
    }

    public int getWapPublishStatus() {
        return wapPublishStatus;
    }

    public void setWapPublishStatus(int wapPublishStatus) {
        this.wapPublishStatus = wapPublishStatus;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public int getAppPublishStatus() {
        return appPublishStatus;
    }

    public void setAppPublishStatus(int appPublishStatus) {
        this.appPublishStatus = appPublishStatus;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(String modificationTime) {
        this.modificationTime = modificationTime;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public void setLconImagePath(String lconImagePath) {
        this.lconImagePath = lconImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFocusImagePath() {
        return focusImagePath;
    }

    public void setFocusImagePath(String focusImagePath) {
        this.focusImagePath = focusImagePath;
    }
}
