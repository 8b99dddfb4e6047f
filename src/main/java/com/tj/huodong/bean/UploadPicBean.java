/*
 * Both ids are ints, so whichever one the answer leaves out reads as 0.
 */
package com.tj.huodong.bean;

/**
 * 上传文件后服务端返回的资源 id：图片为 pictureId，音视频为 streamId
 */
public class UploadPicBean {
    private int pictureId;
    private int streamId;

    public int getPictureId() {
        return pictureId;
    }

    public int getStreamId() {
        return streamId;
    }
}
