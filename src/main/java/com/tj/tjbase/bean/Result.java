package com.tj.tjbase.bean;

/**
 * "suc" and "message" of an answer; suc 1 is success.
 */
public class Result {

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
