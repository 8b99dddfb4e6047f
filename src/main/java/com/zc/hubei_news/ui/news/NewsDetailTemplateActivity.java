/*
 * Shows one article's detail page. The article id comes in the launching intent, requestData
 * fetches the article, and only after a successful response does initWebView load a local HTML
 * template whose script reads the body and the extra data back through the JSBridgeInterface
 * object registered under the name "java". When the page finishes loading, the content is handed
 * to the bridge, which requests the like, collect and comment extras and tells the page to render
 * them. The native like, collect, comment-scroll and share buttons share state with the bridge:
 * the content, the "others" bean and scrolledComment. Audio playback stages open, pause, resume
 * and close a tracking duration event, and a one-minute countdown started on entry posts a
 * browsing score for logged-in users.
 */
package com.zc.hubei_news.ui.news;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ImageTextContentOthersByIdBean;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJShareResultReceiver;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.base.ZanStateCallback;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.ui.handler.TopCommentHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.setting.TextSizeSetupDialog;
import com.zc.hubei_news.ui.share.ShareActivity;
import com.zc.hubei_news.utils.AnalyticsUtils;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：消息模版页面,全部的统一的内容放到内容文本型页面呈现
 */
public class NewsDetailTemplateActivity extends BaseActivityByDust {

    /**
     * Dwell timer created and started in initEventAndData and cancelled in onDestroy. The score
     * posted in DownTimer.onFinish is therefore sent only if the activity lives for the whole
     * countdown.
     */
    private DownTimer mDownTimer;

    /**
     * Intent extra keys read by initContent. Each one falls back to 0 when absent, and a cid of 0
     * makes requestData return before any request is made.
     */
    public static final String EXTRA_COUNTID = "countID";
    public static final String  EXTRA_CID = "cid";// 内容的id
    /**
     * The value stored under this key also chooses the share dialog mode in onClickShare (2 maps
     * to 3, anything else to 1). It is sent as fromFlag in both content requests and as typeId in
     * the history record.
     */
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";// 内容的 来源

    private static final String TAG = NewsDetailTemplateActivity.class.getSimpleName();

    /**
     * The praise button and count are handed to TopHandler.easyTop once content loads, and that
     * handler updates them.
     */
    @ViewInject(R.id.news_praise_btn)
    private ImageView news_praise_btn;
    @ViewInject(R.id.news_praise_number)
    private JTextView news_praise_number;// 点赞文字

