package com.zc.hubei_news.ui.study.inteface;

/**
 * Implemented by the question pages of the answer screen.
 */
public interface ComTiInterface {

    void showPageIndex(int index, int total);
}
