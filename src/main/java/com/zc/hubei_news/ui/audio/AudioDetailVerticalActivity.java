/*
 * Shows one audio item: it fetches the item by id, fills the title, cover, related grid, comment
 * and like counts, and a description page, then plays the first stream of the first segment with a
 * single reused MediaPlayer. Control runs from initEventAndData through init and loadData to
 * setContent, which resets the player and rebuilds the WebView; a play click prepares the player
 * asynchronously, and onPrepared starts playback and a 500 ms refresh timer. The player callbacks,
 * the timer task and the click handlers share isPrepared, isSeeking and tjPlayTimerId, which
 * decide what may be queried, redrawn or tracked. Lifecycle callbacks pause playback, record page
 * and play durations for tracking, and release the player, timer, JS bridge and share receiver.
 */
package com.zc.hubei_news.ui.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJShareResultReceiver;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.audio.adapter.AudioRelGridviewAdapter;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AudioDetailVerticalActivity extends BaseActivityByDust {

    private static final String TAG = AudioDetailVerticalActivity.class.getSimpleName();

    /**
     * Intent extra keys read by initContent; any missing extra defaults to 0.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";


    /**
     * Local asset page loaded into the description WebView; once it finishes loading, the bridge
     * hands it the content and calls its setBody function.
     */
    public static final String web_box_uri = "file:///android_asset/video_description.html";

    /**
     * Parsed response of the latest loadData; it stays null until a load succeeds, and most click
     * handlers return early while it is null.
     */
    private Content content;
    private int content_id;
    private int countId;

    /**
     * Raw response text, kept so onComplete can read the points value from it.
     */
    private String json;

    /**
     * True from the start to the end of a user drag; RefreshProgressTask skips its updates
     * meanwhile so the thumb is not pulled back under the finger.
     */
    private boolean isSeeking;
    /**
     * 是否准备就绪
     */
    private boolean isPrepared;
    /**
     * 刷新进度的Timer
     **/
    private Timer mTimer;
    /**
     * Loading dialog opened by playAudio; dismiss() closes it once playback moves past zero, on
     * error, or when preparation ends off-screen.
     */
    private Dialog mDialog;
    private boolean isShowComment = false;
    /**
     * 当前流的时长
     */
    private int duration;
    /**
     * 当前流的总时长文本
     */
    private String totalTime;

    private AudioRelGridviewAdapter audioRelGridviewAdapter;
    /**
     * Theme color from initThemeColor, used for the like count text; it stays 0 when every field
     * of the theme is null.
     */
    private int tColor;

    /**
     * Special-content flag from the intent; it is sent as fromFlag, used as typeId in history, and
     * copied onto content.
     */
    private int mFromFlag = 0;

    @ViewInject(R.id.title)
    private TextView tvTitle;


    @ViewInject(R.id.lin_relative)
    private LinearLayout lin_relative;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.audio_player_image)
    private RatioImageView ivAudioImage;

    @ViewInject(R.id.iv_audio_play)//中间的大的播放按钮
    private ImageView ivPlaybtnCenter;

    @ViewInject(R.id.iv_audio_puse)//网页就位之后的，处于播放状态的时候左下角的暂停播放按钮
    private ImageView ivPlayPause;

    /**
     * Backing list shared with the grid adapter; setContent clears and refills this same instance,
     * so the adapter only needs notifyDataSetChanged.
     */
    ArrayList<Content> mList = new ArrayList<>();

    /**
     * Created once by initMediaPlayer, reset between items, and released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    @ViewInject(R.id.tv_audio_title)
    private TextView tvAudioTitle;

    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime;

    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime;

    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;

    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;

    @ViewInject(R.id.audio_detail_collect_btn)
    private TextView collect;

    @ViewInject(R.id.tv_audio_info_ic)
    private TextView tvAudioInfo_ic;

    @ViewInject(R.id.tv_audio_relative_ic)
    private TextView tvAudioRelative_ic;

    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;

    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tv_audio_comment_num;

    @ViewInject(R.id.audio_detail_dianzan)
    private TextView dainzan;

    @ViewInject(R.id.lin_zan)
    private View lin_zan;

    @ViewInject(R.id.center_img)
    private ImageView center_img;

    private WebView web;
    private WebSettings settings;
    private JSBridgeInterface bridge;

    private HistoryDao historyDao;
    private TopDao topDao;
    /**
     * inTime is set in initEventAndData and outTime in checkAddUnifiedScore; their difference in
     * milliseconds decides whether the viewing score is added.
     */
    private long inTime, outTime;

    private boolean autoPlay = false;
    private TJShareResultReceiver shareResultReceiver;
    private IntentFilter shareResultFilter;
    /**
     * Id of the running play-duration tracking event, or null when none runs; startAudioPlayTimer
     * starts one only while this is null, and endAudioPlayTimer clears it.
     */
    private String tjPlayTimerId;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        loadData();
    }

    /**
     * onProgressChanged also fires for the timer's setProgress calls, so the time label follows
     * both playback and dragging; seekTo is called only on release, only once the timer has set a
     * positive max, and only when a player exists. Example: with max 180000 and release at 90000,
     * the player seeks to 90000 ms.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeeking = false;
            if (seekBar.getMax() > 0 && mediaPlayer != null) {
                int progress = seekBar.getProgress();
                mediaPlayer.seekTo(progress);
            }

        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {//拖动
            String currentTime = Utils.formatTime(progress);
            mCurrentTime.setText(currentTime);
        }
    };

    @Override
    protected void initEventAndData() {
        init();
        initThemeColor();
        inTime = System.currentTimeMillis();
        loadData();
        registerShareResultReceiver();
    }

    /**
     * Reads the intent, styles the seek bar, attaches a three-column grid to the related list, and
     * creates the DAOs and the seek listener.
     */
    private void init() {
        tvTitle.setText("");
        initContent(getIntent());
        setThemeDrawable();

        audioRelGridviewAdapter = new AudioRelGridviewAdapter(this, mList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(audioRelGridviewAdapter);
        topDao = new TopDao();
        historyDao = new HistoryDao();
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    private void setThemeDrawable() {
        // The styled drawable gets the bounds of the current progress drawable before being set;
        // it is replaced a few lines later by the ClipDrawable.
        Drawable drawable = getResources().getDrawable(R.drawable.seekbar_audio_style);//先把你想要的progressBar样式设为progressBar背景样式
        drawable.setBounds(mSeekBar.getProgressDrawable().getBounds());//再获取mSeekBar原本ProgressDrawable的边界样式设置给背景样式(很关键的一步,要不你的progressBarStyle调整无效)
        mSeekBar.setProgressDrawable(drawable);//最后把背景样式设置给seekBar

        // This local holds the light theme color and is separate from the tColor field.
        int tColor = AppThemeManager.getInstance().getAppThemeLightColor();

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setCornerRadius(8);
        drawable2.setColor(tColor);
        //根据GradientDrawable新建一个ClipDrawable，主要设置它的Gravity.START属性
        ClipDrawable clipDrawable = new ClipDrawable(drawable2,
                Gravity.START, ClipDrawable.HORIZONTAL);
        mSeekBar.setProgressDrawable(clipDrawable);

        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_audio_left_tv_ic);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is given
        // its intrinsic minimum size; the same two instances are shared by both labels.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

        Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_audio_right_tv_ic);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());

        tvAudioInfo_ic.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        tvAudioRelative_ic.setCompoundDrawables(drawableLeft, null, drawableRight, null);

    }

    /**
     * Replaces id, count id and flag together so a new intent never mixes values with the previous
     * one.
     */
    private void initContent(Intent intent) {
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        mFromFlag = intent.getIntExtra(EXTRA_IS_SPECIAL_CONTENT, 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_audio_detail_vertical;
    }

    /**
     * Runs on every setContent: the old inflated view is removed, a fresh WebView is set up, and
     * the bridge is registered as "java" before loadUrl so the page can reach it from its first
     * script.
     */
    private void initWebView() {
        lin_webView.removeAllViews();
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.include_video_webview, null);

        web = view.findViewById(R.id.webView_text);
        web.setVisibility(View.VISIBLE);
        JTextView jTextView = view.findViewById(R.id.jwebview);
        // The layout holds both a WebView and a JTextView; only the WebView is used here.
        jTextView.setVisibility(View.GONE);

        web.setInitialScale(100);

        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);//设置放大
        settings.setBuiltInZoomControls(false);//设置放大缩小按钮
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);

        lin_webView.addView(view);
    }

    /**
     * After the page loads, the bridge receives the current content and the stored text zoom is
     * applied; every link the page navigates to is opened through OpenHandler, and returning true
     * keeps it out of this WebView.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation alpTempAnimation = new AlphaAnimation(0.0f, 1.0f);
            alpTempAnimation.setDuration(300L);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alpTempAnimation = new AlphaAnimation(1.0f, 0.0f);
            alpTempAnimation.setDuration(500L);
            bridge.setContent(content);
            setTextSize();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            OpenHandler.openWeb(AudioDetailVerticalActivity.this, url);
            return true;
        }
    }

    /**
     * Both overrides only defer to the default behaviour.
     */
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
     * 刷新进度的Timer,每500毫秒执行一次
     */
    class RefreshProgressTask extends TimerTask {
        /**
         * Runs on the timer's own thread: the player is read there, and the view changes are
         * posted to the UI thread. Nothing is updated while paused, buffering or dragging.
         * Example: position 65000 and duration 180000 give a bar with max 180000 at progress 65000
         * and the two formatted labels.
         */
        @Override
        public void run() {
            try {
                if (isPlaying() && !isSeeking) {
                    final int currentPosition = getCurrentPosition();
                    // Position above zero means audio has really started, so the loading dialog
                    // can go.
                    if (currentPosition > 0) {
                        dismiss();
                    }
                    final int duration = getDuration();
                    final String currentTime = Utils.formatTime(currentPosition);
                    // Kept in the field so onCompletion can show it as the final position.
                    totalTime = Utils.formatTime(duration);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSeekBar.setProgress(currentPosition);
                            mCurrentTime.setText(currentTime);
                            mTotalTime.setText(totalTime);//显示总共的时长
                            mSeekBar.setMax(duration);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The request map is built inside Observable.create and flatMapped into the network call; the
     * scheduler transformer handles threading and result unwrapping, and the subscription joins
     * the composite disposable. The loading layout is visible until onError or onComplete.
     */
    private void loadData() {
        try {
            loading_layout.setVisibility(View.VISIBLE);
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Integer>>) emitter -> {
                User user = User.getInstance();
                Map<String, Integer> map = new HashMap<>();
                map.put("contentId", content_id);
                // cId is added only for special content with a nonzero count id.
                if (mFromFlag == 1 && countId != 0) {
                    map.put("cId", countId);
                }
                map.put("fromFlag", mFromFlag);
                // memberId is sent only for a logged-in user.
                if (user != null && user.isLogined())
                    map.put("memberId", user.getUserId());

                emitter.onNext(map);
                emitter.onComplete();
            }).flatMap((Function<Map<String, Integer>, ObservableSource<String>>) map -> BaseModel.instance().getAudionContentById(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            json = s;
                            content = JsonParser.getAudionContentById(s);
                            if (content != null) {
                                if (content.getTemplateStyle() != null) {
                                    // The related panel shows only when the template allows
                                    // related items and at least one exists; with a null template
                                    // style its visibility is left unchanged.
                                    if (content.getTemplateStyle().isSupportRelatedVideo() && content.getRelatedContents().size() > 0) {
                                        lin_relative.setVisibility(View.VISIBLE);
                                    } else {
                                        lin_relative.setVisibility(View.GONE);
                                    }

                                }

                                List<Segment> segments = content.getSegments();

                                // The cover comes only from the first stream of the first segment;
                                // Glide shows the default image while loading and on failure.
                                if (segments != null && segments.size() > 0) {
                                    List<Stream> streamList = segments.get(0).getStreamList();
                                    if (streamList != null && streamList.size() > 0) {
                                        Stream stream = streamList.get(0);
                                        if (stream != null) {
                                            //音频开始的图片加载
                                            String imgUrl = stream.getCoverUrl();
                                            Glide.with(context)
                                                    .load(imgUrl)
                                                    .centerCrop().error(R.mipmap.audio_default_bg).placeholder(R.mipmap.audio_default_bg)
                                                    .into(ivAudioImage);
                                        }
                                    }
                                }
                                tvTitle.setText(content.getTitle());
                                // The flag is set before setContent, the collect and like handlers
                                // and addHistory, so all of them and later opens see it.
                                content.setIsSpecialContent(mFromFlag);   //  动态给content设置是否专题内容标识
                                content.setFromFlag(mFromFlag);
                                setContent();
                                initContentCollectState();
                                initContentZanState();
                                addHistory(content);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            loading_layout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                            loading_layout.setVisibility(View.GONE);
                            // The points toast appears only after a complete success; an error
                            // path hides the loader without it.
                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                        }
                    }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 100 is passed to ConfigKeep and the returned value is applied as the percent text zoom; it
     * runs from onPageFinished, after initWebView has assigned settings.
     */
    private void setTextSize() {
        int textSize = 100;
        textSize = ConfigKeep.getTextZoom(textSize);
        settings.setTextZoom(textSize);
    }

    /**
     * Resets the player first, so any previous item's audio stops and isPrepared is false, then
     * resets the time label to "00:00" and rebuilds the page and related grid.
     */
    private void setContent() {
        if (content != null) {
            mCurrentTime.setText("00:00");
            initMediaPlayer();
            resetMediaPlayer();

            initWebView();

            tvAudioTitle.setText(content.getTitle());

            if (content.getRelatedContents() != null) {
                List<Content> relatedContents = content.getRelatedContents();
                mList.clear();
                mList.addAll(relatedContents);
                audioRelGridviewAdapter.notifyDataSetChanged();
            }
            ViewUtils.setDrawableThemeColor(context, tv_audio_comment_num, 2, 0);
            // The counts are concatenated into strings because setText with an int would be taken
            // as a resource id.
            tv_audio_comment_num.setText("" + content.getCommentCount());
            dainzan.setText("" + content.getTopCount());

        }
    }

    /**
     * The viewing score is checked before finish, while content and inTime are still set.
     */
    @Event(value = {R.id.back_btn})
    private void onClickback(View view) {
        checkAddUnifiedScore();
        finish();
    }

    /**
     * Guards on loaded content with segments and a non-empty URL from the first stream. A prepared
     * player just resumes; otherwise playAudio prepares asynchronously and onPrepared starts
     * playback. A paused tracking event resumes; with none, a new one starts.
     */
    @Event(value = {R.id.iv_audio_play})
    private void onClickPlay(View view) {
        if (content == null || !content.hasSegments()) {
            showToast("暂无数据");
            return;
        }
        String playurl = content.getSegments().get(0).getStreamList().get(0).getPlayUrl();
        if (TextUtils.isEmpty(playurl)) {
            showToast("没有播放资源");
            return;
        }
        // Prepared means a prior preparation succeeded, for example when resuming after a pause.
        if (isPrepared()) {
            mediaPlayer.start();
        } else {
            playAudio(playurl);
        }
        if(tjPlayTimerId != null) {
            TJQuickTrackingManager.getInstance().resumeDurationEvent(tjPlayTimerId);
        } else {
            startAudioPlayTimer();
        }
        ivPlayPause.setVisibility(View.VISIBLE);
        ivPlaybtnCenter.setVisibility(View.GONE);
    }

    /**
     * Only the value 1 counts as collected; any other value shows the not-collected background.
     */
    private void initContentCollectState() {
        if (content.getIsCollect() == 1) {
            setCollectBackg(true);
        } else {
            setCollectBackg(false);
        }
    }

    //设置收藏按钮背景
    private void setCollectBackg(boolean isCollected) {
        if (isCollected) {
            collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "con_btn_collected_normal"));
        } else {
            collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
        }

    }

    @Event(value = {R.id.audio_detail_share_btn}, type = View.OnClickListener.class)
    private void onShareClick(View view) {
        onShareClick();
    }

    private void onShareClick() {
        if (content != null) {
            trackArticleDetailShareClick();
            OpenHandler.openShareDialog(this, content, 0);
        }
    }

    /**
     * Skips tracking when the content has no article_id or it is "0".
     */
    private void trackArticleDetailShareClick() {
        Map<String, String> baseProps = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (TextUtils.isEmpty(baseProps.get("article_id")) || "0".equals(baseProps.get("article_id"))) {
            return;
        }
        baseProps.put("button_name", "转发");
        TJQuickTrackingManager.getInstance().trackClickEvent("article_details_clk", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(baseProps));
    }

    @Event(value = {R.id.audio_detail_collect_btn}, type = View.OnClickListener.class)
    private void onCollectClick(View view) {
        onCollectClick();
    }

    /**
     * CollectHelper decides between adding and cancelling; the local flag and background change
     * only when the server call reports success.
     */
    private void onCollectClick() {
        if (content == null)
            return;

        CollectHelper.collecteHandler(getComPositeDisposable(), content, mFromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean success) {
                if (success) {
                    content.setIsCollect(1);
                    setCollectBackg(true);
                }
            }

            @Override
            public void oncancel(boolean success) {
                if (success) {
                    content.setIsCollect(0);
                    setCollectBackg(false);
                }
            }
        });
    }

    @Event(value = {R.id.audio_detail_comment_btn}, type = View.OnClickListener.class)
    private void onCommentClick(View view) {
        onCommentClick();
    }

    private void onCommentClick() {
        if (content == null)
            return;
        OpenHandler.openCommentActivity(this, content);
    }

    //设置app主题颜色
    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (ObjectUtils.allFieldIsNULL(appTheme)) {
            return;
        }
        String themeColor = appTheme.getBasicStyle().getThemeColor();
        //为空取详情页默认颜色
        tColor = TextUtils.isEmpty(themeColor) ? getContext().getResources().getColor(R.color.main_color)
                : Color.parseColor(themeColor);
    }

    /**
     * 初始化内容的点赞状态
     */
    private void initContentZanState() {


        // Binds the like button and count to content.toTop(); the first callback tracks the click,
        // the second tracks the outcome, with isUp choosing the liked or unliked status.
        TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), iv_detail_dianzan, dainzan, null, () -> {
            Map<String, String> baseProps = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
            baseProps.put("button_name", "点赞");
            TJQuickTrackingManager.getInstance().trackClickEvent("article_details_clk", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(baseProps));
        }, (isUp, result) -> {
            Map<String, String> baseProps = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
            baseProps.put("button_name", "点赞");
            baseProps.put("button_status", isUp ? "点赞" : "取消点赞");
            TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(baseProps));
        });
        // A likesSupport of 0 hides the whole like area.
        if (0 == content.getLikesSupport()) {
            lin_zan.setVisibility(View.GONE);
        } else {
            lin_zan.setVisibility(View.VISIBLE);
        }
        if (content.getTopCount() != 0) {
            dainzan.setTextColor(tColor);
        }
    }

    @Event(value = {R.id.iv_audio_puse})
    private void onClickPuse(View view) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if(tjPlayTimerId != null) {
            TJQuickTrackingManager.getInstance().pauseDurationEvent(tjPlayTimerId);
        }
        ivPlaybtnCenter.setVisibility(View.VISIBLE);
        ivPlayPause.setVisibility(View.GONE);
    }

    /**
     * One instance receives all six player callbacks and keeps isPrepared in step with the
     * player's state.
     */
    class MediaPlayerListener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            isPrepared = true;
            // Prepared after the screen was left: it stays paused, as onPause leaves a playing
            // audio, and the play button starts it on return.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                mp.start();
                startAudioPlayTimer();
            } else {
                dismiss();
            }
            // The old timer is cancelled so one refresh task runs at a time; the new one runs at
            // once and then every 500 ms.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer("ProgressTimer");
            mTimer.schedule(new RefreshProgressTask(), 0, 500);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            int secondaryProgress = duration * percent / 100;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            endAudioPlayTimer();
            //暂停和播放的按钮状态
            ivPlayPause.setVisibility(View.GONE);
            ivPlaybtnCenter.setVisibility(View.VISIBLE);
            //试听已完成 将按钮重置

            //最后再播放完成将当前播放的时长改为总的时长
            mCurrentTime.setText(totalTime);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // A finished seek marks the player ready again for the accessors.
            isPrepared = true;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            ivPlaybtnCenter.setVisibility(View.VISIBLE);
            ivPlayPause.setVisibility(View.GONE);
            showToast("播放失败：" + what + " " + extra);
            endAudioPlayTimer();
            dismiss();
            isPrepared = false;
            mp.reset();
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // While buffering, isPrepared is false, so isPlaying and the accessors report false or
            // 0 and the timer task skips its updates until buffering ends.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    isPrepared = false;
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    isPrepared = true;
                    break;
            }
            return false;
        }
    }

    /**
     * Clears isPrepared on every call but builds and wires the player only once; the partial wake
     * lock keeps the CPU on for playback while the screen is off.
     */
    private void initMediaPlayer() {
        isPrepared = false;

        if (mediaPlayer == null) {
            //初始化播放器
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);// 设置播放在后台可以继续进行
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            //设置监听
            MediaPlayerListener listener = new MediaPlayerListener();
            mediaPlayer.setOnPreparedListener(listener);
            mediaPlayer.setOnBufferingUpdateListener(listener);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setOnSeekCompleteListener(listener);
            mediaPlayer.setOnErrorListener(listener);
            mediaPlayer.setOnInfoListener(listener);

        }
    }

    // 播放音频
    private void playAudio(final String mediaPath) {
        // The dialog cannot be cancelled, so only dismiss() closes it.
        try {
            mDialog = ProgressDialog.show(context, "", "正在加载音频" + ",请稍候 ...");
            mDialog.setCancelable(false);

            initMediaPlayer();
            // Reset puts the player in the Idle state, the only state where setDataSource is
            // accepted.
            resetMediaPlayer();

            mediaPlayer.setDataSource(mediaPath);
            mediaPlayer.prepareAsync();// prepare async to not block main thread

        } catch (Exception e) {
            e.printStackTrace();
            // No prepare follows, so the loading dialog goes and the user is told.
            dismiss();
            showToast("播放失败");
        }
    }

    /**
     * Reset stops playback and drops the data source; isPrepared is cleared separately by
     * initMediaPlayer.
     */
    public void resetMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * Returns 0 until prepared so the player is never queried in an invalid state; the same guard
     * applies to getCurrentPosition.
     */
    public int getDuration() {
        if (isPrepared()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return mediaPlayer != null && isPrepared;
    }

    public int getCurrentPosition() {
        if (isPrepared()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }


    /**
     * Safe to call repeatedly; it acts only when the dialog exists and is showing.
     */
    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void addHistory(Content content) {
        addHistoryRecord(content);
    }

    /**
     * 添加网络浏览历史
     */
    private void addHistoryRecord(final Content content) {
        try {

            AddHistoryParams addHistoryParams = new AddHistoryParams();
            addHistoryParams.setContentType(content.getContentType());
            addHistoryParams.setContentID(content.getContentId());
            //视频地址 图片地址 标题
            addHistoryParams.setImageUrl(content.getImgUrl());
            addHistoryParams.setDeviceId(DeviceUtils.getAndroidID());
            addHistoryParams.setSourceType(2);
            addHistoryParams.setTitle(content.getTitle());
            addHistoryParams.setTypeId(mFromFlag);
            addHistoryParams.setVideoUrl("");
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                addHistoryParams.setDeviceType(DeviceUtils.getBrand());
            }
            User user = User.getInstance();
            addHistoryParams.setUserId(user.isLogined() ? user.getUserId() : -1);

            Map<String, Object> addHistoryMap = new HashMap<>();

            addHistoryMap.put("data", JSON.toJSONString(addHistoryParams));
            getComPositeDisposable().add(BaseModel.instance().addHistoryRecord(addHistoryMap)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            Log.d("BaseApi ", "Success : 添加历史访问成功！");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Log.d("BaseApi ", "Error : 添加历史访问失败！");
                        }
                    }));
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        checkAddUnifiedScore();
        super.onBackPressed();
    }

    /**
     * Adds the score only after more than 15000 ms on screen with loaded content and a logged-in
     * user. Example: inTime 1000 and outTime 17500 give 16500, so the score is sent; 12000 would
     * not be.
     */
    private void checkAddUnifiedScore() {

        outTime = System.currentTimeMillis();

        if ((outTime - inTime) > 15 * 1000 && null != content) {
            if (User.getInstance().isLogined()) {
                BaseApi.addUnifiedScore(getComPositeDisposable(),
                        "gkyp",
                        content.getContentType(),
                        content.getRealId(), content.getTitle(), "观看音频");
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterShareResultReceiver();

        try {
            dismiss();
            if (web != null) {
                web.removeJavascriptInterface("java");
            }

            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }

            if (mediaPlayer != null) {
                mediaPlayer.release();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
        if(content != null) {
            if (autoPlay) {
                onClickPlay(tvTitle);
            } else if (isPlaying()) {
                startAudioPlayTimer();
            }
        }
    }

    @Override
    public void onPause() {
        onClickPuse(tvTitle);
        super.onPause();
        Map<String, String> baseProps = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (!TextUtils.isEmpty(baseProps.get("article_id")) && !"0".equals(baseProps.get("article_id"))) {
            TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", baseProps);
        }
        endAudioPlayTimer();
    }

    /**
     * Tracks a share outcome reported by the receiver, adding the channel name when one is given.
     */
    private void trackArticleDetailShareResult(boolean success, String shareWhere) {
        if (content == null) {
            return;
        }
        Map<String, String> baseProps = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (TextUtils.isEmpty(baseProps.get("article_id")) || "0".equals(baseProps.get("article_id"))) {
            return;
        }
        baseProps.put("button_name", "转发");
        baseProps.put("button_status", success ? "转发" : "转发失败");
        if (!TextUtils.isEmpty(shareWhere)) {
            baseProps.put("share_channel_name", shareWhere);
        }
        TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg",
                TJTrackingHelper.propertiesForDetailClick(baseProps));
    }

    /**
     * The null check keeps the receiver from being registered twice; it listens for the share
     * success and failure actions.
     */
    private void registerShareResultReceiver() {
        if(shareResultReceiver != null) {
            return;
        }
        shareResultFilter = new IntentFilter();
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_SUCCESS");
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_FAILED");

        shareResultReceiver = new TJShareResultReceiver(new TJShareResultReceiver.Callback() {
            @Override
            public void onShareResult(boolean success, String shareWhere) {
                trackArticleDetailShareResult(success, shareWhere);
            }
        });
        registerReceiver(shareResultReceiver, shareResultFilter);
    }

    /**
     * Unregister errors are ignored, and the field is nulled so a later register works again.
     */
    private void unregisterShareResultReceiver() {
        if(shareResultReceiver != null) {
            try {
                unregisterReceiver(shareResultReceiver);
            } catch (Exception e) {
            }
            shareResultReceiver = null;
        }
    }

    /**
     * Does nothing if an event is already running or the content has no valid article_id; the
     * content's properties are attached to a new event.
     */
    private void startAudioPlayTimer() {
        if(tjPlayTimerId != null) {
            return;
        }
        Map<String, String> baseProps = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (TextUtils.isEmpty(baseProps.get("article_id")) || "0".equals(baseProps.get("article_id"))) {
            return;
        }
        tjPlayTimerId = TJQuickTrackingManager.getInstance().startDurationEvent("manuscript_play");
        if(tjPlayTimerId != null) {
            TJQuickTrackingManager.getInstance().setDurationProperties(tjPlayTimerId, baseProps);
        }

    }

    /**
     * Ends the running event and clears the id so a new play starts a fresh one.
     */
    private void endAudioPlayTimer() {
        if(tjPlayTimerId == null) {
            return;
        }
        TJQuickTrackingManager.getInstance().endDurationEvent(tjPlayTimerId);
        tjPlayTimerId = null;
    }

    /**
     * Holds its own copy of the content, set from onPageFinished; setContent calls the page's
     * setBody function, and getBody returns the root JSON of the content given to setContent.
     */
    class JSBridgeInterface extends JSTool {

        private Content content;

        public void setContent(Content content) {
            this.content = content;
            invokeJs("setBody");
        }


        public JSBridgeInterface(Activity a, WebView w) {
            super(a, w);
        }


        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        @JavascriptInterface
        public void onClickContentLink(String id, String contentId, String type) {
            if (!TextUtils.isEmpty(id)) {
                Content content = new Content();
                content.setId(Integer.valueOf(contentId));
                content.setContentId(Integer.valueOf(id));
                content.setType(Integer.valueOf(type));
                content.setIsSpecialContent(mFromFlag);
                OpenHandler.openContent(context, content);
            }
        }

        @JavascriptInterface
        public void onClickImage(String imagesJson, String imageUrl, String position) {
            ArrayList<String> imgs = new ArrayList<>();
            if (!TextUtils.isEmpty(imagesJson)) {
                imagesJson = imagesJson.replace("[", "");
                imagesJson = imagesJson.replace("]", "");
                imagesJson = imagesJson.replace("\"", "");
                imagesJson = imagesJson.replace("\"", "");
                String[] split = imagesJson.split(",");

                for (int i = 0; i < split.length; i++) {
                    imgs.add(split[i]);
                }
            } else {
                imgs.add(imageUrl);
            }
            OpenHandler.openImagesActivity(context, imgs, Integer.parseInt(position));
        }

        @JavascriptInterface
        public void onClickVideo(String videoUrl) {
            LogUtil.i(TAG, "onClickVideo " + videoUrl);
            OpenHandler.openVideoPlayer(AudioDetailVerticalActivity.this, "", videoUrl);
        }


    }


}
