/*
 * Event object whose subscription state is fixed at construction. The sub id and list position can
 * be set afterwards; subId starts at 0 and position at -1.
 */
package com.tj.tjbase.bean;

public class MediaSubMessageEvent {
    private static String BASE = "tjmediasub";

    public static String REFRESH_MEDIA_SUB_STATE = BASE + "sub_state";

    /**
     * -1 means setPosition was never called, since a list index is 0 or more.
     */
    private int position = -1;

    public void setSubId(int subId) {
        this.subId = subId;
    }

    private int subId;
    private int subState;

    public MediaSubMessageEvent(int subState) {
        super();
        this.subState = subState;
    }

    public int getSubId() {
        return subId;
    }

    public int getSubState() {
        return subState;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
