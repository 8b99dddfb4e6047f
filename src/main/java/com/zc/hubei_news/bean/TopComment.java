/*
 * Maps a row of the xUtils table top_comment, which records one liked comment by its string id and
 * a type int.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A comment the user has liked, kept so it is not liked twice.
 */
@Table(name = "top_comment")
public class TopComment implements Serializable {
    /**
     * Values for type are TYPE_COMMENT 0 and TYPE_LIVE_ROOM 1. A row saved without setType reads
     * 0, the same as TYPE_COMMENT.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_LIVE_ROOM = 1;

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "commentId")
    private String commentId;
    @Column(name = "type")
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
