/*
 * Maps a row of the xUtils table top, recording the content id, content type and like type of one
 * liked item.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A content item the user has liked, kept so it is not liked twice.
 */
@Table(name = "top")
public class Top implements Serializable {
    /**
     * Primary key generated on insert because autoGen is true. No column is declared unique, so
     * stopping a second row for the same contentId and contentType is left to the calling code.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "contentId")
    private int contentId;
    @Column(name = "contentType")
    private int contentType;
    @Column(name = "likeType")
    private String likeType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }
}
