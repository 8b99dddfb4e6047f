package com.tj.basesharelibrary;

/**
 * Outcome of a share started from DialogShare or UMShareUtil. Called on the main thread.
 */
public interface ShareUtilCallBack {

    void shareSuccess();

    void shareFailed();

    void shareCancel();
}
