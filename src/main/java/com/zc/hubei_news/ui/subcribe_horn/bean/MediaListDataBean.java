/*
 * Carries one page of media accounts as a total and a list. MediaAccountListActivity reads only
 * the list and treats a null list as an empty page.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of media accounts.
 */
public class MediaListDataBean implements Serializable {
    private int total;
    private List<MeidaListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Null when the response has no list, which callers must check.
     */
    public List<MeidaListBean> getList() {
        return list;
    }

    public void setList(List<MeidaListBean> list) {
        this.list = list;
    }
}
