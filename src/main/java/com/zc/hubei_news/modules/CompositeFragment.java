/*
 * Runs the home page as a swipeable set of news columns. A ViewPager shows one column per page,
 * bound to one of two tab strips, and the header changes look with the theme and with whether the
 * first page is selected. The column list is shown from the local cache first and then replaced by
 * the network result. Network results, cache and subscription changes all refill the one `columns`
 * list that the pager adapter reads. The fragment also fetches hot-search words, top-button
 * settings and floating ads, and handles QR-scan results and city-change broadcasts. It reports
 * channel views and audio play time to the tracking manager, using the shared fields
 * `tjLastHomePosition` and `homeAudio*`.
 */
package com.zc.hubei_news.modules;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DateTimeUtils;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AddTopBtn;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.AppFunButtonBean;
import com.zc.hubei_news.bean.AppHomeConfigData;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.FloatButtonAdBean;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.event.AppThemeEvents;
import com.zc.hubei_news.event.ContentChangeEvents;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.PlayAudioEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.listener.NoDoubleClickListener;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJChannelEvent;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.composite.adapter.ColumnPagerAdapter;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.haizhilan.HzlHomeListActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.kefu.IntelligenceActivity;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.politics.PoliticsFragment;
import com.zc.hubei_news.ui.search.activity.SearchActivity;
import com.zc.hubei_news.ui.subscribe.SubscribeActivity;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;
import com.zc.hubei_news.ui.user.MainUserActivity;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.CollectionUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.NetworkUtils;
import com.zc.hubei_news.utils.SharedPreferenceUtils;
import com.zc.hubei_news.view.ImageTextSlidingTabLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;

/**
 * @ClassName CompositeFragment
 * @Description 首页综合界面
 */
