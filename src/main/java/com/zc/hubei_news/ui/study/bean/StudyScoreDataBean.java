/*
 * Holds only a status code and a message from the score request. None of the fields declared here
 * carries a score value.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * The answer with the user's study scores.
 */
public class StudyScoreDataBean implements Serializable {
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
