/*
 * Callback reporting completion with a success flag and an integer result code.
 */
package com.fenvoro.chinawoman.ui.base;

public interface ZanCallbackInterface {
    void onComplete(boolean success, int resultCode);
}
