/*
 * Reads the device's Settings.Secure ANDROID_ID through the context held by TJBase, and returns an
 * empty string instead of null when none is stored.
 */
package com.tj.tjbase.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.tj.tjbase.TJBase;

public class DeviceUtils {

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(TJBase.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
