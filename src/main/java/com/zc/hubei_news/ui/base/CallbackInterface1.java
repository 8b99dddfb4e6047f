package com.zc.hubei_news.ui.base;

/**
 * Completion callback with a success flag and an integer result code.
 */
public interface CallbackInterface1 {
    void onComplete(boolean success, int resultCode);
}
