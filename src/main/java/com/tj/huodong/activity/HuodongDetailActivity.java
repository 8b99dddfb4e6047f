/*
 * Shows one activity's detail page: it reads the activity id and optional content id from the
 * launching Intent, fetches the detail over Rx, and fills the header, status badge, action
 * buttons, sponsor, backer and organizer lists from the parsed result. After each successful load
 * the rule WebView loads a local HTML template, and once that page finishes the activity detail
 * HTML is handed to the page through a JavaScript bridge named "java". Taps on sign-up, the prize
 * entry and the vote list lead either to further server checks (sign-up status, sign-in state) or
 * straight to other screens, so the click handlers rely on fields that setContentData stored
 * earlier. Page-view and share events go to an optional tracking delegate with properties rebuilt
 * from the current detail each time.
 */
package com.tj.huodong.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.utils.L;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.huodong.R;
import com.tj.huodong.adapter.BackerAdapter;
import com.tj.huodong.adapter.OrganizerAdapter;
import com.tj.huodong.adapter.SponsorAdapter;
import com.tj.huodong.bean.AdVideoItem;
import com.tj.huodong.bean.BackerItem;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.bean.Organizers;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.utils.ViewUtils;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.tracking.TJTrackingDelegate;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * Desc     : 活动详情页
 */
