/*
 * Opens an outer-link content item in WebActivity's browser. Instead of reading a url from the
 * intent, it reads the content id, cId and fromFlag, and asks getOuterLinkById for the item. When
 * the reply has a link, it sets the title and shows the share button, then loads the link. share
 * passes the loaded content to the share dialog.
 */
package com.zc.hubei_news.ui.web;

import android.text.TextUtils;
import android.view.View;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * An outer-link content (EXTRA_ID, with EXTRA_cId and EXTRA_fromFlag): loads it with
 * getOuterLinkById and shows its link with a share button.
 */
public class WebLinkActivity extends WebActivity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_cId = "cId";
    public static final String EXTRA_fromFlag = "fromFlag";

    /**
     * The loaded item; share uses it and does nothing while it is null.
     */
    private Content content;

    @Override
    protected void initEventAndData() {
        // The superclass's initEventAndData is not called, so the WebView is set up here.
        // WEB_BEAN, the intent data and the title-bar extras are not read.
        initWebView(webView);
        // Share stays hidden until a link has loaded.
        shareView.setVisibility(View.GONE);
        int id = getIntent().getIntExtra(EXTRA_ID, 0);
        int cId = getIntent().getIntExtra(EXTRA_cId, 0);
        int fromFlag = getIntent().getIntExtra(EXTRA_fromFlag, 0);
        // An id of 0 or less, including a missing extra, stops here with a toast.
        if (id <= 0) {
            showToast("没有可供打开的链接");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", id);
        if (cId != 0) {
            params.put("cId", cId);
        }
        params.put("fromFlag", fromFlag);
        params.put("deviceId", DeviceUtils.getAndroidID());
        User user = User.getInstance();
        // memberId is sent only when there is a logged-in user.
        if (user != null && user.isLogined()) {
            params.put("memberId", user.getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance().getOuterLinkById(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        content = JsonParser.getOuterLinkById(response);
                        if (content == null || TextUtils.isEmpty(content.getLinkUrl())) {
                            showToast("没有可供打开的链接");
                            return;
                        }
                        // With a non-empty title, later page titles will not replace it. An empty
                        // one lets the page title show.
                        title = content.getTitle();
                        titleView.setText(title);
                        shareView.setVisibility(View.VISIBLE);
                        webView.loadUrl(content.getLinkUrl());
                    }
                }));
    }

    @Override
    protected void share() {
        if (content != null) {
            // Shares the whole loaded item with 0 as the dialog's last argument, where WebActivity
            // passes 4.
            OpenHandler.openShareDialog(this, content, 0);
        }
    }
}
