/*
 * Static helpers for phone-number checks, dp conversion, connectivity queries, date and duration
 * formatting, bitmap encoding and opening the app's settings page. The network methods share the
 * same reading of the active network, and isCanMobileNetPlay combines it with the stored play
 * permission in ConfigKeep. The date helpers expect strings laid out as yyyy-MM-dd HH:mm:ss and
 * cut or parse them by position.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.tj.tjbase.common.ConfigKeep;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more. So 13812345678 matches and
     * 12812345678 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为11位手机号
     */
    public static boolean isAllMobileNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static NetworkType getNetworkType(Context context) {
        if (context == null) {
            return NetworkType.NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // getType is the legacy network type. Ethernet is reported as WIFI, so only cellular
        // counts as MOBILE and any other type as OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            default:
                return NetworkType.OTHER;
        }
    }

    /**
     * 允许移动网络下播放：用户已同意，或当前不是移动网络
     */
    public static boolean isCanMobileNetPlay(Context context) {
        // When ConfigKeep.isAllowPlay(false) is true, the network is not checked. Otherwise only a
        // mobile connection blocks playback, and WIFI or no connection both return true.
        if (ConfigKeep.isAllowPlay(false)) {
            return true;
        }
        return getNetworkType(context) != NetworkType.MOBILE;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd HH:mm"; shorter input is returned as is.
     */
    public static String getTimeMM(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Sixteen characters is the length of "yyyy-MM-dd HH:mm", so the seconds are dropped by
        // position, without checking the format.
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    /**
     * Keeps the date part "yyyy-MM-dd" of a date-time string.
     */
    public static String cutDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Ten characters is the length of "yyyy-MM-dd"; any time part is cut off by position.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * Milliseconds since the epoch -> "yyyy-MM-dd HH:mm".
     */
    public static String formatData(long millis) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe; the device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Milliseconds -> "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatTime(long millis) {
        // Negative input counts as 0. For example, 3,725,000 ms is 3725 s, which gives 1 h, 2 min
        // and 5 s, shown as "01:02:05", while 65,000 ms gives "01:05".
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> 刚刚 / N分钟前 / N小时前 / N天前, or the date from 30 days back.
     * Unparsable input is returned unchanged.
     */
    public static String getHumanizationTimeBL(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Seconds elapsed. For example, 7500 s is under a day, and 7500 / 3600 = 2 gives "2小时前". A
        // time in the future gives a negative diff and shows 刚刚.
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 24 * 3600) {
            return diff / (24 * 3600) + "天前";
        }
        // From 30 days on, only the date part of the input is shown.
        return cutDate(time);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect. After a recycle, the caller must
        // not use bmp again.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void toAppSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an Activity, such as the application context, start
        // the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
