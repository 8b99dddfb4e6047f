package com.zc.hubei_news.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.zc.hubei_news.base.App;

/**
 * Device facts sent with history and like requests.
 */
public class DeviceUtils {

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The maker's brand, e.g. "HUAWEI"; empty when the build does not say.
     */
    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }
}
