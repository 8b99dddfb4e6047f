/*
 * Holds the broadcast actions that report a share's success or failure and the extra key that
 * carries the channel name.
 */
package com.zc.hubei_news.ui.share;

public class Constant {

    /** 分享成功的广播 */
    public static final String ACTION_SHARA_SUCCESS = "com.torvevo.jingjiang.action.SHARA_SUCCESS";
    /** 分享失败的广播 */
    public static final String ACTION_SHARA_FAILED = "com.torvevo.jingjiang.action.SHARA_FAILED";
    /** 分享内容的渠道名称的key */
    public static final String EXTRA_SHARE_CHANNEL_NAME = "share_channel_name";

}
