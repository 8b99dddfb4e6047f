package com.tj.tjmediasub.listeners;

/**
 * Opens the detail of the media account with the given id.
 */
public interface OnClickMediaDetailListener {
    void onItemClickMediaDetail(int id);
}
