/*
 * Holds the server's reply to binding an invitation code. It has only a status code and a message,
 * with no result data.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * The answer to binding an invitation code.
 */
public class CodeSuccessResponse implements Serializable {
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
