// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core is not served by any registry).
// Collects the platform, text and media to share; share() reports the outcome to the listener on
// the main thread instead of handing the content to the platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Fails when the SDK or the platform is not configured, when the activity is gone, or when
     * there is nothing to share; otherwise the share counts as done.
     */
    public void share() {
        final SHARE_MEDIA media = platform;
        final Throwable error = check();
        Log.i(TAG, "share to " + media + ": text=" + text + ", image=" + image + ", web=" + web
                + (error == null ? "" : ", failed: " + error.getMessage()));
        final UMShareListener callback = listener;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(media);
                if (error == null) {
                    callback.onResult(media);
                } else {
                    callback.onError(media, error);
                }
            }
        });
    }

    private Throwable check() {
        if (platform == null) {
            return new IllegalStateException("no platform set");
        }
        if (!UMShareAPI.isInitialized()) {
            return new IllegalStateException("UMShareAPI is not initialized");
        }
        if (!PlatformConfig.isConfigured(platform)) {
            return new IllegalStateException(platform + " is not configured");
        }
        if (activity == null || activity.isFinishing()) {
            return new IllegalStateException("activity is gone");
        }
        boolean hasMedia = (image != null && !image.isEmpty()) || (web != null && !web.isEmpty());
        if (TextUtils.isEmpty(text) && !hasMedia) {
            return new IllegalArgumentException("nothing to share");
        }
        return null;
    }
}
