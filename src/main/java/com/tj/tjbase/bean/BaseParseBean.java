/*
 * Generic wrapper whose data type is chosen at parse time, e.g. by AnchorPaser.
 */
package com.tj.tjbase.bean;

/**
 * A parsed {"suc":1,"message":"...","data":{...}} answer.
 */
public class BaseParseBean<T> {

    private int suc;
    private String message;
    private T data;

    /**
     * Only suc 1 counts. 0, a missing key (which Gson leaves at 0) or any other code means
     * failure.
     */
    public boolean isSuc() {
        return suc == 1;
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
