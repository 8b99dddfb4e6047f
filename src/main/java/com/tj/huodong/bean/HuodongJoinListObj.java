/*
 * Holds one join-list page as parsed from the server. It has no setters, so every value stays as
 * it was read.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 参赛列表一页：报名总数、本页报名，以及当前用户今天还能否投票、已投过的报名 id（逗号分隔）
 */
public class HuodongJoinListObj {
    private int applyFormType;
    private int count;
    private boolean isVote;
    /**
     * One comma-separated string, for example "12,15", so it must be split before testing whether
     * a given entry's id is in it.
     */
    private String voteApplyFormIds;
    private List<ApplyFormListItem> applyFormList;

    public int getApplyFormType() {
        return applyFormType;
    }

    public int getCount() {
        return count;
    }

    public boolean isVote() {
        return isVote;
    }

    public String getVoteApplyFormIds() {
        return voteApplyFormIds;
    }

    public List<ApplyFormListItem> getApplyFormList() {
        return applyFormList;
    }
}
