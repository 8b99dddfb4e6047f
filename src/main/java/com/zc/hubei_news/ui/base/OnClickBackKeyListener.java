package com.zc.hubei_news.ui.base;

/**
 * Return true to consume back.
 */
public interface OnClickBackKeyListener {
    boolean onClickBackKey();
}
