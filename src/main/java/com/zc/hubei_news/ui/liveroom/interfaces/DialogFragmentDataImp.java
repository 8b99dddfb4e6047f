/*
 * Single-method callback that passes a result string to its implementer.
 */
package com.zc.hubei_news.ui.liveroom.interfaces;

public interface DialogFragmentDataImp {
    void showMessage(String result);
}
