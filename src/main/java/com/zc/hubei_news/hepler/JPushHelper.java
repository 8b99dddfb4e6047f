package com.zc.hubei_news.hepler;

import cn.jpush.android.api.JPushInterface;

import com.zc.hubei_news.base.App;

/**
 * 极光推送帮助类
 */
public class JPushHelper {
    /**
     * 设置别名
     * @param alias 别名
     */
    public static void setAlias(String alias) {
        // sequence number derived from the current time, kept within int range
        int icount = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        // JPush returns this sequence number in its callback, so the result can be matched to this
        // alias call.
        JPushInterface.setAlias(App.getInstance(), icount, alias);
    }
}
