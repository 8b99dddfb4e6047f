/*
 * Shows the current member's award log as a paged list with pull-to-refresh and load-more.
 * findview sets up the RecyclerView with an adapter over mContentList and installs refresh
 * listeners. Those listeners move the shared Page to the first or next page and then call
 * loadData. loadData builds a request from the member id and the page, fetches it through
 * BaseModel, and parses the response string into Content items for SmartRefreshHelp. The same Page
 * and mContentList are also handed to CommonObserverSubscriber together with the refresh layout
 * and the no-data view.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.MyLotteryListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的抽奖记录列表
 */
public class MyLotteryRecordActivity extends BaseActivityByDust {

    /**
     * These bound views are package-private rather than private because
     * MyLotteryRecordActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;

    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private LinearLayoutManager linearLayoutManager;

    /**
     * The list the adapter is built on. The same reference is passed to the subscriber and to
     * SmartRefreshHelp when a page arrives.
     */
    private List<Content> mContentList = new ArrayList();

    private MyLotteryListAdapter madapter;

    /**
     * Paging cursor: refresh and empty-view taps reset it, load-more advances it, and loadData
     * reads pageNo and pageSize from it when a request is built.
     */
    private Page page = new Page();

    /**
     * Set in findview; loadData reads its user id, so findview has to run first.
     */
    private User mUser = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_shake_list;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {

        // findview must come before loadData, since loadData uses mUser, the adapter and the
        // refresh layout that findview prepares.
        findview();
        loadData();
    }

    private void initview() {
    }

    private void findview() {

        tvTitle.setText("抽奖记录");

        mUser = User.getInstance();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());
        madapter = new MyLotteryListAdapter(context,mContentList);
        mRecyclerView.setAdapter(madapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page before requesting.
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the request map asks for the
                // following page.
                page.nextPage();
                loadData();
            }
        });

    }


    private void loadData() {
        // Observable.create defers building the map until subscription, so the member id and page
        // numbers are read at request time. flatMap then turns the map into the network call, and
        // the composed schedulers deliver its result to the subscriber below.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>>emitter)->{
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", mUser.getUserId());
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(mapRequest-> BaseModel.instance().listAwardLogsByMemberId(mapRequest))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout,mRecyclerView,layout_no_data,mContentList,page){
                    @Override
                    public void onNext(String s) {
                        // The base handler runs first, then this activity's own loading overlay
                        // and list update.
                        super.onNext(s);
                        // The middle loading overlay is only needed until the first answer
                        // arrives.
                        progressBarMiddle.setVisibility(View.GONE);
                        List<Content> list = JsonParser.listAwardLogsByMemberId(s);
                        // Passes the refresh layout, page, adapter, newly parsed items and the
                        // shown list to SmartRefreshHelp.noHeaderShowData.
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page,madapter,list,mContentList);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // The overlay is hidden on failure as well, otherwise it would stay over
                        // the list or the empty view.
                        progressBarMiddle.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        super.onEmptyViewClick(view);
                        // Tapping the empty view retries from the first page and shows the overlay
                        // again while loading.
                        page.setFirstPage();
                        progressBarMiddle.setVisibility(View.VISIBLE);
                        loadData();
                    }
                }));

    }

    /**
     * Bound through the generated binding, which wraps the call in a debouncing click listener.
     */
    @OnClick({R.id.tv_back})
    public void onViewClicked() {
        finish();
    }
}
