/*
 * Serializable holder for one option of a question, mixing server data with on-screen state. In
 * review mode SingleSelectListAdapter picks a row's background from trueResult and lastSelect.
 * While answering it picks the background from check.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * An option of a question, with its state on screen.
 */
public class OptionsBean implements Serializable {
    private int itemId;
    private String title;
    /**
     * The current pick while answering. The shown adapter only reads it, so something else must
     * set it through setCheck.
     */
    private boolean check;
    private boolean lastSelect;
    private boolean trueResult;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isLastSelect() {
        return lastSelect;
    }

    public void setLastSelect(boolean lastSelect) {
        this.lastSelect = lastSelect;
    }

    public boolean isTrueResult() {
        return trueResult;
    }

    public void setTrueResult(boolean trueResult) {
        this.trueResult = trueResult;
    }
}
