package com.tj.tjanchorshow.pull.bean;

/**
 * One anchor category: a tab of the anchor list.
 */
public class AnchorCategoryListListBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
