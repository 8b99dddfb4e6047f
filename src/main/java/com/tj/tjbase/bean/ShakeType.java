/*
 * Integer result codes for shake-triggered actions. The six constants use the values 1 to 6
 * exactly once each.
 */
package com.tj.tjbase.bean;

public class ShakeType {

    //抽奖成功
    public static final int VOTE_SUC = 3;
    //互动点赞
    public static final int HD_VOTE_SUC = 1;
    //互动签到
    public static final int HD_SIGN_SUC = 2;
    //互动附议
    public static final int HD_UPWORK_SUC = 5;
    public static final int LR_VOTE_SUC = 4;
    //评论
    public static final int LR_COMMENT_SUC = 6;

}
