/*
 * Shows a pull-to-refresh, paged list of live content for one fixed column, with an optional
 * header of top recommendations above it. onViewCreated sets up the list and wraps the adapter so
 * a header view can be added. It registers refresh and load-more listeners that move the shared
 * Page before calling requestData. requestData builds the query, fetches it through BaseModel on
 * an Rx chain held by the fragment's composite disposable, and its observer merges the parsed
 * items into mContentList, which the adapter also reads. Each request hides the reload and no-data
 * layouts first, and the observer then decides which of the loading, reload, no-data or list views
 * stays visible.
 */
package com.zc.hubei_news.modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.liveroom.LiveRoomAppointmentActivity;
import com.zc.hubei_news.ui.liveroom.adapter.LiveListAdapterTwo;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.viewholder.LiveTopViewHolder;
import com.zc.hubei_news.view.LoadingView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播
 */
@ContentView(R.layout.fragment_main_live_list)
public class LiveFragment extends BaseFragment {

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;

    @ViewInject(R.id.empty_loading)
    private LoadingView emptyLoading;

    @ViewInject(R.id.btn_reload)
    private TextView reload;

    @ViewInject(R.id.reload_layout)
    private LinearLayout reloadLayout;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    LinearLayoutManager linearLayoutManager;
    @ViewInject(R.id.top_un_start_view)
    View topUnStartView;
    private LiveListAdapterTwo adapter;

    private List<Content> contentType;

    /**
     * Sent as the "column" parameter of every request; this fragment never changes it.
     */
    private int columnId = 22;

    /**
     * Shared by the two listeners, requestData and the observer; the observer compares it with
     * isFirstPage to choose between replacing and appending, so it must be moved before each
     * request.
     */
    private Page page = new Page();
    /**
     * Wraps the list adapter so headerView can be inserted above the items; it is the adapter the
     * RecyclerView actually holds.
     */
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private User user;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once per view creation, so a login that happens later only changes memberId after
        // the view is created again.
        user = new SharedUser(context).readUserId();
        page.setPageSize(20);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same mContentList instance that the observer clears and fills, so
        // the list must be changed in place and never reassigned.
        adapter = new LiveListAdapterTwo(getComPositeDisposable(), getLifecycleActivity(), mContentList);
        // Inflated with no parent and only attached to the wrapper when a response has top
        // recommendations.
        headerView = LayoutInflater.from(context).inflate(R.layout.live_top_recommend_layout, null);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, context);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        holder = new LiveTopViewHolder(headerView, context);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes onNext replace mContentList instead of
                // appending, and resets the no-more-data flag.
                page.setFirstPage();
                requestData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so when the reply is empty it is
                // not rolled back; the observer only marks that there is no more data.
                page.nextPage();
                requestData(false);
            }
        });
        page.setFirstPage();
        // The first load passes true so the full-screen loading view shows; pull-to-refresh and
        // load-more pass false because the refresh layout shows its own indicator.
        requestData(true);
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData(true);
    }

    @Event(R.id.reload)
    private void onClickReloads(View view) {
        requestData(true);
    }

    /**
     * showloading controls whether the loading view shows while the request runs; onComplete hides
     * it again only when this flag was true.
     */
    private void requestData(boolean showloading) {
        reloadLayout.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        if (showloading) {
            emptyLoading.setVisibility(View.VISIBLE);
        } else {
            emptyLoading.setVisibility(View.GONE);
        }
        // The parameter map is built inside the emitter, so page number and size are read when the
        // chain is subscribed, after the caller has moved the page.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("column", columnId);
            params.put("focusNo", 5);
            if (user != null && user.isLogined()) {
                params.put("memberId", user.getUserId());
            }
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            params.put("publishFlag", 1);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) params -> BaseModel.instance().getListContentByColumn(params)).compose(RxSchedulers.handleOtherObservableResult()).
                subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                    @Override
                    public void onNext(String response) {
                        // Both lists come from the same response: one feeds the header, the other
                        // the main list.
                        List<Content> lstTopRecommend = JsonParser.getColumnHomePageDataForTop(response);
                        List<Content> lstContent = JsonParser.getColumnHomePageData(response, true);
                        if (page.isFirstPage()) {
                            topUnStartView.setVisibility(View.VISIBLE);
                            // Clears any earlier end-of-data state so load-more works again after
                            // a refresh.
                            mRefreshLayout.setNoMoreData(false);
                            if (lstContent != null && lstContent.size() != 0) {
                                // Clearing only when the new page is non-empty keeps the old items
                                // in memory. The later check still shows the no-data layout,
                                // because the empty branch does not clear the list.
                                mContentList.clear();
                                mContentList.addAll(lstContent);
                            } else {
                                layout_no_data.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            if (lstContent != null && lstContent.size() != 0) {
                                mContentList.addAll(lstContent);
                            } else {
                                // An empty later page ends paging; the items already loaded stay
                                // on screen.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (lstTopRecommend != null && lstTopRecommend.size() > 0) {
                            // Removing before adding keeps the header from being inserted twice
                            // when several first-page responses each carry recommendations.
                            headerAndFooterWrapper.removeHeaderView(headerView);
                            headerAndFooterWrapper.addHeaderView(headerView);
                            holder.setup(lstTopRecommend);
                        } else {
                            headerAndFooterWrapper.removeHeaderView(headerView);
                        }
                        // The wrapper is notified as well as the inner adapter, because header
                        // changes shift every item position.
                        headerAndFooterWrapper.notifyDataSetChanged();
                        /**
                         * 显示或隐藏无数据布局
                         */
                        if (mContentList != null && mContentList.size() == 0) {
                            // This runs after both branches, so the final visibility depends only
                            // on whether the list ended up empty. For example, a failed first load
                            // followed by a good refresh shows the list again.
                            if (layout_no_data != null && mRecyclerView != null) {
                                layout_no_data.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        } else if (layout_no_data != null && mRecyclerView != null) {
                            layout_no_data.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loading view is hidden and the reload layout shown; the
                        // refresh indicators are left to the superclass.
                        super.onError(e);
                        emptyLoading.setVisibility(View.GONE);
                        reloadLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        super.onEmptyViewClick(view);
                        // Tapping the empty view restarts from the first page with the full-screen
                        // loader.
                        page.setFirstPage();
                        requestData(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both refresh and load-more are finished whichever one started the
                        // request, since this observer serves both.
                        if (showloading)
                            emptyLoading.setVisibility(View.GONE);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                }));
    }

    /**
     * autoRefresh triggers the OnRefreshListener set in onViewCreated, which resets to the first
     * page; it does nothing before the view is injected.
     */
    public void refresh() {
        if (mRefreshLayout != null)
            mRefreshLayout.autoRefresh();

    }

    @Event(R.id.iv_appointment)
    private void onClickAppointment(View view) {
        startActivity(new Intent(context, LiveRoomAppointmentActivity.class));
    }

    private View headerView = null;
    private LiveTopViewHolder holder;
    boolean mFull = false;
    /**
     * The backing list shared with the adapter and the observer; it starts empty, so the adapter
     * can bind before the first response arrives.
     */
    List<Content> mContentList = new ArrayList<>();
}
