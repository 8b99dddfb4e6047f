/*
 * Holds one channel name, which TJQuickTrackingManager.onChannelEvent stores only when it is
 * non-empty.
 */
package com.zc.hubei_news.tracking;

/**
 * 栏目切换事件
 * 当用户切换到某个栏目时发送此事件，统计模块会将该栏目名称应用到后续无法直接提供栏目名称的事件
 */
public class TJChannelEvent {
    /** 栏目名称 */
    public final String channelName;

    public TJChannelEvent(String channelName) {
        this.channelName = channelName;
    }
}
