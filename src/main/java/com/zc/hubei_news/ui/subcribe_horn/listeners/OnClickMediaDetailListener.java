/*
 * Callback that receives the list position of the tapped item.
 */
package com.zc.hubei_news.ui.subcribe_horn.listeners;

/**
 * 跳转自媒体主页
 */
public interface OnClickMediaDetailListener {

    void onItemClickMediaDetail(int position);
}
