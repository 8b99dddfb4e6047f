package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * The days the user has signed in.
 */
public class UserBookInData implements Serializable {
    private String signtime;

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
