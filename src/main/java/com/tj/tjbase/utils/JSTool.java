package com.tj.tjbase.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Base of the JavaScript bridges of the H5 pages: calls JS functions of the page, with the
 * arguments quoted as strings (invokeJs) or passed as they are (invokeJsInt, invokeJsNo), and
 * reads what a JS function returns (getJsObjectString).
 */
public class JSTool {
    private final Activity activity;
    private final WebView webView;

    public JSTool(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Each argument becomes a single-quoted JS string, e.g. cb('a\'b','3').
     */
    public void invokeJs(final String action, final Object... params) {
        StringBuilder args = new StringBuilder();
        if (params != null) {
            for (Object param : params) {
                if (args.length() > 0) {
                    args.append(',');
                }
                args.append('\'').append(String.valueOf(param).replace("\\", "\\\\")
                        .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")).append('\'');
            }
        }
        run(action, args.toString(), null);
    }

    /**
     * Arguments are written as they are, for numbers, e.g. cb(1,2).
     */
    public void invokeJsInt(final String action, final Object... params) {
        StringBuilder args = new StringBuilder();
        if (params != null) {
            for (Object param : params) {
                if (args.length() > 0) {
                    args.append(',');
                }
                args.append(param);
            }
        }
        run(action, args.toString(), null);
    }

    /**
     * The argument is written as it is, for a JSON object, e.g. cb({"a":1}).
     */
    public void invokeJsNo(final String action, final String param) {
        run(action, param == null ? "" : param, null);
    }

    /**
     * Calls the JS function with no arguments and hands back what it returns, as a string
     * without JSON quoting (empty when it returns nothing).
     */
    public void getJsObjectString(final String action, final JSCallback callback) {
        run(action, "", callback);
    }

    private void run(final String action, final String args, final JSCallback callback) {
        if (TextUtils.isEmpty(action) || webView == null || activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            String script = action + "(" + args + ")";
            LogUtil.i("JSTool", "script:" + script);
            if (callback == null) {
                webView.loadUrl("javascript:" + script.replace("%", "%25"));
            } else {
                webView.evaluateJavascript(script, value -> callback.onJsMessage(unquote(value)));
            }
        });
    }

    private static String unquote(String value) {
        if (value == null || "null".equals(value) || "undefined".equals(value)) {
            return "";
        }
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            try {
                return new com.google.gson.Gson().fromJson(value, String.class);
            } catch (Exception e) {
                return value.substring(1, value.length() - 1);
            }
        }
        return value;
    }

    public interface JSCallback {
        void onJsMessage(String msg);
    }
}
