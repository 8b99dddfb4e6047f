package com.zc.hubei_news.ui.base;

/**
 * Tells a screen the like state a like button now shows: liked or not, and the count.
 */
public interface ComZanStateCallback {
    void onComplete(boolean isAdd, int totalZanCount);
}
