/*
 * Shows a paged list of self-media accounts and lets the member follow or unfollow each one.
 * initEventAndData wires the views, the adapter and the refresh, load-more and retry listeners,
 * then calls initScreen, where the subclass sets the title and starts loading. loadAccounts asks
 * the subclass for a page, appends the accounts to mAccounts and their converted rows to mRows,
 * and keeps the two lists aligned by position so that a tapped row maps back to its account id.
 * Login and follow-state events trigger a reload, except the one follow event that mOwnFollow
 * marks to be skipped.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjmediasub.adapter.MediaSelfChannelListAdapter;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.zc.hubei_news.R;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A titled, paged list of self-media accounts: tap opens the account, the follow button follows
 * or unfollows it (login first). Subclasses give the title and the request.
 */
public abstract class MediaAccountListActivity extends JBaseActivity {

    /**
     * Protected because subclasses drive its loading, no-data and failure views themselves.
     */
    protected SmartRefreshView mSrvList;
    protected TextView mTvTitle;
    /**
     * Pages of 20. Refresh and retry reset it to the first page, load-more advances it, and a
     * failed load rolls it back.
     */
    protected Page page = new Page(20);
    /**
     * The accounts as the server sent them, and the rows the adapter shows, position for position.
     */
    private final List<MeidaListBean> mAccounts = new ArrayList<>();
    private final List<MediaSelfFreChannelBean> mRows = new ArrayList<>();
    private MediaSelfChannelListAdapter mAdapter;
    /** A follow tapped here, whose state event needs no reload. */
    private boolean mOwnFollow;

    @Override
    protected int getLayout() {
        return R.layout.activity_media_account_list;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle = findViewById(R.id.media_list_title);
        mSrvList = findViewById(R.id.srv_list);
        findViewById(R.id.media_list_back).setOnClickListener(v -> finish());
        // mRows is the same list later handed to SmartRefreshHelp.showListData, so the adapter
        // shows whatever that call puts into it.
        mAdapter = new MediaSelfChannelListAdapter(mContext, mRows);
        mAdapter.setListener((view, pos) -> {
            // The bounds check drops positions such as -1 or rows past the end of mAccounts. The
            // id is taken from mAccounts because toRows copies no id into the rows.
            if (pos >= 0 && pos < mAccounts.size()) {
                OpenHandler.openMediaDetail(mContext, mAccounts.get(pos).getId());
            }
        });
        // indexOf yields -1 when the tag is not found in mRows, and subClick returns early on that
        // value.
        mAdapter.setSubClickListener(v -> subClick(mRows.indexOf(v.getTag())));
        mSrvList.setLayoutManager(new LinearLayoutManager(mContext));
        mSrvList.setAdapter(mAdapter);
        mSrvList.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadAccounts();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadAccounts();
            }
        });
        mSrvList.setOnReTryListener(() -> {
            page.setFirstPage();
            loadAccounts();
        });
        // Runs last because subclasses call reload or showLoading from it, and both need mSrvList,
        // the adapter and the listeners already set.
        initScreen();
        // the rows are read again with the member's follow state after a login or a follow elsewhere
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, event -> {
            // Only a successful login reloads. A null event or any other login state is ignored.
            if (event != null && event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC) {
                reload();
            }
        });
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, event -> {
            // A follow made on this screen sets the flag. The next follow-state event is then
            // consumed without a reload, because that row was already updated in place.
            if (mOwnFollow) {
                mOwnFollow = false;
            } else {
                reload();
            }
        });
    }

    /**
     * Sets the title and starts the first load (or whatever comes before it).
     */
    protected abstract void initScreen();

    /**
     * The page of accounts for the given parameters (pageNo, pageSize, userId already set).
     */
    protected abstract Observable<BaseOldResponse<MediaListDataBean>> request(Map<String, Object> params);

    /**
     * Starts over from page 1 with the loading view. Subclasses, tab changes and the event
     * observers all use it.
     */
    protected void reload() {
        page.setFirstPage();
        mSrvList.showLoading();
        loadAccounts();
    }

    /**
     * Builds pageNo and pageSize from page, and adds userId only for a logged-in member.
     */
    private void loadAccounts() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page.getPageNo());
        params.put("pageSize", page.getPageSize());
        User user = User.getInstance();
        if (user.isLogined()) {
            params.put("userId", user.getUserId());
        }
        // The subscription joins the activity's composite disposable, so it is released together
        // with the activity's other requests.
        getComPositeDisposable().add(request(params)
                .subscribeWith(new CommonObserverSubscriber<BaseOldResponse<MediaListDataBean>>() {
                    @Override
                    public void onNext(BaseOldResponse<MediaListDataBean> response) {
                        List<MeidaListBean> accounts = new ArrayList<>();
                        // A null response, data or list counts as an empty page.
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            accounts.addAll(response.getData().getList());
                        }
                        // On page 1 the old accounts are dropped. After pages 1 and 2 of 20 each,
                        // mAccounts holds 40 entries, and indexes 20 to 39 came from page 2.
                        if (page.isFirstPage()) {
                            mAccounts.clear();
                        }
                        mAccounts.addAll(accounts);
                        // Only this page's accounts are converted, and showListData places them
                        // into mRows according to page.
                        SmartRefreshHelp.showListData(mSrvList, page, mAdapter, toRows(accounts), mRows);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls the page back so a failed load-more does not skip a page number,
                        // then stops the indicators and shows the failure view.
                        page.rollBackPage();
                        mSrvList.finishRefreshAndLoadMore();
                        mSrvList.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mSrvList.finishRefreshAndLoadMore();
                    }
                }));
    }

    /**
     * Copies name, introduce, lconImagePath and isubscribe into a JsonObject and lets Gson build
     * the adapter's bean from it. The keys must match that bean's JSON field names, because Gson
     * drops any key it cannot map.
     */
    private static List<MediaSelfFreChannelBean> toRows(List<MeidaListBean> accounts) {
        Gson gson = new Gson();
        List<MediaSelfFreChannelBean> rows = new ArrayList<>();
        for (MeidaListBean account : accounts) {
            JsonObject row = new JsonObject();
            row.addProperty("name", account.getName());
            row.addProperty("introduce", account.getIntroduce());
            row.addProperty("lconImagePath", account.getLconImagePath());
            row.addProperty("isubscribe", account.getIsSubscribe());
            rows.add(gson.fromJson(row, MediaSelfFreChannelBean.class));
        }
        return rows;
    }

    /**
     * Ignores positions outside mAccounts and sends a guest to the login screen. Otherwise
     * MediaSubHandler toggles the follow. On success the row is redrawn with 1 when isSub is 1 and
     * 0 for any other value. A failed call leaves both the row and mOwnFollow unchanged.
     */
    private void subClick(int position) {
        if (position < 0 || position >= mAccounts.size()) {
            return;
        }
        if (!User.getInstance().isLogined()) {
            OpenHandler.openUserLoginActivity(mContext);
            return;
        }
        MediaSubHandler.isSubscribe(getComPositeDisposable(), mAccounts.get(position).getId(), (isSuc, isSub) -> {
            if (isSuc) {
                mOwnFollow = true;
                mAdapter.notifyDataSubscribe(position, isSub == 1 ? 1 : 0);
            }
        });
    }

    /**
     * mTvTitle is looked up in initEventAndData before initScreen runs, so subclasses can call
     * this from initScreen.
     */
    protected void setScreenTitle(String title) {
        mTvTitle.setText(title);
    }
}
