package com.zc.hubei_news.ui.base;

/**
 * Result of adding or cancelling a like: whether it went through and the like count after it.
 */
public interface AddCancleZanCallback {
    void onComplete(boolean success, int totalZanCount);
}
