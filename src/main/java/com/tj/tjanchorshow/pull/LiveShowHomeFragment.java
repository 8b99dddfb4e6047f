/*
 * Builds the live-show home feed from one network call. A single-value RxJava chain sends a fixed
 * node identifier, parses the reply into AnchorHome, and flattens its anchor, live, notice and
 * review lists into one mixed list mData. That list holds section headers, a separator and "more"
 * footers, and goes to a BaseBinderAdapter that picks a binder by each item's class. A six-column
 * grid sizes every row by reading the same mData by position. Pull-to-refresh and retry both rerun
 * loadData, and load-more is switched off.
 */
package com.tj.tjanchorshow.pull;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.pull.bean.AnchorHome;
import com.tj.tjanchorshow.pull.bean.AnchorHomeAnchorList;
import com.tj.tjanchorshow.pull.bean.AnchorHomeLiveList;
import com.tj.tjanchorshow.pull.bean.AnchorLineBean;
import com.tj.tjanchorshow.pull.bean.LiveStatus;
import com.tj.tjanchorshow.pull.itembinder.AnchorItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorLineItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorLiveItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorMoreBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorMoreItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorSectionBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorSectionItemBinder;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class LiveShowHomeFragment extends JBaseFragment {

    private SmartRefreshView refreshView;
    /**
     * Last parsed payload; handlerAnchorHomeData reads it right after onNext stores it.
     */
    private AnchorHome anchorHomeData;
    private BaseBinderAdapter mAdapter;
    /**
     * Rebuilt on every response; the span lookup indexes it by adapter position, so it must stay
     * the same sequence that was passed to setList.
     */
    private List<Object>      mData;

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_fragment_home;
    }

    @Override
    protected void initEventAndData() {
        // Must be assigned before initRv, which installs the layout manager and adapter on this
        // view.
        refreshView = (SmartRefreshView) findViewById(R.id.srl_refresh);
        initRv();
        loadData();
        refreshView.showLoading();
        // The feed is one page; only pull-to-refresh and retry reload it.
        refreshView.setLoadMoreEnabled(false);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        refreshView.setOnReTryListener(() -> {
            refreshView.showLoading();
            loadData();
        });
    }

    private void loadData() {
        // The emitter sends the node identifier once and completes. flatMap turns it into the home
        // request, and the shared RxSchedulers transformer is applied before subscribing. The
        // subscription is registered with the fragment's composite disposable.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<String> emitter) -> {
                    emitter.onNext("ecdc5307-888e-4322-8817-f04bd81a7e82");
                    emitter.onComplete();
                })
                .flatMap(s -> BaseModel.instance().getAnchorHome(s))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        BaseParseBean<AnchorHome> anchorHome = AnchorPaser.getAnchorHome(s);
                        // A null parse result leaves the previous list and adapter untouched.
                        if (anchorHome != null) {
                            anchorHomeData = anchorHome.getData();
                            handlerAnchorHomeData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // By the RxJava contract, onComplete does not follow an error, so
                        // hideLoading and finishRefresh do not run on this path.
                        refreshView.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        refreshView.hideLoading();
                        refreshView.finishRefresh();
                    }
                })
        );

    }

    private void handlerAnchorHomeData() {
        // A fresh list each time, so a refresh replaces the feed rather than appending. If the
        // payload is null, the adapter receives an empty list.
        mData = new ArrayList<>();
        if (anchorHomeData != null) {
            List<AnchorHomeAnchorList> anchorList = anchorHomeData.getAnchorList();

            // The anchor block is a header with status 0, the anchors, then a separator line, and
            // it is emitted only when anchors exist.
            if (anchorList != null && anchorList.size() > 0) {
                mData.add(new AnchorSectionBean("热门主播", 0));
                mData.addAll(anchorList);
                mData.add(new AnchorLineBean());
            }

            List<AnchorHomeLiveList> liveList = anchorHomeData.getLiveList();
            if (liveList != null && liveList.size() > 0) {
                // Each live item is stamped with the section's status, and the closing "more"
                // footer carries the same title and status with anchorId 0. For example, 4 anchors
                // and 3 live shows give header, 4 anchors, line, header, 3 live items, more
                // footer.
                mData.add(new AnchorSectionBean("正在直播", LiveStatus.Live.value));
                for (int i = 0; i < liveList.size(); i++) {
                    AnchorHomeLiveList liveData = liveList.get(i);
                    liveData.setLiveStatus(LiveStatus.Live.value);
                    mData.add(liveData);
                }

                AnchorMoreBean moreBean = new AnchorMoreBean();
                moreBean.setAnchorId(0);
                moreBean.setAnchorliveName("正在直播");
                moreBean.setLiveStatus(LiveStatus.Live.value);
                mData.add(moreBean);
            }

            List<AnchorHomeLiveList> noticeList = anchorHomeData.getNoticeList();
            if (noticeList != null && noticeList.size() > 0) {
                // The notice block follows the live block's pattern: header, items stamped with
                // Notice status, then a matching footer.
                mData.add(new AnchorSectionBean("直播预告", LiveStatus.Notice.value));

                for (int i = 0; i < noticeList.size(); i++) {
                    AnchorHomeLiveList liveData = noticeList.get(i);
                    liveData.setLiveStatus(LiveStatus.Notice.value);
                    mData.add(liveData);
                }
                AnchorMoreBean moreBean = new AnchorMoreBean();
                moreBean.setAnchorId(0);
                moreBean.setAnchorliveName("直播预告");
                moreBean.setLiveStatus(LiveStatus.Notice.value);
                mData.add(moreBean);
            }

            List<AnchorHomeLiveList> reviewList = anchorHomeData.getReviewList();

            if (reviewList != null && reviewList.size() > 0) {
                // The review block follows the same pattern, using Review status.
                mData.add(new AnchorSectionBean("直播回顾", LiveStatus.Review.value));

                for (int i = 0; i < reviewList.size(); i++) {
                    AnchorHomeLiveList liveData = reviewList.get(i);
                    liveData.setLiveStatus(LiveStatus.Review.value);
                    mData.add(liveData);
                }
                AnchorMoreBean moreBean = new AnchorMoreBean();
                moreBean.setAnchorId(0);
                moreBean.setAnchorliveName("直播回顾");
                moreBean.setLiveStatus(LiveStatus.Review.value);
                mData.add(moreBean);
            }


        }
        if (mAdapter != null) {
            mAdapter.setList(mData);
        }

    }


    private void initRv() {
        mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(AnchorLineBean.class, new AnchorLineItemBinder())
                .addItemBinder(AnchorHomeAnchorList.class, new AnchorItemBinder())
                .addItemBinder(AnchorHomeLiveList.class, new AnchorLiveItemBinder())
                .addItemBinder(AnchorSectionBean.class, new AnchorSectionItemBinder())
                .addItemBinder(AnchorMoreBean.class, new AnchorMoreItemBinder());


        // With 6 columns, a span of 2 places three anchors per row, 3 places two live items per
        // row, and 6 makes a full-width row.
        GridLayoutManager manager = new GridLayoutManager(mContext,6);
        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {

                // Before the first response mData is null, so every position takes the full width.
                if(mData != null && mData.size() > 0){
                    Object obj = mData.get(position);
                    if (obj instanceof AnchorHomeAnchorList){
                        return 2;
                    }else if(obj instanceof AnchorHomeLiveList){
                        return 3;
                    }else {
                        return 6;
                    }
                }else {
                    return 6;
                }
            }
        });

        refreshView.setLayoutManager(manager);
        refreshView.setAdapter(mAdapter);
        loadData();
    }


}
