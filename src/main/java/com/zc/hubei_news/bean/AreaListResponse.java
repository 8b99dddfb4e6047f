/*
 * A generic serializable envelope holding a status code, a message and a list of T.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The old envelope around a list.
 */
public class AreaListResponse<T> implements Serializable {
    private int suc;
    private String message;
    /**
     * With Java's erasure, T is not kept at run time, so a JSON mapper must be given the element
     * type.
     */
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
