/*
 * Paged anchor list for one category, shown in a refreshable RecyclerView. The category id comes
 * from the arguments, and every load goes through reloadData. reloadData first moves mPage to the
 * first or the next page, then calls BaseModel.getAnchorList with the category, a fixed node code
 * and the page number and size. Pull-to-refresh and retry reload from the first page; load-more
 * asks for the next one. Results go to SmartRefreshHelp along with the adapter's current rows, and
 * a failed load-more steps the page back.
 */
package com.tj.tjanchorshow.pull;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.AnchorListListBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播列表页Fragment
 */
public class AnchorListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    /**
     * Holds the last page of rows received; onNext replaces it with each response's list rather
     * than adding to it.
     */
    private List<AnchorListListBean> voList;
    /**
     * Paging cursor shared by every load; it is created lazily on the first reloadData call.
     */
    private Page mPage;
    private BaseBinderAdapter mAdapter;
    private int categoryId;

    public AnchorListFragment() {
        voList = new ArrayList<>();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            // Missing arguments or a missing key leave categoryId at 0, which is then sent as is.
            categoryId = getArguments().getInt("categoryId", 0);
        }

        initView();
        initViewEvent();
        reloadData(true, true);
    }

    private void initView() {

        mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(AnchorListListBean.class, new AnchorViewHolder());
        mRefreshLayout = findViewById(R.id.smart_refresh);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(manager);
        mRefreshLayout.setAdapter(mAdapter);
    }

    private void initViewEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData(true, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current rows on screen, so it shows no loading view, and the
                // page advances instead of resetting.
                reloadData(false, false);
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                reloadData(true, true);
            }
        });
    }

    private void reloadData(boolean showloading, boolean isFirstPage) {
        if (showloading) {
            mRefreshLayout.showLoading();
        }
        // On the very first call the page is created and set to the first page whatever
        // isFirstPage says; after that, refresh resets it and load-more advances it with nextPage.
        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else {
            if (isFirstPage) {
                mPage.setFirstPage();
            } else {
                mPage.nextPage();
            }
        }
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                        // The map is built when the chain is subscribed, so it reads mPage after
                        // the adjustment above.
                        Map<String, Object> map = new HashMap<>();
                        map.put("categoryId", categoryId);
                        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                        map.put("pageNo", mPage.getPageNo());
                        map.put("pageSize", mPage.getPageSize());
                        emitter.onNext(map);
                        emitter.onComplete();
                    }
                }).flatMap(map -> BaseModel.instance().getAnchorList(map))
                        .compose(RxSchedulers.handleObservableOldResult())
                        .subscribeWith(new CommonObserverSubscriber<CommomResultList<AnchorListListBean>>() {
                            @Override
                            public void onNext(CommomResultList<AnchorListListBean> listBeanCommomResultList) {
                                super.onNext(listBeanCommomResultList);
                                // The first page replaces the rows, later pages append, an empty later page ends the list.
                                voList = listBeanCommomResultList.getList();
                                // Passes the new rows together with mPage and the adapter's
                                // current rows, leaving the helper to decide how the two are
                                // combined on screen.
                                SmartRefreshHelp.showListData(mRefreshLayout, mPage, mAdapter, voList, mAdapter.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Only a load-more moved the page forward with nextPage, so only
                                // it calls rollBackPage; a first-page load has nothing to undo.
                                // isFirstPage here is the value this request was made with.
                                if (!isFirstPage) {
                                    mPage.rollBackPage();
                                }
                                mRefreshLayout.showDataFailed();
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefreshAndLoadMore();
                                }
                            }

                            @Override
                            public void onComplete() {
                                // Stops both the refresh and the load-more indicators once the
                                // request finishes; onError does the same for failures.
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefreshAndLoadMore();
                                }
                            }
                        }));
    }

}
