package com.tj.tjmediasub.bean;

/**
 * One label of the message board (listSelfMediaMessagesLabel); check marks the selected one.
 */
public class MediaTagsLabelBean {
    private int id;
    private String name;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
