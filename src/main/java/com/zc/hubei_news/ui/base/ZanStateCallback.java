package com.zc.hubei_news.ui.base;

/**
 * Result of a like-state query: whether it went through, whether the user has liked, and the
 * like count.
 */
public interface ZanStateCallback {
    void onComplete(boolean success, boolean isAdd, int totalZanCount);
}
