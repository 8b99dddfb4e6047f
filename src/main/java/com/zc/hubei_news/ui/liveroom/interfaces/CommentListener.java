package com.zc.hubei_news.ui.liveroom.interfaces;

/**
 * Reply to a guest's speech in the live room list; the argument is the id of the speech tapped
 * (Comment.getSpeechId), sent as the reply's guestSpeechId.
 */
public interface CommentListener {

    void commentListener(int position);
}
