/*
 * Wraps one Umeng ShareAction. startShare picks the media according to which constructor was used,
 * and the listener turns Umeng's result, error and cancel into the callback's three methods. Both
 * public constructors go through the private one, which leaves either the bitmap or imgUrl and url
 * null.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares one piece of content through Umeng: either a picture (a bitmap, such as a rendered card)
 * or a web link with its title, description and thumbnail. The outcome goes to the
 * ShareUtilCallBack.
 */
public class UMShareUtil {
    private final ShareUtilCallBack callBack;
    private final Activity activity;
    private final String title;
    private final String description;
    private final String imgUrl;
    private final String url;
    private final Bitmap bitmap;

    public UMShareUtil(ShareUtilCallBack callBack, Activity activity, String title, String description, Bitmap bitmap) {
        this(callBack, activity, title, description, null, null, bitmap);
    }

    public UMShareUtil(ShareUtilCallBack callBack, Activity activity, String title, String description,
                       String imgUrl, String url) {
        this(callBack, activity, title, description, imgUrl, url, null);
    }

    private UMShareUtil(ShareUtilCallBack callBack, Activity activity, String title, String description,
                        String imgUrl, String url, Bitmap bitmap) {
        this.callBack = callBack;
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.imgUrl = imgUrl;
        this.url = url;
        this.bitmap = bitmap;
    }

    /**
     * Each call builds a new ShareAction with the same listener, so one instance can share to
     * several platforms in turn.
     */
    public void startShare(SHARE_MEDIA platform) {
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(listener);
        if (bitmap != null) {
            // A picture share carries the bitmap; the text is only used where the platform shows
            // one next to it.
            action.withMedia(new UMImage(activity, bitmap)).withText(joinText());
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(description);
            // A link without imgUrl is shared with no thumbnail.
            if (!TextUtils.isEmpty(imgUrl)) {
                web.setThumb(new UMImage(activity, imgUrl));
            }
            action.withMedia(web);
            // Weibo posts text, so the link goes into it as well.
            if (platform == SHARE_MEDIA.SINA) {
                // With title "T", description "D" and url "U", the Weibo text is "T\nD\nU"; with
                // no url, the last newline is dropped too.
                action.withText(joinText() + (TextUtils.isEmpty(url) ? "" : "\n" + url));
            }
        }
        action.share();
    }

    /**
     * Title and then the description on the next line. A null title counts as "", and a null or
     * blank description is dropped, so "T" with " " gives "T".
     */
    private String joinText() {
        String t = title == null ? "" : title;
        if (TextUtils.isEmpty(description) || TextUtils.isEmpty(description.trim())) {
            return t;
        }
        return t + "\n" + description;
    }

    /**
     * Field initializers run before any constructor body, so listener is set before startShare can
     * use it. A null callBack silences every outcome, and onStart reports nothing.
     */
    private final UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (callBack != null) {
                callBack.shareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (callBack != null) {
                callBack.shareFailed();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (callBack != null) {
                callBack.shareCancel();
            }
        }
    };
}
