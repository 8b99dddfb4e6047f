package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;

/**
 * Shows an agreement page: the "title" extra in the header and the "url" extra in the web view.
 */
public class NetUseAgreementActivity extends MvpBaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_net_use_agreement;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initEvent() {
        String titleText = getIntent().getStringExtra(EXTRA_TITLE);
        title.setText(TextUtils.isEmpty(titleText) ? "用户协议" : titleText);
        // The page's text is put in by its script; links stay inside this page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void getDataForNet(boolean showLoading) {
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
