/*
 * Holds one boolean switch and ten list-template strings, one per content category, as a
 * Serializable holder with no logic: each setter stores its argument and each getter returns it.
 * The strings start as null and the boolean as false until set.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 文件描述：所有栏目的模板资源类型
 */
public class ColumnTemplateStyleData implements Serializable {


    private boolean isDisplayRecommended;//是否展示缺省列表（isDisplayRecommended）
    /**
     * Stored as given, with no check against a known set of template values; null means none was
     * set.
     */
    private String news;//新闻列表（news）
    private String gallery;//图集列表（gallery）
    private String video;//短视频列表（video）
    private String ad;//广告列表（ad）
    private String special;//专题列表（special）
    private String vote;//投票列表（vote）
    private String activity;//活动列表（activity）
    private String live;//直播列表（live）
    private String raffle;//抽奖列表（raffle）
    private String audio;//音频列表（audio）

    /**
     * Both accessors keep the is prefix (isIsDisplayRecommended, setIsDisplayRecommended), so
     * under JavaBeans naming the property is isDisplayRecommended, the same as the field. Renaming
     * either accessor changes that property name for any tool that maps by accessors.
     */
    public boolean isIsDisplayRecommended() {
        return isDisplayRecommended;
    }

    public void setIsDisplayRecommended(boolean isDisplayRecommended) {
        this.isDisplayRecommended = isDisplayRecommended;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getGallery() {
        return gallery;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getRaffle() {
        return raffle;
    }

    public void setRaffle(String raffle) {
        this.raffle = raffle;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
