/*
 * Builds and shows a two-button AlertDialog, skipping an empty title or message, and reports the
 * pressed button to an optional callback.
 */
package com.tj.tjbase.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogUtils {
    /**
     * 单选确认弹框
     */
    public static void showConfirmDialog(Context context, String title, String message, String positiveBtnMessage, String cancelContent, DialogSingleCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // Here which is DialogInterface.BUTTON_POSITIVE, which is -1, not a list position.
        builder.setPositiveButton(positiveBtnMessage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissed before the callback runs, so the dialog is already closing when
                // confirm is called.
                dialog.dismiss();
                if (callBack != null) {
                    callBack.confirm(which);
                }
            }
        }).setNegativeButton(cancelContent, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.cancle();
                }
            }
        });
        // No cancel listener is set, so closing the dialog by back key or outside touch calls
        // neither callback.
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
