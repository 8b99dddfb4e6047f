/*
 * Hosts an HtmlCommentFragment for the Content passed in the "content" extra, and closes at once
 * if that extra is missing.
 */
package com.zc.hubei_news.ui.comment;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

/**
 * The comments of a content: hosts HtmlCommentFragment for the content handed over in "content".
 */
public class HtmlCommentActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_html_comment;
    }

    @Override
    protected void initEventAndData() {
        Content content = (Content) getIntent().getSerializableExtra("content");
        if (content == null) {
            finish();
            return;
        }
        // commitNow attaches the fragment before initEventAndData returns. replace swaps out any
        // fragment already restored into the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_html_comment, HtmlCommentFragment.newInstance(content))
                .commitNow();
    }
}
