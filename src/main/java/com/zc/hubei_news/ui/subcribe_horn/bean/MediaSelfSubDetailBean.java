package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * The data object of getSelfMediaFreChannel as the account page reads it: the account detail
 * plus whether it takes messages, its published count and whether the follower count is shown.
 */
public class MediaSelfSubDetailBean extends MediaDetialsDataBean {

    private int isReporterFreChannel;
    private int pubContentsCount;
    private int isShowSubscribeNum;

    public int getIsReporterFreChannel() {
        return isReporterFreChannel;
    }

    public void setIsReporterFreChannel(int isReporterFreChannel) {
        this.isReporterFreChannel = isReporterFreChannel;
    }

    public int getPubContentsCount() {
        return pubContentsCount;
    }

    public void setPubContentsCount(int pubContentsCount) {
        this.pubContentsCount = pubContentsCount;
    }

    public int getIsShowSubscribeNum() {
        return isShowSubscribeNum;
    }

    public void setIsShowSubscribeNum(int isShowSubscribeNum) {
        this.isShowSubscribeNum = isShowSubscribeNum;
    }
}
