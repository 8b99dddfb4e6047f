/*
 * Holds one page of floor services; total is stored apart from list, so nothing here keeps it
 * equal to list.size().
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of services of a floor.
 */
public class FloorServiceBean implements Serializable {
    private int total;
    private List<FloorServiceDetailBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FloorServiceDetailBean> getList() {
        return list;
    }

    public void setList(List<FloorServiceDetailBean> list) {
        this.list = list;
    }
}
