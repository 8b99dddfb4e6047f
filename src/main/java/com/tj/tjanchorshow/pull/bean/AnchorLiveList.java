package com.tj.tjanchorshow.pull.bean;

import java.util.List;

/**
 * data of getAnchorLiveList: one page of live lines.
 */
public class AnchorLiveList {
    private List<AnchorLiveListListBean> list;

    public List<AnchorLiveListListBean> getList() {
        return list;
    }
}
