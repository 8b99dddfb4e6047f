/*
 * Shows short or long toasts on the application context held by TJBase. Every path goes through
 * show, which chooses by API level between a plain Toast and the exception-swallowing wrapper.
 */
package com.tj.tjbase.utils;

import android.os.Build;
import android.widget.Toast;

import com.tj.tjbase.TJBase;

/**
 * Toast工具
 */
public class ToastUtils {

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * Shows the message with the points earned, e.g. "浏览内容成功！ +5".
     */
    public static void showToastCustom(String msg, int points) {
        // With points of zero or less, only the message is shown.
        show(points > 0 ? msg + " +" + points : msg, Toast.LENGTH_SHORT);
    }

    private static void show(String msg, int duration) {
        // API 24 through 26 use ToastCompatUtil, which catches exceptions from show(); other
        // versions call Toast directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            new ToastCompatUtil().showToast(TJBase.getInstance().getContext(), msg, duration);
        } else {
            Toast.makeText(TJBase.getInstance().getContext(), msg, duration).show();
        }
    }
}
