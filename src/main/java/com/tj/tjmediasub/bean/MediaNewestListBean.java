package com.tj.tjmediasub.bean;

/**
 * A news row of the followed accounts' list, bound by MediaFollowNewsListBinder.
 */
public class MediaNewestListBean {
}
