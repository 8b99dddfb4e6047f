/*
 * Runs the app's launch screen: on the first resume it asks for privacy consent unless it was
 * already given, and once consent exists it fetches the theme, records a first-install time,
 * starts the SDKs and requests the startup ad (or goes straight to the main screen when offline).
 * The ad JSON is shown either as an image carousel or as a muted video. The carousel has a total
 * countdown plus per-page timers, and those timers and delayed steps share one Handler and two
 * disposables. Skip, countdown end, video end and errors all converge on openMainActivity, which
 * cancels that shared state, forwards push data and finishes. Clicking an ad opens content first
 * and sets isIntoActivity, so that a later onResume continues to the main screen unless
 * onActivityResult set isContinueJump just before.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.SDKInitManager;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.listener.NoDoubleClickListener;
import com.zc.hubei_news.tracking.TJPrivacyPolicyHelper;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.dialog.UserPrivacyAgreementDialog;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.HttpUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.SharedPreferenceUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivityByDust {

    public static final String KEY_ADVERTISEMENT_FLAG = "KEY_ADVERTISEMENT_FLAG";
    private static final int TIMEOUT = 6000;
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Keeps initPrivacy to the first onResume only, so coming back from an opened ad does not show
     * the consent dialog or restart the ad flow.
     */
    private boolean isFirstResume = true;
    /**
     * 延迟
     */
    public static final int WELCOME_COVER_DURATION = 2000;
    /**
     * Created during activity construction, so posted runnables run on the main thread; cancelAll
     * clears every callback on it at once.
     */
    private Handler handler = new Handler();
    @BindView(R.id.ll_cover_layout)
    RelativeLayout llCoverLayout;
    @BindView(R.id.convenientBanner)
    ConvenientBanner staticConvenientBanner;
    @BindView(R.id.dynamic_convenientBanner)
    ConvenientBanner dynamicConvenientBanner;
    private ArrayList datas;

    @BindView(R.id.logo)
    ImageView bottomLogo;

    @BindView(R.id.ad_parent)
    View adParentView;

    @BindView(R.id.ad_video)
    AdVideoPlayer adVideoPlayer;

    /**
     * First entry of a video ad, kept so the blank-area click callback can reach its content or
     * link.
     */
    private AdVideo adVideo;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.ll_bottom)
    View ll_bottom;

    @BindView(R.id.daojishi_ll)
    LinearLayout daojishiLl;

    @BindView(R.id.daojishi_miaoshu)
    TextView daojishiMiaoshu;

    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;

    /**
     * Pages of the image ad; cleared and refilled on each parse, and indexed by chancePage and by
     * the banner click listener, so those indexes must stay below its size.
     */
    private List<Image> mImageList = new ArrayList<>();

    /**
     * Total countdown of the image ad; its completion opens the main screen.
     */
    private Disposable mDisposable;

    /**
     * Per-page timer of the image ad, replaced on each chancePage step.
     */
    private Disposable mIndexDisposable;

    /**
     * Set when an ad click opened another screen (for a web view, to whatever openWebView
     * returned); onResume then moves on to the main screen.
     */
    private boolean isIntoActivity = false;

    /**
     * One-shot suppression of the onResume jump, set in onActivityResult and reset at the end of
     * every onResume.
     */
    private volatile boolean isContinueJump = false;

    /**
     * 点击广告后打开的内部内容,返回后继续跳转
     */
    private Content mInnerContent;
    //点击跳过
    View.OnClickListener tiaoGuoClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // openMainActivity cancels the timers, handler callbacks and player before leaving, so
            // skipping stops the ad cleanly.
            openMainActivity();
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }


    /**
     * Already agreed means a returning user (false); agreeing in the dialog continues as a first
     * install (true); refusing closes the activity without starting any SDK.
     */
    private void initPrivacy() {
        // Grayscale filter for the center icon, applied before consent is known.
        GrayUitls.setGray(ivCenterIcon);
        if (TJPrivacyPolicyHelper.hasAgreed(context)) {
            doAfterPrivacyAgreed(false);
        } else {
            UserPrivacyAgreementDialog userPrivacyAgreementDialog = new UserPrivacyAgreementDialog(getContext());

            userPrivacyAgreementDialog.setmOnOKClickListener(new UserPrivacyAgreementDialog.OnOKClickListener() {
                @Override
                public void clickOk() {
                    // Consent is stored before continuing so later launches go straight to
                    // doAfterPrivacyAgreed(false).
                    TJPrivacyPolicyHelper.setAgreed(context, true);
                    doAfterPrivacyAgreed(true);
                }

                @Override
                public void clickNo() {
                    finish();
                }
            });
            userPrivacyAgreementDialog.show();
        }
    }

    /**
     * 隐私政策同意后
     *
     * @param isFirstInstall
     */
    private void doAfterPrivacyAgreed(boolean isFirstInstall) {
        //获取主题
        getAppThemeTotalStyle();
        // isFirstStart reads this key with a default of true, so it turns false from the first
        // launch with consent onward.
        SharedPreferenceUtils.putBoolean(context, "FIRST_START_INSTALL", false);
        // The timestamp is written only while the stored value is empty, so it keeps the moment of
        // the first consented launch as a 14-digit yyyyMMddHHmmss string.
        if (StringUtil.isEmpty(SharedPreferenceUtils.getString(context, "first_install_time_stamp_for_news_integration", ""))) {
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            SharedPreferenceUtils.putString(context, "first_install_time_stamp_for_news_integration", timeStamp);
        }
        // Tracking and the SDKs are initialised only here, after consent.
        TJQuickTrackingManager.getInstance().formalInitAfterPrivacyAgreed(getApplicationContext());
        SDKInitManager.initSDKForPrivacy(getApplicationContext());
        initJmLink();

        // The first install shows no cached ad; a returning user sees the cached ad at once while
        // the network request runs.
        if (isFirstInstall) {
            switchGuidePage();
        } else {
            // The static banner and video stay hidden until parseAdResultToShow picks the ad type.
            llCoverLayout.setVisibility(View.VISIBLE);
            staticConvenientBanner.setVisibility(View.GONE);
            adVideoPlayer.setVisibility(View.GONE);
            // User info is loaded before the login check so tracking can bind the account's
            // properties.
            SDKInitManager.initUserInfo(getContext());
            User user = User.getInstance();
            if (user != null && user.isLogined() && user.getUserId() > 0) {
                TJQuickTrackingManager.getInstance().bindAccountGlobalProperties(user);
            }
            // Offline, the toast is shown and the main screen opens right away.
            if (!HttpUtils.isNetworkConnected(this)) {
                showToast("当前网络不可用");
                openMainActivity();
            } else {
                // Asynchronous; a non-empty reply later cancels the cached ad's timers and
                // replaces it.
                getStartAd();
            }
            // The cached ad from the previous launch is parsed right now; an empty cache leads to
            // a JSONException, which posts no jump.
            String javalist = CacheUtils.readSplashList(context);
            parseAdResultToShow(javalist);
        }
    }

    /**
     * 切换至引导图
     */
    private void switchGuidePage() {
        // Shows the cover and the skip countdown area, then makes the same offline/online choice
        // as a returning launch, but without parsing any cached ad.
        llCoverLayout.setVisibility(View.VISIBLE);

        staticConvenientBanner.setVisibility(View.GONE);

        daojishiLl.setVisibility(View.VISIBLE);


        if (!HttpUtils.isNetworkConnected(context)) {
            showToast("当前网络不可用");
            openMainActivity();
        } else {
            getStartAd();
        }
    }

    /**
     * 获取主题
     */
    private void getAppThemeTotalStyle() {
        // The theme is saved only when the code is "200" and the data object is non-empty; any
        // other reply is logged and the existing theme stays.
        getComPositeDisposable().add(BaseModel.instance()
                .getAppThemeTotalStyles("YOUR_APP_THEME_STYLE_KEY")
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        final BaseResponse<JSONObject> apiResponse = BaseJsonParser.getNewResult(s);
                        JSONObject jsonObject = apiResponse.getData();
                        if (apiResponse.getCode().equals("200") && jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
                            AppThemeManager.getInstance().saveAppTheme(jsonObject.toString());
                        } else {
                            LogUtil.e(TAG, "getAppThemeTotalStyle 获取主题异常：" + apiResponse.getText());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to the base subscriber; the splash flow goes on without
                        // a theme.
                        super.onError(e);
                    }
                })
        );
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields of this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {

        // Grayscale filter for the bottom logo.
        GrayUitls.setGray(bottomLogo);
        //属于重新启动的，直接关闭

        if (!isTaskRoot()) {
            // Launched by a launcher MAIN intent while not the task root means the app already has
            // a task below, so the splash closes instead of running its flow again.
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    if (Intent.ACTION_MAIN.equals(intent.getAction())) {
                        finish();
                        return;
                    }
                }
            }
        }

        // The countdown area doubles as the skip button.
        daojishiLl.setOnClickListener(tiaoGuoClick);

    }

    /**
     * Per-page timer: intervalRange emits 1..duration at 0, 1, … seconds and completes after the
     * last one, then the handler waits 1 s more. For example, a 3 s page emits at 0, 1 and 2 s,
     * completes at 2 s and turns the page at 3 s. An index past the last page only disposes the
     * timer, which ends the chain.
     */
    private void chancePage(int index) {
        if(index>mImageList.size()-1){
            if(mIndexDisposable!=null){
                mIndexDisposable.dispose();
            }
        }else{
           // Overwrites the previous page's disposable; cancelAll disposes only the one stored
           // last.
           mIndexDisposable =  Flowable.intervalRange(1, mImageList.get(index).getDuration(), 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                                Log.e(TAG, index + "倒计时完毕");
                                mImageList.size();
                                Log.e(TAG, "---------切换下一个-------");
                                // The next step goes through the handler so that cancelAll's
                                // removeCallbacksAndMessages also stops the page chain.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        chancePage(index + 1);
                                        dynamicConvenientBanner.setcurrentitem(index + 1);
                                    }
                                }, 1000);

                        }}).subscribe();
        }
    }


    /**
     * The one empty string emitted only triggers flatMap, which swaps in the startup-ad request. A
     * non-empty reply cancels whatever is showing (the cached ad) and shows the new one, while an
     * empty reply leaves the current display unchanged. An error cancels everything and opens the
     * main screen.
     */
    private void getStartAd() {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                emitter.onNext("");
                emitter.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@NonNull String s) {
                return com.zc.hubei_news.net.BaseModel.instance().getStartAdHb();
            }
        })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String adjson) {
                        super.onNext(adjson);
                        if (!TextUtils.isEmpty(adjson)) {
                            cancelAll();
                            parseAdResultToShow(adjson);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The progress bar is hidden once the request completes, whatever it
                        // returned.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Timers and player are stopped before leaving, so the cached ad cannot
                        // trigger a second jump.
                        cancelAll();
                        openMainActivity();
                    }
                }));
    }

    //解析广告并展示
    private void parseAdResultToShow(String adjson) {
        // Each parsed JSON, cached or fresh, is written back first, so the next launch shows it. A
        // missing adType, id or title throws a JSONException before any view changes. adType 0 is
        // treated as 1 (images), 2 means video, and any other type changes nothing and posts no
        // jump.
        CacheUtils.writeSplashList(context, adjson);
        try {
            JSONObject jsonObject = JsonParser.filterData(adjson);
            int adType = jsonObject.getInt("adType");
            mAdId = jsonObject.getInt("id") ;
            mAdTitle = jsonObject.getString("title");
            if(adType==0){
                adType=1;
            }
            if(adType==1){
                List<Image> images = JsonParser.getImageAd(adjson);
                if (images != null && images.size() > 0) {
                    // Image ad: bottom bar and ad container are shown, video is hidden, and the
                    // banner gets the new pages without looping.
                    ll_bottom.setVisibility(View.VISIBLE);
                    adParentView.setVisibility(View.VISIBLE);
                    dynamicConvenientBanner.setVisibility(View.VISIBLE);
                    adVideoPlayer.setVisibility(View.GONE);
                    mImageList.clear();
                    mImageList.addAll(images);
                    dynamicConvenientBanner.setShowBottomShade(false);
                    dynamicConvenientBanner.setCanLoop(false);
                    dynamicConvenientBanner.setPages(netcbViewHolder, mImageList);
                    dynamicConvenientBanner.setOnItemClickListener(dynamicBannerItemClickListener);
                    // Total = sum of page durations + 1. With durations 3 and 2 the total is 6:
                    // emissions 1..6 at 0..5 s show 5 down to 0, and completion at 5 s opens the
                    // main screen, when the last page's 2 s also end.
                    final int daoJiShiTime = getDaoJiShiTime(mImageList) + 1;
                    daojishiLl.setVisibility(View.VISIBLE);
                    daojishiMiaoshu.setText(daoJiShiTime + "");

                    mDisposable = Flowable.intervalRange(1, daoJiShiTime, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    Log.e(TAG, "总倒计时" + aLong);
                                    // Remaining seconds = total minus the emission count,
                                    // replacing the initial "6" style value at once.
                                    int daoJiShiTime1 = (int) (daoJiShiTime - aLong);
                                    daojishiMiaoshu.setText(daoJiShiTime1 + "");
                                }
                            })
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    Log.e(TAG, "总倒计时完毕");
                                    daojishiMiaoshu.setText("0");
                                    mDisposable.dispose();
                                    openMainActivity();
                                }
                            })
                            .subscribe();
                    // Starts the per-page chain at the first page alongside the total countdown.
                    chancePage(0);
                } else {
                    // An image ad without images hides the bottom bar and moves on after 1 s.
                    ll_bottom.setVisibility(View.GONE);
                    // Posted as openMainActivityRunnable so the video branch or cancelAll can
                    // remove it.
                    handler.postDelayed(openMainActivityRunnable, 1000);
                }
            }
            if(adType==2) {
                dynamicConvenientBanner.setVisibility(View.GONE);
                adVideoPlayer.setVisibility(View.VISIBLE);
                List<AdVideo> videoAd = JsonParser.getVideoAd(adjson);
                if (videoAd != null && videoAd.size() > 0) {
                    ll_bottom.setVisibility(View.VISIBLE);
                    adParentView.setVisibility(View.VISIBLE);
                    adVideo = videoAd.get(0);
                    String videoUrl = adVideo.getVideoUrl();
                    String videoPicUrl = adVideo.getVideoPicUrl();
                    adVideo.getDuration();
                    adVideo.getVideoDuration();
                    // Drops a delayed jump posted by an earlier parse so it does not cut the video
                    // short.
                    handler.removeCallbacks(openMainActivityRunnable);
                    // The video has no countdown timer; the area stays as a skip button.
                    daojishiLl.setVisibility(View.VISIBLE);

                    new GSYVideoOptionBuilder()
                            .setAutoFullWithSize(true)
                            .setIsTouchWiget(true)
                            .setShowFullAnimation(false)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                }

                                @Override
                                public void onAutoComplete(String url, Object... objects) {
                                    super.onAutoComplete(url, objects);
                                    Log.e(TAG, "onComplete -->");
                                    openMainActivity();
                                }

                                @Override
                                public void onClickBlank(String url, Object... objects) {
                                    super.onClickBlank(url, objects);
                                    // Playback is released before opening the ad target; content
                                    // takes precedence over the link, and an empty link opens
                                    // nothing.
                                    adVideoPlayer.release();
                                    Content content = adVideo.getContent();
                                    if (content != null) {
                                        isIntoActivity = true;
                                        mInnerContent = content;
                                        OpenHandler.openContent(context, content);
                                    } else {
                                        String linkUrl = adVideo.getLinkUrl();
                                        if (!TextUtils.isEmpty(linkUrl)) {
                                            isIntoActivity = OpenHandler.openWebView(SplashActivity.this, linkUrl, 1, adVideo.getIsLinkShare(), adVideo.getTitle(), adVideo.getDesc());
                                        }
                                    }
                                }

                            })
                            .build(adVideoPlayer);
                    // Built after build(adVideoPlayer) so setUp applies to a player that already
                    // has the callbacks and options.
                    AdVideoModel adVideoModel = new AdVideoModel("", videoUrl, videoPicUrl);
                    LinearLayout adDown = adVideoPlayer.getAdDown();
                    if (adDown != null) {
                        adDown.setVisibility(View.GONE);

                    }
                    //要静音
                    adVideoPlayer.setNeedVolumeMute(true);
                    adVideoPlayer.setUp(adVideoModel);

                    adVideoPlayer.startPlayLogic();

                } else {
                    // A video ad without entries hides the bottom bar and moves on after 1 s.
                    ll_bottom.setVisibility(View.GONE);
                    handler.postDelayed(openMainActivityRunnable, 1000);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only a non-empty string schedules the jump; empty cached JSON fails parsing silently
            // and leaves the network reply to decide.
            if (!TextUtils.isEmpty(adjson)) {
                handler.postDelayed(openMainActivityRunnable, 1000);
            }
        }
    }

    /**
     * Sum of all page durations in seconds; an empty list gives 0.
     */
    private int getDaoJiShiTime(List<Image> mImageList){
        int daoJiShiTime = 0;
        for(Image image : mImageList){
            int duration = image.getDuration();
            daoJiShiTime += duration;
        }
        return daoJiShiTime;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getJPushData, run later from openMainActivity, reads the latest
        // push payload.
        setIntent(intent);
    }

    /**
     * Builds LocalImageHolderView pages for drawable resource IDs.
     */
    private CBViewHolderCreator<LocalImageHolderView> cbViewHolder = new CBViewHolderCreator<LocalImageHolderView>() {
        @Override
        public LocalImageHolderView createHolder() {
            return new LocalImageHolderView();
        }
    };


    /**
     * 此处是图片滚动轮播
     */
    public class LocalImageHolderView implements Holder<Integer> {
        private ImageView imageView;
        private AppCompatButton appCompatButton;


        @Override
        public View createView(Context context) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.splash_layout,null);
            imageView = (ImageView) convertView.findViewById(R.id.image_view);
            appCompatButton = (AppCompatButton) convertView.findViewById(R.id.app_com_btn);
            return convertView;
        }

        @Override
        public void UpdateUI(Context context, final int position, Integer data) {
            // data must name a bitmap drawable; any other drawable type fails this cast.
            BitmapDrawable bitmapDrawable =(BitmapDrawable) context.getResources().getDrawable(data);
            Bitmap bitmap = bitmapDrawable.getBitmap();

            //屏幕宽度
            int width = ScreenUtils.getScreenWidth(context);
            //图片可显示的最大高度
            int height = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context,120) + ScreenUtils.getStatusBarHeight(context);
            // Scaled height = bitmap height × screen width / bitmap width. For a 1080×2400 bitmap
            // on a 720-wide screen it is 1600; if that exceeds the allowed height (screen height −
            // 120 dp + status bar), the top height × 1080/720 source rows are kept and stretched
            // with FIT_XY.
            if(bitmap!=null) {
                int bitmapWidth = bitmap.getWidth();
                //按屏幕宽度等比缩放后的图片高度
                int newHeight = bitmap.getHeight() * width / bitmapWidth;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                //设置图片的宽高
                lp.width = width;
                lp.height = newHeight;
                //设置到容器中
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(lp);
                if (newHeight > height) {
                    //当长图 裁剪
                    Bitmap newbheap = ImageUtils.clip(bitmap, 0, 0, bitmapWidth, height * bitmapWidth / width, false);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(newbheap);
                } else {
                    Glide.with(context).load(data).thumbnail(0.1f).into(imageView);
                }
                GrayUitls.setGray(imageView);
                // Only the last page gets the skip listener on its button.
                if (position == datas.size() - 1) {
                    appCompatButton.setVisibility(View.GONE);
                    appCompatButton.setOnClickListener(tiaoGuoClick);
                } else {
                    appCompatButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds NetworkImageHolderView pages for the dynamic image-ad banner.
     */
    private CBViewHolderCreator<NetworkImageHolderView> netcbViewHolder = new CBViewHolderCreator<NetworkImageHolderView>() {
        @Override
        public NetworkImageHolderView createHolder() {
            return new NetworkImageHolderView();
        }
    };
    /**
     * 此处是图片滚动轮播
     */
    public class NetworkImageHolderView implements Holder<Image> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            RelativeLayout layout = new RelativeLayout(context);
            // Each page fills the banner.
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView = new ImageView(context);
            layout.addView(imageView);
            return layout;
        }

        @Override
        public void UpdateUI(final Context context, int position, final Image  data) {
            // Glide loading through GlideUtils, with no placeholder shown.
            String  imgUrl = data.getImgUrl();

            // Glide loading is bound to the activity, not the page context.
            GlideUtils.loaderImageWith_W_H_NO_PlaceHoder(SplashActivity.this, imgUrl, imageView);
            //点击
            imageView.setOnClickListener(new NoDoubleClickListener() {
                // NoDoubleClickListener filters repeated taps. A tap reports the click with the
                // last parsed ad id and title, cancels the timers, then opens content, or else the
                // link in a web view (share flag defaulting to 1), or else the main screen.
                @Override
                public void onNoDoubleClick(View v) {
                    //增加广告点击量
                    BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", mAdId, mAdTitle, 18, "", "", "");
                    Map<String, String> params = new HashMap<>();
                    params.put("UniqueDeviceId", DeviceUtils.getUniqueDeviceId());

                        cancelAll();
                        if (data.getContent() != null) {
                            isIntoActivity = true;
                            mInnerContent = data.getContent();
                            OpenHandler.openContent(context, data.getContent());
                        } else if (!TextUtils.isEmpty(data.getLinkUrl())) {
                            isIntoActivity = OpenHandler.openWebView(SplashActivity.this, data.getLinkUrl(), 1, !StringUtil.isEmpty(String.valueOf(data.getIsLinkShare())) ? data.getIsLinkShare() : 1, data.getTitle(), data.getDesc());
                        } else {
                            openMainActivity();
                        }
                }
            });
        }
    }


    /**
     * Banner-level click, with the same routing as the page click but without the click report.
     * position indexes mImageList directly.
     */
    OnItemClickListener dynamicBannerItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Map<String, String> params = new HashMap<>();
            params.put("UniqueDeviceId", DeviceUtils.getUniqueDeviceId());
            // Cancels before looking up the page so no countdown jumps to the main screen while
            // the target opens.
            cancelAll();
            Image image = mImageList.get(position);
            if (image == null) {
                return;
            }
            if (image.getContent() != null) {
                isIntoActivity = true;
                mInnerContent = image.getContent();
                OpenHandler.openContent(context, image.getContent());
            } else if (!TextUtils.isEmpty(image.getLinkUrl())) {
                // A link page opens its web view only when the share flag's string form is
                // non-empty; otherwise the click does nothing more.
                if (!TextUtils.isEmpty(String.valueOf(image.getIsLinkShare()))) {
                    isIntoActivity = OpenHandler.openWebView(SplashActivity.this, image.getLinkUrl(), 1, image.getIsLinkShare(), image.getTitle(), image.getDesc());
                }
            } else {
                openMainActivity();
            }
        }
    };

    /**
     * One shared instance, so handler.removeCallbacks can target it and cancelAll clears it.
     */
    private Runnable openMainActivityRunnable = new Runnable() {
        @Override
        public void run() {
            openMainActivity();
        }
    };

    /**
     * When set, openMainActivity opens this content in place of MainActivity.
     */
    private Content mHtmlReceivedContent;

    /**
     * Title and id of the last parsed ad, sent with each page click report.
     */
    private String mAdTitle;
    private int mAdId;


    /**
     * Common exit for all paths. cancelAll runs first so no timer, delayed runnable or video
     * callback fires again, and finish always runs, so the splash never stays under the next
     * screen. Push data is attached only when non-empty.
     */
    private void openMainActivity() {
        cancelAll();
        if (mHtmlReceivedContent != null) {
            OpenHandler.openContent(context, mHtmlReceivedContent);
        } else {

            Intent intent = new Intent(this, MainActivity.class);
            String jPushData = getJPushData();
            Log.e("TAG","SplashActivity==openMainActivity:"+jPushData);
            if (!TextUtils.isEmpty(jPushData)) {
                intent.putExtra(MainActivity.INTENT_KEY_PUSH, jPushData);
                Log.e(TAG, "openMainActivity: 极光推送打开 jPushData=" + jPushData);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_splash_fade_in, R.anim.anim_splash_fade_out);
        }
        finish();
    }




    /**
     * Keys read from the push JSON payload.
     */
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    /**
     * Source order: the intent's data URI, then the "JMessageExtra" extra, then
     * "cn.jpush.android.EXTRA"; the first non-empty one wins. A payload with n_extras is reported
     * as opened with msg_id and rom_type, and one without is reported with the MSG_ID extra. A
     * JSON parse error is only logged, and the raw string is still returned.
     */
    private String getJPushData() {
        String jPushData = null;
        if (getIntent().getData() != null) {
            jPushData = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(jPushData)) {
            if (getIntent().getExtras() != null) {
                jPushData = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        if (StringUtil.isEmpty(jPushData)) {
            if (getIntent().getExtras() != null) {
                jPushData = getIntent().getExtras().getString("cn.jpush.android.EXTRA");
            }
        }

        if (!StringUtil.isEmpty(jPushData)) {
            try {
                JSONObject jsonObject = new JSONObject(jPushData);
                if (jsonObject.has(KEY_EXTRAS)) {
                    String extras = jsonObject.optString(KEY_EXTRAS);
                    String msgId = jsonObject.optString(KEY_MSGID);
                    // optInt returns 0 when rom_type is absent, and the cast narrows it to a byte
                    // for the SDK call.
                    byte whichPushSDK = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
                    Log.e("TAG","OpenClickActivity==handleOpenClick:"+extras);
                    //调用SDK上报推送消息点击事件数据
                    JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK);
                } else {
                    if (getIntent() != null && getIntent().getExtras() != null) {
                        JPushInterface.reportNotificationOpened(this, getIntent().getExtras().getString("cn.jpush.android.MSG_ID"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return jPushData;
    }

    @Override
    public void onResume() {
        super.onResume();
        //第一次时不返回执行
        if (isFirstResume) {
            // Runs after super.onResume, so the dialog and ad flow start once the activity is in
            // the foreground.
            initPrivacy();
            isFirstResume = false;
        }
        // Coming back from an opened ad continues to the main screen unless onActivityResult,
        // which Android calls before onResume, has just reopened the content.
        if (isIntoActivity && !isContinueJump) {
            openMainActivity();
        }
        //放后面
        isContinueJump = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request code 10021 and RESULT_OK after an ad click, the saved content is opened
        // again and the next onResume jump is suppressed. Request code 1 goes straight to the main
        // screen, and other codes do nothing here.
        if (requestCode == 10021) {
            if (resultCode == RESULT_OK) {
                if (isIntoActivity) {
                    if (mInnerContent != null) {
                        OpenHandler.openContent(context, mInnerContent);
                        //放这,防止后面过于跳转,直接在OnResume跳转进入open主页面,防止覆盖了前面的打开的页面
                        isContinueJump = true;
                    }
                }
            }
        } else {
            if (requestCode == 1) {
                openMainActivity();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be left through it; other keys keep default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;

            default:
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy so no posted runnable, timer or video callback acts on a
        // destroyed activity.
        cancelAll();
        super.onDestroy();
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending runnable on the handler, including
     * delayed jumps and page steps. The disposable checks and the player null check let it run
     * again after earlier calls, from openMainActivity, click handlers and onDestroy.
     */
    private void cancelAll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mIndexDisposable != null && !mIndexDisposable.isDisposed()) {
            mIndexDisposable.dispose();
        }

        if(adVideoPlayer!=null){
            adVideoPlayer.release();
        }
    }


    public boolean isFirstStart() {
        // True until doAfterPrivacyAgreed stores false; a missing key counts as a first start.
        if (SharedPreferenceUtils.getBoolean(context, "FIRST_START_INSTALL", true)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initStatusBar() {
        // Hides the system bars for a full-screen splash.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

    }

    private void initJmLink(){
    }

    @Override
    protected boolean useButterKnife() {
        // Tells the base activity that this screen uses ButterKnife binding.
        return true;
    }

}
