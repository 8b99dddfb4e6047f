package com.zc.hubei_news.ui.base;

/**
 * Result of adding or cancelling a collection (favourite).
 */
public interface CollectCallback {
    void onAdd(boolean success);

    void oncancel(boolean success);
}
