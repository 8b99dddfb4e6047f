/*
 * Plain holder of one item's collect state, which can be written with Java serialization. The
 * constructor fixes the ids, type and origin. Only collected can change after that. The title,
 * image URL and publish time are set separately, and CollectionLayout sends them only when adding
 * a collection.
 */
package com.tj.tjbase.function.collection;

import java.io.Serializable;

/**
 * What a CollectionLayout collects: the content's ids and type, where it was opened from, whether
 * it is collected, and the title, picture and time shown in the user's collection list.
 */
public class CollectionBean implements Serializable {
    /**
     * Not sent by CollectionLayout, which identifies the item by contentId, contentType and
     * fromFlag.
     */
    private int id;
    private int contentId;
    private int contentType;
    private int fromFlag;
    /**
     * CollectionLayout flips this only after the server has accepted the change.
     */
    private boolean collected;
    /**
     * This, imageUrl and publishTime may stay null; CollectionLayout sends an empty string in
     * their place.
     */
    private String title;
    private String imageUrl;
    private String publishTime;

    public CollectionBean(int id, int contentId, int contentType, int fromFlag, boolean collected) {
        this.id = id;
        this.contentId = contentId;
        this.contentType = contentType;
        this.fromFlag = fromFlag;
        this.collected = collected;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
