/*
 * Bridges a web page in a WebView and the app's native login state. The page calls the
 * JavaScript-exposed methods to open the native login screen, to log out, or to ask for the
 * current login data. The native side answers by loading javascript: URLs that call the page's
 * onNativeLoginSuccess or onNativeLogoutSuccess functions. The notify methods read the token, uid
 * and phone fresh from SPUtils and User, not from the token and uid fields.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppInterface {
    private Activity mContext;
    private WebView mWebView;
    private String token;
    private String uid;

    public WebAppInterface(Activity context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * H5触发原生登录
     */
    @JavascriptInterface
    public void triggerNativeLogin() {
        // Both branches build the same intent; with CLEAR_TOP, an existing login screen in the
        // task is reused rather than stacked.
        Intent intent = new Intent(mContext, UserLoginActivity.class);
        // No new task: a result for a screen started in a new task would come back cancelled at once.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1001 lets the hosting activity's onActivityResult tell the login screen's
        // result apart from others.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, 1001);
        } else {
            mContext.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void triggerNativeLogout() {
        User.logout(mContext,null);
        // 清除本地缓存
        SPUtils.put(App.getInstance(), "user_access_token_news_integration", "");
        SPUtils.put(App.getInstance(), "user_refresh_token_news_integration", "");
        // Clearing the shared User means later getUserId and getPhone calls reflect the logged-out
        // state.
        User.getInstance().clearUserInfo();
        // 通知H5退登成功; the bridge runs on its own thread, and the WebView takes calls on the UI thread only.
        if (mWebView != null) {
            mWebView.post(() -> mWebView.loadUrl("javascript:onNativeLogoutSuccess()"));
        }
    }

    /**
     * 通知H5登录成功
     */
    @JavascriptInterface
    public void notifyH5LoginSuccess() {
        // 确保WebView有效
        if (mWebView == null) {
            return;
        }
        // The javascript: URL below runs only when JavaScript is enabled on this WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 获取当前最新的token和uid
        String token = SPUtils.getString(mContext,"user_access_token_news_integration", "");
        // Appending "" turns the numeric id into text, so an id of 42 is sent as "42".
        String uid = User.getInstance().getUserId()+"";

        try {
            // 1. 构建 JSON 数据
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            jsonObject.put("mobilePhone", User.getInstance().getPhone());
            // The JSON text is inlined as an object literal, for example
            // onNativeLoginSuccess({"uid":"42",...}), so the page gets an object rather than a
            // string.
            String jsCode = String.format("javascript:onNativeLoginSuccess(%s)", jsonObject.toString());

            Log.d("WebAppInterface", "Executing JS: onNativeLoginSuccess");
            mWebView.loadUrl(jsCode);
        } catch (JSONException e) {
            e.printStackTrace();
            // On this path the page gets no callback, and the user sees only the toast.
            ToastUtils.showToast("JSON转换失败");
        }
    }
    /**
     * 通知H5退登成功（原生退出后）
     */
    @JavascriptInterface
    public void notifyH5LogoutSuccess() {
        if (mWebView == null) {
            Log.e("WebAppInterface", "WebView not available or hidden");
            return;
        }

        // 确保WebView的JavaScript已启用
        mWebView.getSettings().setJavaScriptEnabled(true);

        // 关键：这里调用的是onNativeLogoutSuccess函数，而不是onNativeLoginSuccess！
        final String jsCode = "javascript:onNativeLogoutSuccess()";
        mWebView.loadUrl(jsCode);
        Log.d("WebAppInterface", "Executing JS: " + jsCode);
    }

}