public class CompositeFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Tag passed to the log calls throughout this class.
     */
    public static final String TAG = CompositeFragment.class.getSimpleName();
    /**
     * Request code for SubscribeActivity, which is started through the host activity's
     * startActivityForResult. The result therefore reaches the activity first, and
     * onActivityResult here sees it only when the host passes it on.
     */
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 100;
    /**
     * Request code for CaptureActivity. It is started with the fragment's own
     * startActivityForResult, so the scan result comes straight back to onActivityResult here.
     */
    private static final int REQUEST_CODE_CAPTURE = 101;


    /**
     * Three header logo views; initTopTheme shows the one that suits the current style type.
     * setTopWhiteColor and setTopNotWhite swap the images of all three together.
     */
    private ImageView topMe,textTopMe,logoTopMe;//顶部设
    private LinearLayout searchLayout,columnLayout;// 搜索
    private ImageTextSlidingTabLayout tabLayout;// 顶部栏目()
    private ColumnPagerAdapter columnPagerAdapter;
    /**
     * The backing list for the pager adapter. It is refilled in place by parserDataToShow and
     * onActivityResult, and onEventRecommendChannel appends to it. Callers must call
     * notifyDataSetChanged on the adapter after each change.
     */
    private List<Column> columns = new ArrayList<>();   //栏目列表
    /**
     * Last column recorded by getCurrentColumn. onActivityResult uses its id to select the same
     * column again after the subscription list comes back.
     */
    private Column currentColumn;
    private ViewPager viewPager;    //显示栏目列表内容
    /**
     * Handed to ColumnPagerAdapter in init. Its callbacks slide the floating ad strip out while a
     * list is dragged and back in when it stops.
     */
    public MyScrollListener MyScrollListener = new MyScrollListener();

    /**
     * Set from AppConfigKeep each time requestData runs. The column database queries read it to
     * pick rows for the current node.
     */
    private String nodeCode;

    private TextView reload;
    private ImageView iv_top_view_bg;
    /**
     * Container for the floating ad items. getFloatAdData fills it, and initExpand and initReduce
     * move it.
     */
    private LinearLayout floatButton;
    /**
     * Inflater kept from onCreateView. showFloatOneButton needs it later, when the ad response
     * arrives asynchronously.
     */
    private LayoutInflater inflaters;
    /**
     * The most recently inflated ad item. showFloatOneButton replaces it for every ad entry before
     * adding it to floatButton.
     */
    private View adItemView;

    private View split_tab_view,btn_kefu,btn_ai;

    private View btn_scan;
    private View btn_link_audio;
    private ImageView btn_audio;      // 听收
    private ImageView btn_24_hot;     // 24小时热榜


    // 以下新增首页样式4,5 顶部布局
    private ImageView column_sub_btn, column_sub_btn_one, column_sub_btn_two;
    private JTextView tv_search;
    private LinearLayout topBtnLayout;
    private ImageTextSlidingTabLayout tabLayoutOne;
    private Content homeAudioContent;          // 当前正在播放的本地音频对应的列表数据
    private String homeAudioChannelName;       // 当前播放音频所在频道名称
    private String homeAudioPageId;            // 当前播放音频所在页面ID
    private String homeAudioPageShowName;      // 当前播放音频所在页面名称
    /**
     * A non-null value means a play-time session is open. Each code path that ends the session
     * also sets this back to null, so the next play starts a new session.
     */
    private String homeAudioTimerId;           // 当前音频播放计时会话 ID

    //顶部搜索
    private ImageView mIvBtnSearch, btnSearchOne, btnLine0ne,btnUserOne;

    private String url2x;
    /**
     * Parsed header colour from the theme. It stays 0 until a theme is applied and is set to -1
     * when the theme gives no colour. onUserClick opens the user page only when it is non-zero.
     * Note that "#FFFFFF" also parses to -1.
     */
    private int styleColor;

    /**
     * Theme read in getAppForceThemeConfig. setTopWhiteColor passes it to initTopTheme again to
     * restore the theme's tab colours.
     */
    private AppTheme appTheme;

    private MarqueeLayout mSearchMarquee;
    /**
     * Hot-search items from the last response. A new marquee adapter is built over them each time
     * they arrive.
     */
    private List<Content> mHotContents = new ArrayList<>();
    private ImageView mHomeRecommendTopBg;
    private View mHomeRecommendTopShapeView;
    /**
     * Passed to ImmersionBar as the title bar, so the header is pushed below the status bar.
     */
    private  LinearLayout ll_top_view_bg;

    //获取当前日期
    private TextView mTvTopTime;



    /**
     * Inflates the layout and binds every view before onViewCreated runs. init relies on the pager
     * and tab strips being found here.
     */
    @Override
    public View onCreateView(LayoutInflater inflaters, ViewGroup container, Bundle savedInstanceState) {
        this.inflaters = inflaters;
        View view = inflaters.inflate(R.layout.fragment_composite, container, false);
        initView(view);
        return view;
    }


    /**
     * Finds every view and applies the grey mode. It then reads the theme, which hides or shows
     * header parts for the chosen style, and wires the direct click handlers.
     */
    public void initView(View view) {
        topMe = view.findViewById(R.id.top_me);
        textTopMe = view.findViewById(R.id.text_top_me);
        logoTopMe = view.findViewById(R.id.logo_top_me);
        searchLayout = view.findViewById(R.id.search_btn);
        mSearchMarquee = view.findViewById(R.id.search_marquee);
        columnLayout = view.findViewById(R.id.tab_layout);
        tabLayout = view.findViewById(R.id.column_tab_layout);
        mTvTopTime = view.findViewById(R.id.top_time);
        ll_top_view_bg = view.findViewById(R.id.ll_top_view_bg);
        // Must come after ll_top_view_bg is found, because the immersion bar uses that view as its
        // title bar.
        initImmersionBar();
        // 顶部样式2布局
        tabLayoutOne = view.findViewById(R.id.column_tab_layout_one);

        viewPager = view.findViewById(R.id.column_view_pager);
        reload = view.findViewById(R.id.btn_reload);
        iv_top_view_bg=view.findViewById(R.id.iv_top_view_bg);
        floatButton=view.findViewById(R.id.float_button);
        btn_link_audio = view.findViewById(R.id.btn_link_audio);
        btn_audio = view.findViewById(R.id.btn_audio);
        btn_24_hot = view.findViewById(R.id.btn_24_hot);
        btn_scan = view.findViewById(R.id.btn_scan);
        btn_kefu = view.findViewById(R.id.btn_kefu);
        column_sub_btn = view.findViewById(R.id.column_sub_btn);

        // 以下顶部样式2新增
        column_sub_btn_one = view.findViewById(R.id.column_sub_btn_one);
        column_sub_btn_two = view.findViewById(R.id.column_sub_btn_two);
        tv_search = view.findViewById(R.id.tv_search);
        topBtnLayout = view.findViewById(R.id.top_btn_layout);

        mIvBtnSearch = view.findViewById(R.id.iv_btn_search);
        btnSearchOne = view.findViewById(R.id.btn_search_one);
        btnLine0ne = view.findViewById(R.id.btn_line_one);
        btnUserOne = view.findViewById(R.id.btn_user_one);
        split_tab_view = view.findViewById(R.id.split_tab_view);
        mHomeRecommendTopBg = view.findViewById(R.id.home_recommend_top_bg);
        // In grey-theme mode the top background uses the subtitle colour; otherwise it uses a
        // fixed hex colour.
        mHomeRecommendTopBg.setBackgroundColor(GrayUitls.isThemeGrey()? context.getResources().getColor(R.color.base_subtitle_color):Color.parseColor("#AC7B52"));
        GrayUitls.setGray(mHomeRecommendTopBg);
        GrayUitls.setGray(topMe);
        GrayUitls.setGray(logoTopMe);
        GrayUitls.setGray(textTopMe);
        GrayUitls.setTextColorGray(mTvTopTime,context);
        mHomeRecommendTopShapeView = view.findViewById(R.id.home_recommend_top_shape_view);

        // Must stay after every findViewById above. initTopTheme and setView change the tab
        // strips, header buttons, search views and split line.
        getAppForceThemeConfig();
        // Only these three buttons go through the fragment's onClick. The search, user, subscribe
        // and reload handlers are bound through the @Event methods further down.
        btn_link_audio.setOnClickListener(this);
        btn_scan.setOnClickListener(this);
        btn_kefu.setOnClickListener(this);
        // Shows two-digit month and day. onResume and setUserVisibleHint set the text again so it
        // stays current.
        mTvTopTime.setText(DateTimeUtils.convertTimes2Date(System.currentTimeMillis(), "MM月dd日"));

        // The date label and the AI tool button open the same web page, built from the configured
        // host plus a fixed path.
        mTvTopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AiH5Activity.jumpTo(getContext(), TJBase.getInstance().getHost() + "fhshare/#/deepseekchat");
            }
        });

        btn_ai = view.findViewById(R.id.btn_ai_tool);
        btn_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AiH5Activity.jumpTo(getContext(), TJBase.getInstance().getHost() + "fhshare/#/deepseekchat");
            }
        });

    }

    /**
     * Column-list JSON currently shown, starting with the cached copy. requestData compares each
     * network response against it and skips rebuilding the pages when nothing changed.
     */
    private String catchresult;

    /**
     * The order matters. init creates the adapter before parserDataToShow calls
     * notifyDataSetChanged on it. The cached list is shown right away, and then the network
     * requests start.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so each new view registers exactly once.
        EventBus.getDefault().register(this);
        init();
        catchresult = CacheUtils.readCompositeList(context);
        Log.w("CompositeFragment", "270====" + catchresult);
        // An empty cache is not parsed. The pager stays empty until requestData delivers a list.
        if (!StringUtil.isEmpty(catchresult)) {
            parserDataToShow(catchresult);
        }
        requestData();
        getTopSearchData();
        getAppButtonConfig();
    }

    /**
     * Builds the request map, switches to the hot-word API with flatMap, and shows the parsed
     * titles in the search marquee. The outer try only guards building the chain; request failures
     * go to onError.
     */
    private void getTopSearchData() {
        try {
            getComPositeDisposable().add(Observable
                    .create(new ObservableOnSubscribe<Map>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                            Map<String,Object> map = new HashMap<>();
                            // A fixed node code with page 0 and size 20 identifies the hot-word
                            // list to the server.
                            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                            map.put("pageNo", 0);
                            map.put("pageSize", 20);
                            emitter.onNext(map);
                            emitter.onComplete();
                        }
                    })
                    .flatMap(new Function<Map, ObservableSource< String>>() {
                        @Override
                        public ObservableSource< String> apply(Map map) throws Exception {
                            return BaseModel.instance().listHotSearchWord(map);
                        }
                    })
                    .compose(RxSchedulers.< String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber< String>() {
                        @Override
                        public void onNext(String json) {
                            super.onNext(json);
                            try {
                                mHotContents = JsonParser.listHotSearchWord(json);
                                    // A new adapter is made for every response, replacing the one
                                    // the marquee held before, and start() runs the marquee again.
                                    MarqueeLayoutAdapter mAdapter = new MarqueeLayoutAdapter<Content>(mHotContents) {
                                        @Override
                                        protected void initView(View itemView, int pos, Content item) {
                                            JTextView mTvContent = (JTextView) itemView;
                                            // Titles are trimmed, so leading or trailing spaces
                                            // from the server do not show in the search box.
                                            mTvContent.setText(item.getTitle().trim());
                                        }

                                        @Override
                                        public int getItemLayoutId() {
                                            return R.layout.item_home_top_search_marquee_simple_text;
                                        }
                                    };
                                    mSearchMarquee.setAdapter(mAdapter);
                                    mSearchMarquee.start();

                           } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    })
            );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the column at the given index in currentColumn and reports a channel event with its
     * name. When the list is empty it returns the previously stored column unchanged, possibly
     * null. The index is not range-checked, so callers pass the pager's current item.
     */
    private Column getCurrentColumn(int currentItem) {
        if (null != columns && columns.size() > 0) {
            currentColumn = columns.get(currentItem);
            if (currentColumn != null) {
                TJQuickTrackingManager.getInstance().onChannelEvent(new TJChannelEvent(currentColumn.getName()));
            }
        }
        return currentColumn;
    }

    /**
     * 获取指定位置的频道名称
     * @param position 频道索引
     * @return 频道名称
     */
    private String getChannelNameAtPosition(int position) {
        // Returns "" for an index outside the list or a column without a name. onPageSelected then
        // falls back to the tracker's current channel name.
        if (columns != null && position >= 0 && position < columns.size()) {
            Column column = columns.get(position);
            if (column != null && !TextUtils.isEmpty(column.getName())) {
                return column.getName();
            }
        }
        return "";
    }

    /**
     * Ends any open audio play-time session so it is not left running, and clears the audio
     * context. It also unregisters the city receiver and EventBus registrations made for this
     * view. The LiveEventBus and playback observers are bound to the view lifecycle owner and are
     * removed with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (homeAudioTimerId != null) {
            TJQuickTrackingManager.getInstance().endDurationEvent(homeAudioTimerId);
            homeAudioTimerId = null;
        }
        homeAudioContent = null;
        homeAudioChannelName = null;
        homeAudioPageId = null;
        homeAudioPageShowName = null;
        Activity act =getLifecycleActivity();
        if(act != null){
            act.unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化首页音频播放器状态监听
     */
    private void initHomeAudioPlaybackStateObserver() {
        // Turns the player's stage string into a small code and drives the duration session from
        // it. START resumes or opens a session, PAUSE pauses it, and STOP, COMPLETION and ERROR
        // end it. A null stage maps to "" and then to -1, which matches no case, so it changes
        // nothing.
        StarrySky.Companion.with().playbackState().observe(getViewLifecycleOwner(), new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                int stateValue;
                String stage = playbackStage == null?"":playbackStage.getStage();
                switch(stage){
                    case "START":
                        stateValue = 0;
                        break;
                    case "PAUSE":
                        stateValue = 1;
                        break;
                    case "STOP":
                        stateValue = 2;
                        break;
                    case "COMPLETION":
                        stateValue = 3;
                        break;
                    case "ERROR":
                        stateValue = 4;
                        break;
                    default:
                        stateValue = -1;
                        break;
                }
                switch (stateValue) {
                    case 0:
                        // 继续播放，恢复计时
                        if (homeAudioTimerId != null) {
                            TJQuickTrackingManager.getInstance().resumeDurationEvent(homeAudioTimerId);
                        } else if (homeAudioContent != null) {
                            startHomeAudioPlayTimer();
                        }
                        break;
                    case 1:
                        // 暂停播放，暂停计时
                        if (homeAudioTimerId != null) {
                            TJQuickTrackingManager.getInstance().pauseDurationEvent(homeAudioTimerId);
                        }
                        break;
                    case 2:  // 停止播放
                    case 3:  // 播放完成
                    case 4:  // 播放出错（异常）
                        // 结束音频播放计时会话
                        if (homeAudioTimerId != null) {
                            TJQuickTrackingManager.getInstance().endDurationEvent(homeAudioTimerId);
                            homeAudioTimerId = null;
                            homeAudioContent = null;
                            homeAudioPageId = null;
                            homeAudioPageShowName = null;
                        }
                        break;
                }
            }
        });
    }


    /**
     * 开始追踪首页音频播放时长事件
     */
    private void startHomeAudioPlayTimer() {
        // Does nothing without content. An article id that is empty or "0" also stops it before a
        // session starts. When startDurationEvent returns null no id is kept, so the next START
        // stage tries again.
        if (homeAudioContent == null) {
            return;
        }
        // These defaults match the PlayAudioEvent handler, so both paths tag the event with the
        // same page id and name.
        String pageId = !TextUtils.isEmpty(homeAudioPageId) ? homeAudioPageId : "home_pg";
        String pageShowName = !TextUtils.isEmpty(homeAudioPageShowName) ? homeAudioPageShowName : "首页";
        Map<String, String> properties = TJTrackingHelper.propertiesFromListContent(homeAudioContent, pageId, pageShowName, homeAudioChannelName);
        // article_id 为 0 或空的不进行追踪
        String articleId = properties.get("article_id");
        if (TextUtils.isEmpty(articleId) || "0".equals(articleId)) {
            return;
        }
        String timerId = TJQuickTrackingManager.getInstance().startDurationEvent("manuscript_play");
        if (timerId != null) {
            TJQuickTrackingManager.getInstance().setDurationProperties(timerId, properties);
            homeAudioTimerId = timerId;
        }
    }

    /**
     * 初始化数据
     */
    private void init() {
        // The adapter is given the columns field itself. parserDataToShow and onActivityResult
        // later refill this same list object instead of reassigning it. A view built again takes
        // over the pages the previous adapter keeps, instead of adding a second set.
        Parcelable keptPages = columnPagerAdapter == null ? null : columnPagerAdapter.saveState();
        // The adapter gets the fragment's own child fragment manager and the scroll listener,
        // which its pages use to move the floating ads.
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context, columns, MyScrollListener);
        columnPagerAdapter.restoreState(keptPages, context.getClassLoader());
        columnPagerAdapter.setisHompePage(true);
        viewPager.setAdapter(columnPagerAdapter);
        // styleType was already set by getAppForceThemeConfig in initView. Only the tab strip for
        // that style is bound to the pager; style 1 uses tabLayoutOne.
        if (styleType == 1) {
            tabLayoutOne.setupWithViewPager(viewPager);
        } else {
            tabLayout.setupWithViewPager(viewPager);
        }
        // When the adapter fires this listener, the whole column list is requested again.
        columnPagerAdapter.setmColumnNoExitListener(() -> {
            requestData();
        });


        // 页面选择监听,由不白色-->白色变化
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 记录前一个栏目的浏览结束（切换栏目时）
                if (tjLastHomePosition >= 0 && tjLastHomePosition != position) {
                    String lastChannelName = getChannelNameAtPosition(tjLastHomePosition);
                    if (TextUtils.isEmpty(lastChannelName)) {
                        lastChannelName = TJQuickTrackingManager.getInstance().getCurrentChannelName();
                    }
                    if (TJQuickTrackingManager.getInstance().isHomePageBeginReported() && getContext() != null) {
                        TJQuickTrackingManager.getInstance().trackHomePageEnd(getContext(), lastChannelName);
                    }
                }
                // Called for its side effects: it stores currentColumn and sends the channel
                // event.
                getCurrentColumn(position);
                if (position == 0) {
                    setTopWhiteColor();
                } else {
                    setTopNotWhite();
                }

                // 记录当前栏目的浏览开始（切换栏目时）
                if (tjLastHomePosition >= 0 && tjLastHomePosition != position && getUserVisibleHint()) {
                    TJQuickTrackingManager.getInstance().trackHomePageBegin();
                }
                tjLastHomePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Tab taps recolour the header directly. onPageSelected does the same when the page
        // actually changes, so both may run for one tap.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    setTopWhiteColor();
                } else {
                    setTopNotWhite();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        tabLayoutOne.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    setTopWhiteColor();
                } else {
                    setTopNotWhite();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Sets the top background to a blurred copy of the changed content's image, or to the
        // default image when it has no URL. The grey filter is applied again because the image was
        // replaced.
        LiveEventBus
                .get("content_change", ContentChangeEvents.class)
                .observe(getViewLifecycleOwner(), new Observer<ContentChangeEvents>() {
                    @Override
                    public void onChanged(ContentChangeEvents eventss) {
                        if (eventss != null) {
                            String imgUrl = eventss.getContent().getImgUrl();
                            if(!StringUtil.isEmpty(imgUrl)){
                                GlideUtils.loadBlur(mHomeRecommendTopBg,imgUrl);
                            }else{
                                mHomeRecommendTopBg.setImageResource(R.mipmap.home_top_image_empty_default);
                            }
                            GrayUitls.setGray(mHomeRecommendTopBg);
                        }
                    }
                });

        // 首页推荐内容列表音频播放/暂停事件（本地音频）
        LiveEventBus
                .get(PlayAudioEvent.TrackEvent, PlayAudioEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<PlayAudioEvent>() {
                    @Override
                    public void onChanged(PlayAudioEvent event) {
                        if (event != null && event.getContent() != null) {
                            homeAudioContent = event.getContent();
                            homeAudioChannelName = event.getChannelName();
                            homeAudioPageId = !TextUtils.isEmpty(event.getPageId()) ? event.getPageId() : "home_pg";
                            homeAudioPageShowName = !TextUtils.isEmpty(event.getPageShowName()) ? event.getPageShowName() : "首页";
                            
                            Map<String, String> clickProperties = TJTrackingHelper.propertiesFromListContent(homeAudioContent, homeAudioPageId, homeAudioPageShowName, homeAudioChannelName);
                            // article_id 为 0 或空的不进行追踪
                            String articleId = clickProperties.get("article_id");
                            // Returning here leaves homeAudioContent set. startHomeAudioPlayTimer
                            // runs the same article-id check, so a later START stage still opens
                            // no session for it.
                            if (TextUtils.isEmpty(articleId) || "0".equals(articleId)) {
                                return;
                            }
                            // 追踪首页点击事件
                            TJQuickTrackingManager.getInstance().trackClickEvent("home_clk", homeAudioPageId, TJTrackingHelper.propertiesForHomeClick(clickProperties));
                            
                            // 结束之前的音频播放计时（如果有）
                            if (homeAudioTimerId != null) {
                                TJQuickTrackingManager.getInstance().endDurationEvent(homeAudioTimerId);
                                homeAudioTimerId = null;
                            }
                            // 开始追踪首页音频播放时长事件
                            startHomeAudioPlayTimer();
                        }
                    }
                });
        
        // 监听首页音频播放状态变化（追踪音频播放时长，支持暂停/继续）
        initHomeAudioPlaybackStateObserver();
        //监听城市变化

        registerReceiver();

        //音频播放按钮
        btn_audio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                if(columns != null && columns.size() > currentItem){
                    Column column = columns.get(currentItem);
                    int id = column.getId();
                    LiveEventBus
                            .get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class)
                            .post(new PlayAudioEvent(id));
                }

            }
        });
    }

    /*
    设置白色的顶部腰线和背景
     */
    private void setTopWhiteColor() {
        mHomeRecommendTopBg.setVisibility(View.VISIBLE);
        mHomeRecommendTopShapeView.setVisibility(View.VISIBLE);
        column_sub_btn.setImageResource(R.drawable.icon_white_gd);

        // Black text in grey-theme mode, otherwise the red colour resource. setTopNotWhite picks
        // the same colour.
        mTvTopTime.setTextColor(getResources().getColor(GrayUitls.isThemeGrey()?R.color.black:R.color.color_911D12));

        topMe.setImageResource(R.mipmap.icon_home_logo_new);
        logoTopMe.setImageResource(R.mipmap.icon_home_logo_new);
        textTopMe.setImageResource(R.mipmap.icon_home_logo_new);
        initTopTheme(appTheme);
    }

    /*
   设置不白色的顶部腰线和背景
    */
    private void setTopNotWhite() {
        mHomeRecommendTopBg.setVisibility(View.GONE);
        mHomeRecommendTopShapeView.setVisibility(View.GONE);

        topMe.setImageResource(R.mipmap.icon_card_share_red);
        logoTopMe.setImageResource(R.mipmap.icon_card_share_red);
        textTopMe.setImageResource(R.mipmap.icon_card_share_red);
        column_sub_btn.setImageResource(R.drawable.icon_gd);

        mTvTopTime.setTextColor(getResources().getColor(GrayUitls.isThemeGrey()?R.color.black:R.color.color_911D12));

        // These fixed tab colours hold until setTopWhiteColor applies the theme again. The header
        // is white here, so the chosen tab takes the main colour.
        tabLayout.setTextSelectColor(getResources().getColor(R.color.main_color));
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.color_30363A));

        tabLayoutOne.setTextSelectColor(getResources().getColor(R.color.main_color));
        tabLayoutOne.setTextUnselectColor(getResources().getColor(R.color.color_30363A));
    }

    /**
     * Also chooses which tab strip the pager is bound to, and style 1 makes showAppTopBtn hide the
     * top function buttons.
     */
    private int styleType = 0;  //正常主题 ：0； 图文主题：1；垂直主题：2；Logo主题：3；

    /**
     * Reads the current theme. When any field is set, it takes the style type and applies the
     * theme; otherwise initTopTheme gets null and only the header icons are set. It runs from
     * initView and again each time the fragment becomes visible, so theme changes are picked up.
     */
    private void getAppForceThemeConfig() {
        appTheme = AppThemeManager.getInstance().getAppTheme();
        // 配置主题为空
        boolean isNullFlag = ObjectUtils.allFieldIsNULL(appTheme);
        if (!isNullFlag) {
            styleType = appTheme.getTopStyle().getStyleType();
            Log.e("AppTheme ", "顶部主题非空");
            initTopTheme(appTheme);
        } else {
            initTopTheme(null);
            Log.e("AppTheme ", "顶部主题为空");
        }
    }

    private boolean isWhite = false;

    /**
     * Applies tab colours and header layout from the theme. Color.parseColor throws
     * IllegalArgumentException on an empty or malformed string, so the basic text colours must be
     * valid "#RRGGBB" or "#AARRGGBB" values. Style 0 changes no visibility, so views keep whatever
     * the layout or an earlier call set.
     */
    private void initTopTheme(AppTheme appTheme) {
        boolean isNullFlag = ObjectUtils.allFieldIsNULL(appTheme);
        if (!isNullFlag) {
            Log.e("AppTheme ", "主题数据 :" + appTheme.toString());
            AppTheme.TopStyleBean topStyle = appTheme.getTopStyle();
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
            // 获取基础主题--选择/未选中 色值
            String textColor = basicStyle.getTextColor();
            String textSelectColor = basicStyle.getTextSelectColor();

            // 顶部主题logo图片/色值
            String styleColor = topStyle.getStyleColor();
            // The logo picture URL is read here but not used.
            topStyle.getLogoPicUrl();
            styleType = topStyle.getStyleType();
            url2x = basicStyle.getBackgroundPicUrl2x();

            // An empty colour string gives -1 rather than an exception, because parseColor is
            // called only when text is present.
            this.styleColor = TextUtils.isEmpty(styleColor) ? -1 : Color.parseColor(styleColor);
            Log.e("AppTheme ", "主题色" + styleColor + "=解析色" + this.styleColor + "=图片" + url2x);
            // 栏目标签颜色
            tabLayout.setTextUnselectColor(Color.parseColor(textColor));
            tabLayout.setIndicatorColor(Color.parseColor(textSelectColor));
            tabLayout.setTextSelectColor(Color.parseColor(textSelectColor));

            tabLayoutOne.setTextUnselectColor(Color.parseColor(textColor));
            tabLayoutOne.setIndicatorColor(Color.parseColor(textSelectColor));
            tabLayoutOne.setTextSelectColor(Color.parseColor(textSelectColor));

            LogUtil.e(TAG, "initTopTheme Top styleType:" + styleType);
            switch (styleType) {
                case 0://默认样式
                    break;
                case 1://图文样式
                    // Style 1 hides the normal tab row and search bar and shows the second tab
                    // strip with its own subscribe button and top button row.
                    split_tab_view.setVisibility(View.GONE);
                    // 样式1不显示--分割线布局


                    columnLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    topMe.setVisibility(View.VISIBLE);

                    tabLayoutOne.setVisibility(View.VISIBLE);
                    column_sub_btn_one.setVisibility(View.VISIBLE);
                    topBtnLayout.setVisibility(View.VISIBLE);
                    break;
                case 2://垂直主题   topMe隐藏,文字logo显示
                    split_tab_view.setVisibility(View.VISIBLE);
                    // 样式2分割线透明
                    split_tab_view.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                    topMe.setVisibility(View.GONE);
                    //顶部文字样式
                    column_sub_btn.setVisibility(View.GONE);
                    textTopMe.setVisibility(View.VISIBLE);
                    column_sub_btn_two.setVisibility(View.VISIBLE);

                    break;
                case 3://Logo主题   显示logo图
                    split_tab_view.setVisibility(View.VISIBLE);
                    // 样式3分割线透明
                    split_tab_view.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                    topMe.setVisibility(View.GONE);
                    logoTopMe.setVisibility(View.VISIBLE);
                    break;
            }
            if (this.styleColor != 0) {
                setView(true);
            } else {
                setView(true);
            }
        } else {
            setView(true);
        }
    }

    /**
     * 判断颜色是否为浅色
     * @param color ARGB 颜色值
     * @return true:该颜色为浅色, false:该颜色为深色
     */
    private boolean isLightColor(int color) {
        // Negative colour ints return true without the brightness test.
        if (color < 0) { return true; }
        // 按亮度加权计算深浅程度
        return 1.0 - (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114) / 255.0 < 0.2;
    }


    @Event(2131364472)
    private void onClickSearch(View view) {
        Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
        getLifecycleActivity().startActivity(intent);
    }


    @Event(R.id.btn_search_one)
    private void onSearchClick(View view) {
        Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
        getLifecycleActivity().startActivity(intent);
    }
    @Event(R.id.btn_user_one)
    private void onUserClick(View view) {
        // Runs only once a theme has set styleColor. The parsed colour, or -1 for an empty theme
        // colour, is passed as "themeColor".
        if (styleColor != 0) {
            Intent intent = new Intent(getLifecycleActivity(), MainUserActivity.class);
            intent.putExtra("themeColor", styleColor);
            getLifecycleActivity().startActivity(intent);
        }
    }





    //刷新当前页面
    public void refreshCurrentItemFragment() {
        if (columnPagerAdapter != null) {
            int index = viewPager.getCurrentItem();
            Fragment fragment = columnPagerAdapter.getItem(index);

            if (fragment instanceof NewsListFragment) {
                NewsListFragment newsListFragment = (NewsListFragment) fragment;
                newsListFragment.refresh();
            } else if (fragment instanceof GalleryListFragment) {
                GalleryListFragment galleryFragment = (GalleryListFragment) fragment;
                galleryFragment.refresh();
            } else if (fragment instanceof VideoListFragment) {
                VideoListFragment videoFragment = (VideoListFragment) fragment;
                videoFragment.refresh();
            } else if (fragment instanceof LiveFragment) {
                LiveFragment videoFragment = (LiveFragment) fragment;
                videoFragment.refresh();
            } else if (fragment instanceof PoliticsFragment) {
                PoliticsFragment politicsFragment = (PoliticsFragment) fragment;
                politicsFragment.refresh();
            }
        }
    }

    @Event(2131362095)
    private void onClickUser(View view) {
        HzlHomeListActivity.newInstance(context);
    }

    /**
     * Merges the stored columns with the network ones. If the database has rows and the network
     * list is non-empty, the stored subscription list is deleted and the network list saved. If
     * the network list is empty, the database rows are kept. If the database is empty, the network
     * list is saved. The result replaces the columns field and is sorted by Column.compareTo.
     */
    @Deprecated
    private void integrateColumns(List<Column> columnsNet) {
        ColumnDao columnDao = new ColumnDao();
        List<Column> columnsDb = columnDao.homeQueryAllByNodeCode(nodeCode);
        if (!isEmptyList(columnsDb)) {
            if (!isEmptyList(columnsNet)) {
                for (Column columnDb : columnsDb) {
                    for (Column column : columnsNet) {
                        columnDb.getId();
                        column.getId();
                    }
                }
                columnDao.deleteSubScribeList();
                this.columns = columnsNet;
                columnDao.saveOrUpdate(columnsNet);
            } else {
                this.columns = columnsDb;
            }
        } else {
            this.columns = columnsNet;
            columnDao.saveOrUpdate(columnsNet);
        }
        if (columns != null && columns.size() != 0) {
            Collections.sort(columns, new Comparator<Column>() {
                @Override
                public int compare(Column o1, Column o2) {
                    return o1.compareTo(o2);
                }
            });
        }
    }

    /**
     * The customer-service button opens IntelligenceActivity. The scan button starts
     * CaptureActivity from this fragment, so onActivityResult receives the scanned text.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_kefu) {
            Intent intent = new Intent(getLifecycleActivity(), IntelligenceActivity.class);
            getLifecycleActivity().startActivity(intent);
        } else if (id == R.id.btn_scan) {
            startActivityForResult(new Intent(context, CaptureActivity.class), REQUEST_CODE_CAPTURE);
        }
    }


    /**
     * Login state read when the fragment object is created.
     */
    private boolean lastLogined = User.getInstance().isLogined();
    /**
     * Pager position of the channel whose view is being tracked, or -1 before any list is shown.
     * onPageSelected reads it to know which channel to end.
     */
    private int tjLastHomePosition = -1;
    /**
     * When set, onResume refreshes the adapter, jumps to page 1, and clears the flag.
     */
    private boolean needUpdateUI = false;
    @Override
    public void onResume() {
        // Syncs the tracked position with the pager so the next onPageSelected ends the right
        // channel. It also refreshes the date text.
        super.onResume();
        if (viewPager != null && tjLastHomePosition != viewPager.getCurrentItem()) {
            tjLastHomePosition = viewPager.getCurrentItem();
        }
        if (needUpdateUI) {
            columnPagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(1);
            needUpdateUI = false;
        }
        if (null != mTvTopTime) {
            mTvTopTime.setText(DateTimeUtils.convertTimes2Date(System.currentTimeMillis(), "MM月dd日"));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (null != mTvTopTime) {
                mTvTopTime.setText(DateTimeUtils.convertTimes2Date(System.currentTimeMillis(), "MM月dd日"));
            }
            if(null != topMe){
                getAppForceThemeConfig();
            }
            getFloatAdData();
            if (null != tabLayout) {
                // The tab layout bound to the pager (styleType 1 binds tabLayoutOne) tells the
                // current column.
                if ((styleType == 1 ? tabLayoutOne : tabLayout).getCurrentTab() == 0) {
                    setTopWhiteColor();
                } else {
                    setTopNotWhite();
                }
            }
        } else {
            GSYVideoManager.releaseAllVideos();
        }
    }

    //获取APP顶部按钮配置
    public void getAppButtonConfig() {
        getComPositeDisposable().add(Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                })
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String map) throws Exception {
                        return BaseModel.instance().getAppFunButtonConfigNew();
                    }
                })
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        AppHomeConfigData appHomeConfig = null;
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = JsonParser.filterData(json);
                            GsonBuilder builder = new GsonBuilder();
                            // 设置排除指定修饰的字段
                            builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                            Gson gson = builder.create();
                            if (!TextUtils.isEmpty(jsonObject.toString())) {
                                appHomeConfig = gson.fromJson(jsonObject.toString(), AppHomeConfigData.class);
                            }
                            // The separately parsed button list is kept in the public list field.
                            // Here it only decides whether the top buttons and icons are applied.
                            list = JsonParser.getAppFunButtinConfig(json);
                            if(list!=null){
                                List<AppFunButtonBean> topBtn = appHomeConfig.getTopBtn();
                                showAppTopBtn(topBtn);
                                AddTopBtn addTopBtn = appHomeConfig.getAddTopBtn();
                                if(addTopBtn!=null){
                                    String iconUrlNormal = addTopBtn.getIconUrlNormal();
                                    String iconUrlNormal1 = addTopBtn.getIconUrlNormal1();
                                    String iconUrlNormal2 = addTopBtn.getIconUrlNormal2();

                                    String iconUrlPress = addTopBtn.getIconUrlPress();
                                    String iconUrlPress1 = addTopBtn.getIconUrlPress1();
                                    String iconUrlPress2 = addTopBtn.getIconUrlPress2();
                                    // Each icon URL is stored under its own fixed key, overwriting
                                    // the values from the previous response.
                                    ConfigKeep.putString("topIconUrlNormal",iconUrlNormal);
                                    ConfigKeep.putString("topIconUrlNormal1",iconUrlNormal1);
                                    ConfigKeep.putString("topIconUrlNormal2",iconUrlNormal2);
                                    ConfigKeep.putString("topIconUrlPress",iconUrlPress);
                                    ConfigKeep.putString("topIconUrlPress1",iconUrlPress1);
                                    ConfigKeep.putString("topIconUrlPress2",iconUrlPress2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * 获取悬浮广告栏信息
     */
    private void getFloatAdData() {
        getComPositeDisposable().add(Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                })
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        return BaseModel.instance().getFloatAd();
                    }
                })
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        if (JsonParser.isSuccess(json)) {
                            FloatButtonAdBean adBean = new Gson().fromJson(json, FloatButtonAdBean.class);
                            if(adBean!=null){
                                FloatButtonAdBean.DataBean data = adBean.getData();
                                if(data!=null){
                                    List<FloatButtonAdBean.DataBean.JsonArrayBean> jsonArray = data.getJsonArray();
                                    int visibility = jsonArray!=null&&jsonArray.size()>0?View.VISIBLE:View.GONE;
                                    floatButton.setVisibility(visibility);
                                    if(jsonArray!=null&&jsonArray.size()!=0){
                                        // Cleared first because this runs every time the fragment
                                        // becomes visible; otherwise the items would stack up.
                                        floatButton.removeAllViews();
                                        // Items are added from the last entry back to the first.
                                        // With three entries the order is 2, 1, 0, so entry 2
                                        // becomes the first child of the strip.
                                        for (int i = jsonArray.size() - 1; i >= 0; i--) {
                                            FloatButtonAdBean.DataBean.JsonArrayBean jsonArrayBean = jsonArray.get(i);
                                            showFloatOneButton(jsonArrayBean, i);
                                        }
                                    }
                                }
                            }else{
                                floatButton.setVisibility(View.GONE);
                            }
                        }
                    }
        }));
    }

    /**
     * 初始化悬浮广告内容
     *
     * @param jsonArrayBean
     * @param i
     */
    private void showFloatOneButton(FloatButtonAdBean.DataBean.JsonArrayBean jsonArrayBean, int i) {
        if (jsonArrayBean != null) {
            String iconUrl = jsonArrayBean.getIconUrl();
            final int id = jsonArrayBean.getId();
            //1:普通链接 2.文章，3，报料
            final int type = jsonArrayBean.getFloatAdtype();// 浮动类型(悬浮广告:1-普 通链接,2-文章/栏目,3-报料)
            //关闭指定的广告弹窗ad_id,列表
            String floatAdIdForYitihua = ConfigKeep.getString("float_ad_id_for_yitihua", "");
            final String float_ad_id_for_yitihua = floatAdIdForYitihua;
            adItemView = inflaters.inflate(R.layout.fragment_ad_item, floatButton, false);
            final JImageView floatImage = (JImageView) adItemView.findViewById(R.id.float_image);
            final JImageView floatHide = (JImageView) adItemView.findViewById(R.id.float_hide_iv);
            final LinearLayout floatLayout = (LinearLayout) adItemView.findViewById(R.id.float_buttons);
            // The ad id is stored as the view tag on the item's layout.
            floatLayout.setTag(id);//打个标记
            Glide.with(context)
                    .load(com.zc.hubei_news.utils.GlideUtils.replacePictureAddress(iconUrl))
                    .placeholder(R.mipmap.common_default_bg)
                    .error(R.mipmap.common_default_bg)
                    .into(floatImage);

            //隐藏广告按钮
            floatHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends " id," to the stored list and records the hide time in seconds under
                    // a key that is unique to the ad id.
                    ConfigKeep.putString("float_ad_id_for_yitihua", ConfigKeep.getString("float_ad_id_for_yitihua", "") + " " + id + ",");
                    floatLayout.setVisibility(View.GONE);
                    SharedPreferenceUtils.putLong(getLifecycleActivity(), "floatHideShow_yitihua_" + id, System.currentTimeMillis() / 1000);  //保存唯一广告隐藏的时间id
                }
            });

            // 已关闭的广告满7天后重新显示
            long timeStamp = System.currentTimeMillis();
            // The default is the current time, so an ad never closed has duration 0. If an ad was
            // closed at second T, at T + 604800 the duration equals 7 × 24 × 60 × 60, and the ad
            // shows again. At T + 604799 it stays hidden.
            long time = SharedPreferenceUtils.getLong(getLifecycleActivity(), "floatHideShow_yitihua_" + id, timeStamp / 1000);
            long duration = timeStamp / 1000 - time;
            boolean hidden = float_ad_id_for_yitihua.contains(" " + id + ",");
            boolean vailday = duration >= (7 * 24 * 60 * 60);
            if (hidden) {
                if (vailday) {
                    floatLayout.setVisibility(View.VISIBLE);

                } else {
                    floatLayout.setVisibility(View.GONE);
                }
            } else {
                floatLayout.setVisibility(View.VISIBLE);
            }

            // Type 1 opens the link in a web view, type 2 opens the built content, and type 3
            // opens the tip-off publisher. Type 3 first sends users who are not logged in to the
            // login screen. Each tap also calls clickPlayCount with the ad's id and title. Other
            // types get no tap handler.
            if (type == 1) {
                //1:普通链接
                floatImage.setOnClickListener(v -> {
                    BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", jsonArrayBean.getId(), jsonArrayBean.getTitle(), 19, "", "", "");
                    OpenHandler.openWebView(getLifecycleActivity(), jsonArrayBean.getLinkUrl(), jsonArrayBean.getIsLinkShare(), jsonArrayBean.getTitle(), jsonArrayBean.getTitle());
                });
            } else if (type == 2) {
                // Built once, when the item is created, from the ad's content fields. The lambda
                // below captures it.
                Content content = new Content();
                content.setContentId(jsonArrayBean.getContentId());
                content.setId(jsonArrayBean.getOriginalId());
                content.setContentType(jsonArrayBean.getContentType());
                content.setSpecialType(jsonArrayBean.getSpecialType());
                content.setIndexMode(jsonArrayBean.getIndexMode());
                content.setClassfyStyleMode(jsonArrayBean.getClassfyStyleMode());
                content.setIsLinkShare(jsonArrayBean.getIsLinkShare());

                //2:文章
                floatImage.setOnClickListener(v -> {
                    BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", jsonArrayBean.getId(), jsonArrayBean.getTitle(), 19, "", "", "");
                    OpenHandler.openContent(context, content);
                });
            } else if (type == 3) {
                floatImage.setOnClickListener(v -> {
                    BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", jsonArrayBean.getId(), jsonArrayBean.getTitle(), 19, "", "", "");
                    if (User.isAlreadyLogined()) {
                        Intent intent = new Intent(context, PublishBaoLiaoActivity.class);
                        intent.putExtra("userid", User.getInstance().getUserId());
                        intent.putExtra("phone", User.getInstance().getPhone());
                        context.startActivity(intent);
                    } else {
                        OpenHandler.openUserLoginActivity(context);
                    }
                });
            }
        }
        // Adds the item that was just inflated to the strip.
        floatButton.addView(adItemView);
    }

    /**
     * Button configuration parsed in getAppButtonConfig. Its non-null state decides whether the
     * header buttons are applied.
     */
    public List<AppFunButtinConfig.DataBean.FloatBtnBean> list = new ArrayList<>();

    /**
     * 顶部按钮显隐
     *
     * @param btnList
     */
    private void showAppTopBtn(List<AppFunButtonBean> btnList) {
        if (btnList == null || btnList.size() <= 0 || styleType == 1) {
            btn_scan.setVisibility(View.GONE);
            btn_kefu.setVisibility(View.GONE);
            btn_link_audio.setVisibility(View.GONE);
            btn_24_hot.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < btnList.size(); i++) {
            String code = btnList.get(i).getCode();
            boolean isShow = btnList.get(i).isIsShow();//是否显示
            if ("01".equals(code)) {
                // 首页搜索按钮：默认显示，无法隐藏
            } else if ("02".equals(code)) {
                setAppFunButtonConfig(btn_scan, isShow);
            } else if ("03".equals(code)) {
                setAppFunButtonConfig(btn_link_audio, isShow);
            } else if ("04".equals(code)) {
                setAppFunButtonConfig(btn_kefu, isShow);
            } else if ("05".equals(code)) {
                setAppFunButtonConfig(btn_24_hot, isShow);
            }

        }
    }

    private void setAppFunButtonConfig(View view, boolean isShow) {
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Picks the white or dark icon set for the header buttons and the style-1 search row. The
     * search text colours are the same in both sets. isWhite is set to the opposite of the
     * argument.
     */
    public void setView(boolean isLightColor) {
        LogUtil.d(TAG, "setView isLightColor:" + isLightColor);
        if (isLightColor) {

            btn_24_hot.setBackgroundResource(R.mipmap.icon_hot_white);
            btn_audio.setBackgroundResource(R.mipmap.icon_ts_white);
            btn_scan.setBackgroundResource(R.mipmap.icon_white_sm);
            btn_link_audio.setBackgroundResource(R.mipmap.icon_ts_white);
            btn_kefu.setBackgroundResource(R.mipmap.icon_white_kf);

            btnSearchOne.setBackgroundResource(R.drawable.icon_white_search);
            btnLine0ne.setBackgroundResource(R.drawable.icon_white_line);
            btnUserOne.setBackgroundResource(R.drawable.icon_white_user);
            tv_search.setTextColor(getResources().getColor(R.color.base_subtitle_color));
            tv_search.setHintTextColor(getResources().getColor(R.color.base_subtitle_color));


        } else {
            btn_24_hot.setBackgroundResource(R.drawable.icon_24hour);
            btn_audio.setBackgroundResource(R.mipmap.icon_ts);
            btn_link_audio.setBackgroundResource(R.mipmap.icon_ts);
            btn_scan.setBackgroundResource(R.drawable.icon_sm);
            btn_kefu.setBackgroundResource(R.drawable.icon_kf);

            btnSearchOne.setBackgroundResource(R.drawable.icon_white_search);
            btnUserOne.setBackgroundResource(R.drawable.icon_black_user);
            btnLine0ne.setBackgroundResource(R.drawable.icon_black_line);

            tv_search.setTextColor(getResources().getColor(R.color.base_subtitle_color));
            tv_search.setHintTextColor(getResources().getColor(R.color.base_subtitle_color));

        }
        // 背景成白色
        isWhite = !isLightColor;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(ll_top_view_bg)
                .init();
    }


    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        requestData();
    }

    /**
     * Treats null and an empty list the same way.
     */
    private boolean isEmptyList(List<Column> list) {
        return null == list || list.isEmpty();
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }


    /**
     * An empty node code stops it with nothing loaded. Offline, it shows the cached list again.
     * Online, it requests the subscribed columns for the listed content types and, on a "200"
     * response that differs from catchresult, caches and shows it. Errors are only passed to the
     * base subscriber.
     */
    private void requestData() {

        // The reload button is hidden on every path. None of the paths below shows it again.
        reload.setVisibility(View.GONE);

        nodeCode = AppConfigKeep.getNodeCode();

        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            // The offline path reparses the cache even when it is the list already shown.
            reload.setVisibility(View.GONE);
            String data = CacheUtils.readCompositeList(context);
            parserDataToShow(data);
            return;
        }

        getComPositeDisposable().add(Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter.onNext("0,6,9,11");//0文章，6直播，9政务，11专题
                        emitter.onComplete();
                    }
                })
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        return BaseModel.instance().getListSubscribe(s);
                    }
                })
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        if (!TextUtils.isEmpty(result) && "200".equals(BaseJsonParser.getNewResult(result).getCode())) {
                            // An identical response is not shown again. This keeps the pager on
                            // its current page, which parserDataToShow would reset.
                            if (TextUtils.isEmpty(catchresult) || !result.equals(catchresult)) {
                                catchresult = result;
                                CacheUtils.writeCompositeList(context, result);
                                parserDataToShow(catchresult);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);


                    }
                })
        );
    }
    /**
     * Parses the columns into the shared list, refreshes the adapter, and binds the tab strip for
     * the style again. It then selects the start page and starts channel-view tracking. If parsing
     * gives null, the list is left empty and the pager shows no pages.
     */
    private void parserDataToShow(String json) {
        List<Column> clist = JsonParser.getHomeColumnList(json);
        columns.clear();
        if (clist != null) {
            columns.addAll(clist);
            ColumnHelper.formatColumns(columns);
        }
        columnPagerAdapter.notifyDataSetChanged();
        // Keeps up to three pages on each side of the current one alive, so nearby columns are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        if (styleType == 1) {
            tabLayoutOne.setupWithViewPager(viewPager);
        } else {
            tabLayout.setupWithViewPager(viewPager);
        }

        // 首个栏目为"订阅"时默认选中第二个栏目
        int currentItem = 0;
        if (null != columns && columns.size() > 0) {
            Column column0 = columns.get(0);
            if (null != column0 && TextUtils.equals("订阅", column0.getName())) {
                currentItem = 1;
            }
        }
        // setCurrentItem can fire onPageSelected, which compares against the old
        // tjLastHomePosition. The assignment below then fixes the start position without sending a
        // second begin event.
        viewPager.setCurrentItem(currentItem);
        // 记录初始位置
        tjLastHomePosition = currentItem;

        // 初始化当前频道名称
        if (currentItem >= 0 && currentItem < columns.size()) {
            Column initColumn = columns.get(currentItem);
            if (initColumn != null && !TextUtils.isEmpty(initColumn.getName())) {
                TJQuickTrackingManager.getInstance().setCurrentChannelName(initColumn.getName());
            }
        }

        // 首页可见时，自动追踪首页浏览开始事件
        if (getUserVisibleHint() && !TJQuickTrackingManager.getInstance().isHomePageBeginReported()) {
            TJQuickTrackingManager.getInstance().trackHomePageBegin();
        }
    }

    /**
     * 获取有订阅关系的栏目数
     *
     * @param columns
     * @return
     */
    private int getPushSubscriptionCount(List<Column> columns) {
        int subscriptionCount = 0;
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed == 1) {
                subscriptionCount++;
            }
        }
        return subscriptionCount;
    }

    @Event(R.id.column_sub_btn)   //订阅
    private void onClickSub(View view) {
        // Records and reports the current column before leaving. The result comes back through the
        // host activity with REQUEST_CODE_UPDATE_SUBCRIBE.
        Column column = getCurrentColumn(viewPager.getCurrentItem());
        if (null != column) {
            Log.e(TAG, "onClickSub: " + "跳转订阅页面" + column.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class);
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
    }

    @Event(R.id.column_sub_btn_one)   //订阅
    private void onClickSubOne(View view) {
        // Same action as onClickSub, for the subscribe button of header style 1.
        Column column = getCurrentColumn(viewPager.getCurrentItem());
        if (null != column) {
            Log.e(TAG, "onClickSub: " + "跳转订阅页面" + column.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class);
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
    }

    @Event(R.id.column_sub_btn_two)   //订阅
    private void onClickSubTwo(View view) {
        // Same action as onClickSub, for the subscribe button of header style 2.
        Column column = getCurrentColumn(viewPager.getCurrentItem());
        if (null != column) {
            Log.e(TAG, "onClickSub: " + "跳转订阅页面" + column.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class);
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE_SUBCRIBE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("intent.extra.RESULT")) {
                        // An empty returned list leaves the current columns and pages unchanged.
                        List<Column> updateColumns = (List<Column>) data.getSerializableExtra("intent.extra.RESULT");
                        if (updateColumns != null && updateColumns.size() != 0) {
                            this.columns.clear();
                            this.columns.addAll(updateColumns);
                            if (null != columnPagerAdapter) {
                                columnPagerAdapter.notifyDataSetChanged();
                                if (styleType == 1) {
                                    tabLayoutOne.setupWithViewPager(viewPager);
                                } else {
                                    tabLayout.setupWithViewPager(viewPager);
                                }
                            }

                        }
                    }

                    if (data.hasExtra("intent.extra.current_column")) {
                        // This local shadows the field. The loop below selects the last index with
                        // a matching id, and no index when none matches.
                        Column currentColumn = (Column) data.getSerializableExtra("intent.extra.current_column");
                        if (currentColumn != null) {
                            int id = currentColumn.getId();
                            for (int i = 0; i < this.columns.size(); i++) {
                                if (id == this.columns.get(i).getId()) {
                                    if (null != viewPager) {
                                        viewPager.setCurrentItem(i);
                                    }
                                }
                            }
                        }

                    } else {
                        // Without an explicit column, the one recorded before leaving is
                        // reselected by id. If its id was at index 5 and is still there, page 5 is
                        // shown; if it was removed, or none was recorded, page 1 is shown.
                        if (null != columns && columns.size() > 0) {
                            if (null == currentColumn) {
                                viewPager.setCurrentItem(1);
                            } else {
                                int index = getIsExitInsex(currentColumn.getId());
                                if (index == -1) {
                                    if (null != viewPager) {
                                        viewPager.setCurrentItem(1);
                                    }
                                } else {
                                    if (null != viewPager) {
                                        viewPager.setCurrentItem(index);
                                    }
                                }
                            }

                        }
                    }

                }
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {// 二维码扫描获取到的地址
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String scanResult = data.hasExtra("extra_scan_result") ? data.getStringExtra("extra_scan_result") : null;
                    if (!StringUtil.isEmpty(scanResult)) {
                        Content content = new Content();
                        // 解析二维码链接
                        String[] paramsArray = scanResult.split("\\?");
                        if (paramsArray.length > 1) {
                            String params = paramsArray[1];
                            String[] array = params.split("&");
                            for (int i = 0; i < array.length; ++i) {
                                String name = array[i];
                                String[] arr = name.split("=");
                                if (arr.length > 1) {
                                    try {
                                    if (TextUtils.equals("contentType", arr[0])) {
                                        if (TextUtils.equals("column", arr[1])) {
                                            content.setContentType(7);
                                        } else if (TextUtils.equals("we-media", arr[1])) {
                                            content.setContentType(36);
                                        } else {
                                            content.setContentType(Integer.parseInt(arr[1]));
                                        }
                                    } else if (TextUtils.equals("contentId", arr[0])) {
                                        content.setContentId(Integer.parseInt(arr[1]));
                                    } else if (TextUtils.equals("cId", arr[0])) {
                                        content.setCountId(Integer.parseInt(arr[1]));
                                    } else if (TextUtils.equals("id", arr[0])) {
                                        content.setId(Integer.parseInt(arr[1]));
                                    } else if (TextUtils.equals("activityId", arr[0])) {
                                        content.setId(Integer.parseInt(arr[1]));
                                    } else if (TextUtils.equals("fromFlag", arr[0])) {
                                        content.setFromFlag(Integer.parseInt(arr[1]));
                                    } else if (TextUtils.equals("type", arr[0])) {
                                        content.setVideo_type(Integer.parseInt(arr[1]));
                                    } else if (TextUtils.equals("specialType", arr[0])) {
                                        content.setSpecialType(Integer.parseInt(arr[1]));
                                    }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                            // A content type of 0 opens the whole scanned text as a web page. Type
                            // 36 opens the media detail only for a non-zero real id. Every other
                            // type goes through OpenHandler.openContent.
                            int contentType = content.getContentType();
                            if (contentType == 0) {
                                OpenHandler.openWebView(getLifecycleActivity(), scanResult, 0, "", "");
                            } else if (contentType == 36) {
                                int realId = content.getRealId();
                                if (realId != 0) {
                                    OpenHandler.openMediaDetail(context, realId);
                                }
                            } else {
                                OpenHandler.openContent(context, content);
                            }
                    }
                }
            }
        } else {
            Log.i(TAG, "调用解决方案发生错误");
        }
    }

    /**
     * Returns the last index whose column id matches, or -1 when none matches or the list is
     * empty.
     */
    private int getIsExitInsex(int id) {
        int index = -1;
        for (int i = 0; i < columns.size(); i++) {
            int id2 = columns.get(i).getId();
            if (id == id2) {
                Log.e(TAG, "找到" + i);
                index = i;

            }
        }
        return index;
    }

    /**
     * 展开floatButton的动画
     */
    public void initExpand() {
        // The keyframes width, 0, 0, 0 are evenly spaced over 1500 ms. The strip is back in place
        // after 500 ms and holds there for the rest of the animation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(floatButton, "translationX", floatButton.getWidth(), 0f, 0f, 0f);
        animator.setDuration(1500);
        animator.start();
    }

    /**
     * 缩回floatButton的动画
     */
    private void initReduce() {
        // On Android 6.0 and later, the single target value makes the animator start from the
        // strip's current offset and slide it out by its own width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(floatButton, "translationX", floatButton.getWidth());
            animator.setDuration(1500);
            animator.start();
        }
    }

    /** 滑动的监听类*/
    public class MyScrollListener extends RecyclerView.OnScrollListener {
        // 停止滑动时展开floatButton，拖动时缩回
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    initExpand();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    initReduce();
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Returns 0 only when both id and name match, and -1 otherwise.
     */
    class MyComparator implements Comparator<Column> {

        @Override
        public int compare(Column o1, Column o2) {
            if (o1.getId() - o2.getId() == 0 && o1.getName().equals(o2.getName())) {
                return 0;
            }

            return -1;
        }
    }


    /**
     * The body is empty, so theme events are received and dropped.
     */
    @Subscribe
    public void loadTogBgImage(AppThemeEvents appThemeEvents) {
    }



    /**
     * 注册城市切换广播
     */

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.CITY_CHANGE");
        Activity act = getLifecycleActivity();
        if(act != null){
            act.registerReceiver(receiver, filter);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.i(TAG, "onReceive CityChange " + intent + " " + AppConfigKeep.getNode().getName());
            // requestData reads the node code again, so the new city's columns are loaded.
            requestData();
        }
    };

    @Subscribe
    public void onEventRecommendChannel(RecommendChannelEvent recommendChannelEvent) {
        boolean exists = false;
        Column column = recommendChannelEvent.getColumn();
        int id = column.getId();
        for (int i = 0; i < columns.size(); i++) {
            if (id == columns.get(i).getId()) {//说明栏目已存在
                if (null != viewPager) {
                    setViewPagerCurrentItem(i);
                    exists = true;
                }
            }
        }

        if (!exists) {
            //不存在改变为订阅
            columns.add(column);
            ColumnHelper.formatColumns(columns);
            //同步订阅列表到服务器
            savePreference();
            if (null != columnPagerAdapter) {
                columnPagerAdapter.notifyDataSetChanged();
                (styleType == 1 ? tabLayoutOne : tabLayout).setupWithViewPager(viewPager);
            }

            // Searched again after formatColumns, because the new column's index is taken from the
            // list as it stands after formatting.
            for (int i = 0; i < columns.size(); i++) {
                if (id == columns.get(i).getId()) {
                    if (null != viewPager) {
                        setViewPagerCurrentItem(i);
                    }
                }
            }
        }


    }

    /**
     * Selects the page and posts MainTabEvent(1) on EventBus.
     */
    private void setViewPagerCurrentItem(int index) {
        viewPager.setCurrentItem(index);
        EventBus.getDefault().post(new MainTabEvent(1));
    }


    /**
     * Serialises each column's subscription fields into a JSON array and submits it to the server.
     * An empty list returns without a request. The same list object is returned.
     */
    private List<Column> savePreference() {
        JsonArray jsArray = new JsonArray();
        if (columns == null || columns.size() == 0) {
            return columns;
        }
        for (int i = 0; i < columns.size(); i++) {
            Column metadata = columns.get(i);
            JsonObject object = new JsonObject();
            object.addProperty("subscribed", metadata.getSubscribed());
            object.addProperty("channelId", metadata.getId());
            object.addProperty("channelContentType", metadata.getContentType());
            object.addProperty("channelName", metadata.getName());
            object.addProperty("existSubcolumn", metadata.isExistSubcolumn());
            object.addProperty("channelType", metadata.getChannelType());
            object.addProperty("isLocation", metadata.getIsLocation());
            jsArray.add(object);
        }
        // 更新远程数据
        if (jsArray.size() != 0) {
            submitData(jsArray.toString());
        }
        return columns;
    }

    /*
     * 提交栏目订阅数据到服务器
     */
    private void submitData(String channles) {
        getComPositeDisposable().add(Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter.onNext(channles);
                        emitter.onComplete();
                    }
                })
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        return BaseModel.instance().addMemberSubscribes(s);
                    }
                })
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        try {
                            com.zc.hubei_news.utils.JSONObject object = new com.zc.hubei_news.utils.JSONObject(json);
                            object.getString("text");
                            object.getInt("code");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Syncs the stored columns with the network list. An empty network list returns a new empty
     * list, and an empty database stores the whole network list and returns it. Otherwise, network
     * columns for which binarySearchForDB returns 0 are inserted, stored columns for which
     * binarySearch returns 0 are deleted, and the table is read again.
     */
    private List<Column> getColumnsForLocAndNet(List<Column> columnsNet) {
        List<Column> insertData = new ArrayList<>();//insert
        List<Column> deleteData = new ArrayList<>();//delete
        ColumnDao columnDao = new ColumnDao();
        List<Column> columnsDb = columnDao.homeQueryAllByNodeCode(nodeCode);

        if (isEmptyList(columnsNet)) {
            return new ArrayList<>();
        }

        if (isEmptyList(columnsDb)) {
            columnDao.saveOrUpdate(columnsNet);
            return columnsNet;
        }
        //对比插入
        for (int i = 0; i < columnsNet.size(); i++) {
            Column column = columnsNet.get(i);
            int resultNet = CollectionUtils.binarySearchForDB(columnsDb, column);
            if (resultNet == 0) {
                insertData.add(column);
            }
        }
        columnDao.saveOrUpdate(insertData);

        //对比删除
        for (int i = 0; i < columnsDb.size(); i++) {
            Column column = columnsDb.get(i);
            int dbResult = CollectionUtils.binarySearch(columnsNet, column);
            if (dbResult == 0) {
                deleteData.add(column);
            }
        }
        columnDao.deleteOrUpdate(deleteData);

        List<Column> columnsDbNew = columnDao.homeQueryAllByNodeCode(nodeCode);

        return columnsDbNew;
    }

    /*
     * 显示已订阅的数据
     */
    private List<Column> getAlreadySubColumns(List<Column> columnsGet) {
        if (isEmptyList(columnsGet)) {
            return new ArrayList<>();
        }
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < columnsGet.size(); i++) {
            Column column = columnsGet.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed == 1 || subscribed == 2) {
                columns.add(column);
            }
        }
        return columns;
    }

    @Deprecated
    private List<Column> getSubColumns() {
        if (isEmptyList(columns)) {
            return null;
        }

        List<Column> subColumns = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed == 1 || subscribed == 2) {
                subColumns.add(column);
            }
        }
        return subColumns;
    }

}
