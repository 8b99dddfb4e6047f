/*
 * Callback for DialogUtils.showConfirmDialog: confirm receives the clicked button code, and cancle
 * is called for the negative button.
 */
package com.tj.tjbase.utils;

public interface DialogSingleCallBack {
    void confirm(int position);
    void cancle();
}
