/*
 * Gson fills list from the data object; it stays null when the key is absent.
 */
package com.tj.tjanchorshow.pull.bean;

import java.util.List;

/**
 * data of getAnchorCategoryList.
 */
public class AnchorCategoryList {
    private List<AnchorCategoryListListBean> list;

    public List<AnchorCategoryListListBean> getList() {
        return list;
    }
}
