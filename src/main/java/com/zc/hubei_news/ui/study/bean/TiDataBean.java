/*
 * Wraps the list of questions of one answer sheet, each one a TiListBean. The list is null until
 * it is set.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The questions of an answer sheet.
 */
public class TiDataBean implements Serializable {
    private List<TiListBean> list;

    public List<TiListBean> getList() {
        return list;
    }

    public void setList(List<TiListBean> list) {
        this.list = list;
    }
}
