package com.tj.tjmediasub.listeners;

/**
 * Listener handed to MediaFollowNewsListBinder for the news rows; the binder calls nothing on it yet.
 */
public interface OnClickMediaNewsDetailListener {
}
