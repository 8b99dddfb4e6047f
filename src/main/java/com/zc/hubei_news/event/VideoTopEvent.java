/*
 * Pairs a boolean top flag with a Top object; the two overloaded setTop methods differ only in
 * parameter type, so a boolean sets the flag and a Top sets the object.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Top;

public class VideoTopEvent {

    public boolean isTop;
    public Top mTop;

    public VideoTopEvent(boolean isTop, Top mTop) {
        this.isTop = isTop;
        this.mTop = mTop;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public Top getTop() {
        return mTop;
    }

    public void setTop(Top mTop) {
        this.mTop = mTop;
    }
}
