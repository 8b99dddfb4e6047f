/*
 * Holds the server's reply to an answer-sheet submission: a status code, a message, and the result
 * data whose score and lottery fields the finish screen reads.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * The answer to submitting an answer sheet.
 */
public class AskSuccessResponse implements Serializable {
    private int suc;
    private String message;
    private AskSuccessData data;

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

    public AskSuccessData getData() {
        return data;
    }

    public void setData(AskSuccessData data) {
        this.data = data;
    }
}
