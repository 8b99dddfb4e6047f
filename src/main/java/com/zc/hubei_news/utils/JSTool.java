/*
 * Builds a javascript: URL that calls a named page function with string arguments and runs it in
 * the WebView on the UI thread. Example: invokeJs("cb", 1, "a'b") produces
 * javascript:cb('1','a\'b').
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

/**
 *  Html页面使用的JS方法内容功能
 */
public class JSTool {
    private Activity activity;
    private WebView webView;

    public JSTool(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    //调用JS的回调方法
    public void invokeJs(final String action, final Object... params) {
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
                    // Removes the comma left after the last argument; with no arguments the result
                    // is just cb().
                    str.append(strParams.deleteCharAt(strParams.length() - 1));
                }

                str.append(")");

                if (webView != null) {
                    String script = str.toString();
                    Log.i("JSTool", "script:" + script);
                    // Percent signs are escaped as %25 because a javascript: URL is
                    // percent-decoded before it runs; otherwise a literal % in an argument would
                    // be read as the start of an escape.
                    webView.loadUrl(script.replace("%", "%25"));
                }
            }
        });
    }


}
