/*
 * Opens a web page in a WebView under an optional title bar. initEventAndData reads the url and
 * title from the "WEB_BEAN" extra, or else from the intent data. It sets the bar and share button
 * from the extras, configures the WebView through initWebView and loads the url. The Chrome client
 * drives the progress bar and fills in the page title when none was given. The WebView client
 * keeps http and file links inside the view and hands other schemes to the system. Back steps
 * through the page history first, and subclasses may override initEventAndData and share.
 */
package com.zc.hubei_news.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * In-app browser: the page of the intent's data (or of "WEB_BEAN") under a title bar with back;
 * "showTitle" false hides the bar, "isLinkShare" 1 adds a share button with "shareTitle" and
 * "shareContent".
 */
public class WebActivity extends BaseActivityByDust {

    @ViewInject(R.id.web_title_bar)
    protected View titleBar;
    @ViewInject(R.id.web_title)
    protected TextView titleView;
    @ViewInject(R.id.web_share)
    protected TextView shareView;
    @ViewInject(R.id.web_progress)
    protected ProgressBar progressBar;
    @ViewInject(R.id.web_webview)
    protected WebView webView;

    private String url;
    /**
     * Protected so subclasses can set it; a non-empty title keeps page titles from replacing the
     * shown one.
     */
    protected String title;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // WEB_BEAN wins over the intent data, which is used only when no bean is given.
        WebBean webBean = (WebBean) intent.getSerializableExtra("WEB_BEAN");
        if (webBean != null) {
            url = webBean.getUrl();
            title = webBean.getTitle();
        } else if (intent.getData() != null) {
            url = intent.getData().toString();
        }
        // The bar is shown unless "showTitle" is passed as false.
        titleBar.setVisibility(intent.getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);
        shareView.setVisibility(intent.getIntExtra("isLinkShare", 0) == 1 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Settings and clients are set before the url check, so they are in place even when
        // nothing is loaded.
        initWebView(webView);
        if (TextUtils.isEmpty(url)) {
            showToast("没有可供打开的链接");
            return;
        }
        webView.loadUrl(url);
    }

    protected void initWebView(WebView web) {
        WebSettings settings = web.getSettings();
        // JavaScript and DOM storage are turned on for the pages shown here.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                // The page's own title is used only when no title came with the intent.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(receivedTitle)) {
                    titleView.setText(receivedTitle);
                }
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // This covers both http and https. Returning false lets the WebView load the link
                // itself.
                if (link.startsWith("http") || link.startsWith("file")) {
                    return false;
                }
                try {
                    // Other schemes go to the system. If nothing can handle one, the exception is
                    // caught and the link is still kept out of the WebView by returning true.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    @Event(R.id.web_back)
    private void onClickBack(View view) {
        onBackPressed();
    }

    @Event(R.id.web_share)
    private void onClickShare(View view) {
        share();
    }

    /**
     * Builds share content from the extras. Without "shareTitle", the current page title is used,
     * and the loaded url is shared.
     */
    protected void share() {
        Content content = new Content();
        String shareTitle = getIntent().getStringExtra("shareTitle");
        content.setTitle(TextUtils.isEmpty(shareTitle) ? webView.getTitle() : shareTitle);
        content.setSubtitle(getIntent().getStringExtra("shareContent"));
        content.setShareUrl(url);
        OpenHandler.openShareDialog(this, content, 4);
    }

    @Override
    public void onBackPressed() {
        // Goes back one page in the WebView while it has history, and closes the screen only after
        // that.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the activity finishes its own teardown.
            webView.destroy();
        }
        super.onDestroy();
    }
}
