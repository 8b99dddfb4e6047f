/*
 * Shows one on-demand video article: the activity reads a content id and flags from the intent,
 * builds request parameters inside an observable, fetches the article JSON and then fills the
 * title, summary, related-video strip, like and collect buttons and the player. The player is a
 * SpeedUpOrRewindVodVideoPlayer placed in the top container. Its callbacks drive a play-duration
 * tracking timer, and the quality popup swaps between streams of the first segment. Comments come
 * from a local HTML page in a WebView that calls back through the inner JSBridgeInterface, which
 * fetches comment pages and likes and returns results by invoking JavaScript functions. Share
 * results travel as broadcasts that this activity both sends and receives in order to record
 * tracking events.
 */
package com.zc.hubei_news.ui.video.activity;

import android.Manifest;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjplayer.video.vod.RateListener;
import com.tj.tjplayer.video.vod.noraml.SpeedUpOrRewindVodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodOperateListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJShareResultReceiver;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.adapter.NewCorrelationVideosAdapter;
import com.zc.hubei_news.ui.video.adapter.VideoQulityListAdapter;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.view.ShineButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频详情
 */
public class NewsVideoDetailUpDownActivity extends BaseActivityByDust {
    /**
     * Log tag; setParams in the bridge uses it to log the ids of the loaded content.
     */
    public final static String TAG = NewsVideoDetailUpDownActivity.class.getSimpleName();
    /**
     * Intent extra keys read by initContent. A missing extra reads as 0, and a content id of 0
     * makes getContent return before any request is made.
     */
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    /**
     * Value under this key becomes pointState: 0 opens the page at the top, and 1 scrolls to the
     * comment area once content arrives. Any other value makes the switch in getContent's onNext
     * throw IllegalStateException.
     */
    public static final String INTENT_KEY_FROM_BOOLEAN = "pointB";
    /**
     * Count id sent to the server as cId, but only when fromFlag is 1 and the id is non-zero.
     */
    public static final String EXTRA_COUNT_ID = "countID";
    public static final String EXTRA_ID = "id";
    @ViewInject(R.id.tvTitle)
    JTextView tvTitle;
    private NewCorrelationVideosAdapter adapter;
    @ViewInject(R.id.web_comment)
    private WebView web;
    @ViewInject(R.id.video_praise_number)
    private TextView video_praise_number;
    private WebSettings settings;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.lin_videorelative)
    private LinearLayout linVideoRelative;
    @ViewInject(R.id.lin_description)
    private LinearLayout linDescription;
    @ViewInject(R.id.video_detail_sb_zan)
    ShineButton videoDetailSbZan;
    @ViewInject(R.id.re_praise)
    private RelativeLayout rePraise;
    @ViewInject(R.id.re_bottom_zan)
    private View viewBottom;
    @ViewInject(R.id.ll_video_player)
    private RelativeLayout rlVideoContainer;
    @ViewInject(R.id.tv_left_time)
    TextView tvLeftTime;
    @ViewInject(R.id.tv_right_source)
    TextView tvRightSource;
    @ViewInject(R.id.tv_subtitle_video)
    JTextView tvSubtitleVideo;//标题下的文字
    @ViewInject(R.id.scrollView)
    private NestedScrollView scrollView;
    @ViewInject(R.id.tv_new)
    private JTextView tvNew;
    @ViewInject(R.id.iv_video_comment_num)
    private ImageView ivVideoCommentNum;
    @ViewInject(R.id.comment_number)
    private TextView commentNumber;
    @ViewInject(R.id.ll_comment_publish)
    LinearLayout llComment;
    @ViewInject(R.id.re_share)
    RelativeLayout reShare;
    @ViewInject(R.id.re_comment)
    RelativeLayout reComment;
    @ViewInject(R.id.video_detail_intro)
    private TextView videoDetailIntro;
    @ViewInject(R.id.btn_collect)
    ShineButton btnCollect;

    /**
     * Backing list shared with the related-videos adapter. initView clears and refills this same
     * instance, so the adapter keeps its reference and notifyDataSetChanged is enough to redraw
     * it.
     */
    ArrayList<Content> mList = new ArrayList<>();
    /**
     * Article currently shown. It is null until the first response parses, and it is replaced on
     * every successful fetch, including fetches started from onNewIntent.
     */
    private Content content;
    /**
     * Bridge object exposed to the comment page. It is rebuilt in each initCommentWeb call and
     * receives the content only when the page finishes loading.
     */
    private JSBridgeInterface bridge;

    private boolean isOpen;//是否展开
    private int pointState;//0 滚动到顶部，1 滚动到评论区
    /**
     * Ids and flags copied from the intent by initContent; getContent, addHistoryRecord, initShare
     * and the bridge read them.
     */
    private int content_id, fromFlag, countId;
    private String json;
    //视频播放
    private SpeedUpOrRewindVodVideoPlayer vodVideoPlayer;
    @ViewInject(R.id.video_praise_btn)
    private ImageView mVideoPraiseBtn;
    @ViewInject(R.id.view_video_player_seat)
    private View mViewVideoTopSeat;
    /**
     * Looked up with findViewById in init rather than injected. Its label switches between the
     * expand and collapse texts as the summary toggles.
     */
    private TextView videoDetailShowallIntroJtv;


    @Override
    protected int getLayout() {
        return R.layout.activity_video_tv_detail_news;
    }

    /**
     * Line count of the summary, measured by the pre-draw listener in initView and used as the max
     * line count when the summary is expanded. It stays 100 until the first measurement.
     */
    private int desTotoalCount = 100;
    private DialogShare dialogShare;
    /**
     * Theme accent color used for non-zero like and comment counts. It keeps its default of 0, a
     * fully transparent color, when allFieldIsNULL reports the theme as empty.
     */
    private int tColor;
    /**
     * Local asset page loaded into the comment WebView. The page reaches back into the app through
     * the bridge registered under the name java.
     */
    public final static String comment_uri = "file:///android_asset/video_comments/hb_comment.html";
    private IntentFilter shareResultFilter;
    private TJShareResultReceiver shareResultReceiver;
    /**
     * Channel name of the last custom share menu tap. The success and failure callbacks send it
     * inside the result broadcast, and it is an empty string when no channel was picked.
     */
    private String lastShareChannel = "";

    /**
     * Order matters here: the theme color is needed before setComment paints counts, init reads
     * the intent so getContent has a content id, and the receiver is registered before any share
     * can report a result.
     */
    @Override
    protected void initEventAndData() {
        initThemeColor();
        init();
        registerShareResultReceiver();
        getContent();
    }

    /**
     * Resolves tColor from the app theme and falls back to the main color resource when the theme
     * color string is empty. Color.parseColor throws IllegalArgumentException on a string it
     * cannot parse, for example one without a leading hash.
     */
    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            String color = appTheme.getBasicStyle().getThemeColor();
            tColor = TextUtils.isEmpty(color) ? getContext().getResources().getColor(R.color.main_color) : Color.parseColor(color);
        }
    }

    /**
     * Reads all four extras from the given intent. It is used both for the launching intent and
     * for intents delivered later to onNewIntent.
     */
    private void initContent(Intent intent) {
        countId = intent.getIntExtra(EXTRA_COUNT_ID, 0);
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        pointState = intent.getIntExtra(INTENT_KEY_FROM_BOOLEAN, 0);
    }

    /**
     * Reuses this activity for a new article: the new extras overwrite the ids, and the page is
     * refilled only when the new fetch succeeds, so the old article stays on screen until then.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        getContent();
    }

    /**
     * Creates the player, wires the horizontal related-video list and reads the launching intent
     * before getContent runs. The summary toggle switches between desTotoalCount lines and one
     * line; with a five-line summary, expanding shows all five lines and collapsing shows one.
     */
    private void init() {
        context = this;
        videoDetailShowallIntroJtv = findViewById(R.id.video_detail_showall_intro_jtv);
        initVodPlayer();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new NewCorrelationVideosAdapter(this, mList);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        initContent(getIntent());
        videoDetailShowallIntroJtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOpen) {
                    videoDetailShowallIntroJtv.setText("收起");
                    videoDetailIntro.setMaxLines(desTotoalCount);
                } else {
                    videoDetailShowallIntroJtv.setText("展开");
                    videoDetailIntro.setMaxLines(1);
                }
                isOpen = !isOpen;
            }
        });
    }

    /**
     * Builds a new player, makes it the only child of the video container, and wires
     * picture-in-picture, screen casting and playback callbacks. setContent calls this again for
     * every loaded video that has segments, so each load gets a fresh player instance with fresh
     * listeners.
     */
    private void initVodPlayer() {
        vodVideoPlayer = new SpeedUpOrRewindVodVideoPlayer(context);
        vodVideoPlayer.setVodOperateListener(new VodOperateListener() {
            @Override
            public void onVideoPictureClick() {
                // Picture-in-picture needs API 26 (Android O) or later; older devices only get a
                // toast. The window is requested at a fixed 16:9 ratio.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PictureInPictureParams.Builder mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                    // 设置宽高比例
                    Rational aspectRatio = new Rational(16, 9);
                    mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio);
                    enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
                } else {
                    ToastUtils.showToast("暂不支持");
                }
            }

            @Override
            public void onVideoScreenClick() {
                // Casting opens only after READ_PHONE_STATE is granted. A plain denial and a
                // denial with never-ask-again both show the same toast.
                PermissionManager.getInstance().requestEach(NewsVideoDetailUpDownActivity.this, new PermissionCallBack() {
                    @Override
                    public void onGranted(String permission) {
                        OpenHandler.openVideoScreenActivity(context);
                    }

                    @Override
                    public void onDenied(String permission) {
                        ToastUtils.showToast("投屏需要获取设备信息权限");
                    }

                    @Override
                    public void onDeniedWithNeverAsk(String permission) {
                        ToastUtils.showToast("投屏需要获取设备信息权限");
                    }
                }, Manifest.permission.READ_PHONE_STATE);
            }
        });
        // removeAllViews drops any earlier player, so repeated calls never stack two players in
        // the container.
        if (rlVideoContainer != null) {
            rlVideoContainer.removeAllViews();
            rlVideoContainer.addView(vodVideoPlayer);
        }
        // 监听播放
        vodVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            // Playback start opens a duration event. startVideoPlayTimer ignores the call when an
            // event is already open, so a repeated prepare does not start a second timer.
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // 视频播放时长埋点－开始
                startVideoPlayTimer();
            }

            // Pause and resume act on the same open event id. When the id was cleared in the
            // meantime, for example by onPause, resume starts a new event instead.
            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                // 视频播放时长埋点－暂停
                if (tjPlayTimerId != null) {
                    TJQuickTrackingManager.getInstance().pauseDurationEvent(tjPlayTimerId);
                }
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                // 视频播放时长埋点－恢复
                if (tjPlayTimerId != null) {
                    TJQuickTrackingManager.getInstance().resumeDurationEvent(tjPlayTimerId);
                } else {
                    startVideoPlayTimer();
                }
            }

            // Completion and playback errors both close the duration event and clear its id, so
            // the next prepare starts a fresh event.
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // 视频播放时长埋点－结束
                endVideoPlayTimer();
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                // 视频播放时长埋点－结束
                endVideoPlayTimer();
            }
        });
    }

    /**
     * Returns the fullscreen player while one is showing, otherwise the inline player. Setup calls
     * go through this method so they reach whichever player is visible.
     */
    private SpeedUpOrRewindVodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer != null && vodVideoPlayer.getFullWindowPlayer() != null) {
            return (SpeedUpOrRewindVodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Configures the current player for one video: it sets the cover image, sets up the source and
     * autostarts only when the path is non-empty, and wires the controls. With an empty path the
     * cover and controls are still set, but nothing plays until a later setUp.
     */
    private void initVodPlayerModel(VodVideoModel vodVideoModel) {
        if (vodVideoModel != null) {
            String videCoverUrl = vodVideoModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //设置封面
            GlideUtils.loadImage(imageView, videCoverUrl);

            getCurVodPlay().setThumbImageView(imageView);

            if (!StringUtil.isEmpty(vodVideoModel.getPath())) {
                getCurVodPlay().setUp(vodVideoModel);
                //开始自动播放
                getCurVodPlay().startPlayLogic();
            }

            //设置中心图标监听
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startPlayLogic();
                }
            });
            //设置右侧分享按钮
            getCurVodPlay().getShareView().setVisibility(View.GONE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeninitShare();
                }
            });

            //不需要全屏动画
            getCurVodPlay().setShowFullAnimation(false);

            //不自动旋转，锁定横屏
            getCurVodPlay().setRotateViewAuto(false);
            getCurVodPlay().setLockLand(true);

            // The player's back button closes the whole activity and releases the player
            // immediately instead of waiting for onDestroy.
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    if (getCurVodPlay() != null) {
                        getCurVodPlay().release();
                    }
                }
            });
            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startWindowFullscreen(context, true, true);
                }
            });

            //设置清晰度
            getCurVodPlay().selectQulityListener(new RateListener() {
                @Override
                public void onRateListener() {
                    showJDialogQuality();
                }
            });

            // A one-element array lets the anonymous listener change the flag. The score request
            // is then made at most once per model setup; progress 49 does nothing, 50 sends the
            // request, and 80 is skipped because the flag is already set.
            final boolean[] hasAlreadyAddUnifiedScore = {false};
            getCurVodPlay().setGSYVideoProgressListener(new GSYVideoProgressListener() {
                @Override
                public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                    // 观看视频超过50%，给用户加统一平台积分
                    if (progress >= 50 && null != content && User.getInstance().isLogined() && !hasAlreadyAddUnifiedScore[0]) {
                        BaseApi.addUnifiedScore(getComPositeDisposable(), "gksp", content.getContentType(), content.getRealId(), content.getTitle(), "观看视频");
                        hasAlreadyAddUnifiedScore[0] = true;
                    }
                }
            });
        }
    }

    /**
     * Returns at once for a non-positive id. Otherwise it builds the request map inside
     * Observable.create, passes it to getVideoContentById through flatMap, runs the string result
     * through the RxSchedulers transformer, and adds the subscription to the composite disposable.
     * The try block only covers building the chain; errors from the request arrive in onError.
     */
    private void getContent() {
        try {
            if (content_id <= 0) {
                return;
            }
            User user = User.getInstance();
            getComPositeDisposable().add(
                    Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                            Map<String, Object> params = new HashMap<>();
                            params.put("contentId", content_id);
                            params.put("fromFlag", fromFlag);
                            // cId is sent only for fromFlag 1 with a non-zero count id. For
                            // example, fromFlag 1 with countId 7 adds cId 7, while fromFlag 0
                            // never adds it.
                            if (fromFlag == 1 && countId != 0) {
                                params.put("cId", countId);
                            }
                            // memberId is included only for a logged-in user, so anonymous
                            // requests carry only the content id, the flag and the device id.
                            if (user != null && user.isLogined()) {
                                params.put("memberId", user.getUserId());
                            }
                            params.put("deviceId", DeviceUtils.getAndroidID());
                            emitter.onNext(params);
                            emitter.onComplete();
                        }
                    })
                            .flatMap(map -> BaseModel.instance().getVideoContentById(map))
                            .compose(RxSchedulers.<String>handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    json = s;
                                    content = JsonParser.getVideoContentById(s);
                                    if (content != null) {
                                        addHistory(content);
                                        // pointState decides the first view: 0 jumps to the top
                                        // and shows the normal comment icon, and 1 scrolls
                                        // smoothly to the top of the comment header tvNew and
                                        // shows the other icon.
                                        switch (pointState) {
                                            case 0:
                                                scrollView.scrollTo(0, 0);
                                                ivVideoCommentNum.setImageResource(R.raw.video_detail_comment_normal);
                                                break;
                                            case 1:
                                                scrollView.smoothScrollTo(0, tvNew.getTop());
                                                ivVideoCommentNum.setImageResource(R.raw.video_detail_palindrome_normal);
                                                break;
                                            default:
                                                throw new IllegalStateException("Unexpected value: " + pointState);
                                        }
                                        // The flag is written onto the content before setContent,
                                        // so later actions such as collecting, sharing and history
                                        // that read content already see it.
                                        content.setFromFlag(fromFlag);
                                        content.setIsSpecialContent(fromFlag);
                                        setContent();
                                        initContentCollectState();
                                        initContentZanState();
                                        initCommentWeb();
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            })
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the comment WebView with JavaScript enabled, zoom disabled and a single-column
     * overview layout. It registers a new bridge under the name java and loads the local comment
     * page. The page's own setup continues in MyWebViewClient.onPageFinished.
     */
    private void initCommentWeb() {
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setUserAgentString("hbrb_client_android");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(comment_uri);
    }

    private void addHistory(Content content) {
        addHistoryRecord(content);
    }

    /**
     * TopHandler manages the like button and its count. The first callback tracks the tap, and the
     * second tracks the result, with a cancel-like status when currentToTop is false. The like
     * area is hidden when likesSupport is 0, and a non-zero like count is drawn in the theme
     * color.
     */
    private void initContentZanState() {
        TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), mVideoPraiseBtn, video_praise_number, null,
                () -> {
                    Map<String, String> playKeys = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
                    playKeys.put("button_name", "点赞");
                    TJQuickTrackingManager.getInstance().trackClickEvent("article_details_clk", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(playKeys));
                }, (currentToTop, currentMe) -> {
                    Map<String, String> playKeys = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
                    playKeys.put("button_name", "点赞");
                    playKeys.put("button_status", !currentToTop ? "取消点赞" : "点赞");
                    TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(playKeys));
                });
        if (content.getLikesSupport() == 0) {
            rePraise.setVisibility(View.GONE);
        } else {

            rePraise.setVisibility(View.VISIBLE);
        }
        if (content.getTopCount() != 0) {
            video_praise_number.setTextColor(tColor);
        }
    }

    /**
     * initView fills all text and lists first. Only content with segments rebuilds the player and
     * loads the first stream through getPlayInform.
     */
    private void setContent() {
        initView();
        if (content != null) {
            if (content.hasSegments()) {
                initVodPlayer();

                getPlayInform(content.getTitle());

                isOpen = true;
                videoDetailShowallIntroJtv.setText(isOpen ? "展开" : "收起");
            }
        }
    }

    /**
     * Takes the first stream of the first segment and hands it to initVodPlayerModel. The rate
     * title is shown only when there is more than one stream; with streams [SD, HD] the title is
     * SD's bit-stream name, and with a single stream it is empty. Returns the play URL, or an
     * empty string when there are no segments or streams.
     */
    private String getPlayInform(String title) {
        String playUrl = "";
        String coverUrl = "";
        List<Segment> mSegmentList = content.getSegments();
        if (mSegmentList != null && mSegmentList.size() > 0) {
            Segment mSegment = mSegmentList.get(0);
            if (mSegment != null) {
                List<Stream> mStreamList = mSegment.getStreamList();
                if (mStreamList != null && mStreamList.size() > 0) {

                    boolean hasQulity = mStreamList.size() > 1;

                    Stream mStream = mStreamList.get(0);
                    if (mSegment != null) {
                        playUrl = mStream.getPlayUrl();
                        coverUrl = mStream.getCoverUrl();
                        VodVideoModel mVodVideoModel = new VodVideoModel(title, playUrl, coverUrl, false);
                        if (hasQulity) {
                            mVodVideoModel.setRateTitle(mStream.getBitStreamName());//标清、高清、超清等文字
                        } else {
                            mVodVideoModel.setRateTitle("");//标清、高清、超清等文字
                        }
                        initVodPlayerModel(mVodVideoModel);
                    }
                }
            }
        }
        return playUrl;
    }

    /**
     * Walks the same first-segment, first-stream path as getPlayInform and returns that stream's
     * cover URL, or an empty string when a list is missing or empty.
     */
    private String getVideoCover(Content mContent) {
        //获取封面
        String videCoverUrl = "";
        List<Segment> mSegmentList = mContent.getSegments();
        if (mSegmentList != null && mSegmentList.size() > 0) {
            Segment mSegment = mSegmentList.get(0);
            if (mSegment != null) {
                List<Stream> mStreamList = mSegment.getStreamList();
                if (mStreamList != null && mStreamList.size() > 0) {
                    Stream mStream = mStreamList.get(0);
                    if (mSegment != null) {
                        videCoverUrl = mStream.getCoverUrl();
                    }
                }
            }
        }
        return videCoverUrl;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Fills title, comment bar, publish time and source; an empty source string gets a fixed
     * fallback label. The summary is rendered from HTML, and its whole block is hidden when the
     * summary is empty.
     */
    private void initView() {
        tvTitle.setText(content.getTitle() + "");
        setComment();
        tvLeftTime.setText(content.getPublishTime() + "");
        if (content.getSource().length() == 0) {
            tvRightSource.setText("中国妇女报");
        } else {
            tvRightSource.setText(content.getSource());
        }
        String summary = content.getSummary();
        if (TextUtils.isEmpty(summary)) {
            linDescription.setVisibility(View.GONE);
        } else {
            videoDetailIntro.setText(Html.fromHtml(summary));
            linDescription.setVisibility(View.VISIBLE);
        }

        // Line counts exist only after layout, so the line count is read once in the first
        // pre-draw pass and the listener then removes itself. Returning false cancels that frame
        // so it is redrawn with the new limit; a four-line summary sets desTotoalCount to 4 and
        // collapses to one line.
        videoDetailIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                videoDetailIntro.getViewTreeObserver().removeOnPreDrawListener(this);
                desTotoalCount = videoDetailIntro.getLineCount();
                if (videoDetailIntro.getLineCount() > 1) {
                    videoDetailIntro.setMaxLines(1);
                } else {
                    videoDetailIntro.setLines(videoDetailIntro.getLineCount());
                }
                return false;
            }
        });
        // Related contents replace the list in place. The related-video section is hidden when the
        // list ends up empty.
        List<Content> mCorrelationVideosList = content.getRelatedContents();//相关视频
        mList.clear();
        mList.addAll(mCorrelationVideosList);
        adapter.notifyDataSetChanged();
        linVideoRelative.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
        btnCollect.setOnClickListener(v -> onCollect());
        // The comment icon toggles pointState between 0 and 1, scrolls accordingly and swaps the
        // icon. setComment runs again because the comment label depends on pointState.
        reComment.setOnClickListener(v -> {
            pointState = pointState == 1 ? 0 : 1;
            if (pointState == 0) {
                scrollView.scrollTo(0, 0);
                setComment();
                ivVideoCommentNum.setImageResource(R.raw.video_detail_comment_normal);
            } else {
                scrollView.smoothScrollTo(0, tvNew.getTop());
                setComment();
                ivVideoCommentNum.setImageResource(R.raw.video_detail_palindrome_normal);
            }
        });
    }


    //初始化我是否收藏过
    private void initContentCollectState() {
        // An isCollect value of 1 means the user has already collected this article; any other
        // value shows the button unchecked.
        if (content.getIsCollect() == 1) {
            setCollectBackg(true);
        } else {
            setCollectBackg(false);
        }
    }

    //这是ShineButton
    private void setCollectBackg(boolean isSelected) {
        if (isSelected) {
            btnCollect.setChecked(true);
        } else {
            btnCollect.setChecked(false);
        }
    }

    //分享
    @Event(R.id.re_share)
    private void onShareClick(View view) {
        FeninitShare();
    }

    //收藏处理
    public void onCollect() {
        if (content == null) {
            return;
        }
        CollectHelper.collecteHandler(getComPositeDisposable(), content, fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean result) {
                if (result) {
                    content.setIsCollect(1);
                    setCollectBackg(true);
                }
            }

            @Override
            public void oncancel(boolean result) {
                if (result) {
                    content.setIsCollect(0);
                    setCollectBackg(false);
                }
            }
        });
    }

    //跑去发布评论
    @Event(R.id.ll_comment_publish)
    private void onCommentClick(View view) {
        if (content == null) {
            return;
        }
        // Opens the comment editor for this article; the overload without a view opens the full
        // comment list instead.
        OpenHandler.openCommentPublish(this, content, false);
    }

    private void onCommentClick() {
        if (content == null) {
            return;
        }
        OpenHandler.openCommentActivity(this, content);
    }

    //设置网页字体大小
    private void setTextSize() {
        //实际是用缩放
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }

    //分享内容的弹窗
    private void initShare(Content content) {
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            if (fromFlag != 2) {
                list.add(ShareEnum.NEWS_CARD);
            }
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, list, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum type) {
                    lastShareChannel = type == null ? "" : type.getName();
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(), content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), content.getContentType(), content.getContentId(), content.getTitle());
                    sendShareResultBroadcast(true, lastShareChannel);
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                    sendShareResultBroadcast(false, lastShareChannel);
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        setEnableAdvertisement(false);
        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
        if (null != content) {
            setEnableAdvertisement(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only once the share dialog exists, since it is created lazily on
        // the first share.
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Starts page-duration tracking and resumes whichever player is current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
        if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoResume();
        }
    }

    /**
     * Pauses playback and ends page tracking only when the content yields an article id that is
     * neither empty nor "0". It also closes the play-duration event, so resuming the video later
     * opens a new event.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoPause();
        }

        Map<String, String> playKeys = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);

        if(!TextUtils.isEmpty(playKeys.get("article_id"))&&!"0".equals(playKeys.get("article_id"))){
            TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", playKeys);
        }

        endVideoPlayTimer();
    }

    /**
     * Unregisters the share receiver before the player and all player instances are released, so
     * no share broadcast reaches this activity after that point.
     */
    @Override
    protected void onDestroy() {
        unregisterShareResultReceiver();
        getCurVodPlay().release();
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Does nothing until content has loaded. Otherwise it records the share click and then opens
     * the share dialog.
     */
    public void FeninitShare() {
        if (content != null) {
            trackArticleDetailShareClick();
            initShare(content);
        }
    }

    /**
     * Sends the share-button click event only when the article id is present and not "0".
     */
    private void trackArticleDetailShareClick() {
        Map<String, String> playKeys = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);

        if(!TextUtils.isEmpty(playKeys.get("article_id"))&&!"0".equals(playKeys.get("article_id"))){
            playKeys.put("button_name", "转发");
            TJQuickTrackingManager.getInstance().trackClickEvent("article_details_clk", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(playKeys));
        }
    }

    /**
     * Marks the content as not allowing comments and hides its HTML title, then adds an
     * HtmlCommentFragment for it. commitAllowingStateLoss lets the transaction commit even after
     * the activity state has been saved, without throwing.
     */
    public void Fr() {
        content.setIsAllowComment(false);
        content.setShowHtmlTitle(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.comment_fragment_container, HtmlCommentFragment.newInstance(content));
        transaction.commitAllowingStateLoss();
    }

    //嵌入评论
    public void setComment() {
        llComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        reComment.setVisibility(!content.isAllowComment() ? View.GONE : View.VISIBLE);
        //显示评论人数
        if (pointState == 1) {
            commentNumber.setText("评论");
            commentNumber.setTextColor(getResources().getColor(R.color.color_BBBBBB));
        } else {
            if (content.getCommentCount() == 0) {
                commentNumber.setText("评论");
                commentNumber.setTextColor(getResources().getColor(R.color.color_BBBBBB));
            } else {
                commentNumber.setText(content.getCommentCount() + "");
                //在评论不为0 情况下 显示 个性色
                commentNumber.setTextColor(tColor);
            }
        }
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            alphaAnimation.setDuration(300L);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setDuration(500L);
            bridge.setContent(content);
            bridge.setParams();
            setTextSize();
        }

        /**
         * Every navigation inside the comment page is opened through OpenHandler, and returning
         * true keeps the WebView on the comment page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            OpenHandler.openWeb(NewsVideoDetailUpDownActivity.this, url);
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
     * Object the comment page calls through the name java; only methods annotated with
     * JavascriptInterface are reachable from script. Android runs those calls on a WebView
     * background thread, not on the UI thread. Its content field is separate from the activity's
     * and is set on each page finish.
     */
    class JSBridgeInterface extends JSTool {
        private Content content;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Page-side entry point that returns the article's root JSON, which the page's setBody
         * reads.
         */
        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        /**
         * Builds a minimal content object from the page's string ids and opens it with this
         * activity's flags. Only realId is checked for emptiness, and Integer.valueOf throws
         * NumberFormatException when id, realId or contentType is not numeric.
         */
        @JavascriptInterface
        public void onClickContentLink(String realId, String id, String contentType) {
            if (!TextUtils.isEmpty(realId)) {
                Content c = new Content();
                c.setId(Integer.valueOf(id));
                c.setContentId(Integer.valueOf(realId));
                c.setType(Integer.valueOf(contentType));
                c.setFromFlag(fromFlag);
                c.setIsSpecialContent(fromFlag);
                OpenHandler.openContent(context, c);
            }
        }

        /**
         * Turns a JSON-like array string into a list by stripping brackets and quotes and
         * splitting on commas; for example ["a.jpg","b.jpg"] gives [a.jpg, b.jpg]. An empty images
         * string falls back to the single url. index is parsed as the start position of the image
         * viewer.
         */
        @JavascriptInterface
        public void onClickImage(String images, String url, String index) {
            ArrayList<String> mList = new ArrayList<>();
            if (!TextUtils.isEmpty(images)) {
                String replaceImage = images.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] split = replaceImage.split(",");
                for (int i = 0; i < split.length; i++) {
                    mList.add(split[i]);
                }
            } else {
                mList.add(url);
            }
            OpenHandler.openImagesActivity(context, mList, Integer.parseInt(index));
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            OpenHandler.openVideoPlayer(context, "", url);
        }


        /**
         * Called from Java after the page loads, not from script: it logs the ids and then invokes
         * the page's setBody function, which pulls data back through getBody.
         */
        public void setParams() {
            int cid = content.getRealId();
            int rid = content.getContentId();
            int type = content.getContentType();
            content.isShowHtmlTitle();

            Log.e(TAG, "cid==" + rid);
            Log.e(TAG, "realId==" + cid);
            Log.e(TAG, "contentId==" + rid);
            Log.e(TAG, "contentType==" + type);

            web.loadUrl("javascript:setBody()");
        }

        /**
         * The reply is opened through runOnUiThread because bridge calls arrive on the WebView's
         * background thread. The content is marked as allowing comments first.
         */
        @JavascriptInterface
        public void clickReComment(final String jsonString) {//回复评论
            content.setIsAllowComment(true);//设置允许评论
            // The phone binding dialog it may show is the UI thread's.
            NewsVideoDetailUpDownActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OpenHandler.openCommentToReply(context, content, jsonString, false);
                }
            });
        }


        /**
         * Requests one page of comments for this article, with orderFlag 0. A parentId of "0"
         * means top-level comments, and any other value means replies to that comment. The
         * response is stored in mData before the page is told to render.
         */
        @JavascriptInterface
        public void getCommentRequest(int pageNo, int pageSize, String parentId) {//获取评论
            Map<String, Object> params = new HashMap<>();
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("parentId", parentId);
            params.put("contentId", content.getRealId());
            params.put("type", content.getContentType());
            params.put("orderFlag", 0);
            if (User.getInstance() != null && User.getInstance().isLogined()) {
                params.put("memberId", User.getInstance().getUserId());
            }
            getComPositeDisposable().add(BaseModel.instance().getCommentById(params).
                    subscribeWith(new CommonObserverSubscriber<String>() {
                              @Override
                              public void onNext(String result) {
                                  try {
                                      mData = new JSONObject(result);
                                      renderComment(parentId);
                                  } catch (Exception e) {
                                      e.printStackTrace();
                                  }
                              }

                              @Override
                              public void onError(Throwable throwable) {
                                  super.onError(throwable);
                              }

                              @Override
                              public void onComplete() {

                              }
                          })

            );

        }

        /**
         * Tells the page which renderer to run; that renderer then pulls the stored response
         * through getComments.
         */
        public void renderComment(String parentId) {
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        /**
         * Holds the latest comment response. Top-level and reply requests share this one field, so
         * getComments returns whichever response arrived last.
         */
        private JSONObject mData;

        /**
         * Returns the data field of the last response, or an empty string when that field is
         * missing and getString throws JSONException.
         */
        @JavascriptInterface
        public String getComments() {
            try {
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Likes one comment and, on success, calls the page's commentPraised with the comment id
         * and the new like count. Any server result other than suc 1, any parse exception and any
         * network error show the same failure toast.
         */
        @JavascriptInterface
        public void addCommentTop(String commentId) {
            try {
                getComPositeDisposable().add(BaseModel.instance().addTopDataComment(commentId)
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                                try {
                                    int suc = new JSONObject(result).getInt("suc");
                                    // topCount is parsed before suc is checked, so a reply without
                                    // topCount goes to the catch block and shows the failure toast
                                    // even when suc is 1.
                                    int topCount = JsonParser.filterData(result).getInt("topCount");
                                    if (suc == 1) {
                                        invokeJs("commentPraised", commentId, topCount);
                                    } else {
                                        ToastUtils.showToast("点赞失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("点赞失败");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                ToastUtils.showToast("点赞失败");
                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //添加历史访问记录
    private void addHistoryRecord(Content content) {
        try {
            AddHistoryParams params = new AddHistoryParams();
            params.setContentType(content.getContentType());
            params.setContentID(content.getContentId());
            params.setImageUrl(content.getImgUrl());
            params.setDeviceId(DeviceUtils.getAndroidID());
            params.setSourceType(2);//来源 1:直播 2:点播
            params.setTitle(content.getTitle());
            params.setTypeId(fromFlag);
            params.setVideoUrl("");//视频地址
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                params.setDeviceType(DeviceUtils.getBrand());
            }

            User user = User.getInstance();
            int userId = -1;
            if (user.isLogined()) {
                userId = user.getUserId();
            }
            params.setUserId(userId);

            Map<String, Object> map = new HashMap<>();
            map.put("data", JSON.toJSONString(params));
            getComPositeDisposable().add(BaseModel.instance().addHistoryRecord(map).
                    subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String result) {
                            Log.d("BaseApi ", "Success : 添加历史访问成功！");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Log.d("BaseApi ", "Error : 添加历史访问失败！");
                        }
                    }));
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * 画中画模式
     *
     * @param isInPictureModel
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureModel) {
        updateViewStateInPictureModel(isInPictureModel);
        super.onPictureInPictureModeChanged(isInPictureModel);

    }

    /**
     * Entering picture-in-picture hides the bottom bar and scroll content and keeps playback
     * running. Leaving restores those views and pauses the current player. The top spacer is
     * hidden in both branches.
     */
    private void updateViewStateInPictureModel(boolean isInPictureModel) {
        if (isInPictureModel) {
            mViewVideoTopSeat.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);

            //设置成画中画模式
            if (vodVideoPlayer != null) {
                vodVideoPlayer.enterPictureModel();
            }
            if (getCurVodPlay() != null) {
                getCurVodPlay().onVideoResume();
            }
        } else {
            mViewVideoTopSeat.setVisibility(View.GONE);
            viewBottom.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);

            //设置成非画中画模式
            if (vodVideoPlayer != null) {
                vodVideoPlayer.setIsInPictureModel(false);
            }

            if (getCurVodPlay() != null) {
                getCurVodPlay().onVideoPause();
            }
        }
    }

    /**
     * Index of the selected stream in the first segment. It starts at 0, the stream getPlayInform
     * loads, and the quality list uses it to mark the current item.
     */
    private int posQulity = 0;

    /**
     * Lists the first segment's streams in a popup. Tapping the current index only closes the
     * popup. Any other index switches the source and resumes at the same position; at 42000 into
     * playback, choosing index 1 sets up that stream's URL with a seek-on-start of 42000.
     */
    private void showJDialogQuality() {
        PopupWindow popWindow = new PopupWindow(this);
        View popWinView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vod_quality_list, null);
        RecyclerView rv = (RecyclerView) popWinView.findViewById(R.id.rv_selector);
        rv.setLayoutManager(new LinearLayoutManager(context));
        if (content != null && content.hasSegments() && content.getSegments().get(0).getStreamList() != null) {
            VideoQulityListAdapter videoQulityListAdapter = new VideoQulityListAdapter(content.getSegments().get(0).getStreamList(), posQulity);
            rv.setAdapter(videoQulityListAdapter);
            videoQulityListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (posQulity == position) {
                        if (popWindow != null && popWindow.isShowing()) {
                            popWindow.dismiss();
                        }
                        return;
                    }

                    posQulity = position;
                    videoQulityListAdapter.setRateItem(position);
                    //保存播放位置跳转
                    int currentPosition = getCurVodPlay().getCurrentPositionWhenPlaying();

                    String title = content.getTitle();

                    Stream stream = getPlayInformStream(position);
                    if (stream != null) {
                        String playUrl = stream.getPlayUrl();
                        // The cover comes from the content image here, not from the selected
                        // stream as in getPlayInform.
                        String coverUrl = content.getImgUrl();
                        String rateName = stream.getBitStreamName();//标清、高清、超清等文字
                        VodVideoModel mVodVideoModel = new VodVideoModel(title, playUrl, coverUrl, false);
                        mVodVideoModel.setRateTitle(rateName);

                        if (!StringUtil.isEmpty(mVodVideoModel.getPath())) {
                            getCurVodPlay().setUp(mVodVideoModel);
                            getCurVodPlay().setSeekOnStart(currentPosition);
                            //开始自动播放
                            getCurVodPlay().startPlayLogic();
                        }
                    }

                    if (popWindow != null && popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                }
            });
        }

        popWindow.setContentView(popWinView);

        //设置弹窗大小：屏幕右侧全高的窄条
        Point outPoint = new Point();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealSize(outPoint);
        int heightPiexes = outPoint.y;

        popWindow.setHeight(heightPiexes);
        int qulityWidth = (int) getResources().getDimensionPixelSize(R.dimen.dp_140);
        popWindow.setWidth(qulityWidth);

        popWindow.setOutsideTouchable(true);

        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
    }

    /**
     * Returns the stream at qulityPos within the first segment, or null when the segment list or
     * stream list is missing or empty.
     */
    private Stream getPlayInformStream(int qulityPos) {
        Stream mStream = null;
        List<Segment> mSegmentList = content.getSegments();
        if (mSegmentList != null && mSegmentList.size() > 0) {
            Segment mSegment = mSegmentList.get(0);
            if (mSegment != null) {
                List<Stream> mStreamList = mSegment.getStreamList();
                if (mStreamList != null && mStreamList.size() > 0) {
                    if (mStreamList.size() >= qulityPos) {
                        mStream = mStreamList.get(qulityPos);
                    }
                }
            }
        }
        return mStream;
    }

    /**
     * 分享：如果shareable里面单独设置了分享图片，那么分享时就以shareable里分享的图片为主，否则以shareimg为主
     */
    private String getShareLogo(Shareable shareable) {
        if (null != shareable) {
            return TextUtils.isEmpty(shareable.getShareSinglePicture()) ? shareable.getShareImg() : shareable.getShareSinglePicture();
        } else {
            return null;
        }
    }

    /**
     * Id of the open play-duration event, or null when none is open. startVideoPlayTimer and
     * endVideoPlayTimer keep at most one event open at a time.
     */
    private String tjPlayTimerId;

    /**
     * 发送分享结果广播
     */
    private void sendShareResultBroadcast(boolean isSuccess, String channelName) {
        Intent intent = new Intent();
        intent.setAction(isSuccess ? "com.torvevo.jingjiang.action.SHARA_SUCCESS" : "com.torvevo.jingjiang.action.SHARA_FAILED");
        intent.putExtra("share_channel_name", channelName == null ? "" : channelName);
        sendBroadcast(intent);
    }

    /**
     * 开始视频播放时长埋点
     */
    private void startVideoPlayTimer() {
        if (tjPlayTimerId != null) {
            return;
        }
        if (content == null) {
            return;
        }

        Map<String, String> playKeys = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);

        if(!TextUtils.isEmpty(playKeys.get("article_id"))&&!"0".equals(playKeys.get("article_id"))){
            tjPlayTimerId = TJQuickTrackingManager.getInstance().startDurationEvent("manuscript_play");
            if (tjPlayTimerId != null) {
                TJQuickTrackingManager.getInstance().setDurationProperties(tjPlayTimerId, playKeys);
            }
        }
    }

    /**
     * 结束视频播放时长埋点
     */
    private void endVideoPlayTimer() {
        if (tjPlayTimerId == null) {
            return;
        }
        TJQuickTrackingManager.getInstance().endDurationEvent(tjPlayTimerId);
        tjPlayTimerId = null;
    }

    /**
     * 分享结果埋点
     */
    private void trackArticleDetailShareResult(boolean isSuccess, String channelName) {
        if (content == null) {
            return;
        }
        Map<String, String> playKeys = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);

        if(!TextUtils.isEmpty(playKeys.get("article_id"))&&!"0".equals(playKeys.get("article_id"))){
            playKeys.put("button_name", "转发");
            playKeys.put("button_status", !isSuccess ? "转发失败" : "转发");
            if (!TextUtils.isEmpty(channelName)) {
                playKeys.put("share_channel_name", channelName);
            }
            TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(playKeys));
        }
    }

    /**
     * 注册分享结果广播receiver
     */
    private void registerShareResultReceiver() {
        if (shareResultReceiver != null) {
            return;
        }
        shareResultFilter = new IntentFilter();
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_SUCCESS");
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_FAILED");
        shareResultReceiver = new TJShareResultReceiver(new TJShareResultReceiver.Callback() {

            @Override
            public void onShareResult(boolean isSuccess, String channelName) {
                trackArticleDetailShareResult(isSuccess, channelName);
            }
        });
        registerReceiver(shareResultReceiver, shareResultFilter);
    }

    /**
     * 注销分享结果广播receiver
     */
    private void unregisterShareResultReceiver() {
        if (shareResultReceiver == null) {
            return;
        }
        try {
            unregisterReceiver(shareResultReceiver);
        } catch (Exception e) {
        }
        shareResultReceiver = null;
    }
}