public class HuodongDetailActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Local asset page that initWebView loads; the activity's rich-text rule body is injected into
     * it after it finishes loading, rather than loaded as a URL.
     */
    public static final String huodong_template_uri = "file:///android_asset/web_box.html";
    private static final String TAG = HuodongDetailActivity.class.getSimpleName();
    private JTextView title;
    private JTextView btnReloadHuodong;

    private RatioImageView imgHuodongdetail;
    private JTextView titleHuodongdetail;
    private JTextView countHuodongdetail;
    private JTextView iconHuodongdetailOngoing;
    private JTextView iconHuodongdetailOn;
    private JTextView iconHuodongdetailOver;
    private JTextView dateHuodongdetail;
    private JTextView siteHuodongdetail;

    private RelativeLayout rlSponsor;
    private RecyclerView recyclerviewSponsor;
    private View dividerBelowsponsor;
    private View dividerBelowbacker;
    private RelativeLayout rlBacker;
    private RecyclerView recyclerviewBacker;
    private RelativeLayout rlChengban;
    private RecyclerView recyclerviewChengban;
    private View dividerBelowChengban;

    private WebView webviewHuodongrule;//活动规则

    private LinearLayout buttonGroupHuodongdetailBottom;
    private JTextView buttonSignuphuodong;
    private JTextView buttonJoinlist;
    private JTextView tvHuodongdetailPingxuan;
    private JTextView tvHuodongdetailJiang;

    private JTextView tvHuodongdetailVote;
    private JTextView tvHuodongdetailLive;

    /**
     * Optional content id from the Intent extra EXTRA_COUNTID; 0 means absent, so it is then left
     * out of the detail request and the tracking id falls back to other ids.
     */
    private int countId;
    /**
     * Activity id from the "activityId" extra; initData does nothing while it is 0 or negative.
     */
    private int activityId;
    public static final String EXTRA_COUNTID = "countID";

    private RelativeLayout loadingLayout;

    int voteId;//投票ID
    int signUpRaffleId;//报名摇奖Id
    int raffleId;//摇奖ID
    int applyRaffleId;//上传作品之后获得摇奖机会时关联的摇奖Id
    int applyRaffleTimes;//上传作品之后获得摇奖机会的数量
    private boolean isSupportVote;
    private boolean isVoteValid;
    private boolean isSignIn;//是否签到
    int relatedSignedRaffleId;    //关联签到后的摇奖Id
    int raffleForm;
    boolean isSupportApply;//是否有报名
    boolean isLiveSignUp;
    private boolean isApplyValid;
    private boolean isApply;             //是否报过名
    private boolean timesOver;
    private int checkStatus;
    private int allowedWorkNum;
    private int applyedWorkNum;
    String liveRoomId;// 直播ID

    /**
     * Bridge exposed to the rule page as "java"; a new one is created on every successful detail
     * load, and MyWebViewClient pushes the rule body through it once the template has loaded.
     */
    private JSBridgeInterface bridge;
    /**
     * Status code copied from the detail; setContentData maps "1", "2" and "3" to one of three
     * badges.
     */
    private String status;// 活动状态



    boolean isSupportSignUp;

    private List<AdVideoItem> adVideo;
    private HuodongDetail huodongDetail;
    private SponsorAdapter sponsorter;
    private BackerAdapter backerAdapter;
    private OrganizerAdapter organAdapter;
    private List<SponsorUrlListItem> sponsorList;
    private List<BackerItem> backers;
    private List<Organizers> organizers;
    private DialogShare dialogShare;
    private User user;
    private View mViewTitlebar1;
    private View mViewTitlebar2;
    private View mViewTitlebar3;
    private View mViewTitlebar4;
    private ImageView ivPlayHuodongdetail;

    /**
     * Raw response of the last detail request, kept so onComplete can read the points value out of
     * it for the success toast.
     */
    private String json;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodongdetail;
    }

    /**
     * Order matters: views must be bound before initData touches them, the Intent must be read
     * first because initData returns early when activityId is not positive, and the theme colours
     * need the title bar views that initView found.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initIntent(getIntent());
        initData();
        getAppForceThemeConfig();
    }

    /**
     * Runs after each successful detail load, so the template is reloaded and a fresh bridge
     * registered under the same name every time. JavaScript must be on for the template to call
     * back into getBody, and text zoom 80 scales the rule text down to 80 percent. The client set
     * here blocks in-page navigation and injects the body on page finish.
     */
    private void initWebView() {
        WebSettings webSettings = webviewHuodongrule.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webviewHuodongrule.setWebViewClient(new MyWebViewClient());
        webSettings.setSupportZoom(true);
        webSettings.setTextZoom(80);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);

        //设置与js交互的权限
        bridge = new JSBridgeInterface(this, webviewHuodongrule);
        webviewHuodongrule.addJavascriptInterface(bridge, "java");
        webviewHuodongrule.loadUrl(huodong_template_uri);
    }

    /**
     * Page tracking begins on every resume whether or not data has loaded; the matching end event
     * in onPause is sent only when a usable id exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TJTrackingDelegate trackingDelegate = TJBase.getInstance().getTrackingDelegate();
        if (trackingDelegate != null) {
            trackingDelegate.trackPageBegin("article_details_pg");
        }
    }

    /**
     * Builds the same property map as the share events; if no id can be found (all fallbacks 0),
     * no end event is sent, so a page opened without data leaves its begin event unmatched.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TJTrackingDelegate trackingDelegate = TJBase.getInstance().getTrackingDelegate();
        if (trackingDelegate == null) return;
        Map<String, String> props = buildTrackingProperties();
        String articleId = props.get("article_id");
        if (!TextUtils.isEmpty(articleId) && !"0".equals(articleId)) {
            trackingDelegate.trackPageEnd(this, "article_details_pg", props);
        }
    }

    /**
     * Rebuilt on each call from the current fields, so it reflects whatever detail has loaded by
     * then and uses empty strings while huodongDetail is still null. The article id falls back in
     * order: countId, then the detail's content id, then its own id, then activityId. Example:
     * countId 0, contentId 0, detail id 57 gives "57"; with no detail and activityId 9 it gives
     * "9".
     */
    private Map<String, String> buildTrackingProperties() {
        Map<String, String> props = new HashMap<>();
        String articleName = huodongDetail != null ? huodongDetail.getActivityName() : "";
        int articleId = countId != 0 ? countId
                : (huodongDetail != null ? huodongDetail.getContentId() : 0);
        if (articleId == 0) {
            articleId = huodongDetail != null ? huodongDetail.getId() : 0;
        }
        if (articleId == 0) articleId = activityId;
        String author = huodongDetail != null ? huodongDetail.getReporter() : "";
        String isOriginal = huodongDetail != null ? huodongDetail.getIsOriginal() : "";
        String startTime = huodongDetail != null ? huodongDetail.getStartTime() : "";
        props.put("article_name", articleName);
        props.put("article_type", "活动");
        props.put("article_id", String.valueOf(articleId));
        // An empty reporter is sent as "无" rather than an empty string.
        props.put("article_author", TextUtils.isEmpty(author) ? "无" : author);
        // Only the exact string "1" counts as original; null, empty or anything else maps to "否".
        props.put("originality", "1".equals(isOriginal) ? "是" : "否");
        props.put("current_page_name", "活动详情页");
        props.put("current_page_id", "article_details_pg");
        props.put("current_create_date", trackingTimestampString(startTime));
        props.put("special_topic_name", "");
        return props;
    }

    /**
     * Turns a start-time string into epoch milliseconds as a string, or "" when it cannot be read.
     * An all-digit value of 10 or fewer digits is taken as seconds and multiplied by 1000 (for
     * example "1234567890" gives "1234567890000"); a longer one is taken as milliseconds and
     * returned unchanged. Other text is tried against the date patterns below in Shanghai time.
     */
    private static String trackingTimestampString(String raw) {
        if (TextUtils.isEmpty(raw)) return "";
        String v = raw.trim();
        if (Pattern.matches("\\d+", v)) {
            try {
                long ts = Long.parseLong(v);
                // The 10-digit cut-off separates seconds from milliseconds; a digit string too
                // long for a long throws and yields "".
                if (v.length() > 10) {
                    return String.valueOf(ts);
                }
                return String.valueOf(ts * 1000L);
            } catch (NumberFormatException e) {
                return "";
            }
        }
        // Longest patterns come first because parse(String) accepts a match that leaves trailing
        // text unread: if the date-only pattern were tried first, a value with a time part would
        // parse with the time silently dropped.
        String[] formats = {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd",
                "yyyy/MM/dd HH:mm:ss",
                "yyyy/MM/dd HH:mm",
                "yyyy/MM/dd"
        };
        for (String pattern : formats) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                // Fixed zone, so the same string gives the same epoch value whatever the device's
                // zone is.
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                Date date = sdf.parse(v);
                if (date != null) {
                    return String.valueOf(date.getTime());
                }
            } catch (Exception ignore) {}
        }
        return "";
    }

    /**
     * Click event for the share button, sent only when an id is available; the create-date field
     * is dropped because this event does not carry it.
     */
    private void trackArticleDetailShareClick() {
        TJTrackingDelegate trackingDelegate = TJBase.getInstance().getTrackingDelegate();
        if (trackingDelegate == null) return;
        Map<String, String> props = buildTrackingProperties();
        if (TextUtils.isEmpty(props.get("article_id")) || "0".equals(props.get("article_id"))) {
            return;
        }
        props.put("button_name", "转发");
        props.remove("current_create_date");
        trackingDelegate.trackClickEvent("article_details_clk", "article_details_pg", props);
    }

    /**
     * Result event sent from the share dialog callbacks; a successful share is marked "转发" and a
     * failed one "转发失败", and the channel is attached only when the dialog reports one.
     */
    private void trackArticleDetailShareResult(boolean success, String shareChannelName) {
        TJTrackingDelegate trackingDelegate = TJBase.getInstance().getTrackingDelegate();
        if (trackingDelegate == null) return;
        Map<String, String> props = buildTrackingProperties();
        if (TextUtils.isEmpty(props.get("article_id")) || "0".equals(props.get("article_id"))) {
            return;
        }
        props.put("button_name", "转发");
        props.put("button_status", success ? "转发" : "转发失败");
        if (!TextUtils.isEmpty(shareChannelName)) {
            props.put("share_channel_name", shareChannelName);
        }
        props.remove("current_create_date");
        trackingDelegate.trackCustomEvent("article_details_result", "article_details_pg", props);
    }

    /**
     * Detaches the bridge under the same name it was added with, so the page can no longer reach
     * this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webviewHuodongrule != null){
            webviewHuodongrule.removeJavascriptInterface("java");
        }
    }

    /**
     * A new Intent for an already running instance replaces both ids and reloads; if the new
     * activityId is not positive, initData returns and the previous content stays on screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        initData();
    }

    /**
     * Missing extras read as 0, which initData and buildTrackingProperties treat as "not
     * provided".
     */
    private void initIntent(Intent intent) {
        activityId = intent.getIntExtra("activityId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    /**
     * Binds every view used elsewhere, so it must run before anything that touches fields such as
     * loadingLayout or siteLayout; it also wires clicks and applies the theme colour to the
     * sign-up button.
     */
    private void initView() {
        title = (JTextView) findViewById(R.id.title);
        btnReloadHuodong = (JTextView) findViewById(R.id.btn_reload_huodong);
        imgHuodongdetail = (RatioImageView) findViewById(R.id.img_huodongdetail);
        ivPlayHuodongdetail = (ImageView) findViewById(R.id.iv_play_huodongdetail);
        titleHuodongdetail = (JTextView) findViewById(R.id.title_huodongdetail);
        countHuodongdetail = (JTextView) findViewById(R.id.count_huodongdetail);
        iconHuodongdetailOngoing = (JTextView) findViewById(R.id.icon_huodongdetail_ongoing);
        iconHuodongdetailOn = (JTextView) findViewById(R.id.icon_huodongdetail_on);
        iconHuodongdetailOver = (JTextView) findViewById(R.id.icon_huodongdetail_over);
        dateHuodongdetail = (JTextView) findViewById(R.id.date_huodongdetail);
        siteHuodongdetail = (JTextView) findViewById(R.id.site_huodongdetail);
        rlSponsor = (RelativeLayout) findViewById(R.id.rl_sponsor);
        recyclerviewSponsor = (RecyclerView) findViewById(R.id.recyclerview_sponsor);
        dividerBelowsponsor = findViewById(R.id.divider_belowsponsor);
        dividerBelowChengban = findViewById(R.id.divider_belowchengban);
        rlBacker = (RelativeLayout) findViewById(R.id.rl_backer);
        recyclerviewBacker = (RecyclerView) findViewById(R.id.recyclerview_backer);
        dividerBelowbacker = findViewById(R.id.divider_belowbacker);
        rlChengban = (RelativeLayout) findViewById(R.id.rl_chengban);
        recyclerviewChengban = (RecyclerView) findViewById(R.id.recyclerview_chengban);
        webviewHuodongrule = (WebView) findViewById(R.id.webview_huodongrule);
        buttonGroupHuodongdetailBottom = (LinearLayout) findViewById(R.id.buttonGroup_huodongdetail_bottom);
        buttonSignuphuodong = (JTextView) findViewById(R.id.button_signuphuodong);
        buttonJoinlist = (JTextView) findViewById(R.id.button_joinlist);
        tvHuodongdetailPingxuan = (JTextView) findViewById(R.id.tv_huodongdetail_pingxuan);
        tvHuodongdetailJiang = (JTextView) findViewById(R.id.tv_huodongdetail_jiang);
        tvHuodongdetailVote = (JTextView) findViewById(R.id.tv_huodongdetail_vote);
        tvHuodongdetailLive = (JTextView) findViewById(R.id.tv_huodongdetail_live);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        siteLayout = (RelativeLayout) findViewById(R.id.rl_huodongdetail_site);
        mViewTitlebar1 = findViewById(R.id.title_bar_1);
        mViewTitlebar2 = findViewById(R.id.title_bar_2);
        mViewTitlebar3 = findViewById(R.id.title_bar_3);
        mViewTitlebar4 = findViewById(R.id.title_bar_4);
        initClick();
        title.setText("活动详情");

        ViewUtils.setColorToCurrentTheme(buttonSignuphuodong);
    }

    /**
     * All listed views share onClick, which dispatches on view id.
     */
    private void initClick() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.button_signuphuodong).setOnClickListener(this);
        findViewById(R.id.special_share).setOnClickListener(this);
        findViewById(R.id.btn_reload_huodong).setOnClickListener(this);
        findViewById(R.id.rl_huodongdetail_site).setOnClickListener(this);
        findViewById(R.id.button_joinlist).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_pingxuan).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_vote).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_live).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_jiang).setOnClickListener(this);
        findViewById(R.id.tv_activity_rule).setOnClickListener(this);
        findViewById(R.id.iv_play_huodongdetail).setOnClickListener(this);
    }

    /**
     * Builds the request map inside the Observable so the login state is read when the request
     * runs, not when the chain is declared. cId is sent only for a nonzero countId and memberId
     * only for a logged-in user. On success the detail is parsed, shown and the rule page loaded;
     * on error the reload button appears so a tap can call this method again.
     */
    private void initData() {
        if (activityId <= 0) {
            return;
        }
        // Shows the loading overlay and hides the reload button, so a retry from the reload button
        // starts from a clean state.
        loadingLayout.setVisibility(View.VISIBLE);
        btnReloadHuodong.setVisibility(View.GONE);
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            final User mLoginUser = User.getInstance();
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("activityId", activityId);
            if (countId != 0) {
                parmas.put("cId", countId);
            }
            if (mLoginUser != null && mLoginUser.isLogined()) {
                parmas.put("memberId", mLoginUser.getUserId());
            }
            emitter.onNext(parmas);
            emitter.onComplete();
        })
                .flatMap(map -> {
                    return BaseModel.instance().getActivityById(map);
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    // The raw string is kept in json before parsing so onComplete can still read
                    // the points from it.
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        json = s;
                        huodongDetail = HuodongPaser.getHuodongDetailData(s);
                        setContentData(huodongDetail);
                        initWebView();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        btnReloadHuodong.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtils.showToastCustom("浏览内容成功！", HuodongPaser.getPoints(json));

                    }
                }));
    }

    /**
     * Fills every section from one parsed detail and copies the ids and flags that later click
     * handlers and getUserApplyStatus read. Sections with empty or null lists are hidden along
     * with their dividers. It finishes by quietly checking sign-up status for a logged-in user.
     */
    private void setContentData(HuodongDetail huodongDetail) {
        GlideUtils.loadImage(imgHuodongdetail, huodongDetail.getPictureUrl());
        adVideo = huodongDetail.getAdVideo();
        // The play icon is shown only when at least one ad video exists; the play click always
        // uses the first one.
        if (adVideo != null && adVideo.size() > 0) {
            ivPlayHuodongdetail.setVisibility(View.VISIBLE);
        } else {
            ivPlayHuodongdetail.setVisibility(View.GONE);
        }
        // The address row is only ever hidden here, never shown again, so a reload with an address
        // after one without keeps it hidden.
        if (TextUtils.isEmpty(huodongDetail.getAddress())) {
            siteLayout.setVisibility(View.GONE);
        }
        titleHuodongdetail.setText(huodongDetail.getActivityName());
        countHuodongdetail.setText("已有" + huodongDetail.getParticipantsNumber() + "人参加");
        String startTime = huodongDetail.getStartTime();
        String endTime = huodongDetail.getEndTime();
        // Cuts everything from the last colon, which drops the seconds: a time part such as
        // "09:30:00" becomes "09:30".
        startTime = startTime.substring(0, startTime.lastIndexOf(":"));
        endTime = endTime.substring(0, endTime.lastIndexOf(":"));
        dateHuodongdetail.setText(startTime + "-" + endTime);
        siteHuodongdetail.setText(huodongDetail.getAddress());

        Drawable datePhoto = mContext.getResources().getDrawable(R.mipmap.icon_huodong_detail_date);
        datePhoto.setBounds(0, 0, datePhoto.getMinimumWidth(), datePhoto.getMinimumHeight());
        dateHuodongdetail.setCompoundDrawables(datePhoto, null, null, null);
        Drawable sitePhoto = mContext.getResources().getDrawable(R.mipmap.icon_huodong_detail_site);
        sitePhoto.setBounds(0, 0, sitePhoto.getMinimumWidth(), sitePhoto.getMinimumHeight());
        siteHuodongdetail.setCompoundDrawables(sitePhoto, null, null, null);
        siteHuodongdetail.setText(huodongDetail.getAddress());

        status = huodongDetail.getStatus();// 活动状态
        // All three badges are hidden first, so an unknown status shows none and a reload never
        // leaves an old badge visible.
        iconHuodongdetailOngoing.setVisibility(View.GONE);
        iconHuodongdetailOn.setVisibility(View.GONE);
        iconHuodongdetailOver.setVisibility(View.GONE);
        switch (status) {
            case "1":
                iconHuodongdetailOngoing.setVisibility(View.VISIBLE);
                break;
            case "2":
                iconHuodongdetailOn.setVisibility(View.VISIBLE);
                break;
            case "3":
                iconHuodongdetailOver.setVisibility(View.VISIBLE);
                break;
        }

        isSupportSignUp = huodongDetail.isSupportSignUp();
        isSupportApply = huodongDetail.isNeedApply();
        isLiveSignUp = huodongDetail.isLiveSignUp();
        isApplyValid = huodongDetail.isApplyValid();
        isSupportVote = huodongDetail.isSupportVote();
        isVoteValid = huodongDetail.isVoteValid();
        // The sign-up button needs live sign-up to be on and either the sign-up or the voting
        // period to be open; in any other case it is hidden.
        if (isLiveSignUp) {
            if (isApplyValid || isVoteValid) {
                buttonSignuphuodong.setVisibility(View.VISIBLE);
            } else {
                buttonSignuphuodong.setVisibility(View.GONE);
            }
        } else {
            buttonSignuphuodong.setVisibility(View.GONE);
        }

        if (isSupportVote) {
            buttonJoinlist.setVisibility(View.VISIBLE);
            tvHuodongdetailPingxuan.setVisibility(View.VISIBLE);
        } else {
            buttonJoinlist.setVisibility(View.GONE);
            // This hides the vote entry, but the voteId check further down runs afterwards and
            // sets its final visibility.
            tvHuodongdetailVote.setVisibility(View.GONE);
            tvHuodongdetailPingxuan.setVisibility(View.GONE);
        }
        // The bottom bar collapses only when both of its buttons are gone.
        if (buttonSignuphuodong.getVisibility() == View.GONE && buttonJoinlist.getVisibility() == View.GONE) {
            buttonGroupHuodongdetailBottom.setVisibility(View.GONE);
        } else {
            buttonGroupHuodongdetailBottom.setVisibility(View.VISIBLE);
        }
        liveRoomId = huodongDetail.getLiveRoomId();
        // These ids are read later by the vote, prize and upload handlers; voteRaffleId goes along
        // with voteId when the vote screen is opened.
        voteId = huodongDetail.getVote().getVoteId();
        voteRaffleId = huodongDetail.getVote().getVoteRaffleId();
        signUpRaffleId = huodongDetail.getSignUpRaffleId();
        applyRaffleId = huodongDetail.getApplyRaffleId();
        applyRaffleTimes = huodongDetail.getApplyRaffleTimes();
        raffleId = huodongDetail.getRaffleId();
        relatedSignedRaffleId = huodongDetail.getRelatedSignedRaffleId();
        raffleForm = huodongDetail.getRaffleForm();

        if (!TextUtils.isEmpty(liveRoomId)) {
            tvHuodongdetailLive.setVisibility(View.VISIBLE);
        } else {
            tvHuodongdetailLive.setVisibility(View.GONE);
        }
        if (voteId > 0) {
            tvHuodongdetailVote.setVisibility(View.VISIBLE);
        } else {
            tvHuodongdetailVote.setVisibility(View.GONE);
        }
        // The prize entry shows if either a plain raffle or a sign-in-linked raffle exists;
        // onClick prefers the sign-in-linked one.
        if (raffleId == 0 && relatedSignedRaffleId == 0) {
            tvHuodongdetailJiang.setVisibility(View.GONE);
        } else {
            tvHuodongdetailJiang.setVisibility(View.VISIBLE);
        }
        sponsorList = huodongDetail.getSponsorUrlList();
        if (sponsorList != null && sponsorList.size() > 0) {
            rlSponsor.setVisibility(View.VISIBLE);
            dividerBelowsponsor.setVisibility(View.VISIBLE);
            // A new adapter is created on every load, replacing any earlier one.
            sponsorter = new SponsorAdapter(this);
            sponsorter.setSponsorList(sponsorList);
            recyclerviewSponsor.setAdapter(sponsorter);
            recyclerviewSponsor.setLayoutManager(new LinearLayoutManager(this));
            sponsorter.setMyOnItemClickListener(new MyOnItemClickListener() {

                @Override
                public void onItemClick(View v, int position) {
                    // Links are trimmed before the check, so a link of only spaces counts as empty
                    // and shows the "暂无信息" toast instead of opening a page.
                    String icon_url = sponsorList.get(position).getLinkAddress().trim();
                    if (TextUtils.isEmpty(icon_url)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext, icon_url);
                    }
                }
            });
        } else {
            rlSponsor.setVisibility(View.GONE);
            dividerBelowsponsor.setVisibility(View.GONE);
        }
        backers = huodongDetail.getBackers();
        if (backers != null && backers.size() > 0) {
            rlBacker.setVisibility(View.VISIBLE);
            dividerBelowbacker.setVisibility(View.VISIBLE);
            backerAdapter = new BackerAdapter(this);
            backerAdapter.setBackers(backers);
            recyclerviewBacker.setAdapter(backerAdapter);
            recyclerviewBacker.setLayoutManager(new LinearLayoutManager(this));
            backerAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    String icon_url = backers.get(position).getBackerURL().trim();
                    if (TextUtils.isEmpty(icon_url)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext, icon_url);
                    }
                }
            });
        } else {
            rlBacker.setVisibility(View.GONE);
            dividerBelowbacker.setVisibility(View.GONE);
        }


        organizers = huodongDetail.getOrganizers();
        if (organizers != null && organizers.size() > 0) {
            rlChengban.setVisibility(View.VISIBLE);
            dividerBelowChengban.setVisibility(View.VISIBLE);
            organAdapter = new OrganizerAdapter(this);
            organAdapter.setOrganizers(organizers);
            recyclerviewChengban.setAdapter(organAdapter);
            recyclerviewChengban.setLayoutManager(new LinearLayoutManager(this));
            organAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {

                @Override
                public void onItemClick(View v, int position) {
                    String icon_url = organizers.get(position).getOrganizerURL().trim();
                    if (TextUtils.isEmpty(icon_url)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext, icon_url);
                    }
                }
            });
        } else {
            rlChengban.setVisibility(View.GONE);
            dividerBelowChengban.setVisibility(View.GONE);
        }
        // Runs the sign-up status check with isClick false: its toasts and the "上传作品" button text
        // still appear, but no screen is opened.
        if(User.isAlreadyLogined()){
            getUserApplyStatus(false);
        }
    }

    /**
     * Container of the address row, hidden by setContentData when the detail has no address.
     */
    private RelativeLayout siteLayout;
    /**
     * Raffle id belonging to the vote, passed with voteId when opening the vote detail screen.
     */
    int voteRaffleId;


    /**
     * Single click handler for every view wired in initClick, dispatching on view id. Several
     * branches read fields set by setContentData, so they assume a detail has loaded.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A logged-out user is sent to login; a logged-in one triggers a status request whose
        // answer decides which screen, if any, opens.
        if (id == R.id.button_signuphuodong) {
            if (User.isAlreadyLogined()) {
                //获取用户是否已经报名
                getUserApplyStatus(true);
            } else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(this);
            }
        } else if (id == R.id.back) {//返回
            finish();
        } else if (id == R.id.special_share) {//分享
            showShareDialog();
        } else if (id == R.id.btn_reload_huodong) {
            initData();
        } else if (id == R.id.rl_huodongdetail_site) {
            // no action
        } else if (id == R.id.button_joinlist) {//报名列表的跳转
            goToHuodongJoinlist();
        } else if (id == R.id.tv_huodongdetail_pingxuan) {//报名列表的跳转
            goToHuodongJoinlist();
        } else if (id == R.id.tv_huodongdetail_vote) {
            TJAppProviderImplWrap.getInstance().launchVoteDetailFromHuodong(HuodongDetailActivity.this, voteId, voteRaffleId);
        } else if (id == R.id.tv_huodongdetail_live) {
            // The live room id may hold several comma-separated values; only the first is parsed
            // as the content id, so "12,34" opens content 12 as a live room.
            String[] split = liveRoomId.split(",");
            if (split != null && split.length > 0) {
                int contentId = Integer.parseInt(split[0]);
                BaseContent mBaseContent = new BaseContent(contentId, 0, TypeContent.LIVEROOM.value(), TypeFlag.NORMAL.getmFromFlag());
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, mBaseContent);
            }
        } else if (id == R.id.tv_huodongdetail_jiang) {
            // A sign-in-linked raffle takes priority: it needs the server to confirm sign-in
            // first, while a plain raffle opens directly. With neither id positive nothing
            // happens.
            if (User.isAlreadyLogined()) {
                if (relatedSignedRaffleId > 0) {
                    // The request started here opens the raffle or shows the sign-in message
                    // once its response arrives.
                    isSignln(activityId);
                } else {
                    if (raffleId > 0) {
                        TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(this, raffleForm, raffleId, 0, "", 3);
                    }
                }
            } else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(this);
            }
        } else if (id == R.id.tv_activity_rule) {
            // The rule screen receives the same detail HTML that is injected into the inline
            // WebView.
            Intent intent = new Intent(this, HuodongDetailRuleActivity.class);
            intent.putExtra("huodongRule", huodongDetail.getActivityDetail());
            startActivity(intent);
        } else if (id == R.id.iv_play_huodongdetail) {
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext, huodongDetail.getActivityName(), adVideo.get(0).getUrl());
        }
    }

    /**
     * Passes the voting settings from the loaded detail to the list screen, along with whether the
     * voting period is still open.
     */
    private void goToHuodongJoinlist() {
        Intent intent = new Intent(this, HuodongJoinlistActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("applyFormType", huodongDetail.getApplyFormType());
        intent.putExtra("isMultiselect", huodongDetail.IsMultiselect());
        intent.putExtra("multiselectNumber", huodongDetail.getMultiselectNumber());
        intent.putExtra("voteTimes", huodongDetail.getVoteTimes());
        intent.putExtra(HuodongJoinlistActivity.TabPages, huodongDetail.getJsonArrayTabPages());
        intent.putExtra(HuodongJoinlistActivity.IsVoteValid, isVoteValid);
        startActivity(intent);
    }

    /**
     * Asks the server whether the current member has signed in to the activity. The response, not
     * the return value, drives the outcome: when isSignIn is true the linked raffle opens,
     * otherwise the user is told to sign in on site first.
     */
    private boolean isSignln(int activityId) {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("activityId", activityId);
            parmas.put("memberId", User.getInstance().getUserId());
            emitter.onNext(parmas);
            emitter.onComplete();
        })
                .flatMap(map -> {
                    return BaseModel.instance().isSignIn(map);
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        try {
                            JSONObject signInData = HuodongPaser.filterData(string);
                            if (signInData != null) {
                                // The flag is updated only when filtered data is present;
                                // otherwise the value left from an earlier response decides the
                                // branch below.
                                isSignIn = signInData.getBoolean("isSignIn");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (isSignIn) {
                            TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(HuodongDetailActivity.this, raffleForm, relatedSignedRaffleId, 0, "", 3);
                        } else {
                            ToastUtils.showToast("请到现场签到后再抽奖!");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));
        return isSignIn;
    }

    /**
     * 获取用户报名状态
     *
     * @param isClick 是否是点击事件
     */
    private void getUserApplyStatus(boolean isClick) {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("activityId", activityId);
            parmas.put("memberId", User.getInstance().getUserId());
            emitter.onNext(parmas);
            emitter.onComplete();
        })
                .flatMap(map -> {
                    return BaseModel.instance().getApplyStatus(map);
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (!StringUtil.isEmpty(s)) {
                            try {
                                JSONObject applyData = HuodongPaser.filterData(s);
                                // count is the number of works already uploaded and total the
                                // allowed maximum; both are stored for goToUpwork and the limit
                                // check below.
                                isApply = applyData.getBoolean("isApply");
                                applyedWorkNum = applyData.getInt("count");
                                allowedWorkNum = applyData.getInt("total");
                                timesOver = applyData.getBoolean("timesOver");
                                checkStatus = applyData.getInt("checkStatus");
                                // A full quota wins over every other state, even for a user who
                                // has already signed up.
                                if (timesOver) {
                                    ToastUtils.showToast("名额已满");
                                } else {
                                    if (isApply) { //判断是否报过名了
                                        // Review state: 0 is pending, 1 approved, 2 rejected;
                                        // other values leave the UI unchanged.
                                        if (checkStatus == 0) {
                                            ToastUtils.showToast("您的报名尚未审核，请耐心等待");
                                        } else if (1 == checkStatus) {
                                            // Without the work-submission feature an approved
                                            // sign-up is final, so only a notice is shown.
                                            if (!isSupportApply) {
                                                ToastUtils.showToast("您已经报过名了!");
                                            } else {
                                                buttonSignuphuodong.setText("上传作品");
                                                // Uploading is gated on the voting period flag.
                                                if (isVoteValid) {
                                                    // A total of 0 means no upload limit. Otherwise,
                                                    // with count 2 and total 3 the user may upload; with
                                                    // 3 and 3 the limit toast shows.
                                                    if (allowedWorkNum == 0) {
                                                        if (isClick) {
                                                            goToUpwork();
                                                        }
                                                    } else {
                                                        if (applyedWorkNum < allowedWorkNum) {
                                                            if (isClick) {
                                                                goToUpwork();
                                                            }
                                                        } else {
                                                            ToastUtils.showToast("您提交的作品已达到上限");
                                                        }
                                                    }
                                                } else {
                                                    ToastUtils.showToast("参赛时间已经截止");
                                                }
                                            }
                                        } else if (2 == checkStatus) {
                                            ToastUtils.showToast("您的报名未通过审核，请重新报名");
                                            if (isClick) {
                                                Intent intent = new Intent(HuodongDetailActivity.this, HuodongSignUpActivity.class);
                                                intent.putExtra("signUpRaffleId", signUpRaffleId);
                                                intent.putExtra("activityId", activityId);
                                                startActivity(intent);
                                            }
                                        }
                                    } else {
                                        // No sign-up record yet: the form opens on tap only while
                                        // the sign-up period is open.
                                        if (isApplyValid) {
                                            if (isClick) {
                                                Intent intent = new Intent(HuodongDetailActivity.this, HuodongSignUpActivity.class);
                                                intent.putExtra("signUpRaffleId", signUpRaffleId);
                                                intent.putExtra("activityId", activityId);
                                                startActivity(intent);
                                            }
                                        } else {
                                            ToastUtils.showToast("报名时间已经截止");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.showToast("获取用户活动报名状态失败");
                    }


                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Forwards results to the share dialog so single-sign-on share flows can finish; with no
     * dialog yet the result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Only called after a status response, so the uploaded-work count it passes is the one that
     * response returned.
     */
    private void goToUpwork() {
        Intent intent = new Intent(HuodongDetailActivity.this, HuodongUploadWorkQiNiuActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("applyedWorkNum", applyedWorkNum);
        intent.putExtra("applyRaffleId", applyRaffleId);
        intent.putExtra("applyRaffleTimes", applyRaffleTimes);
        startActivity(intent);
    }

    /**
     * The click is tracked before the null check, so a tap made before the detail loads is still
     * counted but opens nothing. The dialog is built once with four channels and reused; its
     * callbacks report the result with the last channel the dialog recorded.
     */
    private void showShareDialog() {
        trackArticleDetailShareClick();
        setEnableAdvertisement(false);
        if (huodongDetail == null) return;
        if (dialogShare == null) {
            List<ShareEnum> types = new ArrayList<>();
            types.add(ShareEnum.QQ);
            types.add(ShareEnum.WECHAT);
            types.add(ShareEnum.WECHAT_CIRCLE);
            types.add(ShareEnum.SINA);
            dialogShare = new DialogShare(HuodongDetailActivity.this, types, new ShareUtilCallBack() {
                @Override
                public void shareFailed() {
                    trackArticleDetailShareResult(false, dialogShare.getLastShareChannelName());
                }

                @Override
                public void shareSuccess() {
                    trackArticleDetailShareResult(true, dialogShare.getLastShareChannelName());
                }

                @Override
                public void shareCancel() {
                }
            });
        }
        dialogShare.showDialog(huodongDetail.getActivityName(), huodongDetail.getDescription(), huodongDetail.getSmallPicUrl(), huodongDetail.getShareUrl());
    }

    /**
     * -1 means no forced theme colour, in which case the layout's own colours stay; otherwise the
     * four title bars and both bottom buttons take that colour.
     */
    private void getAppForceThemeConfig() {
        int color = AppThemeManager.getInstance().getAppThemeLightColor();
        if (color != -1) {
            mViewTitlebar1.setBackgroundColor(color);
            mViewTitlebar2.setBackgroundColor(color);
            mViewTitlebar3.setBackgroundColor(color);
            mViewTitlebar4.setBackgroundColor(color);
            ViewUtils.setDrawableBgColor(buttonSignuphuodong, color, 1, color, 150);
            ViewUtils.setDrawableBgColor(buttonJoinlist, color, 1, color, 150);
        }
    }

    /**
     * Client for the rule WebView: it logs page loads, injects the detail body once the template
     * has finished loading, and keeps the view on the template page.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * The body is pushed only after the template finishes, because the page's setBody script
         * must exist before it is called; with no detail loaded nothing is injected.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);

            String title = view.getTitle();
            L.i(TAG, "onPageFinished title: " + title + " url:" + url);

            if (huodongDetail != null) {
                String body = huodongDetail.getActivityDetail();
                bridge.setRichText(body);
            }
            super.onPageFinished(view, url);
        }

        /**
         * Returning true means the WebView never follows a link itself, so taps on links in the
         * rule text leave the template in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    /**
     * Object exposed to the template as "java". Java side sets the rich text and asks the page to
     * run setBody; the page then calls getBody to fetch it and onClickVideo when a video in the
     * text is tapped.
     */
    class JSBridgeInterface extends JSTool {

        private String richText;

        /**
         * Stores the text before invoking the script so that getBody, when the page calls it,
         * already returns the new body.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
        }

        /**
         * Called from the page's JavaScript; returns null until setRichText has run.
         */
        @JavascriptInterface
        public String getBody() {
            return richText;
        }

        /**
         * Called from the page when a video is tapped; it opens the player with the given URL and
         * an empty title.
         */
        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(TAG, "onClickVideo " + url);
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext, "", url);
        }

        public JSBridgeInterface(Activity mActivaty, WebView mWebView) {
            super(mActivaty, mWebView);
        }
    }

}
