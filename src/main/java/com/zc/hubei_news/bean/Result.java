package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * The old answer envelope: suc 1 is success, message in msg.
 */
public class Result implements Serializable {
    private int suc;
    private String msg;

    public boolean isSuccess() {
        return suc == 1;
    }

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
