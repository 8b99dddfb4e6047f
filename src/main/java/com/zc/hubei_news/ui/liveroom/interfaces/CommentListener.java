package com.zc.hubei_news.ui.liveroom.interfaces;

/**
 * Reply to a guest's speech in the live room list; position is the row tapped.
 */
public interface CommentListener {

    void commentListener(int position);
}
