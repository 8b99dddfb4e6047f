package com.tj.tjmediasub.bean;

/**
 * One media account of a channel list; isubscribe is 1 when the user follows it.
 */
public class MediaSelfFreChannelBean {
    private String name;
    private String introduce;
    private String lconImagePath;
    private int isubscribe;

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public int getIsubscribe() {
        return isubscribe;
    }

    public void setIsubscribe(int isubscribe) {
        this.isubscribe = isubscribe;
    }
}
