/*
 * A serializable node of an area tree: each area holds its sub-areas as a list of the same type.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An area with its sub-areas.
 */
public class AreaListBean implements Serializable {
    private int id;
    private String name;
    /**
     * The recursion has no depth limit here; the list is null until setChildren runs.
     */
    private List<AreaListBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaListBean> getChildren() {
        return children;
    }

    public void setChildren(List<AreaListBean> children) {
        this.children = children;
    }
}
