package com.tj.tjbase.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast on Android 7.x where a toast whose window token has gone can throw
 * BadTokenException; the failure is swallowed instead of crashing the app.
 */
public class ToastCompatUtil {

    public void showToast(Context context, String msg, int duration) {
        try {
            Toast.makeText(context, msg, duration).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
