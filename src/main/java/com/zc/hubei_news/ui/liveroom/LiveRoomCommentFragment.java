/*
 * Hosts a live room's comment list in a WebView that loads a bundled HTML template and exposes a
 * bridge to it under the name "java". After each finished page load, the bridge resets paging and
 * calls the page's setBody script. getCommentRequest, which the page can call, fetches comments,
 * keeps the JSON in mData and calls renderComment or renderCommentReply; getComments hands that
 * data back. The bridge also handles likes, replies, opening a comment and audio playback, all
 * sharing the fragment's page, content id, type and media player. The fields must be set, through
 * newInstance or the saved arguments, before initView runs.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopCommentHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.ViewInject;

public class LiveRoomCommentFragment extends BaseFragment {

    public static final String news_template_uri = "file:///android_asset/live1.html";
    public static final String news_template_uri2 = "file:///android_asset/live2.html";
    public static final String news_template_uri3 = "file:///android_asset/live3.html";

    @ViewInject(R.id.webView)
    private WebView webView;
    private int styleType;
    private int cid;
    /**
     * Never null once setType has run, since a null type falls back to NEWS; getCommentRequest
     * sends its value() as the type.
     */
    private Content.Type type;
    private Content content;
    private JSBridgeInterface bridgeInterface;
    private MediaPlayer mediaPlayer;
    private AudioManager mAudioManager;
    /**
     * Shared by the bridge: setParams resets it, onClickMoreComment advances it, and
     * getCommentRequest reads its page number for top-level comments.
     */
    private Page page = new Page();
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_live_room_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment rebuilt by the system has only its arguments.
        if (content == null && getArguments() != null) {
            // newInstance sets these fields directly and also saves content and styleType in the
            // arguments, so a recreated fragment restores the same id, type, style and content
            // here.
            Content c = (Content) getArguments().getSerializable("content");
            setCid(c.getRealId());
            setType(c.getType());
            setStyleType(getArguments().getInt("styleType"));
            setContent(c);
        }
        initView();
    }


    private void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * content must not be null, because its id and type are read at once. The fields serve the
     * instance returned now, and the arguments copy serves onViewCreated after the system
     * recreates the fragment.
     */
    public static LiveRoomCommentFragment newInstance(Content content, int styleType) {
        LiveRoomCommentFragment f = new LiveRoomCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        args.putInt("styleType", styleType);
        f.setArguments(args);
        f.setCid(content.getRealId());
        f.setType(content.getType());
        f.setStyleType(styleType);
        f.setContent(content);
        return f;
    }

    /**
     * Must run after content is set, since the bridge receives it here and again in
     * onPageFinished. The bridge is added before loadUrl so that the template's scripts can reach
     * "java" on that first load.
     */
    private void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);// 隐藏webview缩放按钮

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
        bridgeInterface.setContent(content);
        webView.addJavascriptInterface(bridgeInterface, "java");

        webView.loadUrl(news_template_uri);
        mAudioManager = (AudioManager) getLifecycleActivity().getSystemService(Context.AUDIO_SERVICE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh closes the spinner after 1000 ms and re-runs setParams, which
                // restarts paging from the first page and calls setBody again.
                refreshLayout.finishRefresh(1000);
                bridgeInterface.setParams();
            }


        });
        // Load-more in the refresh layout is off; paging forward goes through the bridge's
        // onClickMoreComment instead.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void setType(Content.Type type) {
        if (type != null) {
            this.type = type;
        } else {
            this.type = Content.Type.NEWS;
        }
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //仅本地模板页面可访问java接口
            if (url != null && url.startsWith("file:///android_asset/")) {
                view.addJavascriptInterface(bridgeInterface, "java");
            } else {
                view.removeJavascriptInterface("java");
            }
            // Returning false lets the WebView load the URL itself, after the bridge has been
            // added or removed above.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            bridgeInterface.setContent(content);
            // Each finished load, the first included, hands the content over again, resets paging
            // and calls setBody.
            bridgeInterface.setParams();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The bridge is detached and any player released; mediaPlayer is set to null, so a
            // later onClickAudio would create a new one.
            webView.removeJavascriptInterface("java");
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    class JSBridgeInterface extends JSTool {

        private Content content;
        /**
         * Holds the last comment response. Each successful parse in getCommentRequest overwrites
         * it, and getComments reads it.
         */
        private JSONObject mData;

        public void setContent(Content c) {
            this.content = c;
        }

        public JSBridgeInterface(Activity activity, WebView webview) {
            super(activity, webview);
        }


        //调用js设置直播间评论
        public void setParams() {
            // the page asks for the comments again from the first page
            page.setFirstPage();
            webView.loadUrl("javascript:setBody()");
        }

        //调用设置直播间评论 前提是有数据
        public void setData(String str) {
            if (str == null) {
                return;
            }
            // Each % is escaped as %25 because WebView decodes percent escapes in a javascript:
            // URL before running it. Example: "50%" becomes "50%25", which the script receives as
            // "50%".
            webView.loadUrl("javascript:setBody(" + str.replace("%", "%25") + ")");
        }

        //加载更多评论
        @JavascriptInterface
        public void onClickMoreComment() {
            // Only the page number moves forward here; the next getCommentRequest for parentId "0"
            // sends it.
            page.nextPage();
        }

        //评论点赞
        @JavascriptInterface
        public void onClickTopComment(String commentId, int topCount) {
            // A null id makes no request. The count shown after a change is the one
            // TopCommentHandler reports, not the topCount passed in.
            if (commentId == null) {
                return;
            }

            final Comment mComment = new Comment();
            mComment.setId(commentId);

            TopCommentHandler.handleTop(getComPositeDisposable(), mComment,
                    new AddCancleZanCallback() {
                        @Override
                        public void onComplete(boolean changeTopState, int newTopMount) {
                            // The page is updated only when the like state actually changed.
                            if (changeTopState) {
                                setCommentTop(commentId, newTopMount);
                            }
                        }
                    });
        }

        // 设置评论属性
        public void setCommentTop(String commentId, int newTopMount) {
            invokeJs("setCommentTop", commentId, newTopMount);
        }

        //点击评论列表
        @JavascriptInterface
        public void onClickComment(String commentId, int supportCount, int position) {
            LogUtil.i("AAA", position + "");
            OpenHandler.openCommentPublish(context, content, commentId, supportCount, position);
        }

        //点击音频
        @JavascriptInterface
        public void onClickAudio(String url) {
            // The player is created on first use and reused across clicks until it completes and
            // releases itself.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // The player is reset first, because setDataSource needs an idle player, whether the
            // last audio is playing, paused or failed to load.
            // prepare() blocks the calling thread until the source is ready.
            mediaPlayer.reset();
            //播放mp3
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // On completion the player is released and the field cleared, so the next click
                // builds a new player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp != null) {
                            //释放mediaPlayer
                            mp.release();
                            //放弃音频焦点
                            mAudioManager.abandonAudioFocus(listener);
                            mediaPlayer = null;
                        }
                    }
                });
            } catch (IOException e) {
                // If the URL can't be opened or prepared, the IOException is printed and nothing
                // plays.
                e.printStackTrace();
            }
        }

        private AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };

        //评论回复
        @JavascriptInterface
        public void clickReComment(final String commentId) {
            // Replies are switched on for this content before the reply screen opens, whatever its
            // own setting was.
            content.setIsAllowComment(true);
            // The phone binding dialog it may show is the UI thread's.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    OpenHandler.openCommentToReply(context, content, commentId, false);
                }
            });
        }

        // 请求评论列表，结果交由js渲染
        @JavascriptInterface
        public void getCommentRequest(int AddOrChange, int index, String commentId) {
            // parentId "0" requests top-level comments at the list's page, and any other id requests
            // that comment's replies from their first page; renderComment picks the matching script.
            // orderFlag is always 0.
            Map<String, Object> param = new HashMap<>();

            param.put("contentId", cid);
            param.put("type", type.value());
            // Example: commentId "0" with the list on page 3 sends pageNo 3, while commentId "42"
            // sends Page.DEFAULT_FIRST_PAGE.
            param.put("pageNo", TextUtils.equals("0", commentId) ? page.getPageNo() : Page.DEFAULT_FIRST_PAGE);
            param.put("pageSize", page.getPageSize());
            param.put("parentId", commentId);
            param.put("orderFlag", 0);

            // memberId is added only when a user instance exists and is logged in.
            if (User.getInstance() != null && User.getInstance().isLogined()) {
                param.put("memberId", User.getInstance().getUserId());
            }
            Map<String, Object> basicParam = new HashMap<>();
            getComPositeDisposable().add(
                    BaseModel.instance().getCommentById(param)
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    try {
                                        // If parsing throws, the error is printed, no render
                                        // script runs, and mData keeps its earlier value.
                                        mData = new JSONObject(s);
                                        renderComment(commentId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }

                                @Override
                                public void onComplete() {
                                    // Both refresh and load-more indicators stop once the request
                                    // completes. This runs only on success, since RxJava calls
                                    // either onComplete or onError.
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }
                            })
            );
        }

        /**
         * A top-level request (id "0") calls renderComment and a reply request calls
         * renderCommentReply, matching the pageNo choice in getCommentRequest.
         */
        public void renderComment(String id){
            if(TextUtils.equals("0",id)){
                invokeJs("renderComment");
            }else {
                invokeJs("renderCommentReply");
            }
        }

        // js从这里获取评论数据
        @JavascriptInterface
        public String getComments() {
            try {
                // Returns the "data" member of the last response as a string; a JSONException from
                // getString yields an empty string instead.
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        // 评论点赞，成功后通知js更新点赞数
        @JavascriptInterface
        public void addCommentTop(final String commentId) {
            try {
                getComPositeDisposable().add(BaseModel.instance().addTopDataComment(commentId)
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                try {
                                    JSONObject obj = new JSONObject(s);
                                    // topCount is read before suc is checked, so a reply without
                                    // it falls into the catch. The new count reaches the page only
                                    // when suc is 1; any other value, a parse failure or a request
                                    // error shows the failure toast.
                                    int suc = obj.getInt("suc");
                                    JSONObject data = JsonParser.filterData(s);
                                    int topValue = data.getInt("topCount");
                                    if (suc == 1) {
                                        invokeJs("commentPraised", commentId, topValue);
                                    } else {
                                        ToastUtils.showToast("点赞失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("点赞失败");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                ToastUtils.showToast("点赞失败");
                            }
                        })
                );
            } catch (Exception e) {
                // Errors thrown while building the request are only printed, and no toast is
                // shown.
                e.printStackTrace();
            }
        }

    }
}
