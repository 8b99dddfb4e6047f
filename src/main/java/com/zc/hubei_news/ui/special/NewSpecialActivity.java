/*
 * Shows a special-topic detail screen: init reads the special id and an optional channel id from
 * the launching Intent, then requestData fetches the special from one of two endpoints and
 * bindData fills a collapsing header, a row of column tabs and a list built from those columns.
 * The tabs, the popup catalog grid and the list share mChosenSpecialCatalogPosition, and a
 * column's index is passed as the list position to scroll to. smoothMoveToPosition may scroll in
 * two steps, finishing through the scroll listener by way of mShouldScroll and mToPosition. Share
 * and catalog actions return early until a response has set special, and onResume/onPause bracket
 * a page-view tracking span.
 */
package com.zc.hubei_news.ui.special;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.news.adapter.SpecialAdapter;
import com.zc.hubei_news.ui.special.addapter.SpecialCatalogAdapter;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xutils.view.annotation.ViewInject;

/**
 * 新的专题详情页
 */
public class NewSpecialActivity extends BaseActivityByDust implements View.OnClickListener {

    /**
     * Intent extra key for the special's numeric id; init reads it with a default of 0.
     */
    public final static String EXTRA_SPECIALID = "specialId";

    public final static String EXTRA_SPECIAL_TYPE = "specialType";

    /**
     * Sent as contentId or specialId, and passed to tracking and to the adapter.
     */
    private int specialId;
    /**
     * Read from the "channelId" extra; whether it is empty decides which endpoint requestData
     * calls.
     */
    private String specialChannelId;

    private JImageView mTopImage;

    /**
     * Each pair of light and dark icons goes to the same case in onClick, so either one can be the
     * visible control in a header state.
     */
    private ImageView mSpecialBack;
    private ImageView mSpecialBackBlack;

    private ImageView mSpecialMore;
    private ImageView mSpecialMoreBlack;

    private JTextView mTvTitle;
    private JTextView mTvSpecialDesc;

    /**
     * Title bar shown only while the app bar is fully collapsed; mLlTopBar and mTopImage are shown
     * while it is expanded.
     */
    private LinearLayout mLlTitleBar;
    private View mLlTopBar;
    private View mTopImageLayout;
    private JTextView mTvSpecialName;
    private HorizontalScrollView mLlTabLayout;
    private TabLayout mColumnTabLayout;
    private View mDividerLine;

    private JImageView mBtnShowAllCate;

    /**
     * Sent as "pageSize" in both request branches.
     */
    int pageSize = 5;

