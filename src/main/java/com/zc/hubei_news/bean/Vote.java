/*
 * Describes a vote or one question of a survey. It holds title, description, question text, images
 * and a share address, plus start and end date and time strings and status and count ints. It also
 * holds flags for whether voting is allowed and whether the user has voted, a single or multiple
 * choice type, a raffle id, a select limit, editor data and the list of VoteItem choices. Every
 * member is a plain field with a getter and setter, and nothing here checks or derives any value.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A vote (ballot) or one question of a survey.
 */
public class Vote implements Serializable {
    private int id;
    private String title;
    private String desc;
    private String question;
    private String image;
    private String smallPicUrl;
    private String shareUrl;
    /**
     * Start and end are each split over a date string and a time string, and this class never
     * joins, parses or compares them.
     */
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private int status;
    /**
     * total and count are separate ints kept as given; nothing here keeps them in step with the
     * counts in voteItems.
     */
    private int total;
    private int count;
    /**
     * Both flags default to false when never set, so an unset vote reads as not allowed and not
     * yet voted.
     */
    private boolean isAllowVote;
    private boolean isUserVoted;
    /**
     * Null until setType is called. A switch on getType() throws NullPointerException when it is
     * null, so check it first.
     */
    private Type type;
    private int drawRaffleId;
    /**
     * Stored as given with no check against the type or the size of voteItems; a single vote can
     * still hold 3.
     */
    private int multiselectNumber;
    private String editor;
    private String editorId;
    private List<VoteItem> voteItems;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAllowVote() {
        return isAllowVote;
    }

    public void setIsAllowVote(boolean isAllowVote) {
        this.isAllowVote = isAllowVote;
    }

    public boolean isUserVoted() {
        return isUserVoted;
    }

    public void setIsUserVoted(boolean isUserVoted) {
        this.isUserVoted = isUserVoted;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getDrawRaffleId() {
        return drawRaffleId;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }

    /**
     * Two choice modes, single and multiple; name() yields exactly these lower-case words.
     */
    public enum Type {
        single, multiple
    }
}
