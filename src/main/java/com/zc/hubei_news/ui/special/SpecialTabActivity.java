/*
 * Shows one special topic as a collapsing header above a row of tabs. `init` reads the ids from
 * the launching Intent, attaches the pager adapter and calls `requestData`. `requestData` picks
 * one of two endpoints, depending on whether a channel id was passed. Its result fills the header
 * and the `columns` list, which the adapter turns into one `SpecialListFragment` tab per column.
 * Page-begin and page-end, share-click and share-result tracking all read the loaded `special`,
 * and page-end and share events are dropped when the derived article id is empty or "0".
 */
package com.zc.hubei_news.ui.special;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 专题页
 */
public class SpecialTabActivity extends BaseActivityByDust {

    /**
     * Pager whose pages are the special's columns, and the tab strip bound to it in `init` so tab
     * labels come from `getPageTitle`.
     */
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;

    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;

    @ViewInject(R.id.special_back)
    private JImageView back;

    @ViewInject(R.id.special_share)
    private JImageView special_share;

    @ViewInject(R.id.title)
    private JTextView title;

    @ViewInject(R.id.tv_special_desc)
    private JTextView mTvSpecialDesc;
    @ViewInject(R.id.app_bar)
    private AppBarLayout mAppBarLayout;

    @ViewInject(R.id.top_image)
    private ImageView imageView;

    /**
     * Filled by `instantiateItem` with the fragment at each pager position; a later instantiation
     * at the same position replaces the earlier entry.
     */
    SparseArray<Fragment> fragmentHashMap = new SparseArray<>();


    /**
     * Set by `onResume`; `onPause` sends a page-end event only after this has been set.
     */
    private boolean hasTrackedPageBegin;
    private int contentId;
    /**
     * The loaded special, null until a request succeeds; sharing and the tracking properties
     * depend on it.
     */
    private Special special;

