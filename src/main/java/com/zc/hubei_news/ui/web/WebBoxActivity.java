/*
 * Shows a rich text inside a local HTML page. initEventAndData stores the text from the intent,
 * exposes a JavaBridge named "java" and loads the asset page. When the page finishes, it calls the
 * page's setBody, and the page gets the text back through getBody. A video tap in the page comes
 * back through onClickVideo and opens the player.
 */
package com.zc.hubei_news.ui.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * A rich text (EXTRA_RICH_TEXT) under a title (EXTRA_TITLE), shown in the web_box page, which
 * reads it through the "java" bridge; a tap on a video plays it.
 */
public class WebBoxActivity extends BaseActivityByDust {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_RICH_TEXT = "rich_text";
    /**
     * The local page that the rich text is put into.
     */
    private static final String WEB_BOX_URI = "file:///android_asset/web_box.html";

    @ViewInject(R.id.web_title)
    private TextView titleView;
    @ViewInject(R.id.web_progress)
    private ProgressBar progressBar;
    @ViewInject(R.id.web_webview)
    private WebView webView;

    /**
     * Read by the bridge, so it must be set before the page finishes loading; here it is set
     * before the load starts.
     */
    private String body;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        body = getIntent().getStringExtra(EXTRA_RICH_TEXT);
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        // Hidden for good, since no Chrome client updates progress on this screen.
        progressBar.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Must be added before loadUrl, or the page will not see the "java" object.
        webView.addJavascriptInterface(new JavaBridge(), "java");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, and asks the page to fill itself from the
                // bridge.
                view.loadUrl("javascript:setBody()");
            }
        });
        webView.loadUrl(WEB_BOX_URI);
    }

    @Event(R.id.web_back)
    private void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The bridge is removed before the WebView is destroyed.
            webView.removeJavascriptInterface("java");
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Its annotated methods are called from page script on a thread other than the main one.
     */
    class JavaBridge {
        @JavascriptInterface
        public String getBody() {
            // A missing body is returned as an empty string rather than null.
            return body == null ? "" : body;
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            // The player is opened with an empty title and the url the page passes.
            OpenHandler.openVideoPlayer(WebBoxActivity.this, "", url);
        }
    }
}
