/*
 * Plain mutable holder for one organizer record with no constructor arguments or validation. The
 * string fields start null and the int fields 0 until their setters run, and the setters do not
 * keep the URL, resource id and thumbnail consistent with one another.
 */
package com.tj.tjbase.bean;

/**
 *
 * 主办方数据
 */
public class Organizers {

    private int id; // id
    private String organizerName; // 机构名称
    private String organizerURL; // 机构池标志URL
    private int organizerResourceId; // 机构池标志ID
    private String organizerThumbnail; // 机构池标志缩略图

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public String getOrganizerURL() {
        return organizerURL;
    }

    public void setOrganizerURL(String organizerURL) {
        this.organizerURL = organizerURL;
    }

    public int getOrganizerResourceId() {
        return organizerResourceId;
    }

    public void setOrganizerResourceId(int organizerResourceId) {
        this.organizerResourceId = organizerResourceId;
    }

    public String getOrganizerThumbnail() {
        return organizerThumbnail;
    }

    public void setOrganizerThumbnail(String organizerThumbnail) {
        this.organizerThumbnail = organizerThumbnail;
    }
}
