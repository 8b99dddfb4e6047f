// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core is not served by any registry).
// Keeps the Umeng app key. getPlatformInfo signs in to a configured platform as a stand-in account
// (one per platform and process); deleting an authorization only reports back.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static final Map<SHARE_MEDIA, String> sAccounts = new EnumMap<>(SHARE_MEDIA.class);

    private static volatile UMShareAPI sInstance;
    private static volatile String sAppKey;

    private UMShareAPI() {
    }

    public static void init(Context context, String appKey) {
        sAppKey = appKey;
    }

    static boolean isInitialized() {
        return !TextUtils.isEmpty(sAppKey);
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            synchronized (UMShareAPI.class) {
                if (sInstance == null) {
                    sInstance = new UMShareAPI();
                }
            }
        }
        return sInstance;
    }

    /**
     * The stand-in starts no platform screen, so there is no result to route back here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
            }
        });
    }

    /**
     * Reports the platform account's uid and name to the listener, or an error when the SDK or
     * the platform is not configured.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Throwable error = !isInitialized() ? new IllegalStateException("UMShareAPI is not initialized")
                : !PlatformConfig.isConfigured(platform) ? new IllegalStateException(platform + " is not configured")
                : null;
        final Map<String, String> data = new HashMap<>();
        if (error == null) {
            String uid;
            synchronized (sAccounts) {
                uid = sAccounts.get(platform);
                if (uid == null) {
                    uid = UUID.randomUUID().toString().replace("-", "");
                    sAccounts.put(platform, uid);
                }
            }
            data.put("uid", uid);
            data.put("openid", uid);
            data.put("name", platform.name().toLowerCase() + "_" + uid.substring(0, 6));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (error == null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                } else {
                    listener.onError(platform, ACTION_GET_PROFILE, error);
                }
            }
        });
    }

    public void release() {
        synchronized (UMShareAPI.class) {
            sInstance = null;
        }
    }
}
