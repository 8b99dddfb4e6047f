/*
 * Holds one choice of a vote: its id, title, image, an int count, an int percent and a default
 * flag, each with a plain getter and setter. percent is stored as given and never computed from
 * count here, and being an int it can only hold whole numbers.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

public class VoteItem implements Serializable {
    private int itemId;
    private String title;
    private String image;
    private int count;
    private int percent;
    private boolean isDefault;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