    /**
     * Filled by xUtils injection rather than findViewById, so init can use these fields directly
     * only once injection has run.
     */
    @ViewInject(R.id.loadmore_recycler_view)
    LoadMoreRecyclerView recyclerView;

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loading_layout)
    private LinearLayout progressBarMiddle;

    /**
     * Touched only in the error handlers, which roll back its page.
     */
    private Page page = new Page();
    private int desTotoalCount = 100;

    private Special special;

    /**
     * Raw body of the last response, kept so onComplete can read the points shown in its toast.
     */
    private String json;
    /**
     * Theme code derived from the response's template style and handed to the list adapter in
     * bindData.
     */
    private int theme_style;

    /**
     * Set when the target row was below the visible rows; the scroll listener then does a second,
     * aligning scroll to mToPosition.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    private PopupWindow mPopupWindow;
    private AppBarLayout mAppBarLayout;

    /**
     * Rewrapped around whichever tab view is being colored, so it only ever refers to the tab
     * handled last.
     */
    private ViewHolder mHolder;

    /**
     * Chosen column index, shared by tab coloring in bindData, the tab listener and the popup
     * catalog, so a refresh keeps the same column highlighted.
     */
    private int mChosenSpecialCatalogPosition = 0;

    private ColumnTemplateStyleData columnTemplateStyleData;

    /**
     * Built on the first share click and reused afterwards; onActivityResult forwards results to
     * it once it exists.
     */
    private DialogShare dialogShare;
    /**
     * Set only in onResume, so onPause sends a page end only after at least one page begin was
     * sent.
     */
    private boolean hasTrackedPageBegin;

    @Override
    protected void onResume() {
        super.onResume();
        hasTrackedPageBegin = true;
        // Starts the page-view span; the matching end is sent from onPause.
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!hasTrackedPageBegin) {
            return;
        }
        Map<String, String> properties = buildTrackingProperties();
        // An empty or "0" article_id gives nothing to attribute the span to, so no end event is
        // sent.
        if (TextUtils.isEmpty(properties.get("article_id"))
                || "0".equals(properties.get("article_id"))) {
            return;
        }
        TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", properties);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_special_detail;
    }

    private Map<String, String> buildTrackingProperties() {
        // special is null until the first response arrives, so the properties may then rest on
        // specialId alone.
        return TJTrackingHelper.propertiesFromSpecial(special, specialId, "article_details_pg");
    }

    private void trackArticleDetailShareClick() {
        // Same empty or "0" article_id guard as onPause, so click events are never sent without an
        // id.
        Map<String, String> properties = buildTrackingProperties();
        if (TextUtils.isEmpty(properties.get("article_id"))
                || "0".equals(properties.get("article_id"))) {
            return;
        }
        properties.put("button_name", "转发");
        TJQuickTrackingManager.getInstance().trackClickEvent(
                "article_details_clk",
                "article_details_pg",
                TJTrackingHelper.propertiesForDetailClick(properties));
    }

    /**
     * Sends the share outcome: button_status is "转发" on success and "转发失败" on failure, and
     * share_channel_name is added only when the dialog reports a non-empty channel.
     */
    private void trackArticleDetailShareResult(boolean success, String lastShareChannelName) {
        Map<String, String> properties = buildTrackingProperties();
        if (TextUtils.isEmpty(properties.get("article_id"))
                || "0".equals(properties.get("article_id"))) {
            return;
        }
        properties.put("button_name", "转发");
        properties.put(
                "button_status",
                success ? "转发" : "转发失败");
        if (!TextUtils.isEmpty(lastShareChannelName)) {
            properties.put("share_channel_name", lastShareChannelName);
        }
        TJQuickTrackingManager.getInstance().trackCustomEvent(
                "article_details_result",
                "article_details_pg",
                TJTrackingHelper.propertiesForDetailClick(properties));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            // Passes the result on to the share dialog so a share flow it started in another
            // activity can finish.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    /**
     * Finds the views, wires listeners and then fires the first request; requestData comes last
     * because its callbacks use every view set up here.
     */
    private void init() {
        //初始化控件
        specialId = getIntent().getIntExtra(EXTRA_SPECIALID, 0);
        // A missing channel id leaves this null, which sends requestData down the contentId
        // branch.
        specialChannelId = getIntent().getStringExtra("channelId");
        mTopImage = findViewById(R.id.iv_top_bg);

        mSpecialBack = findViewById(R.id.special_back);
        mSpecialBackBlack = findViewById(R.id.special_back_black);
        mSpecialMore = findViewById(R.id.special_more);
        mSpecialMoreBlack = findViewById(R.id.special_more_black);

        mTvTitle = findViewById(R.id.tv_title);
        mTvSpecialDesc = findViewById(R.id.tv_special_desc);

        mLlTitleBar = findViewById(R.id.ll_title_bar);
        mLlTopBar = findViewById(R.id.ll_top_bar);
        mAppBarLayout = findViewById(R.id.app_bar);
        // Switches between the expanded look (image and top bar, light status-bar icons) and the
        // collapsed look (title bar, dark icons) as the app bar scrolls.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Starts true so the first callback in the expanded state applies the expanded look
            // once.
            boolean isAppbarShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read on every callback, as the header height changes once the
                // special loads.
                scrollRange = appBarLayout.getTotalScrollRange();
                // Collapsed when the offset reaches minus the range, e.g. range 600 and offset
                // -600 gives 0; this branch reruns on each callback while collapsed and sets the
                // flag so the next expansion switches back.
                if (scrollRange + verticalOffset <= 0) {
                    isAppbarShow = true;
                    mLlTitleBar.setVisibility(View.VISIBLE);
                    mTopImage.setVisibility(View.GONE);
                    mLlTopBar.setVisibility(View.GONE);
                    ImmersionBar.with(NewSpecialActivity.this)
                            .statusBarDarkFont(true)
                            .statusBarColorInt(getResources().getColor(R.color.tjbase_transparent))
                            .init();
                } else {
                    // The flag limits the expanded-state changes to the first callback after
                    // collapsing, not every pixel of scroll.
                    if (isAppbarShow) {
                        isAppbarShow = false;
                        mLlTopBar.setVisibility(View.VISIBLE);
                        mTopImage.setVisibility(View.VISIBLE);
                        mLlTitleBar.setVisibility(View.GONE);
                        ImmersionBar.with(NewSpecialActivity.this)
                                .statusBarDarkFont(false)
                                .statusBarColorInt(getResources().getColor(R.color.tjbase_transparent))
                                .init();
                    }
                }
            }

        });

        mTvSpecialName = findViewById(R.id.tv_special_name);
        mLlTabLayout = findViewById(R.id.ll_tab_layout);
        mColumnTabLayout = findViewById(R.id.column_tab_layout);
        mDividerLine = findViewById(R.id.divider_line);

        mBtnShowAllCate = findViewById(R.id.btn_show_all_cate);
        mBtnShowAllCate.setOnClickListener(this);

        mSpecialBack.setOnClickListener(this);
        mSpecialBackBlack.setOnClickListener(this);
        mSpecialMore.setOnClickListener(this);
        mSpecialMoreBlack.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Load-more is turned off because the whole special arrives in one response; bindData
        // turns it off again after setting the adapter.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setAutoLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Second step of smoothMoveToPosition: once the first long scroll settles, the target is
        // on screen and a second call aligns it to the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });

        requestData();
    }

    /**
     * The swipe spinner is hidden at once and the middle loading layout stands in for it while
     * requestData runs.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            swipeRefreshLayout.setRefreshing(false);
            requestData();
        }
    };

    /**
     * 请求数据
     */
    private void requestData() {
        // Hidden again by onError or onComplete in either branch.
        progressBarMiddle.setVisibility(View.VISIBLE);
        try {
            Map<String, Object> params = new HashMap<>();
            // With no channel id the special is fetched by contentId; otherwise by specialId
            // together with channelId.
            if(StringUtil.isEmpty(specialChannelId)){
                params.put("contentId", specialId);
                params.put("pageSize", pageSize);

                //登录参数
                User user = User.getInstance();
                // memberId is added only for a logged-in user; guests send no member parameter.
                if (user != null && user.isLogined()) {
                    params.put("memberId", user.getUserId());
                }
                // Registered in the activity's composite disposable rather than kept in a field.
                getComPositeDisposable().add(
                        BaseModel.instance().getSpecialContentById(params).
                                subscribeWith(new CommonObserverSubscriber<String>() {
                                    @Override
                                    public void onNext(String responseBody) {
                                        super.onNext(responseBody);
                                        try {
                                            // Kept in the field before parsing, so onComplete can
                                            // read points even if parsing below throws.
                                            json = responseBody;

                                            JSONObject json = JsonParser.filterData(responseBody);
                                            json.getString("message");
                                            // The style block is turned back into a string so Gson
                                            // can map it to ColumnTemplateStyleData below.
                                            JSONObject jsonObject = json.getJSONObject("specialContentStyle");
                                            String style = jsonObject.toString();
                                            special = JsonParser.getSpecialContentById(responseBody);
                                            // Title goes to both the expanded header name and the
                                            // collapsed title bar; with no title both keep their
                                            // layout text.
                                            if (special != null && !StringUtil.isEmpty(special.getTitle())) {
                                                mTvSpecialName.setText(special.getTitle());
                                                mTvTitle.setText(special.getTitle());
                                            }

                                            // The description is hidden when there is no summary,
                                            // so the header collapses around it.
                                            if (special != null && !StringUtil.isEmpty(special.getSummary())) {
                                                mTvSpecialDesc.setText(special.getSummary());
                                                mTvSpecialDesc.setVisibility(View.VISIBLE);
                                            } else {
                                                mTvSpecialDesc.setVisibility(View.GONE);
                                            }

                                            TemplateStyle templateStyle = JsonParser.getTemplateTheme(responseBody);
                                            // theme_style and columnTemplateStyleData are both set
                                            // before bindData, since bindData hands them to the
                                            // new adapter.
                                            theme_style = StyleType.typeTheme(templateStyle.getStyle());
                                            columnTemplateStyleData = JsonParser.gson.fromJson(style, ColumnTemplateStyleData.class);
                                            bindData(special);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (progressBarMiddle != null) {
                                            progressBarMiddle.setVisibility(View.GONE);
                                        }
                                        if (page != null) {
                                            // Undoes the page advance for the failed load so a
                                            // retry asks for the same page.
                                            page.rollBackPage();
                                        }
                                        if (recyclerView != null) {
                                            recyclerView.notifyLoadFaild();
                                        }
                                        ToastUtils.showToast("加载失败！");
                                    }

                                    @Override
                                    public void onComplete() {
                                        if (progressBarMiddle != null) {
                                            progressBarMiddle.setVisibility(View.GONE);
                                        }
                                        // Shows a toast with the points value read from the raw
                                        // response kept in json.
                                        ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                                    }
                                })
                );

            }else{

                // Channel branch: same flow as above, but the special is addressed by specialId
                // and channelId.
                params.put("specialId", specialId);
                params.put("channelId", specialChannelId);
                params.put("pageSize", pageSize);
                //登录参数
                User user = User.getInstance();
                if (user != null && user.isLogined()) {
                    params.put("memberId", user.getUserId());
                }
                getComPositeDisposable().add(
                        BaseModel.instance().getSpecialDetailById(params).
                                subscribeWith(new CommonObserverSubscriber<String>() {
                                    @Override
                                    public void onNext(String responseBody) {
                                        super.onNext(responseBody);
                                        try {
                                            json = responseBody;

                                            JSONObject json = JsonParser.filterData(responseBody);
                                            json.getString("message");
                                            JSONObject jsonObject = json.getJSONObject("specialContentStyle");
                                            String style = jsonObject.toString();
                                            special = JsonParser.getSpecialContentById(responseBody);
                                            if (special != null && !StringUtil.isEmpty(special.getTitle())) {
                                                mTvSpecialName.setText(special.getTitle());
                                                mTvTitle.setText(special.getTitle());
                                            }

                                            if (special != null && !StringUtil.isEmpty(special.getSummary())) {
                                                mTvSpecialDesc.setText(special.getSummary());
                                                mTvSpecialDesc.setVisibility(View.VISIBLE);
                                            } else {
                                                mTvSpecialDesc.setVisibility(View.GONE);
                                            }

                                            TemplateStyle templateStyle = JsonParser.getTemplateTheme(responseBody);
                                            theme_style = StyleType.typeTheme(templateStyle.getStyle());
                                            columnTemplateStyleData = JsonParser.gson.fromJson(style, ColumnTemplateStyleData.class);
                                            bindData(special);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (progressBarMiddle != null) {
                                            progressBarMiddle.setVisibility(View.GONE);
                                        }
                                        if (page != null) {
                                            page.rollBackPage();
                                        }
                                        if (recyclerView != null) {
                                            recyclerView.notifyLoadFaild();
                                        }
                                        ToastUtils.showToast("加载失败！");
                                    }

                                    @Override
                                    public void onComplete() {
                                        if (progressBarMiddle != null) {
                                            progressBarMiddle.setVisibility(View.GONE);
                                        }
                                        ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                                    }
                                })
                );
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the header tabs and a fresh adapter for the loaded special; a null special leaves the
     * screen unchanged.
     */
    private void bindData(Special special) {
        if (special == null) {
            return;
        }
        //设置页面头部信息
        String imgUrl = special.getImgUrl();
        // The header is filled when there is an image, at least one column or a summary; when all
        // three are absent the list's header view is cleared instead.
        if (!TextUtils.isEmpty(imgUrl) ||
                (special.getColumns() != null && special.getColumns().size() > 0) ||
                !TextUtils.isEmpty(special.getSummary())) {
            GlideUtils.loaderGifORImage(context, imgUrl, mTopImage);

            List<Column> columns = special.getColumns();
            // Clearing listeners and tabs first keeps a refresh from stacking duplicate tabs and
            // listeners.
            mColumnTabLayout.clearOnTabSelectedListeners();
            mColumnTabLayout.removeAllTabs();
            for (int i = 0; columns != null && i < columns.size(); i++) {
                TabLayout.Tab tab = mColumnTabLayout.newTab();
                tab.setCustomView(R.layout.item_special_tab);
                mHolder = new ViewHolder(Objects.requireNonNull(tab.getCustomView()));
                mHolder.mTvSpecialTabTitle.setText(columns.get(i).getName());
                // The tab at the chosen index gets main_color and the rest base_title_color, e.g.
                // after choosing column 2 and refreshing, tab 2 stays highlighted.
                mHolder.mTvSpecialTabTitle.setTextColor(
                        getResources().getColor(mChosenSpecialCatalogPosition == i ? R.color.main_color : R.color.base_title_color));
                mColumnTabLayout.addTab(tab);
            }

            // Added after the tabs, so the tab selection made while tabs are added does not
            // trigger a scroll during binding.
            mColumnTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mHolder = new ViewHolder(Objects.requireNonNull(tab.getCustomView()));
                    mHolder.mTvSpecialTabTitle.setTextColor(
                            getResources().getColor(R.color.main_color));
                    // Records the tab index, marks only that column as chosen and scrolls the list
                    // to the row with the same index.
                    mChosenSpecialCatalogPosition = tab.getPosition();
                    for (int i = 0; i < columns.size(); i++) {
                        columns.get(i).setChosen(i == mChosenSpecialCatalogPosition);
                    }
                    smoothMoveToPosition(recyclerView, mChosenSpecialCatalogPosition);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Returns the previous tab's title to the normal color; the chosen index is
                    // left to onTabSelected.
                    mHolder = new ViewHolder(Objects.requireNonNull(tab.getCustomView()));
                    mHolder.mTvSpecialTabTitle.setTextColor(
                            getResources().getColor(R.color.base_title_color));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        } else {
            // With nothing to show, the list drops its header view.
            recyclerView.setHeaderView(null);
        }

        recyclerView.setLoadMoreEnable(false);
        // A new adapter is made on each bind, so a refresh replaces the rows rather than appending
        // to them.
        SpecialAdapter adapter = new SpecialAdapter(this);
        adapter.setCountId(specialId);
        adapter.setTemplateStyle(theme_style);
        adapter.setColumnTemplateStyleData(columnTemplateStyleData);
        adapter.setColumns(special.getColumns());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.special_back:
            case R.id.special_back_black:
                finish();
                break;
            case R.id.special_more:
            case R.id.special_more_black:
                // Sharing needs the loaded special's share title, text, image and URL, so nothing
                // happens before the first response.
                if (special == null) return;
                trackArticleDetailShareClick();
                // Only the first tap builds the dialog with the QQ, WeChat, WeChat Moments and
                // Sina targets and the result callbacks; later taps reuse it.
                if (dialogShare == null) {
                    List<ShareEnum> shareEnums = new ArrayList<>();
                    shareEnums.add(ShareEnum.QQ);
                    shareEnums.add(ShareEnum.WECHAT);
                    shareEnums.add(ShareEnum.WECHAT_CIRCLE);
                    shareEnums.add(ShareEnum.SINA);
                    dialogShare = new DialogShare(this, shareEnums, new ShareUtilCallBack() {
                        @Override
                        public void shareCancel() {
                        }

                        @Override
                        public void shareSuccess() {
                            // The channel name is read from the dialog when the result arrives, so
                            // it names the channel actually used.
                            trackArticleDetailShareResult(true, dialogShare.getLastShareChannelName());
                        }

                        @Override
                        public void shareFailed() {
                            trackArticleDetailShareResult(false, dialogShare.getLastShareChannelName());
                        }
                    });
                }
                // The share texts come from the special on each tap, so a refreshed special is
                // shared with its new values.
                dialogShare.showDialog(special.getShareTitle(), special.getShareSubTitle(), special.getShareImg(), special.getShareUrl());
                break;
            case R.id.btn_show_all_cate:
                // The catalog popup lists the special's columns, so it needs a loaded special with
                // a column list.
                if (special == null || special.getColumns() == null) return;
                View view = LayoutInflater.from(this).inflate(R.layout.pop_special, null);
                mPopupWindow = new PopupWindow(view,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setOutsideTouchable(true);
                JImageView btnUp = view.findViewById(R.id.btn_up);
                View viewEmpty = view.findViewById(R.id.view_empty);

                viewEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
                btnUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });

                RecyclerView mRecyclerView = view.findViewById(R.id.special_catalog_rcv);
                List<Column> columns = special.getColumns();
                // Marks only the chosen column so the catalog grid opens with it highlighted.
                for (int i = 0; i < columns.size(); i++) {
                    columns.get(i).setChosen(i == mChosenSpecialCatalogPosition);
                }
                SpecialCatalogAdapter specialCatalogAdapter = new SpecialCatalogAdapter(context, columns);
                mRecyclerView.setAdapter(specialCatalogAdapter);
                // Columns are laid out two per row below the app bar.
                mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                mPopupWindow.showAsDropDown(mAppBarLayout);
                specialCatalogAdapter.setOnItemClickListener(new SpecialCatalogAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        // Updates the shared index and the scroll target, scrolls the list, closes
                        // the popup and then selects the matching tab.
                        mChosenSpecialCatalogPosition = position;
                        mToPosition = position;
                        for (int i = 0; i < columns.size(); i++) {
                            columns.get(i).setChosen(i == mChosenSpecialCatalogPosition);
                        }
                        smoothMoveToPosition(recyclerView, mToPosition);
                        mPopupWindow.dismiss();
                        // Selecting a different tab also runs onTabSelected, which recolors and
                        // scrolls again; selecting the current tab reaches onTabReselected, which
                        // does nothing.
                        mColumnTabLayout.selectTab(mColumnTabLayout.getTabAt(position));
                    }
                });
                break;
        }
    }

    /**
     * Wraps a tab's custom view to reach its title TextView for coloring.
     */
    class ViewHolder {
        TextView mTvSpecialTabTitle;

        ViewHolder(View view) {
            mTvSpecialTabTitle = view.findViewById(R.id.tv_special_tab_title);
        }
    }

    /**
     * Scrolls so the row at toPosition ends up at the top. With visible rows 3 to 7: target 1
     * scrolls back to it; target 5 gives movePosition 2 and scrolls by that child's top offset;
     * target 10 scrolls until it appears and sets mShouldScroll so the scroll listener repeats the
     * call to align it.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int toPosition) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (toPosition < firstItem) {
            mRecyclerView.smoothScrollToPosition(toPosition);
        } else if (toPosition <= lastItem) {
            int movePosition = toPosition - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(toPosition);
            // Saved for the scroll listener, which calls this method again with it once scrolling
            // is idle.
            mToPosition = toPosition;
            mShouldScroll = true;
        }
    }

    @Override
    protected boolean hasStatusBar() {
        // Tells the base activity that this screen draws its own status bar area.
        return true;
    }

    @Override
    protected void initStatusBar() {
        // Starts with light status-bar icons on a transparent bar, matching the expanded header;
        // the app-bar listener switches them when it collapses.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColorInt(getResources().getColor(R.color.tjbase_transparent))
                .init();
    }


}
