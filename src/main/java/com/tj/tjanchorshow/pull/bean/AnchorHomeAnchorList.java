/*
 * AnchorItemBinder shows headImgUrl and anchorName and, on a tap, passes anchorId and anchorName
 * to the more-list screen.
 */
package com.tj.tjanchorshow.pull.bean;

/**
 * One hot anchor of the home.
 */
public class AnchorHomeAnchorList {
    private int anchorId;
    private String anchorName;
    private String headImgUrl;

    public int getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
