/*
 * Shows toasts through the application context. The short and long helpers route API levels N
 * through O (24–26) to ToastCompatUtil and use a plain Toast elsewhere. Top toasts made by the
 * one-argument getShowToastCustomTop are kept in the static toastTop, which is what lets
 * cancelTopToast dismiss them later.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shinyv.customtoast.ToastFactory;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.ToastCompatUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;

/**
 * Toast工具
 */
public class ToastUtils {

    /**
     * Never assigned in this class.
     */
    private static Toast toast;
    /**
     * The last top toast from the one-argument getShowToastCustomTop, cleared by cancelTopToast.
     */
    private static Toast toastTop;

    public static void showToast(String msg) {
        // Covers API 24 through 26 inclusive; 23 and below, and 27 and up, use Toast.makeText
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            new ToastCompatUtil().showToast(TJBase.getInstance().getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            Toast.makeText(TJBase.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(String msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            new ToastCompatUtil().showToast(TJBase.getInstance().getContext(), msg, Toast.LENGTH_LONG);
        } else {
            Toast.makeText(TJBase.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Delegates to ToastFactory, which receives length unchanged.
     */
    public static void showToast(String msg, int length) {
        ToastFactory.getInstance(App.getInstance()).makeTextShow(App.getInstance(), msg, length);
    }

    public static void showToastCustom(String string, int duration) {
    }

    /**
     * 显示短时间Toast
     *
     * @param context 上下文
     * @param msg     Toast文本
     */
    protected Toast showShortToast(Context context, String msg) {
        // Stays null and is returned as null if makeText or show throws.
        Toast toast = null;
        try {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toast;
    }

    public static Toast getShowToastCustomTop(String string, int duration) {
        // On API 30 (R) and above, a standard text toast is shown at the top instead of the custom
        // TextView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return showToastInTop(string, duration);
        } else {
            Toast mToast = new Toast(App.getInstance());
            TextView mTextView = new TextView(App.getInstance());
            mTextView.setBackgroundResource(R.drawable.common_round_shape_toptoast_bg);
            mTextView.setTextColor(Color.BLACK);
            mTextView.setText(string);
            mTextView.setTextSize(16);
            mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Places the toast at the top with a 30-pixel vertical offset.
            mToast.setGravity(Gravity.TOP, 0, 30);
            mToast.setView(mTextView);
            // LENGTH_SHORT is raised to LENGTH_LONG. Any other value is never passed to
            // setDuration.
            if (duration == Toast.LENGTH_SHORT) {
                mToast.setDuration(Toast.LENGTH_LONG);
            }
            mToast.show();
            return mToast;
        }
    }

    private static Toast showToastInCenter(String text, int duration) {
        Toast toast = Toast.makeText(App.getInstance(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    public static Toast getShowToastCustomTop(String string) {
        toastTop = getShowToastCustomTop(string, Toast.LENGTH_SHORT);
        return toastTop;
    }

    private static Toast showToastInTop(String text, int duration) {
        Toast toast = Toast.makeText(App.getInstance(), text, duration);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
        return toast;
    }

    /**
     * 移除自定义顶部Toast
     */
    public static void cancelTopToast() {
        // Cancelling a toast that has already disappeared is harmless, so a stale reference is
        // fine here.
        if (toastTop != null) {
            toastTop.cancel();
            toastTop = null;
        }
        toastTop = null;
    }
}
