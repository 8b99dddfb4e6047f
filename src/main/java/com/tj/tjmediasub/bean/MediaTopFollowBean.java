package com.tj.tjmediasub.bean;

import java.util.List;

/**
 * The top block of the follow list: login prompt, title, "more" link and the followed accounts.
 */
public class MediaTopFollowBean {
    private boolean showFollowLogin;
    private boolean showFollowMore;
    private String title;
    private List<MediaROrSubFreChannelBean.ListBean> mySubList;

    public boolean isShowFollowLogin() {
        return showFollowLogin;
    }

    public boolean isShowFollowMore() {
        return showFollowMore;
    }

    public String getTitle() {
        return title;
    }

    public List<MediaROrSubFreChannelBean.ListBean> getMySubList() {
        return mySubList;
    }
}
