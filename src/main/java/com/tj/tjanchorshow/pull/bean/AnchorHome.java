package com.tj.tjanchorshow.pull.bean;

import java.util.List;

/**
 * data of getAnchorHome: the hot anchors and the live, upcoming and past live lines.
 */
public class AnchorHome {
    private List<AnchorHomeAnchorList> anchorList;
    private List<AnchorHomeLiveList> liveList;
    private List<AnchorHomeLiveList> noticeList;
    private List<AnchorHomeLiveList> reviewList;

    public List<AnchorHomeAnchorList> getAnchorList() {
        return anchorList;
    }

    public List<AnchorHomeLiveList> getLiveList() {
        return liveList;
    }

    public List<AnchorHomeLiveList> getNoticeList() {
        return noticeList;
    }

    public List<AnchorHomeLiveList> getReviewList() {
        return reviewList;
    }
}
