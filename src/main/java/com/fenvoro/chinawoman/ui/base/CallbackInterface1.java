package com.fenvoro.chinawoman.ui.base;

/**
 * Same shape as ZanCallbackInterface: a success flag plus an integer result code.
 */
public interface CallbackInterface1 {
    void onComplete(boolean success, int resultCode);
}
