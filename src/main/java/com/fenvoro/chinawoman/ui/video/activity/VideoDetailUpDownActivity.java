/*
 * Shows one video's detail screen: a Content from the intent extra "content" supplies the id,
 * count id and from flag, and getContent fetches the full record and fills the player, the
 * counters, the summary, the related-videos grid and a WebView that loads a local HTML page.
 * Buttons on the player overlay and on the page both route to the same collect, share, like and
 * comment handlers. Collect state is read from and written to HistoryDao, and like state is read
 * from TopDao. Each successful response rebuilds the WebView, and when its page finishes loading
 * the bridge receives the content and calls the page's setBody function.
 */
package com.fenvoro.chinawoman.ui.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.common.ConfigKeep;
import com.fenvoro.chinawoman.db.HistoryDao;
import com.fenvoro.chinawoman.db.TopDao;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.base.CallbackInterface;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.ui.handler.TopHandler;
import com.fenvoro.chinawoman.ui.player.VideoPlayer;
import com.fenvoro.chinawoman.ui.video.adapter.CorrelationVideosAdapter;
import com.fenvoro.chinawoman.utils.JSTool;
import com.fenvoro.chinawoman.utils.L;
import com.fenvoro.chinawoman.utils.ToastUtils;
import com.fenvoro.chinawoman.utils.ViewUtils;
import com.fenvoro.chinawoman.view.MyGridView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_video_tv_detail_new)
public class VideoDetailUpDownActivity extends BaseActivity {
    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    /**
     * Both belong to the current WebView and are replaced on every initWebView call; setTextSize
     * writes through settings.
     */
    private WebSettings settings;
    private JSBridgeInterface bridge;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    /**
     * Recreated after each successful load, so any older instance is destroyed first.
     */
    private WebView web;
    public static final String TAG = VideoDetailUpDownActivity.class.getSimpleName();
    public static final String EXTRA_ID = "id";
    /**
     * A value of zero or less makes getContent send no request.
     */
    private int content_id;
    /**
     * Starts as the intent's Content and is replaced by the parsed server response; the bridge
     * keeps its own reference, set when the page finishes.
     */
    private Content content;
    @ViewInject(R.id.video_player)
    private VideoPlayer player;
    private HistoryDao historyDao;
    private TopDao topDao;
    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;
    @ViewInject(R.id.video_detail_collect_btn)
    private TextView collect;
    @ViewInject(R.id.video_detail_dianzan)
    private TextView dainzan;
    @ViewInject(R.id.video_detail_correlation_videos)
    private MyGridView correlationVideos;
    @ViewInject(R.id.tv_video_comment_num)//评论数
    private TextView tv_video_comment_num;
    @ViewInject(R.id.loading_layout)//加载
    private RelativeLayout loading_layout;
    @ViewInject(R.id.video_detail_intro)
    private TextView video_detail_intro;
    @ViewInject(R.id.video_detail_showall_intro_btn)
    private ImageView video_detail_showall_intro_btn;
    @ViewInject(R.id.lin_description)
    private LinearLayout lin_description;
    @ViewInject(R.id.lin_videorelative)//相关视频
    private LinearLayout lin_videorelative;
    private boolean isShowall_intro = false;
    private CorrelationVideosAdapter adapter;
    /**
     * Local asset page shown in the WebView; isDescriptionPage compares URLs against it to decide
     * whether the "java" bridge stays exposed.
     */
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    /**
     * Sent with the request and copied back onto the parsed content and onto any content opened
     * from a link in the page.
     */
    private int fromFlag;
    private int countId;
    public static final String EXTRA_COUNTID = "countID";
    private RotateAnimation rotateAnimation;
    private RotateAnimation rotateAnimation1;
    /**
     * Measured line count of the summary; the default of 100 is the expand limit if the button is
     * pressed before the first measurement.
     */
    private int desTotoalCount = 100;
    private boolean isTrue = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before init so the window has no status bar while the views are wired.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    /**
     * Fields change only when the extra is present, so an intent without "content" leaves the
     * previous ids and getContent requests the same video again.
     */
    private void initContent(Intent intent) {
        content = (Content) intent.getSerializableExtra("content");
        if (content != null) {
            content_id = content.getId();
            countId = content.getCountID();
            fromFlag = content.getFromFlag();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        getContent();//请求数据
    }

    /**
     * The player is wired and the adapter attached before getContent, because initView calls
     * adapter.setData when the response arrives.
     */
    private void init() {
        context = this;
        player.setVodActivity(this);
        player.setActivity(this);
        player.setUpDownActivity(this);
        setOnLifeCycleChangeListener(player);
        setOnClickBackKeyListener(player);
        topDao = new TopDao();
        historyDao = new HistoryDao();
        adapter = new CorrelationVideosAdapter(this);
        correlationVideos.setAdapter(adapter);
        handle();
        initContent(getIntent());
        getContent();
    }

    private void initWebView() {
        // Clears the container and destroys the old WebView so only one description page is live
        // at a time.
        lin_webView.removeAllViews();
        if (web != null) {
            web.destroy();
        }
        View v = View.inflate(context, R.layout.include_video_webview, null);
        web = (WebView) v.findViewById(R.id.webView_text);
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();// 得到WebSettings设置
        settings.setJavaScriptEnabled(true);//支持js
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);// 适应分辨率
        settings.setLoadWithOverviewMode(true);
        // The page's JavaScript reaches the bridge as the global object "java".
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);
        lin_webView.addView(v);
    }

    /**
     * Points the player overlay's collect, share, like and comment buttons at the same methods the
     * on-page buttons use.
     */
    private void handle() {
        player.setCollectListener(new VideoPlayer.OnPageVideoCollectListener() {
            @Override
            public void onCollect() {
                onCollectClick();
            }
        });
        player.setShareListener(new VideoPlayer.OnPageVideoShareListener() {
            @Override
            public void onShare() {
                onShareClick();
            }
        });
        player.setZanListener(new VideoPlayer.OnPageVideoZanListener() {
            @Override
            public void onZan() {
                onZanClick();
            }
        });
        player.setCommentListener(new VideoPlayer.OnPageVideoCommentListener() {
            @Override
            public void onComment() {
                onCommentClick();
            }
        });
    }

    /**
     * Asynchronous request; the callbacks update the UI, and onFinished runs after success and
     * after error alike.
     */
    private void getContent() {
        try {
            if (content_id > 0) {
                Api.getVideoContentById(content_id, countId, fromFlag, new org.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The raw response is kept so onFinished can show the points toast;
                        // onError clears it so no toast appears.
                        json = result;
                        content = JsonParser.getVideoContentById(result);
                        if (content != null) {
                            // Jumps back to the top, since onNewIntent can reuse this screen for
                            // another video.
                            scrollView.scrollTo(0, 0);
                            initWebView();
                            // The from flag is set again on the freshly parsed object.
                            content.setFromFlag(fromFlag);
                            setContent();
                            //判断文稿是否收藏
                            initContentCollectState();
                            //判断文稿是否点赞
                            initContentZanState();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        json = null;
                        showToast("加载失败");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        // The loading overlay is hidden whether the request succeeded or failed.
                        loading_layout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(json)) {
                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initContentZanState() {
        try {
            // Like state comes from whether TopDao already holds this content's top record; any
            // exception leaves the icons unchanged.
            boolean b = topDao.exist(content.toTop());
            setTopBackg(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true selects the theme's "liked" images for both the player button and the page icon; false
     * restores the default mipmaps.
     */
    private void setTopBackg(boolean istrue) {
        if (istrue) {
            player.btn_zan.setBackgroundResource(ViewUtils.getThemeImgResId(context, "player_zaned_icon"));
            iv_detail_dianzan.setBackgroundResource(ViewUtils.getThemeImgResId(context, "video_content_left_button_fabulous_selected_jy"));
        } else {
            player.btn_zan.setBackgroundResource(R.mipmap.player_zan_icon);
            iv_detail_dianzan.setBackgroundResource(R.mipmap.video_content_left_button_fabulous_default_jy);
        }
    }

    private void setContent() {
        initView();
        // Without segments the player is left untouched; otherwise the first segment, at index 0,
        // plays in 16:9.
        if (content != null && content.hasSegments()) {
            player.setVodContent(content, content.getSegments().get(0), 0, VideoPlayer.DisplayScale.SCALE_16_9);
            player.setLeftShow(false);
        }
    }

    private void initView() {
        ViewUtils.setDrawableThemeColor(context, tv_video_comment_num, 2, 0);
        // Concatenating with "" passes a String, because setText(int) would treat the count as a
        // string resource id.
        tv_video_comment_num.setText("" + content.getCommentCount());
        dainzan.setText("" + content.getTopCount());
        // The summary is shown only when the template supports descriptions and the summary is not
        // empty, and it is rendered as HTML.
        if (content.getTemplateStyle().isSupportDescription()) {
            if (TextUtils.isEmpty(content.getSummary())) {
                lin_description.setVisibility(View.GONE);
            } else {
                lin_description.setVisibility(View.VISIBLE);
                video_detail_intro.setText(Html.fromHtml(content.getSummary()));
            }
        } else {
            lin_description.setVisibility(View.GONE);
        }
        if (content.getTemplateStyle().isSupportRelatedVideo()) {
            lin_videorelative.setVisibility(View.VISIBLE);
        } else {
            lin_videorelative.setVisibility(View.GONE);
        }
        // The line count is only known after layout, so it is read in a one-shot pre-draw
        // listener. For example, 5 lines store 5, clamp the view to 3 and show the expand button,
        // while 2 lines fix it at 2. Returning false skips this frame so the next draw uses the
        // new limit.
        ViewTreeObserver vto = video_detail_intro.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                video_detail_intro.getViewTreeObserver().removeOnPreDrawListener(this);
                desTotoalCount = video_detail_intro.getLineCount();
                if (video_detail_intro.getLineCount() > 3) {
                    video_detail_intro.setMaxLines(3);
                    video_detail_showall_intro_btn.setVisibility(View.VISIBLE);
                } else {
                    video_detail_intro.setLines(video_detail_intro.getLineCount());
                }
                return false;
            }
        });
        adapter.setData(content.getRelatedContents());
    }

    /**
     * false means the summary is collapsed to 3 lines; each press of the expand button flips it.
     */
    private boolean isOpen;

    @Event(R.id.video_detail_showall_intro_btn)
    private void showIntro(View v) {
        if (!isOpen) {//展开
            video_detail_showall_intro_btn.setImageResource(R.mipmap.btn_expand_up);
            video_detail_intro.setMaxLines(desTotoalCount);
        } else {//折叠
            video_detail_showall_intro_btn.setImageResource(R.mipmap.btn_expand);
            video_detail_intro.setMaxLines(3);
        }
        isOpen = !isOpen;
    }

    /**
     * Collected when HistoryDao returns a record for content_id; an exception leaves the icons as
     * they were.
     */
    private void initContentCollectState() {
        boolean istrue = false;
        try {
            if (historyDao.getOneUserCollection(content_id) != null) {
                istrue = true;
            }
            setCollectBackg(istrue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the theme's "collected" images on both buttons; false restores the defaults.
     */
    private void setCollectBackg(boolean istrue) {
        if (istrue) {
            player.btn_collect.setImageResource(ViewUtils.getThemeImgResId(context, "player_collected_icon"));
            collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "video_content_left_button_fabulous_xin_selected_jy"));
        } else {
            player.btn_collect.setImageResource(R.mipmap.player_collect_icon);
            collect.setBackgroundResource(R.mipmap.video_content_left_button_fabulous_xin_default_jy);
        }
    }

    @Event(R.id.iv_detail_share)
    private void onShareClick(View v) {
        onShareClick();
    }

    private void onShareClick() {
        if (content != null) {
            OpenHandler.openShareDialog(this, content, 0);
        }
    }

    @Event(R.id.video_detail_collect_btn)
    private void onCollectClick(View v) {
        onCollectClick();
    }

    /**
     * Toggles the collection: an existing record is deleted, otherwise the content is saved under
     * content_id. With no content loaded, nothing is saved and the icons stay as they are.
     */
    private void onCollectClick() {
        if (historyDao.getOneUserCollection(content_id) != null) {
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
            showToast("取消收藏");
        } else {
            if (content == null) {
                return;
            }
            content.setContentId(content_id);
            historyDao.saveVedio(false, content);
            setCollectBackg(true);
            showToast("收藏成功");
        }
    }

    @Event(R.id.iv_detail_comment)
    private void onCommentClick(View v) {
        onCommentClick();
    }

    private void onCommentClick() {
        if (content != null) {
            OpenHandler.openCommentActivity(this, content);
        }
    }

    @Event(R.id.iv_detail_dianzan)
    private void onZanClick(View v) {
        onZanClick();
    }

    /**
     * TopHandler reports the result through the callback. On success the label shows the loaded
     * count plus one, for example 12 becomes 13, without changing content; the icons are then
     * refreshed from TopDao in either case.
     */
    private void onZanClick() {
        try {
            TopHandler.handleTop(content, new CallbackInterface() {
                @Override
                public void onComplete(boolean isSuccess) {
                    if (isSuccess) {
                        dainzan.setText("" + (content.getTopCount() + 1));
                    }
                    initContentZanState();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored text zoom is a percentage, and 100 is used when none is stored.
     */
    private void setTextSize() {
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }

    /**
     * Matches the asset page itself or the page with a fragment or query. For example
     * "...video_description.html#top" matches, while "...video_description.html2" does not.
     */
    private boolean isDescriptionPage(String url) {
        return url != null && (url.equals(web_box_uri)
                || url.startsWith(web_box_uri + "#")
                || url.startsWith(web_box_uri + "?"));
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Once the page has loaded, the bridge receives the current content, which invokes the
         * page's setBody, and then the saved text zoom is applied.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);
            bridge.setContent(content);
            setTextSize();
        }

        /**
         * The "java" bridge is exposed only while the description page is shown and is removed for
         * any other URL. Returning true because the URL is loaded here in the same WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isDescriptionPage(url)) {
                view.addJavascriptInterface(bridge, "java");
            } else {
                view.removeJavascriptInterface("java");
            }
            view.loadUrl(url);
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Holds the content the page reads through getBody and turns taps in the page into native
     * screens.
     */
    class JSBridgeInterface extends JSTool {
        private Content content;

        public void setContent(Content content) {
            this.content = content;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity activity, WebView web) {
            super(activity, web);
        }

        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        /**
         * originalId becomes the id and id becomes the content id. Only id is checked for empty,
         * so a non-numeric originalId, id or contentType makes Integer.valueOf throw
         * NumberFormatException.
         */
        @JavascriptInterface
        public void onClickContentLink(String id, String originalId, String contentType) {
            if (!TextUtils.isEmpty(id)) {
                Content content = new Content();
                content.setId(Integer.valueOf(originalId));
                content.setContentId(Integer.valueOf(id));
                content.setType(Integer.valueOf(contentType));
                content.setFromFlag(fromFlag);
                OpenHandler.openContent(VideoDetailUpDownActivity.this.context, content);
            }
        }

        @JavascriptInterface
        public void onClickImage(String imgsJsonArray, String url, String position) {
            ArrayList<String> imgList = new ArrayList<>();
            if (!TextUtils.isEmpty(imgsJsonArray)) {
                String[] imgs = imgsJsonArray.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "").split(",");
                for (int i = 0; i < imgs.length; i++) {
                    imgList.add(imgs[i]);
                }
            } else {
                imgList.add(url);
            }
            OpenHandler.openImagesActivity(VideoDetailUpDownActivity.this.context, imgList, Integer.parseInt(position));
        }

        @JavascriptInterface
        public void onClickVideo(String videoUrl) {
            L.i(VideoDetailUpDownActivity.TAG, "onClickVideo " + videoUrl);
            OpenHandler.openVideoPlayer(VideoDetailUpDownActivity.this, "", videoUrl);
        }
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .init();
    }
}
