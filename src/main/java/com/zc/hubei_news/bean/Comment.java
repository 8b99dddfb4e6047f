/*
 * Holds one comment or live-room speech as plain fields with getters and setters, and turns itself
 * into a like record through two methods that differ only in the type they stamp on it. Both
 * methods build a fresh TopComment from this object's id, so setId has to be called before either
 * one or the record carries a null comment id. The class is Serializable, so whatever list is put
 * in pictureList must itself be serializable for the whole object to be written.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment or a live-room speech.
 */
public class Comment implements Serializable {
    /**
     * The key copied into every like record; it is a String, unlike the int memberId and speechId.
     */
    private String id;
    private int memberId;
    private String memberName;
    private String memberImg;
    private String roleName;
    private String text;
    private String createTime;
    /**
     * Defaults to 0 when never set; making a like record does not change it.
     */
    private int topCount;
    private int speechId;
    private int commentCount;
    /**
     * Stays null when unset, so readers cannot assume an empty list.
     */
    private List<String> pictureList;
    private String videoUrl;
    private String videoUrlpicture;

    /**
     * The like record of a content comment.
     */
    public TopComment toTopComment() {
        // A new record is built on each call, so two calls never share one object.
        TopComment topComment = new TopComment();
        topComment.setCommentId(id);
        // Only this type differs from toLiveRoomTopComment, so a comment and a speech with the
        // same id still yield records that differ by this field.
        topComment.setType(TopComment.TYPE_COMMENT);
        return topComment;
    }

    /**
     * The like record of a live-room speech; kept apart from comment likes.
     */
    public TopComment toLiveRoomTopComment() {
        TopComment topComment = new TopComment();
        topComment.setCommentId(id);
        topComment.setType(TopComment.TYPE_LIVE_ROOM);
        return topComment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getSpeechId() {
        return speechId;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrlpicture() {
        return videoUrlpicture;
    }

    public void setVideoUrlpicture(String videoUrlpicture) {
        this.videoUrlpicture = videoUrlpicture;
    }
}
