/*
 * Data holder for one leave-word message with its reply, status, timestamps, poster nickname and
 * avatar URL, an optional video stream, and picture lists for both the message and the reply.
 * Fields are plain get/set pairs, apart from getViewType, which falls back to ViewType.Normal. The
 * nested StreamInfoBean and PictureListBean carry video and image sizes and URLs. The two
 * constants name the reply states 0 and 1.
 */
package com.tj.tjmediasub.bean;

import java.util.List;

public class MediaMyLamEntitytem{
    public static final int WaitReply = 0;// 待回复
    public static final int Reply = 1;// 已回复

    /**
     * Primitive fields read 0 or false and object fields null until their setters run.
     */
    private int id;
    private String createdTime;
    private String modifiedTime;
    private String replyTime;
    private int freChannelId;
    private String leaveWord;
    private int isOpen;
    private int labelId;
    private String reply;
    private int status;
    private boolean isExistStream;//是否是视频帖
    private String freChannelName;
    private String lconResourceUrl;
    /**
     * Null unless set; isExistStream is a separate flag, so neither field is derived from the
     * other.
     */
    private StreamInfoBean streamInfo;
    private String memberNickname;
    private String memberResourceUrl;
    private List<PictureListBean> pictureList;
    private List<PictureListBean> replyPictureList;//回复的图片列表
    /**
     * Has no setter, so it stays null until getViewType fills in Normal.
     */
    private ViewType viewType;

    /**
     * Returns the stored list itself: null when never set, and later changes to that list show
     * through this item.
     */
    public List<PictureListBean> getReplyPictureList() {
        return replyPictureList;
    }

    public void setReplyPictureList(List<PictureListBean> replyPictureList) {
        this.replyPictureList = replyPictureList;
    }

    /**
     * Stores Normal when the field is null, so later calls return it without rechecking; as Normal
     * is the enum's only constant, every item reports type 0.
     */
    public ViewType getViewType() {
        if(viewType == null)
            viewType = ViewType.Normal;
        return viewType;
    }

    /**
     * Each constant carries an int code read through getType; Normal holds 0.
     */
    public enum ViewType {
        Normal(0);
        private int type;
        ViewType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }


    public int getFreChannelId() {
        return freChannelId;
    }

    public void setFreChannelId(int freChannelId) {
        this.freChannelId = freChannelId;
    }

    public String getLeaveWord() {
        return leaveWord;
    }

    public void setLeaveWord(String leaveWord) {
        this.leaveWord = leaveWord;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIsExistStream() {
        return isExistStream;
    }

    public void setIsExistStream(boolean isExistStream) {
        this.isExistStream = isExistStream;
    }

    public String getFreChannelName() {
        return freChannelName;
    }

    public void setFreChannelName(String freChannelName) {
        this.freChannelName = freChannelName;
    }

    public String getLconResourceUrl() {
        return lconResourceUrl;
    }

    public void setLconResourceUrl(String lconResourceUrl) {
        this.lconResourceUrl = lconResourceUrl;
    }

    public StreamInfoBean getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(StreamInfoBean streamInfo) {
        this.streamInfo = streamInfo;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public void setMemberResourceUrl(String memberResourceUrl) {
        this.memberResourceUrl = memberResourceUrl;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureListBean> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Video attached to a message: stream id, video height and width, a sample picture URL and the
     * playback URL; the int sizes read 0 when not set.
     */
    public static class StreamInfoBean {
        private int streamId;
        private int videoHeight;
        private int videoWidth;
        private String samplePicUrl;
        private String streamPlayUrl;

        public int getStreamId() {
            return streamId;
        }

        public void setStreamId(int streamId) {
            this.streamId = streamId;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public String getSamplePicUrl() {
            return samplePicUrl;
        }

        public void setSamplePicUrl(String samplePicUrl) {
            this.samplePicUrl = samplePicUrl;
        }

        public String getStreamPlayUrl() {
            return streamPlayUrl;
        }

        public void setStreamPlayUrl(String streamPlayUrl) {
            this.streamPlayUrl = streamPlayUrl;
        }
    }


    /**
     * One image with its height, width, full URL and thumbnail URL; the same type serves both
     * pictureList and replyPictureList.
     */
    public static class PictureListBean {
        private int picHeight;
        private int picWidth;
        private String picUrl;
        private String thumbnailPicUrl;

        public int getPicHeight() {
            return picHeight;
        }

        public void setPicHeight(int picHeight) {
            this.picHeight = picHeight;
        }

        public int getPicWidth() {
            return picWidth;
        }

        public void setPicWidth(int picWidth) {
            this.picWidth = picWidth;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getThumbnailPicUrl() {
            return thumbnailPicUrl;
        }

        public void setThumbnailPicUrl(String thumbnailPicUrl) {
            this.thumbnailPicUrl = thumbnailPicUrl;
        }
    }

}
