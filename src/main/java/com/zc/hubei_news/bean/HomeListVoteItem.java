/*
 * Holds one vote option with its id, title, vote amount and whether the reader picked it; the
 * fields change only through the setters.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * An option of a vote shown in the home list.
 */
public class HomeListVoteItem implements Serializable {
    private int itemId;
    private String itemTitle;
    private int amount;
    /**
     * With the accessors isIsItemChoosed and setIsItemChoosed, the JavaBeans property name is
     * isItemChoosed; the flag is false until set.
     */
    private boolean isItemChoosed;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isIsItemChoosed() {
        return isItemChoosed;
    }

    public void setIsItemChoosed(boolean isItemChoosed) {
        this.isItemChoosed = isItemChoosed;
    }
}
