/*
 * Serializable value object pairing a record id and content id with a content type and flag. The
 * int constructor maps raw codes through TypeContent.valueOf and TypeFlag.valueOf. Only the
 * vertical-video flag has a setter.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

public class BaseContent implements Serializable {
    private int id;
    private int contentId;
    private TypeContent typeContent;
    private TypeFlag typeFlag;
    /**
     * Neither constructor touches this, so it stays false until setVerticalVideo is called.
     */
    private boolean isVerticalVideo=false;

    /**
     * Leaves typeContent and typeFlag null.
     */
    public BaseContent() {
    }

    public BaseContent(int id, int contentId, int typeContent, int typeFlag) {
        this.id = id;
        this.contentId = contentId;
        this.typeContent = TypeContent.valueOf(typeContent);
        this.typeFlag = TypeFlag.valueOf(typeFlag);
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public TypeFlag getTypeFlag() {
        return typeFlag;
    }

    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }
}
