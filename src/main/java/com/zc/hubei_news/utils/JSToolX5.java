/*
 * Builds the same kind of javascript: call as JSTool, for the WebView class from
 * com.tencent.smtt.sdk. It has two variants: invokeJs quotes and escapes each argument, while
 * invokeJsInt inserts each argument's string form unquoted. Both run on the UI thread through the
 * held Activity, do nothing for an empty action, and hand the built script to loadUrl as it is.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

public class JSToolX5 {
    private Activity activity;
    private WebView webView;

    public JSToolX5(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void invokeJs(final String action, final Object... params) {
        // The Runnable captures action and params, so the script is built when the UI thread runs
        // it, not at call time.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(action))
                    return;

                StringBuffer str = new StringBuffer();
                str.append("javascript:" + action + "(");

                StringBuffer strParams = new StringBuffer("");
                if (params != null)
                    for (int i = 0; i < params.length; i++) {
                        // 转义参数，避免破坏单引号字符串
                        String param = String.valueOf(params[i]).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
                        strParams.append("'" + param + "'" + ",");
                    }
                if (!TextUtils.isEmpty(strParams.toString())) {
                    // Removes the trailing comma after the last quoted argument; with no arguments
                    // the result is f().
                    str.append(strParams.deleteCharAt(strParams.length() - 1));
                }

                str.append(")");

                if (webView != null) {
                    String script = str.toString();
                    webView.loadUrl(script);
                }
            }
        });
    }

    // 参数不加引号直接传入JS
    public void invokeJsInt(final String action, final Object... params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(action))
                    return;

                StringBuffer str = new StringBuffer();
                str.append("javascript:" + action + "(");

                StringBuffer strParams = new StringBuffer("");
                if (params != null)
                    for (int i = 0; i < params.length; i++) {
                        // Arguments are concatenated by their string form, so numbers and booleans
                        // arrive as JS literals. Example: invokeJsInt("f", 3, true) gives
                        // javascript:f(3,true). A null argument becomes null, and a String is
                        // inserted as raw script text.
                        strParams.append(params[i] + ",");
                    }
                if (!TextUtils.isEmpty(strParams.toString())) {
                    // Removes the trailing comma after the last argument; with no arguments the
                    // result is f().
                    str.append(strParams.deleteCharAt(strParams.length() - 1));
                }

                str.append(")");

                if (webView != null) {
                    String script = str.toString();
                    webView.loadUrl(script);
                }
            }
        });
    }
}
