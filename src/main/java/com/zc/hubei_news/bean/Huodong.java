/*
 * Holds one page of activities: pageNo and count describe the page, total the full set, and
 * activityList the items; nothing here keeps these numbers consistent with each other or with the
 * list's size.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of activities.
 */
public class Huodong implements Serializable {
    private int total;
    private int pageNo;
    private int count;
    /**
     * Null until set.
     */
    private List<HuodongListItem> activityList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HuodongListItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }
}
