/*
 * Shows the comments of one content item in a WebView that loads a local HTML template. It fills
 * the page with comment pages fetched through RxJava and Retrofit. initData builds the request
 * from the content id, the type and the current page. Each non-empty response is pushed into the
 * page through the bridge's setBody call and kept in jsonResult, and its total is reported to the
 * listener. A response can arrive before the template has loaded, so onPageFinished replays the
 * last result once. The page calls back through the bridge named java to load more comments, like
 * a comment or open the reply screen.
 */
package com.zc.hubei_news.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.AppRetrofitProxy;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopCommentHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_html_comment)
public class HtmlCommentFragment extends BaseFragment {

    /**
     * Either use this or call the three setters before the view is created: initView reads
     * content, and initData reads cid and type, without null checks.
     */
    public static HtmlCommentFragment newInstance(Content content) {
        HtmlCommentFragment fragment = new HtmlCommentFragment();
        fragment.setCid(content.getRealId());
        fragment.setType(content.getType());
        fragment.setContent(content);
        return fragment;
    }

    @ViewInject(R.id.webView)
    private WebView webView;
    @ViewInject(R.id.refreshlayout)
    private SwipeRefreshLayout refreshlayout;
    @ViewInject(R.id.comment_bottom)
    private RelativeLayout comment_bottom;
    /**
     * Paging state shared by the refresh listener, which resets it to the first page, and the
     * bridge, which moves it to the next page before each further request.
     */
    Page page = new Page();
    private int cid;
    private Content.Type type;
    private Content content;
    private JSBridgeInterface bridgeInterface;
    /**
     * Set after the first onPageFinished, so the bridge setup and the replay happen only once even
     * if the WebView reports later finishes.
     */
    private boolean isFinished;
    /**
     * Last non-empty comment response; while it is null, the replay in onPageFinished does nothing
     * because setData ignores null.
     */
    private String jsonResult;
    public static final String news_template_uri = "file:///android_asset/newsDetail.html";
    private OnCommentTotalListener onCommentTotalListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // The parameters are built inside the Observable, so each subscription reads the page
        // number at that moment; flatMap then turns them into the Retrofit call. Adding the
        // subscription to the composite disposable ties it to the fragment's disposal.
        getComPositeDisposable().add(Observable.create((io.reactivex.ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("contentId", cid);
            params.put("type", type.value());
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> AppRetrofitProxy.getBaseApi().listCommentByContentIdAndTypes(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                // setData runs before total is read. A response without total
                                // still reaches the page, but the exception then skips the
                                // listener and leaves jsonResult unchanged.
                                JSONObject jsonObject = JsonParser.filterData(result);
                                bridgeInterface.setData(result);
                                int total = jsonObject.getInt("total");
                                if (onCommentTotalListener != null) {
                                    onCommentTotalListener.onCommentTotal(total);
                                }
                                jsonResult = result;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshlayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after success, so together with onError the refresh spinner always
                        // stops.
                        refreshlayout.setRefreshing(false);
                    }
                }));
    }

    private void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        bridgeInterface = new JSBridgeInterface(getActivity(), webView);
        // Page script sees this object under the name java; only methods marked
        // @JavascriptInterface can be called from it.
        webView.addJavascriptInterface(bridgeInterface, "java");
        webView.loadUrl(news_template_uri);

        // The bottom comment bar follows the item's allow-comment flag.
        if (content.isAllowComment()) {
            comment_bottom.setVisibility(View.VISIBLE);
        } else {
            comment_bottom.setVisibility(View.GONE);
        }

        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts from the first page before requesting again.
                page.setFirstPage();
                initData();
            }
        });

    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setType(Content.Type type) {
        this.type = type;
    }

    @Event(R.id.backBtn)
    private void backClick(View v) {
        getActivity().finish();
    }

    @Event(R.id.backCommentBtn)
    private void backCommentClick(View v) {
        // Opens the publish screen for the whole item; replies to single comments come from the
        // page through onClickComment.
        if (content != null) {
            OpenHandler.openCommentPublish(getActivity(), content, true);
        }
    }

    class JSBridgeInterface extends JSTool {

        private Content content;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity activity, WebView web) {
            super(activity, web);
        }

        /**
         * Inserts the JSON as a literal argument to setBody. Percent signs become %25 because
         * javascript: URLs are percent-decoded before they run; a comment text of 50% would
         * otherwise be read as the start of an escape sequence.
         */
        public void setData(String json) {
            if (json != null) {
                webView.loadUrl("javascript:setBody(" + json.replace("%", "%25") + ")");
            }
        }

        /**
         * Called from page script on the WebView's bridge thread, not the UI thread; it moves to
         * the next page and requests it.
         */
        @JavascriptInterface
        public void onClickMoreComment() {
            page.nextPage();
            initData();
        }

        @JavascriptInterface
        public void onClickTopComment(final String id, int topCount) {
            if (id != null) {
                Comment comment = new Comment();
                comment.setId(id);
                TopCommentHandler.handleTop(getComPositeDisposable(), comment, new AddCancleZanCallback() {
                    @Override
                    public void onComplete(boolean isSuccess, int topCount) {
                        if (isSuccess) {
                            setCommentTop(id, topCount);
                        }
                    }
                });
            }
        }

        public void setCommentTop(String commentId, int newTopCount) {
            // Calls the page's setCommentTop function through JSTool.invokeJs with the comment id
            // and the new count.
            invokeJs("setCommentTop", commentId, newTopCount);
        }

        @JavascriptInterface
        public void onClickComment(final String parentId, final int type, final int guestSpeechId) {
            // Reads the Content handed to the bridge in onPageFinished, not the fragment's own
            // field. The phone binding dialog it may show is the UI thread's.
            if (content.isAllowComment()) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        OpenHandler.openCommentPublish(HtmlCommentFragment.this.getActivity(), content, parentId, type, guestSpeechId);
                    }
                });
            }
        }

    }


    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinished) {
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(300);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // On the first finish only, hands the bridge the content and replays any response that
            // arrived before the template was ready.
            if (!isFinished) {
                // 动画效果
                AlphaAnimation animation = new AlphaAnimation(1, 0);
                animation.setDuration(500);
                // 初始化
                String title = view.getTitle();

                bridgeInterface.setContent(content);

                bridgeInterface.setData(jsonResult);

            }
            isFinished = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

    }

    public void setOnCommentTotalListener(OnCommentTotalListener onCommentTotalListener) {
        this.onCommentTotalListener = onCommentTotalListener;
    }

    interface OnCommentTotalListener {

        void onCommentTotal(int total);
    }
}
