/*
 * Base for titled pages that show one web address. Subclasses supply title and url.
 * initEventAndData enables JavaScript and DOM storage, fits the page to the screen width, keeps
 * navigation inside the WebView, drives a top progress bar, then loads url(). Back walks the
 * WebView's history before leaving, and the WebView is destroyed with the activity.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

/**
 * A titled page showing one address in a WebView, with back.
 */
public abstract class MineWebActivity extends BaseActivityByDust {

    protected WebView webView;

    /**
     * The page's path on the configured host (BASE_URL), whatever host the address names.
     */
    public static String onHost(String url) {
        return url.replaceFirst("^https?://[^/]+/", TJBase.getInstance().getHost());
    }

    protected abstract String title();

    protected abstract String url();

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_web;
    }

    @Override
    protected void initEventAndData() {
        // Goes through onBackPressed so the header arrow also steps back through web history
        // first.
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.userHeaderText)).setText(title());
        ProgressBar progressBar = findViewById(R.id.progress_bar_top);
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(url());
    }

    @Override
    public void onBackPressed() {
        // webView is null if back is pressed before initEventAndData has run; then the activity
        // simply closes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
