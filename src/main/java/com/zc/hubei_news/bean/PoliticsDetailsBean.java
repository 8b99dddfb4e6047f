/*
 * Carries only a status number suc and a message, which stay 0 and null until set; the class holds
 * nothing beyond these two.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * The answer envelope of a politics details page.
 */
public class PoliticsDetailsBean implements Serializable {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
