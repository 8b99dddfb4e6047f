package com.tj.basesharelibrary;

/**
 * A ShareUtilCallBack that also handles the dialog's own entries (such as the news card), which
 * share nothing through a platform.
 */
public interface ShareUtilCustomMeanCallBack extends ShareUtilCallBack {

    void customMenu(ShareEnum customButton);
}
