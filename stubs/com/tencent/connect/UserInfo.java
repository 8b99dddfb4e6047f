// Stand-in for the QQ open SDK (com.tencent.tauth:qqopensdk is not served by any registry).
// Reports the profile of the signed-in stand-in account, or an error without a valid session.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final boolean valid = token != null && token.isSessionValid();
        final JSONObject profile = new JSONObject();
        if (valid) {
            String openId = token.getOpenId();
            try {
                profile.put("ret", 0);
                // The stub derives the nickname from the open id's first six characters and leaves
                // picture and gender empty; the real SDK fetches them from QQ.
                profile.put("nickname", "QQ" + openId.substring(0, Math.min(6, openId.length())));
                profile.put("figureurl_qq_2", "");
                profile.put("gender", "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (valid) {
                    listener.onComplete(profile);
                } else {
                    listener.onError(new UiError(100030, "no valid session", null));
                }
            }
        });
    }
}
