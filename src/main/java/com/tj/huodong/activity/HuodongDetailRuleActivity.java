/*
 * Shows an activity's rules, passed as HTML in the intent, in a WebView, with a toolbar whose left
 * button closes the screen.
 */
package com.tj.huodong.activity;

import android.webkit.WebView;

import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 活动规则：显示活动详情里的规则正文（HTML，intent extra "huodongRule"）
 */
public class HuodongDetailRuleActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_detail_rule;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("活动规则");
        toolbar.setLeftImgClickListenter(this::finish);
        WebView webView = findViewById(R.id.webview_huodongrule);
        String rule = getIntent().getStringExtra("huodongRule");
        // Loaded as UTF-8 HTML with no base URL; a missing extra gives an empty page instead of
        // failing.
        webView.loadDataWithBaseURL(null, rule == null ? "" : rule, "text/html", "utf-8", null);
    }
}
