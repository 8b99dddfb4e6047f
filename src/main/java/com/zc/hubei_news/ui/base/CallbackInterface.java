/*
 * Callback reporting that an operation completed, with only a success flag.
 */
package com.zc.hubei_news.ui.base;

public interface CallbackInterface {
    void onComplete(boolean success);
}
