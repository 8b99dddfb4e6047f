/*
 * Two argument-free callbacks, one for each "more" action handled.
 */
package com.zc.hubei_news.ui.subcribe_horn.listeners;

public interface OnClickMediaMoreListener {

    /**
     * 跳转我的订阅
     */
    void onItemClickMySubscribeMore();

    /**
     * 跳转自媒体首页
     */
    void onItemClickMediaMore();
}
