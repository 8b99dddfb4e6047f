/*
 * Serializable parameter bundle describing one uploaded video or image. It records where the file
 * and its preview picture are stored, its source and stream identifiers, its classification, and
 * media properties such as size, bitrates, frame rate and dimensions. There is no logic beyond
 * getters and setters, so every int reads 0 and every String null until its setter runs.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

public class SaveVideoParams implements Serializable {

    private int nodeUserId;// 	SOP账号ID

    private String picAccessUrl;// 图片访问路径
    private String picKey;// 图片ftp存放路径
    private String accessUrl;// 访问路径，含文件名
    private String key;// 存放路径，含文件名
    private String editorName;// 	单据编辑者名称  后台提供

    /**
     * The default 0 matches neither listed value until setType is called.
     */
    private int type;// 	1：视频；2：图片;  

    private int source;// 	2GW  整数 后台提供

    private String sourceAccessUrl;// 	源文件访问路径（同 sourceTitle）  GW提供
    private int sourceContentId;// 源contentId
    private int creationStreamId;// 流id

    private String streamType;// 	源流类型

    private int categoryId;// 桢链分类id 发布系统类型

    private int classifyType;// 分类类型（用户自定义或 发布系统）

    private String sourceTitle;// 	源文件原始名称，含后缀

    private String originalFilename;// 存放文件中源文件名（同  sourceTitle）

    private String code;// 代码  转码时放入的字段，转码完成后回报  同sourceTitle

    private String fileName;// TV端原视频名，  对应转码结 果中fileName 不含文件名 vv 

    /**
     * As an int, this holds sizes only up to 2,147,483,647 bytes.
     */
    private int fileSize;// 文件大小    Byte

    private String flieLayout;// 	文件分布方式

    /**
     * Since ints default to 0, an instance whose setter was never called reads as the 0 case.
     */
    private int isShare;// 	是否分享 1 表示分享， 0 表示等待 审核。

    private int snapshotId;// 截图id主键snappicture ID

    private int resourceLength;// 资源长度

    private int resourceVideoBps;// 资源平均码率 kbps

    private int resourceAudioBps;// 资源音频码率 kbps

    private int frameRate;// 资源帧率

    private int samplingRate;// 资源音频采样率

    private int videoWidth;// 宽

    private int videoHeight;// 高

    private String audioTrack;// 	音轨

    /**
     * Only -1 has a stated meaning. An unset instance reports 0.
     */
    private int transcodeStatus;// -1：表示转码失败
    private String aspectRatio;//宽高比

    private String bitStreamName;

    /**
     * These accessors sit above the field they use; declaration order inside a class has no effect
     * in Java.
     */
    public String getAbsoluteFullPath() {
        return absoluteFullPath;
    }

    public void setAbsoluteFullPath(String absoluteFullPath) {
        this.absoluteFullPath = absoluteFullPath;
    }

    private String absoluteFullPath;//检测到的全路径


    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    /**
     * aspectRatio is stored as its own string and is not computed from videoWidth and videoHeight;
     * setting one leaves the others unchanged.
     */
    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getAudioTrack() {
        return audioTrack;
    }

    public void setAudioTrack(String audioTrack) {
        this.audioTrack = audioTrack;
    }

    public String getBitStreamName() {
        return bitStreamName;
    }

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(int classifyType) {
        this.classifyType = classifyType;
    }

    public int getCreationStreamId() {
        return creationStreamId;
    }

    public void setCreationStreamId(int creationStreamId) {
        this.creationStreamId = creationStreamId;
    }

    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    /**
     * No range checks are made here: negative or zero sizes are stored as given.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFlieLayout() {
        return flieLayout;
    }

    public void setFlieLayout(String flieLayout) {
        this.flieLayout = flieLayout;
    }

    public int getFrameRate() {
        return frameRate;
    }

    /**
     * The int type means a fractional rate such as 29.97 must be rounded or truncated before it is
     * set.
     */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getNodeUserId() {
        return nodeUserId;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public String getPicAccessUrl() {
        return picAccessUrl;
    }

    public void setPicAccessUrl(String picAccessUrl) {
        this.picAccessUrl = picAccessUrl;
    }

    public String getPicKey() {
        return picKey;
    }

    public void setPicKey(String picKey) {
        this.picKey = picKey;
    }

    public int getResourceAudioBps() {
        return resourceAudioBps;
    }

    public void setResourceAudioBps(int resourceAudioBps) {
        this.resourceAudioBps = resourceAudioBps;
    }

    public int getResourceLength() {
        return resourceLength;
    }

    public void setResourceLength(int resourceLength) {
        this.resourceLength = resourceLength;
    }

    public int getResourceVideoBps() {
        return resourceVideoBps;
    }

    public void setResourceVideoBps(int resourceVideoBps) {
        this.resourceVideoBps = resourceVideoBps;
    }

    public int getSamplingRate() {
        return samplingRate;
    }

    public void setSamplingRate(int samplingRate) {
        this.samplingRate = samplingRate;
    }

    public int getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(int snapshotId) {
        this.snapshotId = snapshotId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSourceAccessUrl() {
        return sourceAccessUrl;
    }

    public void setSourceAccessUrl(String sourceAccessUrl) {
        this.sourceAccessUrl = sourceAccessUrl;
    }

    public int getSourceContentId() {
        return sourceContentId;
    }

    public void setSourceContentId(int sourceContentId) {
        this.sourceContentId = sourceContentId;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public int getTranscodeStatus() {
        return transcodeStatus;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Height and width are independent fields with no checks; either may be left at 0.
     */
    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
