// Stand-in for the QQ open SDK (com.tencent.tauth:qqopensdk is not served by any registry).
// Signs in to a stand-in QQ account (one per app id and process) and reports shares as done,
// on the main thread, instead of handing them to the QQ app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {
    private static final long SESSION_SECONDS = 90L * 24 * 3600;
    private static final Map<String, String> sOpenIds = new HashMap<>();

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        if (TextUtils.isEmpty(appId) || context == null) {
            return null;
        }
        return new Tencent(appId);
    }

    /**
     * Signs in and reports {openid, access_token, expires_in}.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        String openId;
        synchronized (sOpenIds) {
            openId = sOpenIds.get(token.getAppId());
            if (openId == null) {
                openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                sOpenIds.put(token.getAppId(), openId);
            }
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            response.put("expires_in", String.valueOf(SESSION_SECONDS));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(response);
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * A share needs a title and a target url (or an image); it is reported as done.
     */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        final boolean valid = params != null && !TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TITLE))
                && (!TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TARGET_URL))
                || !TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_IMAGE_URL)));
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (valid) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("ret", 0);
                    } catch (JSONException ignored) {
                    }
                    listener.onComplete(response);
                } else {
                    listener.onError(new UiError(-6, "title and target url are required", null));
                }
            }
        });
    }

    /**
     * Results are reported to the listener directly, so no activity result belongs to QQ.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
