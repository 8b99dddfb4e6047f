/*
 * Shows a web chat page in the activity_home_h5 layout. initEventAndData titles the toolbar, makes
 * its back icon finish the screen, enables JavaScript and DOM storage, and loads the host plus
 * CHAT_PATH. onDestroy releases the WebView.
 */
package com.zc.hubei_news.ui.kefu;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.zc.hubei_news.R;

/**
 * 智能客服: the app's H5 chat assistant (the page the home AI button opens) under a titled bar.
 */
public class IntelligenceActivity extends JBaseActivity {

    /**
     * This path is appended to TJBase's host with no separator, so the host must end with a slash.
     * The part after # is a URL fragment that the page routes itself.
     */
    private static final String CHAT_PATH = "fhshare/#/deepseekchat";

    private WrapToolbar mWrapToolbar;
    private WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_home_h5;
    }

    @Override
    protected void initEventAndData() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mWebView = findViewById(R.id.webView);
        mWrapToolbar.setMainTitle("智能客服");
        mWrapToolbar.setLeftImgClickListenter(this::finish);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(TJBase.getInstance().getHost() + CHAT_PATH);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a field that was never set.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
