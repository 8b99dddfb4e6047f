// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core is not served by any registry).
// Keeps the Umeng app key; sign-in authorizations are not kept, so deleting one only reports back.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    public static final int ACTION_DELETE = 1;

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

    public void release() {
        synchronized (UMShareAPI.class) {
            sInstance = null;
        }
    }
}
