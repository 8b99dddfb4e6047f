/*
 * Shows the replies to one comment inside a WebView that loads the shared comment template and
 * receives data through JavaScript. requestReplies asks getCommentById for one page of replies,
 * keeps the raw response in lastResult and pushes it into the page with setBody once the page has
 * loaded. If the response arrives first, onPageFinished pushes the kept copy. JSBridgeInterface,
 * registered as "java", lets the page request the next page, like a comment or open the reply
 * input, and each of these hops to the UI thread. Pull-to-refresh goes back to the first page.
 */
package com.zc.hubei_news.ui.comment;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopCommentHandler;
import com.zc.hubei_news.utils.JSTool;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The replies to one comment ("id") of a content ("content"), shown in the comment page template.
 */
public class HtmlCommentReplyActivity extends BaseActivityByDust {

    @ViewInject(R.id.webView)
    private WebView webView;
    @ViewInject(R.id.refreshlayout)
    private SwipeRefreshLayout refreshlayout;
    @ViewInject(R.id.comment_bottom)
    private RelativeLayout comment_bottom;

    private Content content;
    /**
     * The id of the comment whose replies are shown; it is also the parent used when replying.
     */
    private String parentId;
    private final Page page = new Page();
    private JSBridgeInterface bridge;
    /**
     * pageLoaded and lastResult make the order of the page load and the first response irrelevant,
     * because whichever finishes last calls setData.
     */
    private boolean pageLoaded;
    private String lastResult;

    @Override
    protected int getLayout() {
        return R.layout.activity_html_comment_reply;
    }

    @Override
    protected void initEventAndData() {
        content = (Content) getIntent().getSerializableExtra("content");
        parentId = getIntent().getStringExtra("id");
        // Both extras are required; if either is missing, the page closes before any WebView
        // setup.
        if (content == null || parentId == null) {
            finish();
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                // lastResult can still be null at this point; setData ignores null, and the
                // response is pushed when it arrives.
                bridge.setData(lastResult);
            }
        });
        // bridge must exist before loadUrl, because onPageFinished and the page's own calls use
        // it.
        bridge = new JSBridgeInterface();
        webView.addJavascriptInterface(bridge, "java");
        webView.loadUrl(HtmlCommentFragment.news_template_uri);
        // The reply bar is hidden when the content does not allow comments.
        comment_bottom.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        refreshlayout.setOnRefreshListener(() -> {
            page.setFirstPage();
            requestReplies();
        });
        requestReplies();
    }

    private void requestReplies() {
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", content.getRealId());
        params.put("type", content.getContentType());
        params.put("parentId", parentId);
        params.put("pageNo", page.getPageNo());
        params.put("pageSize", page.getPageSize());
        // orderFlag 0 and the page numbers are sent on every request; memberId is added only when
        // a user is logged in.
        params.put("orderFlag", 0);
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.put("memberId", user.getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance().getCommentById(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        // Only the latest response is kept, so a later page load shows the most
                        // recently fetched page.
                        lastResult = response;
                        if (pageLoaded) {
                            bridge.setData(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The refresh spinner is stopped whether the request ends in onError or in
                        // onComplete.
                        refreshlayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        refreshlayout.setRefreshing(false);
                    }
                }));
    }

    @Event(R.id.backBtn)
    private void backClick(View v) {
        finish();
    }

    @Event(R.id.backCommentBtn)
    private void replyClick(View v) {
        OpenHandler.openCommentToReply(this, content, parentId, false);
    }

    class JSBridgeInterface extends JSTool {

        JSBridgeInterface() {
            super(HtmlCommentReplyActivity.this, webView);
        }

        void setData(String json) {
            if (json != null) {
                // The JSON is placed inline as the argument to setBody. Each % becomes %25 so that
                // URL decoding of the javascript: string turns it back into %; for example, "50%"
                // is sent as "50%25" and reaches the page as "50%".
                webView.loadUrl("javascript:setBody(" + json.replace("%", "%25") + ")");
            }
        }

        @JavascriptInterface
        public void onClickMoreComment() {
            // Methods exposed to JavaScript run on a WebView thread, not the UI thread, so paging
            // and the request are posted to the UI thread.
            runOnUiThread(() -> {
                // nextPage followed by requestReplies loads the following page; pull-to-refresh
                // instead resets with setFirstPage.
                page.nextPage();
                requestReplies();
            });
        }

        @JavascriptInterface
        public void onClickTopComment(final String id, int topCount) {
            // Only the id is set on the Comment passed to TopCommentHandler.
            Comment comment = new Comment();
            comment.setId(id);
            runOnUiThread(() -> TopCommentHandler.handleTop(getComPositeDisposable(), comment, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean isSuccess, int count) {
                    if (isSuccess) {
                        // On success the page receives the new count for that id through
                        // setCommentTop.
                        invokeJs("setCommentTop", id, count);
                    }
                }
            }));
        }

        @JavascriptInterface
        public void onClickComment(String commentId, int type, int guestSpeechId) {
            // Opens the reply input for the tapped comment, within the same content.
            runOnUiThread(() -> OpenHandler.openCommentToReply(HtmlCommentReplyActivity.this, content, commentId, false));
        }
    }
}