    /**
     * Its image is switched between the pressed and normal collect icons by initCollectState.
     */
    @ViewInject(R.id.btn_collect)
    private ImageView favoriteBtn;//收藏按钮
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.lin_webView)
    private  LinearLayout lin_webView;

    @ViewInject(R.id.comment_number)
    private TextView comment_number;

    @ViewInject(R.id.re_praise)
    private RelativeLayout re_praise;
    /**
     * Container that hosts the fullscreen view passed to MyWebChromeClient.onShowCustomView; it is
     * hidden again in onHideCustomView.
     */
    @ViewInject(R.id.fl_video)
    private FrameLayout mLayout;
    /**
     * Shown by stopLoading only while content is still null, so the user can retry requestData.
     */
    @ViewInject(R.id.btn_reload)
    private TextView reload;

    /**
     * 媒体号相关
     */
    @ViewInject(R.id.iv_news_top)
    private ImageView news_top_logoIV;
    /**
     * Media header row. The scroll listener set in onPageFinished makes it visible once the page
     * scrolls past SCROLL_SHOW_MEDIA_TITLE_DIST.
     */
    @ViewInject(R.id.ll_media_top)
    private LinearLayout media_topLL;
    @ViewInject(R.id.media_head)
    private ImageView mediaHeadIV;
    @ViewInject(R.id.media_name)
    private TextView mediaNameTV;
    // 语音交互
    @ViewInject(R.id.play_audio)
    private ImageButton playAudio;// 音频播放按钮
    /**
     * Play/pause toggle wired in initAudioPlayerListener. requestData makes it visible on a
     * successful response.
     */
    @ViewInject(R.id.btn_voice_play)
    private ImageView playBtn;// 播放按钮
    /**
     * Initial play button. Its click runs the same steps as onClickPlay, and it is hidden once
     * playback reaches the START stage or the article loads.
     */
    @ViewInject(R.id.btn_voice_first_play)
    private ImageView firstPlayBtn;// 首次播放按钮

    /**
     * Article id from the intent. It is sent as contentId in requestData and setData, and passed
     * as a string to the analytics enter, exit and share calls.
     */
    private int cid;// contentid
    private int countId;
    /**
     * Last vote result pushed to the page. The page can read it back through getVoteResult.
     */
    private String voteResultJson;
    /**
     * Last batch of extra comment replies. The page reads it back through getMoreCommentReply
     * after setMoreCommentReply notifies it.
     */
    private String commentMoreJson;
    private long inTime;
    private long outTime;
    /**
     * Null until requestData gets a successful response. Most handlers on this activity return
     * early while it is null, and stopLoading uses it to decide whether to offer reload.
     */
    private Content content;
    private int fromFlag;

    /**
     * Middle loading overlay. requestData shows it before each request; a successful parse,
     * onError or onComplete hides it.
     */
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;
    @ViewInject(R.id.re_comment)
    private RelativeLayout reComment;// 评论框
    @ViewInject(R.id.btn_comment)
    private ImageView btn_comment;

    @ViewInject(R.id.btn_zan)
    private ImageView zanBtn;// 点赞按钮

    @ViewInject(R.id.btn_bottom_share)
    private ImageView btn_bottom_share;// 分享按钮

    /**
     * Top page-load bar. MyWebChromeClient sets its progress from 0 to 100, and MyWebViewClient
     * fades it in and out around the first load of each WebView.
     */
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;
    /**
     * Comment count taken from the "others" response in setData. A value of 0 makes the comment
     * label read "评论" instead of a number.
     */
    private int mCommentCount;

    /**
     * Assigned in initWebView from the current WebView. setTextSize writes the stored zoom into
     * it, so it must be set before the page finishes loading.
     */
    private WebSettings settings;

    /**
     * Replaced on each initWebView call, which destroys the previous instance first.
     * Package-private, and read by the long-click handler and onDestroy.
     */
    WebView web;

    /**
     * Id of the open "manuscript_play" duration event, or null when none is open. The start,
     * pause, resume and end helpers below all key off it.
     */
    private String tjPlayTimerId;

    /**
     * File suffixes compared by getMimeType. A link whose last dot-suffix is in this list is
     * opened with an ACTION_VIEW intent; any other link goes to the in-app web page.
     */
    private final String[] MIME_MapTable = { // 可识别的文件后缀名
            ".3gp", ".apk", ".asf", ".avi", ".bin", ".bmp", ".c", ".class", ".conf",
            ".cpp", ".doc", ".docx", ".exe", ".gif", ".gtar", ".gz", ".h", ".htm", ".html", ".jar", ".java", ".jpeg",
            ".jpg", ".js", ".log", ".m3u", ".m4a", ".m4b", ".m4p", ".m4u", ".m4v", ".mov", ".mp2", ".mp3", ".mp4",
            ".mpc", ".mpe", ".mpeg", ".mpg", ".mpg4", ".mpga", ".msg", ".ogg", ".pdf", ".png", ".pps", ".ppt", ".prop",
            ".rar", ".rc", ".rmvb", ".rtf", ".sh", ".tar", ".tgz", ".txt", ".wav", ".wma", ".wmv", ".wps", ".xml", ".z",
            ".zip"
    };
    /**
     * 全屏播放时显示的自定义View
     */
    private View mCustomView;
    /**
     * 全屏播放时的回调
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Vertical scroll offset that the WebView scroll listener compares against. An offset above
     * 100 shows the media header row, and anything at or below 100 hides it.
     */
    public static final int SCROLL_SHOW_MEDIA_TITLE_DIST = 100;
    /**
     * 和H5交互的类
     */
    private JSBridgeInterface bridge;
    /**
     * Filter for the two share-result broadcast actions. It is built once in
     * registerShareResultReceiver.
     */
    private IntentFilter shareResultFilter;
    /**
     * Non-null while registered. The null check makes registration happen at most once, and
     * unregisterShareResultReceiver clears it in onDestroy.
     */
    private TJShareResultReceiver shareResultReceiver;
    /**
     * Asset folder for the local page templates. requestData appends "001.html" to it to form
     * news_template_uri.
     */
    public String base_template_uri = "file:///android_asset/detail_news/";
    /**
     * Empty until requestData has a successful response, which is also the only path that calls
     * initWebView to load it.
     */
    public String news_template_uri = "";
    @Override
    protected int getLayout() {
        return R.layout.activity_news_detail_template;
    }

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }

    /**
     * Runs once at creation. Starts the dwell timer, loads the intent data and issues the first
     * request, then subscribes to EventBus and the share-result broadcasts. onDestroy undoes both
     * subscriptions.
     */
    @Override
    protected void initEventAndData() {
        // 60 * 1000 = 60000 ms until onFinish, with a tick every 10 * 1000 = 10000 ms. The ticks
        // do nothing, so only the end of the full minute matters.
        mDownTimer = new DownTimer(60 * 1000,10 * 1000);
        mDownTimer.start();

        LogUtil.e("详情页","进入时间："+inTime);
        initThemeColor();
        initContent(getIntent()); // 初始化上一页面传的值
        // Required for ShareActivityClicks to receive NewsDetialEvent posts; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        registerShareResultReceiver();

    }

    /**
     * Reads the theme color only when the theme object has at least one non-null field. The value
     * returned is not stored.
     */
    private void initThemeColor() {
        AppTheme theme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(theme)) {
            theme.getBasicStyle().getThemeColor();
        }
    }

    /**
     * Opens the text size dialog. The callback ignores its textZoom argument, and setTextSize
     * re-reads the saved zoom from ConfigKeep instead.
     */
    public void setTextType() {
        OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int textZoom) {
                setTextSize();
            }
        });
    }

    /**
     * 初始化内容
     *
     * @param intent
     */
    private void initContent(Intent intent) {
        // Called from initEventAndData and again from onNewIntent, so every field read here is
        // overwritten by the newest intent before requestData runs.
        cid = intent.getIntExtra(EXTRA_CID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);// 从intent中取出值
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        LogUtil.e(TAG, "cid==" + cid);
        requestData(); // 请求网络数据
        AnalyticsUtils.comeIn(cid + "", true);//请求
        // Same guard as onClickPlay. Playback starts only when content has loaded and its real id
        // is positive, so taps before the response arrives are ignored.
        firstPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content == null) return;
                int contentId = content.getRealId();
                if (contentId <= 0) return;

                // 播放声音
                initAudioPlayerListener();
                AudioPlayerHelper.getAudioInform(getComPositeDisposable(),
                        getContext(), contentId, true);
            }
        });
    }

    /**
     * When the activity is reused, the new intent replaces cid, countId and fromFlag, and a fresh
     * request reloads the page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
    }

    /**
     * Starts the page-duration measurement. onPause closes it under the name "article_details_pg".
     */
    @Override
    public void onResume() {
        super.onResume();
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
    }

    /**
     * Page end is reported only when the content yields a non-empty article_id other than "0". If
     * it doesn't, the begin from onResume has no matching end.
     */
    @Override
    public void onPause() {
        super.onPause();
        Map<String, String> properties = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (!TextUtils.isEmpty(properties.get("article_id"))
                && !"0".equals(properties.get("article_id")) /*为避免内容为空时统计到"0"，做此判断*/
                ) {

            TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", properties);
        }

        // Closes any open playback duration when the page leaves the foreground. A later START
        // stage then opens a new event through resumeAudioPlayTimer.
        endAudioPlayTimer();
    }

    /**
     * Teardown order matters: the WebView is detached, the "java" interface is removed and
     * JavaScript is disabled before destroy, and super.onDestroy runs last after the EventBus and
     * receiver subscriptions are dropped.
     */
    @Override
    protected void onDestroy() {
        AnalyticsUtils.getOut(this.cid + "", true);//请求

        lin_webView.removeView(web);
        if(mDownTimer != null){
            mDownTimer.cancel();
        }
        if (web != null) {
            web.removeJavascriptInterface("java");
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.removeAllViews();
            web.destroy();
        }
        EventBus.getDefault().unregister(this);

        if (bridge != null) bridge.stopMedia();
        unregisterShareResultReceiver();
        super.onDestroy();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Resetting isFinished lets the first onPageStarted and onPageFinished of the new page run
        // their guarded work again, including handing the content to the bridge.
        isFinished = false;
        lin_webView.removeAllViews();
        if (web != null) {
            web.destroy();
        }
        View inflate = View.inflate(context, R.layout.include_video_x5_webview, null);
        web = (WebView) inflate.findViewById(R.id.webView_text);

        // Initial scale of 100 percent. Together with the wide viewport and overview mode below,
        // it fits the template to the screen width.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // Replaces the whole default user agent with a fixed string. onPageFinished logs the
        // resulting value.
        settings.setUserAgentString("自定义标记");

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应内容大小
        web.setDownloadListener(new WebViewDownloadListener());

        // 支持运行JS
        settings.setJavaScriptEnabled(true);

        // 不支持缩放
        settings.setSupportZoom(false);

        // 隐藏控件
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        // 显示全部的页面
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 加到JS里面去
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(news_template_uri);// 加载页面
        lin_webView.addView(inflate);

        /**
         * 处理长按图片
         */
        web.setOnLongClickListener(new View.OnLongClickListener() {
            // Only image hits, plain or inside a link, show the save dialog and consume the long
            // press by returning true. Any other hit type returns false so the WebView keeps its
            // default handling.
            @Override
            public boolean onLongClick(View v) {

                WebView.HitTestResult result = web.getHitTestResult();

                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 如果是图片类型或者是带有图片链接的类型
                    new AlertDialog.Builder(context).setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                        // For image hits getExtra holds the image URL. The bitmap is fetched with
                        // Glide, saved to the album as JPEG, and the toast reports success when
                        // save2Album returns a non-null result.
                        final String picUrl = result.getExtra();
                        if (which == 0) {//点击了保存图片
                            GlideApp.with(context).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    ToastUtils.showToast(ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG) != null ? "保存成功" : "保存失败");
                                }
                            });
                        }
                    }).show();
                    return true;
                }
                return false;

            }
        });
    }

    /**
     * 返回链接中可识别的文件后缀名，不可识别时返回空字符串
     */
    private String getMimeType(String filePath) {
        // For "a/b/file.PDF" the last dot gives ".PDF", which is lowercased to ".pdf", found in
        // the table and returned. For "news.page/item" the suffix ".page/item" matches nothing, so
        // "" comes back and the caller opens the link in the in-app web page. A path with no dot
        // returns "" at once.
        int dotIndex = filePath.lastIndexOf(".");
        String end = "";
        if (dotIndex < 0) {
            return "";
        }
        end = filePath.substring(dotIndex, filePath.length()).toLowerCase();
        String type = "";

        if (TextUtils.equals("", end)) {
            return type;
        }

        // The loop does not stop at a match, but the table has no duplicates, so at most one entry
        // can match.
        for (String suffix : MIME_MapTable) { // 循环对比后缀名
            if (end.equals(suffix)) {
                type = suffix;
            }
        }
        return type;
    }

    /**
     * Plays the article's audio. Requires loaded content with a positive real id; otherwise the
     * tap is ignored.
     */
    @Event(R.id.play_audio)
    private void onClickPlay(View view) { // 点击语音播放

        if (content == null) return;
        int contentId = content.getRealId();
        if (contentId <= 0) return;

        // 播放声音
        initAudioPlayerListener();
        AudioPlayerHelper.getAudioInform(getComPositeDisposable(),
                getContext(), contentId, true);
    }

    /**
     * The playback-state observer is bound to this activity's lifecycle, so it stops receiving
     * stages once the activity is destroyed. Each call registers another anonymous observer and
     * replaces the play button's click listener.
     */
    private void initAudioPlayerListener() {
        StarrySky.Companion.with().playbackState().observe(NewsDetailTemplateActivity.this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                String stage = playbackStage.getStage();
                // START shows the playing icon, hides the first-play button and opens or resumes
                // the duration event. PAUSE only pauses it. COMPLETION falls through to STOP, and
                // both close it. ERROR stops the player and closes it too.
                switch (stage) {
                    case "START":
                        GlideApp.with(getContext()).load(R.mipmap.icon_audio_play).into(playBtn);
                        firstPlayBtn.setVisibility(View.GONE);
                        resumeAudioPlayTimer();
                        break;
                    case "PAUSE":
                        playBtn.setImageResource(R.mipmap.icon_audio_stop);
                        pauseAudioPlayTimer();
                        break;
                    case "COMPLETION":

                    case "STOP":
                        playBtn.setImageResource(R.mipmap.icon_audio_stop);
                        endAudioPlayTimer();
                        break;
                    case "ERROR":
                        StarrySky.Companion.with().stopMusic();
                        endAudioPlayTimer();
                        break;
                }
            }
        });


        // Idle plays the first track in the queue, playing pauses, and paused or any other state
        // calls restoreMusic.
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StarrySky.Companion.with().isIdea()) {
                    StarrySky.Companion.with().playMusicByIndex(0);
                } else if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else if (StarrySky.Companion.with().isPaused()) {
                    StarrySky.Companion.with().restoreMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }


    /**
     * Bound through a literal view id and only finishes the activity.
     */
    @Event(2131362099)
    private void onClickBack(View view) {
        finish();
    }

    /**
     * 改变字号
     */
    private void setTextSize() {
        // Falls back to 100 percent when no zoom is stored. Called after each page load and after
        // the text size dialog reports a change.
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }

    /**
     * Needs loaded content. The false argument is passed through to OpenHandler unchanged.
     */
    @Event(R.id.btn_comment_publish)
    private void onClickPublishComment(View view) {
        if (content == null) return;
        OpenHandler.openCommentPublish(this, content, false);
    }


    /**
     * Needs both the content and the "others" data from setData. The current isCollect value is
     * passed in, and the flag and icon change only when the callback reports success, so a failed
     * request leaves both unchanged.
     */
    @Event(R.id.btn_collect)
    private void onClickCollect(View view) {// 点击收藏
        if (content == null) return;
        if (mImageTextContentOthersByIdBeanData == null)
            return;
        CollectHelper.collecteHandler(getComPositeDisposable(), content, mImageTextContentOthersByIdBeanData.getIsCollect(), fromFlag, new CollectCallback() {

            @Override
            public void onAdd(boolean success) {
                if (success) {
                    mImageTextContentOthersByIdBeanData.setIsCollect(1);
                    initCollectState(1);
                }
            }

            @Override
            public void oncancel(boolean success) {
                if (success) {
                    mImageTextContentOthersByIdBeanData.setIsCollect(0);
                    initCollectState(0);
                }
            }
        });
    }

    /**
     * Toggles between the comment section and the article top; scrolledComment records which one
     * is showing. Returning to the content restores the comment icon and shows the count, for
     * example 12 as " 12 ", or "评论" when the count is 0. Going to the comments shows the return
     * icon with the label "评论".
     */
    @Event(2131364154)
    private void onClickComment(View view) {

        if (bridge == null) return;
        if (scrolledComment) {
            btn_comment.setImageResource(R.raw.video_detail_comment_normal);
            if (comment_number != null) {
                if (mCommentCount == 0) {
                    comment_number.setVisibility(View.VISIBLE);
                    comment_number.setText("评论");
                    comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                } else {
                    comment_number.setVisibility(View.VISIBLE);
                    comment_number.setText(" " + mCommentCount + " ");
                    comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                }
            }

            // toScrollContent clears scrolledComment, so the next tap goes to the comments again.
            bridge.toScrollContent();

        } else {
            comment_number.setVisibility(View.VISIBLE);
            btn_comment.setImageResource(R.raw.video_detail_palindrome_normal);
            comment_number.setText("评论");
            comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));


            bridge.toScrollComment();
        }
    }

    /**
     * Parsed "others" response from setData. It stays null until that request succeeds, which
     * keeps onClickCollect inactive.
     */
    private ImageTextContentOthersByIdBean mImageTextContentOthersByIdBean;
    private ImageTextContentOthersByIdBean.DataBean mImageTextContentOthersByIdBeanData;

    /**
     * Has no effect until the "others" data exists. A value of 1 shows the collected icon, and any
     * other value shows the normal icon.
     */
    private void initCollectState(int isColldect) {
        if (mImageTextContentOthersByIdBeanData != null) {
            if (isColldect == 1) {// 收藏了
                favoriteBtn.setImageResource(R.raw.video_detail_collect_press);
            } else {
                favoriteBtn.setImageResource(R.raw.video_detail_collect_normal);
            }
        }
    }

    /**
     * Bound through a literal view id. Tracks the click, opens the share dialog in mode 3 when
     * fromFlag is 2 and mode 1 otherwise, then reports the share to analytics.
     */
    @Event(2131362159)
    private void onClickShare(View view) {
        if (content == null) return;

        trackArticleDetailShareClick();

        OpenHandler.openShareDialog(this, content, fromFlag == 2 ? 3 : 1);
        AnalyticsUtils.share(cid + "", true);//请求
    }

    /**
     * Bottom bar variant. It always uses share mode 0 and skips the analytics share call made in
     * onClickShare.
     */
    @Event(value = R.id.btn_bottom_share)
    private void onClickBottomShare(View view) {
        if (content == null) return;

        trackArticleDetailShareClick();

        OpenHandler.openShareDialog(this, content, 0);
    }

    /**
     * Records a "转发" button click only when the content yields a real article_id. This keeps
     * clicks made before loading from being counted under id "0".
     */
    private void trackArticleDetailShareClick() {
        Map<String, String> properties = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (!TextUtils.isEmpty(properties.get("article_id"))
                && !"0".equals(properties.get("article_id")) /*为避免内容为空时统计到"0"，做此判断*/
                ) {

            properties.put("button_name", "转发");
            TJQuickTrackingManager.getInstance().trackClickEvent("article_details_clk", "article_details_pg",
                    TJTrackingHelper.propertiesForDetailClick(properties));
        }
    }

    /**
     * Reissues the article request. requestData hides this button again before the request starts.
     */
    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }

    /**
     * 请求网络数据
     */
    private void requestData() {

        // Builds the request parameters inside Observable.create, so they are read when the chain
        // is subscribed and not when it is declared. Unlike setData, memberId is always included
        // here.
        LogUtil.e("详情页","获取详情请求开始时间："+System.currentTimeMillis());
        if (cid <= 0) return; // cid必须大于0

        // The loading overlay is shown and reload hidden only after the cid check, so an invalid
        // id leaves the screen unchanged.
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        getComPositeDisposable()
                .add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {

                    //参数
                    Map<String, Object> params = new HashMap<>();
                    params.put("contentId", cid);
                    params.put("cId", countId);
                    params.put("fromFlag", fromFlag);
                    params.put("deviceId", DeviceUtils.getAndroidID());
                    params.put("memberId", User.getInstance().getUserId());

                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource apply(Map<String, Object> stringObjectMap) {
                        //网络请求 获取图文的内容
                        return BaseModel.instance().getImageTextContentById(stringObjectMap);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // On a failed result the toast shows and the method returns with the
                        // overlay still visible. stopLoading in onComplete then hides it and
                        // offers reload if no content was loaded before.
                        Result resultStr = JsonParser.getResult(response);// 转成result
                        if (!resultStr.isSuccess()) {
                            ToastUtils.showToast(resultStr.getMsg());

                            return;
                        }

                        try {
                            LogUtil.e("详情页","获取详情接口结果时间："+System.currentTimeMillis());
                            //隐藏loading图
                            progressBarMiddle.setVisibility(View.GONE);

                            //显示播放按钮
                            playBtn.setVisibility(View.VISIBLE);

                            //隐藏开始播放默认图
                            firstPlayBtn.setVisibility(View.GONE);

                            //解析数据
                            content = JsonParser.getImageTextContentById(response);
                            if (content != null) {
                                // Forces the like-support flag to 1 and stores fromFlag as the
                                // special-content flag before any of the UI below reads them.
                                content.setLikesSupport(1); // 内容返回数据，给个支持点赞参数
                                // History is recorded as soon as the article parses, before the
                                // template loads.
                                addHistory(content);    // 添加历史记录
                                content.setIsSpecialContent(fromFlag);
                                // A non-empty media name fills the header's name and round avatar.
                                // The header itself stays hidden until the scroll listener from
                                // onPageFinished shows it.
                                if (!TextUtils.isEmpty(content.getMediaName())) {
                                    //顶部图标
                                    news_top_logoIV.setVisibility(View.GONE);
                                    String themePic = content.getMediaHeadUrl();
                                    String mediaName = content.getMediaName();
                                    mediaNameTV.setText("" + mediaName);
                                    GlideUtils.loaderGlideCircleImageIC(getContext(), themePic, mediaHeadIV);
                                }

                                // The template can only load once content exists, because its
                                // script pulls the body through getBody.
                                news_template_uri = base_template_uri + "001.html";
                                initWebView(); // 内容数据后，加载webivew

                                // Shows the viewing-reward toast with the points parsed from the
                                // same response.
                                ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(response));
                                // 点赞数据加载
                                if (content.getLikesSupport() == 1) {//可以点赞

                                    re_praise.setVisibility(View.VISIBLE);
                                    // The Runnable tracks the like click, and the callback tracks
                                    // the outcome as "点赞" or "取消点赞". The views passed in are
                                    // updated by TopHandler.
                                    TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(),
                                            news_praise_btn, news_praise_number,
                                            null, new Runnable() {
                                                @Override
                                                public void run() {
                                                    trackArticleDetailLikeClick();
                                                }
                                            }, new TopHandler.LikeResultCallback() {
                                                @Override
                                                public void onLikeResult(boolean isLiked, int topCount) {
                                                    trackArticleDetailLikeResult(isLiked ? "点赞" : "取消点赞");
                                                }
                                            });
                                } else {
                                    re_praise.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        stopLoading();
                    }
                }));
    }

    /**
     * Hides the loading view; without content the reload button is offered.
     */
    private void stopLoading() {
        // After an earlier success, a failed reload leaves content set, so the reload button stays
        // hidden and the old page remains.
        progressBarMiddle.setVisibility(View.GONE);
        reload.setVisibility(content == null ? View.VISIBLE : View.GONE);
    }

    /**
     * 添加到历史记录
     * @param content
     */
    private void addHistory(Content content) {
        // History uses sourceType 2, typeId set to fromFlag and an empty video URL. The device
        // brand is added only when the phone-state permission is granted. The whole object is
        // serialized with fastjson under the single key "data".
        AddHistoryParams params = new AddHistoryParams();
        params.setContentType(content.getContentType());
        params.setContentID(content.getContentId());
        params.setImageUrl(content.getImgUrl());
        params.setDeviceId(DeviceUtils.getAndroidID());
        params.setSourceType(2);
        params.setTitle(content.getTitle());
        params.setTypeId(fromFlag);
        params.setVideoUrl("");

        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            params.setDeviceType(DeviceUtils.getBrand());
        }

        if (User.getInstance()!=null) {//获取用户信息
            params.setUserId(User.getInstance().getUserId());
        }

        Map<String,Object> map = new HashMap<>();
        map.put("data", JSON.toJSONString(params));

        getComPositeDisposable().add(BaseModel.instance()
                .addHistoryRecord(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String response) {
                        // The response body is ignored and only a debug line is logged. Failures
                        // are logged the same way and never shown to the user.
                        Log.d("BaseApi ", "Success : 添加历史访问成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("BaseApi ", "Error : 添加历史访问失败！");
                    }
                }));
    }

    /**
     * Type 1 opens the text size dialog, and type 2 copies the share URL of loaded content to the
     * clipboard with a toast. Any other type, or a copy request before content loads, does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareActivityClicks(NewsDetialEvent event) {
        if (event == null) return;
        int eventId = event.getType();
        if (eventId == 1) {
            OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
                @Override
                public void onTextSizeSetupChange(int textZoom) {
                    setTextSize();
                }
            });
        } else if (eventId == 2) {
            if (content == null) return;
            ClipboardManager cm;
            cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(content.getShareUrl() + "");
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only for content types 11, 9 and 101, and false while no content is loaded.
     */
    private boolean isMediaContent() {

        if (content == null) return false;
        int contentType = content.getContentType();
        return contentType == 11 || contentType == 9
                || contentType == 101;
    }

    /**
     * Opens a new duration event only when none is open and the content yields a real article_id.
     * If the tracking manager returns null, the id stays null and the next START stage tries
     * again.
     */
    private void startAudioPlayTimer() {
        if (tjPlayTimerId != null) return;

        Map<String, String> properties = TJTrackingHelper.propertiesFromContent(content,
                "article_details_pg", null);
        if (!TextUtils.isEmpty(properties.get("article_id")) && !"0".equals(properties.get("article_id"))) {

            tjPlayTimerId = TJQuickTrackingManager.getInstance().startDurationEvent("manuscript_play");
            if (tjPlayTimerId != null) {
                TJQuickTrackingManager.getInstance().setDurationProperties(tjPlayTimerId, properties);
            }
        }
    }

    /**
     * Clearing the id after ending means the next START stage opens a new event instead of
     * resuming the closed one.
     */
    private void endAudioPlayTimer() {
        if (tjPlayTimerId == null) return;
        TJQuickTrackingManager.getInstance().endDurationEvent(tjPlayTimerId);
        tjPlayTimerId = null;
    }

    /**
     * Keeps the id, so resumeAudioPlayTimer continues the same event. Without an open event this
     * is a no-op; onStop also calls it.
     */
    private void pauseAudioPlayTimer() {
        if (tjPlayTimerId == null) return;
        TJQuickTrackingManager.getInstance().pauseDurationEvent(tjPlayTimerId);
    }

    /**
     * Used for the START stage. A first start opens the event, and later starts after a pause
     * resume it.
     */
    private void resumeAudioPlayTimer() {
        if (tjPlayTimerId == null) {
            startAudioPlayTimer();
            return;
        }
        TJQuickTrackingManager.getInstance().resumeDurationEvent(tjPlayTimerId);
    }

    /**
     * Click tracking for the like button. Also called from the bridge's onClickTop before its
     * duplicate-click check, so repeated taps are all recorded.
     */
    private void trackArticleDetailLikeClick() {
        if (content == null) return;
        Map<String, String> properties = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (!TextUtils.isEmpty(properties.get("article_id"))
                && !"0".equals(properties.get("article_id")) /*为避免内容为空时统计到"0"，做此判断*/
                ) {

            properties.put("button_name", "点赞");
            TJQuickTrackingManager.getInstance().trackClickEvent("article_details_clk", "article_details_pg",
                    TJTrackingHelper.propertiesForDetailClick(properties));
        }
    }

    /**
     * Reports the like outcome: "点赞", "取消点赞" or "点赞失败", as passed by the callers. Skipped without
     * content or without a real article_id.
     */
    private void trackArticleDetailLikeResult(String buttonStatus) {
        if (content == null) return;
        Map<String, String> properties = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (!TextUtils.isEmpty(properties.get("article_id"))
                && !"0".equals(properties.get("article_id")) /*为避免内容为空时统计到"0"，做此判断*/
                ) {

            properties.put("button_name", "点赞");
            properties.put("button_status", buttonStatus);
            TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg",
                    TJTrackingHelper.propertiesForDetailClick(properties));
        }
    }

    /**
     * Reports the share outcome as "转发" or "转发失败". The channel name is added only when it is
     * non-empty.
     */
    private void trackArticleDetailShareResult(boolean isSuccess, String shareChanneName) {
        if (content == null) return;
        Map<String, String> properties = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (!TextUtils.isEmpty(properties.get("article_id"))
                && !"0".equals(properties.get("article_id")) /*为避免内容为空时统计到"0"，做此判断*/
                ) {

            properties.put("button_name", "转发");
            properties.put("button_status", isSuccess ? "转发" : "转发失败");

            if (!TextUtils.isEmpty(shareChanneName)) {
                properties.put("share_channel_name", shareChanneName);
            }

            TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg",
                    TJTrackingHelper.propertiesForDetailClick(properties));
        }
    }

    /**
     * Registration happens at most once per instance. Both actions feed one receiver, whose
     * callback forwards the result to the share-result tracking.
     */
    private void registerShareResultReceiver() {
        if (shareResultReceiver != null) return;

        shareResultFilter = new IntentFilter();
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_SUCCESS");
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_FAILED");

        shareResultReceiver = new TJShareResultReceiver(new TJShareResultReceiver.Callback() {
            @Override
            public void onShareResult(boolean isSuccess, String shareChannelName) {
                LogUtil.e("QuickTracking", "NewsDetailTemplateActivity onShareResult success=" + isSuccess + " channel=" + shareChannelName);

                trackArticleDetailShareResult(isSuccess, shareChannelName);
            }
        });

        registerReceiver(shareResultReceiver, shareResultFilter);
    }

    /**
     * Any exception from unregisterReceiver is ignored, and the field is always cleared so a later
     * register call can run again.
     */
    private void unregisterShareResultReceiver() {
        if (shareResultReceiver == null) return;
        try {
            unregisterReceiver(shareResultReceiver);
        } catch (Exception e) {
        }
        shareResultReceiver = null;
    }

    /**
     * Handles page progress, title logging, JS alerts and fullscreen video for the detail WebView.
     */
    class MyWebChromeClient extends WebChromeClient {
        /**
         * 当WebView得到一个标题时被调用。
         *
         * @param title : 显示的标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.i(TAG, "onReceivedTitle " + title);
        }

        /**
         * newProgress runs from 0 to 100, matching the top bar's range.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url,
                                 String message, JsResult result) {
            LogUtil.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }

        // 播放全屏视频用
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view can be shown at a time. A second request is answered at once
            // with onCustomViewHidden. The view goes into mLayout, which is brought in front of
            // the page. Portrait is requested both here and in onHideCustomView.
            super.onShowCustomView(view, callback);

            // If a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            NewsDetailTemplateActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        /**
         * Does nothing when no custom view is showing. Otherwise it removes the view, hides the
         * container and notifies the stored callback, ignoring any exception that call throws.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            NewsDetailTemplateActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * Drives the top progress bar, hands the content to the bridge after the first page load, and
     * sends every link click out of this WebView.
     */
    class MyWebViewClient extends WebViewClient {

        /**
         * The fade-in runs only before the first finished load of the current WebView, so
         * redirects and later in-page navigations do not flash the bar.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            LogUtil.i(TAG, "onPageStarted " + url);

            // 由于重定向有时要执行两次或多次，所以对start和finish方法进行了处理
            if (!isFinished) {
                progressBar.setVisibility(View.VISIBLE);
                AlphaAnimation anim = new AlphaAnimation(0, 1);
                anim.setDuration(300);
                progressBar.startAnimation(anim);
            }
        }

        /**
         * The guarded block runs once per WebView. It hides the bar, passes the content to the
         * bridge (which starts setData), applies the text zoom and, on API 23 and above with a
         * media name, installs the scroll listener.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            if (!isFinished) {
                AlphaAnimation anim = new AlphaAnimation(1, 0);
                anim.setDuration(500);
                progressBar.startAnimation(anim);
                progressBar.setVisibility(View.GONE);
                String title = view.getTitle();
                LogUtil.i(TAG, "onPageFinished title: " + title + " url:"
                        + url);
                bridge.setContent(content);
                setTextSize();
                String userAgentString = web.getSettings().getUserAgentString();
                LogUtil.e(TAG, "onPageFinished -->userAgentString" + userAgentString);

                //根据web内容滚动，设置媒体号布局visible
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !TextUtils.isEmpty(content.getMediaName())) {
                    View.OnScrollChangeListener listener = new View.OnScrollChangeListener() {

                        @Override
                        public void onScrollChange(View v, int l, int t, int oldl, int oldt) {

                            // For example t = 150 is above 100 and shows the media header, while t
                            // = 80 hides it. The top logo is hidden in both cases.
                            if (t > SCROLL_SHOW_MEDIA_TITLE_DIST) {
                                LogUtil.d(TAG, " 订阅号onScrollChange: l=" + l + "t=" + t);
                                news_top_logoIV.setVisibility(View.GONE);
                                media_topLL.setVisibility(View.VISIBLE);
                            } else {
                                LogUtil.d(TAG, " 飞鸿onScrollChange: l=" + l + "t=" + t);
                                news_top_logoIV.setVisibility(View.GONE);
                                media_topLL.setVisibility(View.GONE);
                            }
                        }
                    };
                    web.setOnScrollChangeListener(listener);
                }

            }

            // isFinished is set even when the guarded block was skipped. Without content the
            // like-state query below is not made.
            isFinished = true;
            if (content == null) return;

            Top top = new Top();
            top.setContentId(content.getRealId());
            top.setContentType(content.getContentType());
            // Pushes the current like state and count to the page: changedToTop when the query
            // succeeds and reports liked, unChangedToTop in every other case.
            TopHandler.queryZanState(getComPositeDisposable(), top, new ZanStateCallback() {

                @Override
                public void onComplete(boolean isSuccess, boolean zan, int success) { // 是否点赞和点赞数量
                    if (isSuccess && zan) {
                        bridge.changedToTop(success);
                    } else {
                        bridge.unChangedToTop(success);
                    }
                }
            });
        }

        /**
         * Always returns true, so this WebView never navigates away from the template. A link with
         * a known file suffix goes to an ACTION_VIEW intent, other non-empty links open the in-app
         * web page, and an empty URL is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                if (StringUtil.isEmpty(getMimeType(url))) {
                    OpenHandler.openWeb(NewsDetailTemplateActivity.this, url);
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
            return true;
        }
    }

    /**
     * False from initWebView until the first onPageFinished of that WebView. It gates both the
     * progress animation and the one-time bridge setup.
     */
    private boolean isFinished;

    /**
     * Every download the page starts is handed to the system as an ACTION_VIEW intent instead of
     * being fetched here. Failures, such as no app handling the URI, are only logged.
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 描述：继承JSTool，与H5交互的JS桥；
     * H5调用的方法都用@JavascriptInterface修饰
     */
    class JSBridgeInterface extends JSTool {

        /* * * JS bridge tool start * * */

        private boolean isClicking = false;
        /**
         * Shadows the activity's content field, so every bare content reference inside this class
         * reads this copy. It stays null until onPageFinished calls setContent.
         */
        private Content content;
        /**
         * Last comment page response from getCommentRequest. The page reads its "data" member
         * through getComments.
         */
        private JSONObject mData;

        /**
         * Stores the content and then starts setData, so the body push and the extras request
         * always use the content just set.
         */
        public void setContent(Content content) {
            this.content = content;
            setData();
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Called by the page with a video URL, which is opened in the video player with an empty
         * title.
         */
        @JavascriptInterface
        public void onClickVideo(String url) {
            LogUtil.i(TAG, "onClickVideo " + url);
            OpenHandler.openVideoPlayer(NewsDetailTemplateActivity.this, "", url);
        }

        /**
         * Called by the page with an activity id as text. A non-numeric id throws
         * NumberFormatException, which is ignored, so nothing opens.
         */
        @JavascriptInterface
        public void onClickActivity(String activityId) {
            LogUtil.i(TAG, "onClickActivity " + activityId);
            try {
                int id = Integer.parseInt(activityId);
                TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, id, this.content.getContentId(), this.content.getTitle());
            } catch (NumberFormatException e) {
            }
        }

        /**
         * Called when the user accepts the push prompt in the page. Hides the prompt through the
         * page and stores that push is allowed.
         */
        @JavascriptInterface
        public void onclickOpenSubscribe() {
            //立即开启
            ToastUtils.showToast("推送已开启");
            hidePushDaloge();
            ConfigKeep.setAllowPush(true); // 允许发送消息
        }

        /**
         * Posts the study-finished request with the content id and type. userId is sent whenever a
         * user object exists, and memberId only for logged-in users. The page then gets
         * changeStudyStatus 1 on success, or 0 with a toast on failure.
         */
        @JavascriptInterface
        public void onClickStudyEnd() {

            //静态化页面，课程学习完成
            int contentId = this.content.getContentId();
            int contentType = this.content.getContentType();
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {

                //参数
                Map<String, Object> params = new HashMap<>();
                params.put("contentId", contentId);
                params.put("contentType", contentType);
                if (User.getInstance() != null) { // 用户信息
                    params.put("userId", User.getInstance().getUserId());
                    if (User.getInstance().isLogined()) { // 如果登录了，添加memberID
                        params.put("memberId", User.getInstance().getUserId());
                    }
                }
                emitter.onNext(params);
                emitter.onComplete();
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource apply(Map<String, Object> stringObjectMap) {
                    //网络请求 提交学习完成
                    return BaseModel.instance().finishStudy(stringObjectMap);
                }
            }).compose(RxSchedulers.handleOtherObservableResult()) //预处理
                    .subscribeWith(new CommonObserverSubscriber<String>() {//订阅

                        @Override
                        public void onNext(String response) {
                            if (JsonParser.isSuccess(response)) {
                                changeStudyStatus(1);
                            } else {
                                ToastUtils.showToast("学习失败");
                                changeStudyStatus(0);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                    }));
        }


        /**
         * Opens the media detail page only when a media id is present. The id string is converted
         * with Integer.valueOf.
         */
        @JavascriptInterface
        public void onClickWeMediaDetail() {
            if (content != null){
                if (!TextUtils.isEmpty(content.getMediaId())) {
                    String mediaId = content.getMediaId();
                    OpenHandler.openMediaDetail(getContext(), Integer.valueOf(mediaId));
                }
            }
        }

        /**
         * Logged-out users are sent to login. For logged-in users the state from MediaSubHandler
         * is pushed to the page, and when it is 1 and push is not yet allowed, the page's push
         * prompt is shown. Both event buses receive the state so other screens can refresh.
         */
        @JavascriptInterface
        public void subscribeWeMedia() {
            //订阅媒体号
            if (content != null && !TextUtils.isEmpty(content.getMediaId())) {
                String mediaId = content.getMediaId();

                //判断用户登录
                if (!User.getInstance().isLogined()) { // 未登录打开登录页
                    OpenHandler.openUserLoginActivity(getContext());
                } else {
                    MediaSubHandler.isSubscribe(getComPositeDisposable(), Integer.valueOf(mediaId), new CallbackInterface1() {

                        @Override
                        public void onComplete(boolean success, int state) { //判断当前用户是否 订阅
                            if (success) {
                                if (state == 1) {
                                    invokeJsInt("changeWeMediaStatus", 1);
                                    if(!ConfigKeep.isAllowPush(false)){
                                        ShowPushDaloge();
                                    }
                                } else {
                                    invokeJsInt("changeWeMediaStatus", 0);
                                }
                                EventBus.getDefault().post(new MediaSubEvent(state));
                                LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(state));
                            }
                        }
                    });
                }
            }

        }

        /**
         * Sets the flag before asking the page to scroll, so onClickComment's next tap goes back
         * to the content.
         */
        public void toScrollComment() {
            scrolledComment = true;
            invokeJs("toLocationComment");
        }

        public void toScrollContent() {
            scrolledComment = false;
            invokeJs("toLocationTitle");
        }

        // 点赞完成
        @JavascriptInterface
        public void onClickTop() {
            // Tracks the click, then drops the tap if a request is already running. It queries the
            // current like state: a liked article is unliked, otherwise it is liked. The returned
            // count goes to the page through unSetTop or setTop whether or not the request
            // succeeded.
            try {

                if (content == null) return;

                trackArticleDetailLikeClick();

                //避免重复点击
                if (isClicking) return;
                isClicking = true;

                //点赞
                Top top = new Top();
                top.setContentId(content.getRealId());
                top.setContentType(content.getContentType());
                TopHandler.queryZanState(getComPositeDisposable(), top,
                        new ZanStateCallback() {

                            @Override
                            public void onComplete(boolean isSuccess, boolean zan, int success) {
                                if (isSuccess && zan) {
                                    TopHandler.cancleZan(getComPositeDisposable(), top, new AddCancleZanCallback() {

                                        @Override
                                        public void onComplete(boolean success, int count) {
                                            setCancleTop(count);
                                            isClicking = false;
                                            if (success) {
                                                trackArticleDetailLikeResult("取消点赞");
                                            } else {
                                                trackArticleDetailLikeResult("点赞失败");
                                            }
                                        }
                                    });
                                } else {

                                    TopHandler.addZan(getComPositeDisposable(), top, new AddCancleZanCallback() {

                                        @Override
                                        public void onComplete(boolean success, int count) {
                                            setTop(count);
                                            isClicking = false;
                                            if (success) {
                                                trackArticleDetailLikeResult("点赞");
                                            } else {
                                                trackArticleDetailLikeResult("点赞失败");
                                            }
                                        }
                                    });
                                }
                            }
                        });
            } catch (Exception e) {
                isClicking = false;
                e.printStackTrace();
            }

        }

        /**
         * Builds the share helper on the bridge thread and runs the card share on the UI thread.
         * Like the other direct share methods here, it does not check for content first.
         */
        @JavascriptInterface
        public void onClickShareCard() { // 分享卡片
            // 埋点代码
            trackArticleDetailShareClick();
            final ShareActivity shareActivity = ShareActivity.newInstance(context, content);
            NewsDetailTemplateActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareActivity.onShareToCard();
                }
            });
        }

        /**
         * Same pattern as onClickShareCard, with the WeChat-friend target.
         */
        @JavascriptInterface
        public void onClickShareToWeiXin() { // 分享微信好友
            // 埋点代码
            trackArticleDetailShareClick();
            final ShareActivity shareActivity = ShareActivity.newInstance(context, content);
            NewsDetailTemplateActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareActivity.onShareToWeiXin();
                }
            });
        }

        /**
         * Same pattern, with the Moments target.
         */
        @JavascriptInterface
        public void onClickShareToMoments() { // 分享朋友圈

            // 埋点代码
            trackArticleDetailShareClick();
            final ShareActivity shareActivity = ShareActivity.newInstance(context, content);
            NewsDetailTemplateActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareActivity.onShareToPengyouquan();
                }
            });

        }

        /**
         * Same pattern, with the QQ-friend target.
         */
        @JavascriptInterface
        public void onClickShareToQQ() { // 分享qq好友

            // 埋点代码
            trackArticleDetailShareClick();
            final ShareActivity shareActivity = ShareActivity.newInstance(context, content);
            NewsDetailTemplateActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareActivity.onShareToQQ();
                }
            });
        }

        /**
         * Same pattern, with the Weibo target.
         */
        @JavascriptInterface
        public void onClickShareToSina() { // 分享新浪

            // 埋点代码
            trackArticleDetailShareClick();
            final ShareActivity shareActivity = ShareActivity.newInstance(context, content);
            NewsDetailTemplateActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareActivity.onShareToSinaWeibo();
                }
            });
        }

        /**
         * Unlike the direct share methods, it returns before tracking when no content is loaded.
         * The dialog uses mode 0, as the bottom share button does.
         */
        @JavascriptInterface
        public void onClickShareToMore() { // 更多分享

            if (content == null) return;

            // 埋点代码
            trackArticleDetailShareClick();

            NewsDetailTemplateActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OpenHandler.openShareDialog(NewsDetailTemplateActivity.this, content, 0);
                }
            });
        }

        /**
         * Opens the single article ad. A non-empty link wins; otherwise the ad text is shown in a
         * web box under the ad title.
         */
        @JavascriptInterface
        public void onClickAd() {

            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
                }
            }

        }

        // 图集时的处理
        @JavascriptInterface
        public void onClickImage(String imageUrls, String imageUrl,
                                 String position) {
            // Turns a JSON-like list into URLs by stripping brackets and double quotes and
            // splitting on commas. For example, ["a.jpg","b.jpg"] becomes a.jpg and b.jpg. With no
            // list, only imageUrl is shown. position must be a decimal integer.
            ArrayList<String> images = new ArrayList<>();
            if (!TextUtils.isEmpty(imageUrls)) {
                String[] urls = imageUrls.replace("[", "").replace("]", "")
                        .replace("\"", "").replace("\"", "").split(",");
                for (int i = 0; i < urls.length; i++) {
                    images.add(urls[i]);
                }
            } else {
                images.add(imageUrl);
            }
            OpenHandler.openImagesActivity(context, images, Integer.parseInt(position));
        }

        // voteResult
        public void setVoteResult(String voteResult) {
            // Caches the result before notifying the page, so a getVoteResult call made while
            // handling the notification sees the new value.
            voteResultJson = voteResult;
            invokeJs("setVoteResult", voteResult);
        }

        /**
         * The page receives 1 after a successful study submission and 0 otherwise.
         */
        public void changeStudyStatus(int isSuccess) {
            invokeJsInt("changeStudyStatus", isSuccess);
        }

        /**
         * Returns null until the first vote result has been set.
         */
        @JavascriptInterface
        public String getVoteResult() {
            return voteResultJson;
        }

        // 顶评论
        @JavascriptInterface
        public void onClickTopComment(String commentJson) {

            // Needs loaded content. Gson turns the comment JSON into a Comment, and only a
            // successful toggle pushes the new count for that comment id to the page.
            if (content == null) return;

            Comment comment = new Gson().fromJson(commentJson, Comment.class);
            if (comment ==null) return;

            TopCommentHandler.handleTop(
                    getComPositeDisposable(), comment, new AddCancleZanCallback() {

                        @Override
                        public void onComplete(boolean success, int count) {
                            if (success) {
                                LogUtil.i("AAA", "点赞！");
                                setCommentTop(comment.getId(), count);
                            }
                        }
                    });
        }

        // 广告点击
        @JavascriptInterface
        public void onClickAd(String pos) {
            // Finds the ad whose id equals pos; the last match wins. If none matches, the first ad
            // is used: with ad ids [7, 9], "9" picks index 1 and "5" picks index 0. Without a link
            // or ad text, the current content is opened instead.
            if (content.getAds() != null && content.getAds().size() > 0) {
                int fin = 0;
                for (int j = 0; j < content.getAds().size(); j++) {
                    if (content.getAds().get(j).getId() == Integer.parseInt(pos)) {
                        fin = j;
                    }
                }
                Ad ad = content.getAds().get(fin);
                if (ad != null) {
                    if (!TextUtils.isEmpty(ad.getLink())) {
                        OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
                    } else if (!TextUtils.isEmpty(ad.getAdText())) {
                        OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
                    } else {
                        OpenHandler.openContent(context, content);
                    }
                }
            }
        }

        // 内嵌内容跳转
        @JavascriptInterface
        public void onClickContentLink(String contentId, String id, String type) {

            // An empty id falls back to contentId, and type fills both type and contentType, with
            // 0 when empty. For example, contentId "12", id "" and type "3" give id 12, contentId
            // 12 and type 3.
            if (!TextUtils.isEmpty(contentId)) {
                Content info = new Content();
                int rid = StringUtil.isEmpty(id) ? Integer.parseInt(contentId) : Integer.parseInt(id);
                info.setId(rid);
                int acid = StringUtil.isEmpty(contentId) ? 0 : Integer.parseInt(contentId);
                info.setContentId(acid);
                int contenttype = StringUtil.isEmpty(type) ? 0 : Integer.parseInt(type);
                info.setType(contenttype);
                int contentTypeInfo = !StringUtil.isEmpty(type) ? Integer.parseInt(type)
                        : 0;
                info.setContentType(contentTypeInfo);

                OpenHandler.openContent(context, info);
            }
        }

        /**
         * Needs loaded content. The comment id is passed through as the reply target with the
         * fixed arguments 1 and 0.
         */
        @JavascriptInterface
        public void onClickReplyComment(final String commentId) {
            if (content != null) {
                // The phone binding dialog it may show is the UI thread's.
                NewsDetailTemplateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OpenHandler.openCommentPublish(context, content, commentId, 1,0);
                    }
                });
            }
        }

        /**
         * Removes the square brackets and splits the rest on commas to build the image list, then
         * opens the viewer at the parsed position.
         */
        @JavascriptInterface
        public void onClickCommentImage(String imageUrls, String imageUrl,
                                        String position) {
            String[] urls = imageUrls.replace("[", "").replace("]", "").split(",");
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                images.add(urls[i]);
            }
            OpenHandler.openImagesActivity(context, images, Integer.parseInt(position));
        }

        /**
         * positions is passed as the comment id list for the reply request. The response is cached
         * and pushed to the page together with pos through setMoreCommentReply, and failures while
         * pushing are only logged.
         */
        @JavascriptInterface
        public void onClickMoreCommentReply(String pos, String positions) { // pos 是父级comment的id

            getComPositeDisposable()
                    .add(Observable.create(emitter -> {

                        emitter.onNext(positions);

                        emitter.onComplete();
                    }).flatMap((ids) -> BaseModel.instance().getListCommentByCommentIds((String) ids))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {

                                @Override
                                public void onNext(String response) {
                                    try {
                                        setMoreCommentReply(pos, response);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }));
        }

        /**
         * Switches to the UI thread to show the progress dialog. The response's message is shown
         * and the filtered JSON is pushed to the page in all cases. When the result is 1, the
         * points toast is shown and, if a raffle id was given, the draw chance for that ballot is
         * requested with type 3. onComplete dismisses the dialog.
         */
        @JavascriptInterface
        public void submitVote(final String ballotId, final String itemIds, final String drawRaffleId) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showDialog("正在投票...");
                    getComPositeDisposable()
                            .add(Observable.create(emitter -> {

                                Map<String, Object> params = new HashMap<>();
                                params.put("memberId", User.getInstance().getUserId());
                                params.put("ballotId", ballotId);
                                params.put("itemIds", itemIds);

                                emitter.onNext(params);

                                emitter.onComplete();
                            }).flatMap((param) -> BaseModel.instance().addBallotData((Map<String, Object>) param))
                                    .compose(RxSchedulers.handleOtherObservableResult())
                                    .subscribeWith(new CommonObserverSubscriber<String>() {

                                        @Override
                                        public void onNext(String response) {
                                            try {
                                                int success = JsonParser.addBallotData(response);
                                                JSONObject json = JsonParser.filterData(response);
                                                showToast(json.getString("message"));
                                                setVoteResult(json.toString());

                                                if (success == 1) {
                                                    ToastUtils.showToastCustom(context.getString(R.string.vote_success), JsonParser.getPoints(response));
                                                    if(!TextUtils.isEmpty(drawRaffleId)) { // 投票完成抽奖
                                                        ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(),context,Integer.parseInt(drawRaffleId),Integer.parseInt(ballotId),3,null);
                                                    }
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            ToastUtils.showToast("投票失败");
                                        }

                                        @Override
                                        public void onComplete() {
                                            dismissDialog();
                                        }

                                    }));
                }

            });
        }

        /**
         * Opens the full comment list for the current content.
         */
        @JavascriptInterface
        public void onClickMoreComment() { // 跳转到更多评论页面
            OpenHandler.openCommentActivity(NewsDetailTemplateActivity.this, content);
        }

        /**
         * Every listed key must be present. A missing key or a wrong value type throws
         * JSONException and nothing opens. The local fromFlag and content shadow the activity and
         * bridge fields of the same names.
         */
        @JavascriptInterface
        public void onClickRelatedContent(String relatedJson) {
            if (relatedJson == null) return;

            try {
                JSONObject relatedData = new JSONObject(relatedJson);

                int contentRid = relatedData.getInt("id");
                int contentId = relatedData.getInt("contentId");
                String contentTitle = relatedData.getString("title");
                String contentImgUrl = relatedData.getString("imgUrl");
                String contentSummary = relatedData.getString("summary");
                String contentPublishTime = relatedData.getString("publishTime");
                int contentContentType = relatedData.getInt("contentType");
                int fromFlag = relatedData.getInt("fromFlag");

                String contentSubTitle = relatedData.getString("subtitle");

                Content content = new Content();
                content.setId(contentRid);

                content.setContentId(contentId);
                content.setTitle(contentTitle);
                content.setSubtitle(contentSubTitle);
                content.setPublishTime(contentPublishTime);
                content.setImgUrl(contentImgUrl);
                content.setSummary(contentSummary);
                content.setContentType(contentContentType);
                content.setFromFlag(fromFlag);

                OpenHandler.openContent(context, content);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 设置正文数据，并请求文本内容下面的点赞回复数据
         */
        public void setData() {
            // Pushes the setBody call first and then requests the extras. memberId is added only
            // for logged-in users. The response sets the collect icon and comment label and
            // finally asks the page to pull the data through getTextContentOthers.
            if (content == null) return;

            invokeJs("setBody", "", "#228CDE", DeviceUtils.getAndroidID(), User.getInstance().getUserId());
            getComPositeDisposable()
                    .add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {

                        //参数
                        Map<String, Object> params = new HashMap<>();
                        params.put("contentId", cid);
                        params.put("cId", countId);
                        params.put("fromFlag", fromFlag);
                        params.put("deviceId", DeviceUtils.getAndroidID());
                        User user = User.getInstance();
                        if (user != null && user.isLogined()) { // 登录了才添加memberId
                            params.put("memberId", user.getUserId());
                        }

                        emitter.onNext(params);
                        emitter.onComplete();
                    }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource apply(Map<String, Object> stringObjectMap) {
                            //网络请求 获取文本内容下面的点赞回复数据
                            return BaseModel.instance().getImageTextContentOthersById(stringObjectMap);
                        }
                    }).compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String response) {
                            super.onNext(response);
                            try {
                                // The raw text is kept for getTextContentOthers, and the parsed
                                // bean drives the native buttons.
                                mImageTextContentOthersByIdBeanResult = response;
                                mImageTextContentOthersByIdBean = new Gson().fromJson(response, ImageTextContentOthersByIdBean.class);
                                if (mImageTextContentOthersByIdBean != null) {
                                    mImageTextContentOthersByIdBeanData = mImageTextContentOthersByIdBean.getData();
                                    if (mImageTextContentOthersByIdBeanData != null) {
                                        int isCollect = mImageTextContentOthersByIdBeanData.getIsCollect();
                                        initCollectState(isCollect);
                                        mCommentCount = mImageTextContentOthersByIdBeanData.getCommentCount();
                                        comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                                        if (mCommentCount > 0) {
                                            comment_number.setText(" " + mCommentCount + " ");
                                        } else {
                                            comment_number.setText("评论");
                                        }
                                        comment_number.setVisibility(View.VISIBLE);
                                        bridge.setTextContentOthersData();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    }));
        }

        /**
         * Returns the rootJson of the loaded content unchanged. The page calls this after setBody
         * to render the article.
         */
        @JavascriptInterface
        public String getBody() { // 返回的是 rootJson，由后台返回的

            String body = content.getRootJson();
            LogUtil.e(TAG, "H5 getBody时间：" + System.currentTimeMillis());
            LogUtil.e(TAG, "H5 getBody :" + body);
            return body;
        }

        /**
         * Asks the page to stop its own media playback. onDestroy calls it.
         */
        public void stopMedia() {
            invokeJs("stopMedia");
        }

        /**
         * Asks the page to show the push prompt. Used by subscribeWeMedia when push is not yet
         * allowed.
         */
        private void ShowPushDaloge(){
            //通知H5显示推送弹窗
            invokeJs("showOpenSubscribeTip");
        }

        /**
         * Asks the page to hide the push prompt after the user enables push.
         */
        private void hidePushDaloge(){
            //通知H5隐藏推送弹窗
            invokeJs("hideOpenSubscribeTip");
        }

        /* * * JS bridge tool end * * */

        /**
         * 推荐栏目跳转相关
         *
         * @param recommendChannelJson 推荐栏目的json字符串
         */
        @JavascriptInterface
        public void toRecommendChannel(String recommendChannelJson) {

            // All nine keys are required; a missing one throws JSONException, which is only
            // logged. On success the column event is posted, every activity except the main one is
            // finished, and this page closes, all on the UI thread.
            LogUtil.e("详情页", "toRecommendChannel= 推荐栏目：" + recommendChannelJson);

            try {
                JSONObject channelJson = new JSONObject(recommendChannelJson);
                int isSubscribed = channelJson.getInt("subscribed");
                int isShowImageResource = channelJson.getInt("isShowImageResource");
                int channelId = channelJson.getInt("columnId");
                int isLocation = channelJson.getInt("isPosition");

                String channeImageUrl = channelJson.getString("imageUrl");
                int channelTag = channelJson.getInt("tag");
                int channelContenType = channelJson.getInt("contentType");
                String channelName = channelJson.getString("columnName");

                final Column column = new Column();
                column.setId(channelId);
                column.setName(channelName);
                column.setSubscribed(isSubscribed);
                column.setIsShowImageResource(isShowImageResource);
                column.setColumn_img(channeImageUrl);
                column.setTag(channelTag);
                column.setContentType(channelContenType);
                column.setIsLocation(isLocation);

                NewsDetailTemplateActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        //发布 推荐栏目到订阅事件
                        EventBus.getDefault().post(new RecommendChannelEvent(column));
                        //关闭除首页以外的页面
                        App.getInstance().mActivityLifecycleHelper.finishAllActivityExceptMain();
                        NewsDetailTemplateActivity.this.finish();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 通知JS 的 changedToTop 方法
         *
         * @param count 点赞数
         */
        public void changedToTop(int count) {
            invokeJs("changedToTop", count);
        }

        /**
         * 通知JS 的 unChangedToTop 方法
         *
         * @param count 点赞数
         */
        public void unChangedToTop(int count) {
            invokeJs("unChangedToTop", count);
        }

        /**
         * 通知JS 的 setTop 方法
         *
         * @param count 点赞数
         */
        public void setTop(int count) {
            invokeJs("setTop", count);
        }

        /**
         * 通知JS 的 unSetTop 方法
         *
         * @param count 点赞数
         */
        public void setCancleTop(int count) {
            invokeJs("unSetTop", count);
        }

        /**
         * 通知JS 的 setCommentTop 方法
         *
         * @param commentId 评论id
         * @param count     点赞数
         */
        public void setCommentTop(String commentId, int count) {
            invokeJs("setCommentTop", commentId, count);
        }

        /**
         * 通知JS 的 setMoreCommentReply 方法
         *
         * @param commentId 评论id
         * @param moreData  更多的评论内容
         */
        public void setMoreCommentReply(String commentId, String moreData) {
            // Caches the replies before notifying the page so that getMoreCommentReply returns
            // this batch.
            commentMoreJson = moreData;
            invokeJs("setMoreCommentReply", commentId, moreData);
        }

        /**
         * Returns null until the first batch of extra replies arrives.
         */
        @JavascriptInterface
        public String getMoreCommentReply() {
            return commentMoreJson;
        }

        // 设置文本内容下面点赞回复数据
        public void setTextContentOthersData() {

            // Only notifies the page once the "others" response has parsed into a bean.
            if (mImageTextContentOthersByIdBean == null)
                return;

            invokeJs("setTextContentOthers");
        }

        // 获取文本内容下面点赞回复数据
        @JavascriptInterface
        public String getTextContentOthers() {
            // Returns the "data" member of the stored response as text. Before setData's response
            // the stored value is "", parsing it throws JSONException, and "" is returned.
            String page_data = mImageTextContentOthersByIdBeanResult;
            try {
                JSONObject jsonObject = new JSONObject(page_data);
                String data = jsonObject.getString("data");
                return data;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return page_data;
        }

        /**
         * 获取评论的数据
         * @param pageNo 第几页
         * @param pageSize 每页条数
         * @param parentId 父评论id
         */
         @JavascriptInterface
        public void getCommentRequest(int pageNo, int pageSize, final String parentId) {
            // Requests one page of comments, or replies when parentId is not "0", with orderFlag
            // 0. memberId is added only for logged-in users. The response replaces mData, and
            // renderComment tells the page which list to redraw.
            Map<String, Object> params = new HashMap<>();
            params.put("pageNo", pageNo);   //  第几页
            params.put("pageSize", pageSize); // 每页数据条数
            params.put("parentId", parentId);

            params.put("contentId", content.getRealId());  // 内容id
            params.put("type", content.getContentType());
            params.put("orderFlag", 0);

            if (User.getInstance() !=null && User.getInstance().isLogined()) { // 如果当前用户信息不空并且登录，获取到用户id
                params.put("memberId", User.getInstance().getUserId());
            }

            getComPositeDisposable().add(BaseModel.instance().getCommentById(params).subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String response) { // 获取评论回来

                            try {
                            	mData = new com.zc.hubei_news.utils.JSONObject(response);
                                renderComment(parentId);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                        }

                    }));
        }

        public void renderComment(String pid) { // 父评论id为"0"时渲染评论，否则渲染评论回复
            if (TextUtils.equals("0", pid)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        /**
         * Returns the "data" member of the last comment response, or "" when that member is
         * missing.
         */
        @JavascriptInterface
        public String getComments() {

            try {
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * A like counts only when "suc" is 1. The count comes from the filtered data's topCount,
         * and the page is told through commentPraised. Any other result or parse failure shows
         * "点赞失败".
         */
        @JavascriptInterface
        public void addCommentTop(final String commentId) {
            try {
                getComPositeDisposable().add(BaseModel.instance().addTopDataComment(commentId)
                        .subscribeWith(new CommonObserverSubscriber<String>() {

                            @Override
                            public void onNext(String response) {
                                try {
                                    com.zc.hubei_news.utils.JSONObject json = new com.zc.hubei_news.utils.JSONObject(response);
                                    int result = json.getInt("suc");
                                    int count = JsonParser.filterData(response).getInt("topCount");
                                    if (result == 1) {
                                        invokeJs("commentPraised", commentId, count);
                                    } else {
                                        ToastUtils.showToast("点赞失败");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("点赞失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.showToast("点赞失败");
                            }
                        }));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens search results for the tag text the page passes in.
         */
        @JavascriptInterface
        public void onTagSearch(String wd) {
            OpenHandler.openSearchResultActivity(context, wd);
        }

        /**
         * Opens the media detail page for the numeric id the page passes in.
         */
        @JavascriptInterface
        public void onMediaReporter(int mediaId) {
            OpenHandler.openMediaDetail(context, mediaId);
        }
    }

    /**
     * Starts as "" so getTextContentOthers has a defined return value before setData's response
     * arrives.
     */
    private String mImageTextContentOthersByIdBeanResult = "";
    /**
     * False means the page is showing the content. toScrollComment sets it and toScrollContent
     * clears it.
     */
    private boolean scrolledComment = false;

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Pauses the playback duration event when the page is no longer visible. After onPause has
     * already ended it, this does nothing.
     */
    @Override
    public void onStop() {
        super.onStop();
        pauseAudioPlayTimer();
    }


    /**
     * Dwell countdown. Only onFinish acts, and only if it fires before onDestroy cancels the
     * timer.
     */
    private class DownTimer extends CountDownTimer{



        /**
         *
         * @param millisInFuture
         *            The number of millis in the future from the call to {@link #start()}
         *            until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval
         *            The interval along the way to receive {@link #onTick(long)} callbacks.
         */
        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        /**
         * After the full minute, a logged-in user with loaded content gets a unified score of type
         * "lnr" for this content's type, real id and title.
         */
        @Override
        public void onFinish() {
            if(content ==null){
                return;
            }
            // 登录保存数据
            if(User.getInstance() !=null && User.getInstance().isLogined()){
                BaseApi.addUnifiedScore(getComPositeDisposable(), "lnr", content.getContentType(), content.getRealId(), content.getTitle(), "浏览内容");
            }

        }
    }
}
