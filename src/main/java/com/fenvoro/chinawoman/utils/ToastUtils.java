/*
 * Shows short messages through the ToastFactory singleton or through plain Android Toasts, using
 * the App instance as context everywhere except showShortToast. The points variants inflate a
 * custom layout that shows a message next to a number.
 */
package com.fenvoro.chinawoman.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shinyv.customtoast.ToastFactory;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.base.App;

/**
 * toast 工具
 *
 */
public class ToastUtils {
    private static Toast toast;

    public static void showToast(String msg) {
        // Passes 0L as the duration value, where showLongToast passes 1L.
        ToastFactory.getInstance(App.getInstance()).makeTextShow(App.getInstance(), msg, 0L);
    }

    public static void showLongToast(String msg) {
        ToastFactory.getInstance(App.getInstance()).makeTextShow(App.getInstance(), msg, 1L);
    }

    public static void showToast(String msg, int duration) {
        ToastFactory.getInstance(App.getInstance()).makeTextShow(App.getInstance(), msg, duration);
    }

    /**
     * Returns null if making or showing the toast throws, so callers must check the result.
     */
    protected Toast showShortToast(Context context, String msg) {
        Toast toast = null;
        try {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toast;
    }

    // 自定义的toast样式
    public static void showToastCustom(String msg, int points) {
        // Delegates with a fixed long duration.
        showToastCustom(Toast.LENGTH_LONG, msg, points);
    }

    // 自定义的toast样式
    public static void showToastCustom(int duration, String msg, int points) {
        // Zero points means nothing is shown at all, not even the message.
        if (points == 0)
            return;
        Toast toast = new Toast(App.getInstance());
        View layout = View.inflate(App.getInstance(), R.layout.custom_toast_show, null);
        TextView tv_message = (TextView) layout.findViewById(R.id.toast_message);
        tv_message.setText(msg);
        TextView tv_points = (TextView) layout.findViewById(R.id.tv_points);
        tv_points.setText(points + "");
        toast.setView(layout);
        // Centers the toast vertically, stretches it across the full width and shifts it down by
        // 70 pixels.
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 70);
        toast.setDuration(duration);
        toast.show();
    }
}
