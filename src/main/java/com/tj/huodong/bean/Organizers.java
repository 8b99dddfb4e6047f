/*
 * Extends the base organizer so that a missing organizer link reads as an empty string instead of
 * null.
 */
package com.tj.huodong.bean;

/**
 * 活动承办方，字段同 tjbase 的主办方数据
 */
public class Organizers extends com.tj.tjbase.bean.Organizers {

    @Override
    public String getOrganizerURL() {
        return super.getOrganizerURL() == null ? "" : super.getOrganizerURL();
    }
}
