package com.zc.hubei_news.bean;

/**
 * What the share screens read from an item.
 */
public interface Shareable {
    String getShareTitle();

    String getShareSubTitle();

    String getShareUrl();

    String getShareImg();

    /**
     * A picture set for sharing only; when empty the share screens use getShareImg().
     */
    String getShareSinglePicture();

    int getContentType();

    int getId();
}
