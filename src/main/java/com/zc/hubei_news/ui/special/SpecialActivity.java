/*
 * Shows one special topic page: it reads the topic, channel and content ids from the launching
 * intent, requests the topic content, and fills a header and a column list from the reply. A
 * successful reply is parsed into a Special, a theme number and column template data. bindData
 * then builds the header (image, summary and, in theme 1, one tappable label per column) and a
 * fresh SpecialAdapter. Tapping a label scrolls the list to that column in two phases, using
 * mShouldScroll and mToPosition across scroll-state callbacks. The share button opens a share
 * dialog, and a broadcast receiver, registered at start and unregistered in onDestroy, reports
 * each share result to tracking.
 */
package com.zc.hubei_news.ui.special;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJShareResultReceiver;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.SpecialAdapter;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.LoadMoreRecyclerView;
import com.zc.hubei_news.view.RatioImageView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialActivity extends BaseActivityByDust implements View.OnClickListener {
    public static final String EXTRA_SPECIAL_CHANNELID = "channelId";
    public static final String EXTRA_SPECIALID = "specialId";
    public static final String EXTRA_SPECIAL_CONTENT_ID = "content_id";
    public static final String EXTRA_SPECIAL_TYPE = "specialType";
    @ViewInject(R.id.back)
    ImageView back;
    private ColumnTemplateStyleData columnTemplateStyleData;
    private int contentId;
    private Content currentShareContent;
    private View divider_line;
    private View headerView;
    private RatioImageView imageView;
    /**
     * True while the summary is expanded; onClick flips it on every tap of the expand button.
     */
    private boolean isOpen;
    private String json;
    private LinearLayout lin_intro;
    /**
     * Set when a smooth scroll could only bring the target into view; the scroll listener then
     * runs a second pass to align it to the top.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    @ViewInject(R.id.loading_layout)
    private LinearLayout progressBarMiddle;
    @ViewInject(R.id.loadmore_recycler_view)
    LoadMoreRecyclerView recyclerView;
    private IntentFilter shareResultFilter;
    private TJShareResultReceiver shareResultReceiver;
    private Special special;
    private String specialChannelId;
    private int specialId;
    private TextView special_intro;
    ImageView special_intro_show_all;
    FlexboxLayout special_label;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    private int theme_style;
    @ViewInject(R.id.title)
    TextView title;
    /**
     * Sent with every request as pageSize; load-more is disabled, so no further pages are asked
     * for.
     */
    int pageSize = 5;
    /**
     * Only rolled back on a failed request; nothing here advances it.
     */
    private Page page = new Page();
    /**
     * Full line count of the summary, measured before drawing; the 100 default is what expanding
     * uses if no measurement has run yet.
     */
    private int desTotoalCount = 100;

    @Override
    protected int getLayout() {
        return R.layout.activity_special;
    }

    @Override
    protected void initEventAndData() {
        init();
        registerShareResultReceiver();
    }

    private void init() {
        title.setText("专题");
        back.setOnClickListener(this);
        // Missing extras leave the ids at 0 and the channel id null.
        specialId = getIntent().getIntExtra("specialId", 0);
        specialChannelId = getIntent().getStringExtra("channelId");
        contentId = getIntent().getIntExtra("content_id", 0);
        // Inflated once and reused across refreshes; bindData decides whether it is attached to
        // the list.
        headerView = getLayoutInflater().inflate(R.layout.base_topic_top, null, false);
        imageView = (RatioImageView) headerView.findViewById(R.id.top_image);
        special_intro = (TextView) headerView.findViewById(R.id.tv_topic_introduce);
        lin_intro = (LinearLayout) headerView.findViewById(R.id.lin_intro);
        special_label = (FlexboxLayout) headerView.findViewById(R.id.special_label);
        special_intro_show_all = (ImageView) headerView.findViewById(R.id.special_intro_show_all);
        divider_line = headerView.findViewById(R.id.divider_line);
        special_intro_show_all.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // All columns arrive in one reply, so paging by scroll is turned off.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setAutoLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs the second phase of smoothMoveToPosition: once the first smooth scroll has
                // settled, the target is on screen and can be aligned to the top.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
        requestData();
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The pull indicator is hidden at once; the middle progress bar shows the reload.
            swipeRefreshLayout.setRefreshing(false);
            requestData();
        }
    };

    /**
     * Builds one rounded label for a column; the tag holds the column index used to find its list
     * row.
     */
    private View crateLable(Column column, int i) {
        TextView converText = new TextView(this);
        converText.setGravity(Gravity.CENTER);
        converText.setText(column.getName());
        converText.setTextSize(14.0f);
        converText.setTag(i);
        converText.setTextColor(getResources().getColor(R.color.text_80));
        converText.setBackgroundResource(R.drawable.special_label_selector);
        converText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int tag = (int) view.getTag();
                // Labels exist only while the header is attached, so the column's row is shifted
                // one past its index.
                smoothMoveToPosition(recyclerView, tag + 1);
            }
        });
        // Padding is 8dp at start and end and 4dp at top and bottom, converted to pixels for the
        // current density.
        int dip2px = Utils.dip2px(this, 4.0f);
        int dip2px2 = Utils.dip2px(this, 8.0f);
        ViewCompat.setPaddingRelative(converText, dip2px2, dip2px, dip2px2, dip2px);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int dip2px3 = Utils.dip2px(this, 6.0f);
        // Each label gets 6dp on both sides and 10dp above, so wrapped rows in the flexbox stay
        // apart.
        layoutParams.setMargins(dip2px3, Utils.dip2px(this, 10.0f), dip2px3, 0);

        converText.setLayoutParams(layoutParams);
        return converText;
    }


    /**
     * Shows the middle loading layout and asks for the topic; the subscription's callbacks hide it
     * again, parse the reply and bind it.
     */
    private void requestData() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        try {
            Map<String, Object> params = new HashMap<>();
            // With a channel id the topic is looked up by content id, otherwise by topic id;
            // channelId is added in both cases, even when null.
            if (!TextUtils.isEmpty(specialChannelId)) {
                params.put("contentId", contentId);
            } else {
                params.put("specialId", specialId);
            }
            params.put("channelId", specialChannelId);
            params.put("pageSize", pageSize);
            //获取用户信息
            User user = User.getInstance();
            // memberId is only sent for a logged-in user.
            if (user != null && user.isLogined()) {
                params.put("memberId", user.getUserId());
            }

            // The subscription is added to the activity's composite disposable, so its lifetime is
            // tied to the screen.
            getComPositeDisposable().add(BaseModel.instance().getSpecialContentById(params)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            try {
                                // Kept so onComplete can read the points value from the same
                                // reply.
                                json = s;
                                JSONObject jsonObject = JsonParser.filterData(s);
                                jsonObject.getString("message");
                                // If the reply lacks the style object or any parse step throws,
                                // the catch below skips bindData and the list keeps its previous
                                // content.
                                String templateStyle = jsonObject.getJSONObject("specialContentStyle").toString();
                                special = JsonParser.getSpecialContentById(s);
                                TemplateStyle style = JsonParser.getTemplateTheme(s);
                                // bindData handles theme 0 (summary only) and theme 1 (labels plus
                                // collapsible summary).
                                theme_style = StyleType.typeTheme(style.getStyle());
                                columnTemplateStyleData = JsonParser.gson.fromJson(templateStyle, ColumnTemplateStyleData.class);
                                bindData(special);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // onComplete does not follow an error, so the middle loading layout is
                            // hidden here too.
                            if (progressBarMiddle != null) {
                                progressBarMiddle.setVisibility(View.GONE);
                            }
                            if (page != null) {
                                // Undoes the page step for the failed request.
                                page.rollBackPage();
                            }
                            if (recyclerView != null) {
                                LoadMoreRecyclerView loadMoreRecyclerView = recyclerView;
                                loadMoreRecyclerView.notifyLoadFaild();
                            }
                            ToastUtils.showToast("加载失败！");
                        }

                        @Override
                        public void onComplete() {
                            if (progressBarMiddle != null) {
                                progressBarMiddle.setVisibility(View.GONE);
                            }
                            // Shows a points toast built from the last stored reply.
                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                        }
                    }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches or removes the header for the given topic, then replaces the adapter with one for
     * its columns; a null topic changes nothing.
     */
    private void bindData(Special special) {
        if (special == null) {
            return;
        }
        // The header is dropped only when the image, the columns and the summary are all empty.
        if (TextUtils.isEmpty(special.getImgUrl()) && (special.getColumns() == null || special.getColumns().size() <= 0) && TextUtils.isEmpty(special.getSummary())) {
            recyclerView.setHeaderView(null);
        } else {
            recyclerView.setHeaderView(headerView);
            GlideUtils.loaderGifORImage(context, special.getImgUrl(), imageView);
            // Theme 0 hides the labels and the expand button and shows the summary in full.
            if (theme_style == 0) {
                special_label.setVisibility(View.GONE);
                special_intro_show_all.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(special.getSummary())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    special_intro.setText(special.getSummary());
                } else {
                    lin_intro.setVisibility(View.GONE);
                }
            } else if (theme_style == 1) {
                special_label.setVisibility(View.VISIBLE);
                if (special.getColumns() != null) {
                    // Cleared first so a pull-to-refresh does not add a second set of labels.
                    special_label.removeAllViews();
                    for (int i = 0; i < special.getColumns().size(); i++) {
                        special_label.addView(crateLable(special.getColumns().get(i), i));
                    }
                }
                if (!TextUtils.isEmpty(special.getSummary())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    // The clamp of an earlier bind is lifted, so the count below is the full one.
                    special_intro.setMaxLines(Integer.MAX_VALUE);
                    special_intro.setText(special.getSummary());
                    // The line count is only known after layout, so it is read just before the
                    // next draw.
                    special_intro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed at once so the measurement runs a single time per bind.
                            special_intro.getViewTreeObserver().removeOnPreDrawListener(this);
                            desTotoalCount = special_intro.getLineCount();
                            // For a five-line summary, desTotoalCount becomes 5, the text is
                            // clamped to 3 lines and the expand button shows; expanding later sets
                            // max lines back to 5.
                            if (special_intro.getLineCount() > 3) {
                                special_intro.setMaxLines(3);
                                special_intro_show_all.setVisibility(View.VISIBLE);
                            } else {
                                special_intro.setLines(special_intro.getLineCount());
                            }
                            // Returning false cancels this frame so the next draw uses the new
                            // line limit.
                            return false;
                        }
                    });
                } else {
                    lin_intro.setVisibility(View.GONE);
                    special_intro_show_all.setVisibility(View.GONE);
                }
            }
        }
        recyclerView.setLoadMoreEnable(false);
        // A new adapter is made on every bind, carrying the topic id, theme and template data.
        SpecialAdapter specialAdapter = new SpecialAdapter(this);
        specialAdapter.setCountId(specialId);
        specialAdapter.setTemplateStyle(theme_style);
        specialAdapter.setColumnTemplateStyleData(columnTemplateStyleData);
        specialAdapter.setColumns(special.getColumns());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(specialAdapter);
    }

    /**
     * Jumps without animation: a target up to the last visible row is scrolled by its child's top,
     * a later one by scrollToPosition.
     */
    private void moveToPosition(int i) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (i <= lastItem) {
            int top = recyclerView.getChildAt(i - firstItem).getTop();
            recyclerView.scrollBy(0, top);

        } else {
            recyclerView.scrollToPosition(i);
        }
    }

    /**
     * Bound to the share view through the xUtils event annotation; nothing happens until a topic
     * has loaded.
     */
    @Event({R.id.share})
    private void shareClick(View view) {
        if (special == null) {
            return;
        }
        currentShareContent = new Content();
        int id = special.getId();
        String title = special.getTitle();
        int contentType = special.getContentType();
        String shareUrl = special.getShareUrl();
        String imgUrl = special.getImgUrl();
        currentShareContent.setId(id);
        // The topic id fills both the id and the content id of the shared item.
        currentShareContent.setContentId(id);
        currentShareContent.setTitle(title);
        currentShareContent.setShareUrl(shareUrl);
        currentShareContent.setImgUrl(imgUrl);
        currentShareContent.setContentType(contentType);
        OpenHandler.openShareDialog(this, currentShareContent, 0);
    }

    /**
     * Turns a share broadcast into a tracking event for the item last shared from this screen.
     */
    private void trackArticleDetailShareResult(boolean success, String channelName) {
        if (currentShareContent == null) {
            return;
        }
        Map<String, String> clickMap = TJTrackingHelper.propertiesFromListContent(
                currentShareContent,
                "article_details_pg",
                "专题详情页",
                null
        );

        // Only tracked when the built properties carry a non-empty article id other than "0".
        if (!TextUtils.isEmpty(clickMap.get("article_id")) && !"0".equals(clickMap.get("article_id"))) {
            clickMap.put("button_name", "转发");
            // The status records the success label or the failure label from the broadcast result.
            clickMap.put("button_status", success ? "转发" : "转发失败");
            if (!TextUtils.isEmpty(channelName)) {
                clickMap.put("share_channel_name", channelName);
            }
            TJQuickTrackingManager.getInstance().trackCustomEvent(
                    "article_details_result",
                    "article_details_pg",
                    TJTrackingHelper.propertiesForDetailClick(clickMap)
            );
        }
    }

    /**
     * The null check keeps a second call from registering the receiver twice.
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
            public void onShareResult(boolean success, String channelName) {
                trackArticleDetailShareResult(success, channelName);
            }
        });
        // Each broadcast with either action reaches trackArticleDetailShareResult through the
        // callback.
        registerReceiver(shareResultReceiver, shareResultFilter);
    }

    private void unregisterShareResultReceiver() {
        if (shareResultReceiver == null) {
            return;
        }
        // Any exception from unregistering is swallowed, and the field is cleared so later calls
        // return early.
        try {
            unregisterReceiver(shareResultReceiver);
        } catch (Exception ignored) {
        }
        shareResultReceiver = null;
    }

    @Override
    protected void onDestroy() {
        // The receiver is released before the base class finishes tearing down.
        unregisterShareResultReceiver();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.special_intro_show_all:
                // Expanding shows the measured full line count, collapsing returns to three lines;
                // the icon flips to match.
                if (!isOpen) {//展开
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand_up);
                    special_intro.setMaxLines(desTotoalCount);
                } else {//折叠
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand);
                    special_intro.setMaxLines(3);
                }
                isOpen = !isOpen;
                break;
            default:
                break;
        }
    }

    /**
     * Smoothly scrolls so the row at position ends at the top. Positions come from the first and
     * last attached children. With rows 3 to 7 visible, target 5 gives movePosition 2 and the list
     * scrolls by that child's top. Target 12 first scrolls it into view, then the idle callback
     * calls this again to align it.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards against an index outside the attached children before reading its top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                View childView = mRecyclerView.getChildAt(movePosition);
                // smoothScrollBy 为滑动到item的顶部
                mRecyclerView.smoothScrollBy(0, childView.getTop());
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // The target is remembered so the scroll listener can finish the alignment once the
            // list settles.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

}