    @Override
    protected void onResume() {
        super.onResume();
        hasTrackedPageBegin = true;
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!hasTrackedPageBegin) {
            return;
        }
        // The properties are rebuilt at pause time, so they reflect whatever special has loaded by
        // then. With `contentId` defaulting to 0 and no special, the article id can be empty or
        // "0", and then no end event is sent.
        Map<String, String> properties = buildTrackingProperties();
        String articleId = properties.get("article_id");
        if (TextUtils.isEmpty(articleId) || "0".equals(articleId)) {
            return;
        }
        TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", properties);
    }

    private Map<String, String> buildTrackingProperties() {
        return TJTrackingHelper.propertiesFromSpecial(special, contentId, "article_details_pg");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_tab;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Starts with light status-bar text to match the expanded header; the offset listener in
        // `init` switches it when the bar collapses.
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init();
    }

    /**
     * Read from the Intent with default 0; it is sent in the channel request and passed to every
     * column fragment.
     */
    private int specialId;
    /**
     * Null until data loads; the adapter reports zero pages while it is null, so `getItem` and
     * `getPageTitle` are never reached with a null list.
     */
    private List<Column> columns;
    private ColumnPagerAdapter columnPagerAdapter;


    @Override
    protected void initEventAndData() {
        init();

    }

    private void init() {
        specialId = getIntent().getIntExtra("specialId", 0);
        specialChannelId = getIntent().getStringExtra("channelId");
        contentId = getIntent().getIntExtra("content_id", 0);
        // The adapter is attached before `requestData`, so the later `notifyDataSetChanged` lands
        // on an adapter the pager and tabs already observe.
        columnPagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Placeholder title shown until the special's own title arrives.
        title.setText("专题");

        requestData();

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int scrollRange = -1;
            // Starts true so the first callback in the expanded state applies the white icons and
            // light status-bar text once.
            boolean isShow = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read again whenever it differs from the cached
                // value, since the header image may change it after data loads.
                if (scrollRange != appBarLayout.getTotalScrollRange()) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // `verticalOffset` runs from 0 (expanded) down to minus the scroll range
                // (collapsed). With a range of 600, an offset of -600 gives 0, so the collapsed
                // branch runs. An offset of -300 gives 300, so the expanded branch runs. The
                // collapsed branch re-applies dark icons on every callback, while the expanded
                // branch runs only when `isShow` flips.
                if (scrollRange + verticalOffset <= 0) {
                    isShow = true;
                    back.setImageResource(R.mipmap.tjbase_black_back);
                    special_share.setImageResource(R.drawable.news_top_right);
                    ImmersionBar.with(SpecialTabActivity.this).transparentBar().statusBarDarkFont(true).init();
                } else {
                    if (isShow) {
                        isShow = false;
                        back.setImageResource(R.drawable.icon_back_white);
                        special_share.setImageResource(R.mipmap.icon_special_more);
                        ImmersionBar.with(SpecialTabActivity.this).transparentBar().statusBarDarkFont(false).init();

                    }

                }
            }
        });
    }

    @Event(R.id.special_share)
    private void shareClick(View view) {
        // Sharing does nothing until a special has loaded, since the title, subtitle, image and
        // URL all come from it.
        if (special != null) {
            trackArticleDetailShareClick();
            // The dialog is built once, with QQ, WeChat, WeChat moments and Sina, then reused. The
            // callbacks ask it for the last chosen channel so result events can name it.
            if (dialogShare == null) {
                List<ShareEnum> list = new ArrayList<>();
                list.add(ShareEnum.QQ);
                list.add(ShareEnum.WECHAT);
                list.add(ShareEnum.WECHAT_CIRCLE);
                list.add(ShareEnum.SINA);
                dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
                    @Override
                    public void shareSuccess() {
                        trackArticleDetailShareResult(true, dialogShare.getLastShareChannelName());
                    }

                    @Override
                    public void shareFailed() {
                        trackArticleDetailShareResult(false, dialogShare.getLastShareChannelName());
                    }

                    @Override
                    public void shareCancel() {
                    }
                });
            }
            // Share fields are read on each click, so a reloaded special shares its current
            // values.
            dialogShare.showDialog(special.getShareTitle(), special.getShareSubTitle(), special.getShareImg(), special.getShareUrl());
        }
    }

    /**
     * Sends a click event labelled "转发" for the share button, skipped under the same empty or "0"
     * article-id rule as page-end.
     */
    private void trackArticleDetailShareClick() {
        Map<String, String> properties = buildTrackingProperties();
        String articleId = properties.get("article_id");
        if (TextUtils.isEmpty(articleId) || "0".equals(articleId)) {
            return;
        }
        properties.put("button_name", "转发");
        TJQuickTrackingManager.getInstance().trackClickEvent(
                "article_details_clk",
                "article_details_pg",
                TJTrackingHelper.propertiesForDetailClick(properties));
    }

    /**
     * Records the share outcome: `button_status` is "转发" on success or "转发失败" on failure. The
     * channel name is added only when the dialog reported one. A cancelled share sends nothing.
     */
    private void trackArticleDetailShareResult(boolean success, String channelName) {
        Map<String, String> properties = buildTrackingProperties();
        String articleId = properties.get("article_id");
        if (TextUtils.isEmpty(articleId) || "0".equals(articleId)) {
            return;
        }
        properties.put("button_name", "转发");
        properties.put("button_status", success ? "转发" : "转发失败");
        if (!TextUtils.isEmpty(channelName)) {
            properties.put("share_channel_name", channelName);
        }
        TJQuickTrackingManager.getInstance().trackCustomEvent(
                "article_details_result",
                "article_details_pg",
                TJTrackingHelper.propertiesForDetailClick(properties));
    }

    private DialogShare dialogShare;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            // Forwards activity results to the share dialog's SSO handler; before the first share
            // click there is no dialog and results are ignored.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Event(R.id.special_back)
    private void onClickBack(View view) {
        finish();
    }


    private String specialChannelId;

    public void requestData() {

        try {
            // Without a channel id the special is looked up by `contentId` through
            // `getSpecialContentById`. Otherwise it is fetched by `specialId` and `channelId`
            // through `getSpecialDetailById`. Both responses are parsed by the same `JsonParser`
            // method and handled identically.
            if(StringUtil.isEmpty(specialChannelId)){
                // Builds the request map inside the stream: it emits one map, then completes, and
                // `flatMap` turns it into the network call. `memberId` is included only for a
                // logged-in user. The subscription is added to the activity's composite
                // disposable.
                getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> subscriber) -> {
                    User user = User.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    map.put("contentId", contentId);
                    map.put("pageSize", 5);
                    if (user != null && user.isLogined()) {
                        map.put("memberId", user.getUserId());
                    }
                    subscriber.onNext(map);
                    subscriber.onComplete();
                }).flatMap(param -> BaseModel.instance().getSpecialContentById(param))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                                super.onNext(result);
                                // A null parse result leaves the header and tabs untouched. Note
                                // that it still overwrites `special`, which turns sharing off
                                // again.
                                special = JsonParser.getSpecialContentById(result);
                                if (special != null) {
                                    title.setText(special.getTitle());
                                    if (special != null && !StringUtil.isEmpty(special.getSummary())) {
                                        mTvSpecialDesc.setText(special.getSummary());
                                        mTvSpecialDesc.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvSpecialDesc.setVisibility(View.GONE);
                                    }
                                    if (!TextUtils.isEmpty(special.getImgUrl())) {
                                        imageView.setVisibility(View.VISIBLE);
                                        // The header image is shown and given the 16, 9 arguments
                                        // only when an image URL exists; otherwise it is hidden,
                                        // which shortens the app bar's scroll range.
                                        ViewUtils.setViewRate(imageView, 16, 9);
                                        ImageLoaderInterface.imageLoader.displayImage(special.getImgUrl(), imageView, ImageLoaderInterface.options);
                                    }else{
                                        imageView.setVisibility(View.GONE);
                                    }
                                    columns = special.getColumns();
                                    // An empty or missing column list leaves the adapter
                                    // unnotified, so tabs already shown stay as they were (none on
                                    // first load).
                                    if (columns != null && columns.size() > 0) {
                                        columnPagerAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
                // Ends here so the channel-based request below is not also sent.
                return;
            }
            // Channel variant: sends `specialId` and `channelId` instead of `contentId`, with the
            // same page size and optional `memberId`.
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> subscriber) -> {
                User user = User.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("specialId", specialId);
                map.put("channelId", specialChannelId);
                map.put("pageSize", 5);
                if (user != null && user.isLogined()) {
                    map.put("memberId", user.getUserId());
                }
                subscriber.onNext(map);
                subscriber.onComplete();
            }).flatMap(param -> BaseModel.instance().getSpecialDetailById(param))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                            special = JsonParser.getSpecialContentById(result);
                            if (special != null) {
                                title.setText(special.getTitle());
                                if (special != null && !StringUtil.isEmpty(special.getSummary())) {
                                    mTvSpecialDesc.setText(special.getSummary());
                                    mTvSpecialDesc.setVisibility(View.VISIBLE);
                                } else {
                                    mTvSpecialDesc.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(special.getImgUrl())) {
                                    imageView.setVisibility(View.VISIBLE);
                                    ViewUtils.setViewRate(imageView, 16, 9);
                                    ImageLoaderInterface.imageLoader.displayImage(special.getImgUrl(), imageView, ImageLoaderInterface.options);
                                }else{
                                    imageView.setVisibility(View.GONE);
                                }
                                columns = special.getColumns();
                                if (columns != null && columns.size() > 0) {
                                    columnPagerAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));

        } catch (Throwable e) {
            // Only errors thrown while building the stream reach here; request and parse failures
            // arrive later through `onError`.
            e.printStackTrace();
        }
    }

    /**
     * Builds pages from the outer `columns` list and `specialId`. It is created once in `init` and
     * refreshed through `notifyDataSetChanged` after each load.
     */
    class ColumnPagerAdapter extends FragmentPagerAdapter {
        public ColumnPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, PagerAdapter.POSITION_NONE);
        }


        @Override
        public Fragment getItem(int i) {
            // Each page is a list fragment for the column at position `i`, scoped to this
            // special's id.
            return SpecialListFragment.newInstance(columns.get(i).getId(), specialId);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getName();
        }

        @Override
        public int getCount() {
            if (columns != null) {
                return columns.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may return a fragment the manager already holds instead of calling
            // `getItem`; whichever instance it returns is the one recorded.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentHashMap.put(position, fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as `POSITION_NONE` makes the pager drop and re-instantiate all
            // pages on `notifyDataSetChanged`, so a newly loaded column list takes effect.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
