/*
 * Mutable holder of two vote ids. Both are 0 until their setters run, and neither setter validates
 * its value.
 */
package com.tj.tjbase.bean;

/**
 *活动点赞带的参数
 **/
public class HuodongVote {
    private int voteRaffleId;
    private int voteId;

    public int getVoteRaffleId() {
        return voteRaffleId;
    }

    public void setVoteRaffleId(int voteRaffleId) {
        this.voteRaffleId = voteRaffleId;
    }

    public int getVoteId() {
        return voteId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }
}
