/*
 * Shows one web address in a WebView under a toolbar titled AI助手. jumpTo passes the address as an
 * intent extra, and initEventAndData reads it once the view is set up. Both the toolbar arrow and
 * the system back button first step back through the page's own history and close the screen only
 * when there is none left.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.zc.hubei_news.R;

/**
 * The AI assistant page: the given H5 address in a web view under a titled bar with back.
 */
public class AiH5Activity extends JBaseActivity {

    private static final String EXTRA_URL = "url";

    private WrapToolbar mWrapToolbar;
    private WebView mWebView;

    public static void jumpTo(Context context, String url) {
        Intent intent = new Intent(context, AiH5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        // No new-task flag is added, so the context is expected to be an Activity.
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_h5;
    }

    @Override
    protected void initEventAndData() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mWebView = findViewById(R.id.webView);
        mWrapToolbar.setMainTitle("AI助手");
        mWrapToolbar.setLeftImgClickListenter(this::onBack);
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are switched on for the page; both are off by default in a
        // WebView.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay inside this page.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no address the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private void onBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the base class tears down, so its resources go with the
        // screen.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
