/*
 * Shows one column's content as a paged two-column grid loaded from the network. The column id
 * comes from the fragment arguments. initEventAndData builds the adapter and listeners, resets the
 * shared Page to the first page and calls loadData. Refresh, retry and load-more each move that
 * Page before calling loadData, and the response handler reads the same Page to decide whether to
 * replace the list or append to it. A failed request rolls the page back.
 */
package com.zc.hubei_news.ui.haizhilan;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.CacheUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HzlHomeListFragment extends JBaseFragment {


    private SmartRefreshView mSrvList;
    private HzlHomeListAdapter hzlHomeListAdapter;
    private Page page = new Page();
    private int columnId;


    /**
     * Stores the column id under COLUMN_ID. Creating the fragment through this method lets
     * initEventAndData read its arguments; without them getArguments would return null.
     */
    public static HzlHomeListFragment newInstance(int columnId) {
        Bundle args = new Bundle();
        args.putInt("COLUMN_ID", columnId);
        HzlHomeListFragment fragment = new HzlHomeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hzl_home_list;
    }


    @Override
    protected void initEventAndData() {
        mSrvList = findViewById(R.id.srv_list);
        // Falls back to column 0 when the key is absent.
        columnId = getArguments().getInt("COLUMN_ID", 0);
        initAdapter();
        page.setFirstPage();
        loadData();

    }

    /**
     * Runs one request for the current page. The parameter map is built inside Observable.create,
     * so pageNo is read when the chain is subscribed, after any page change the caller made. The
     * map then goes to getListContentByColumn, the result arrives through the
     * CommonObserverSubscriber, and the subscription is added to the fragment's composite
     * disposable.
     */
    private void loadData() {
        try {
            getComPositeDisposable().add(
                    Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                        Map<String, Object> params = new HashMap<>();
                        params.put("column", columnId);
                        params.put("focusNo", 5);
                        params.put("memberId", User.getInstance().getUserId());
                        params.put("pageNo", page.getPageNo());
                        params.put("pageSize", page.getPageSize());
                        params.put("publishFlag", 1);
                        emitter.onNext(params);
                        emitter.onComplete();
                    }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                            return BaseModel.instance().getListContentByColumn(stringObjectMap);
                        }
                    }).compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    super.onNext(s);
                                    LogUtil.i("AAA", s);
                                    // Only the first page's raw response is cached, keyed by the
                                    // column id as a string. The write happens before the empty
                                    // check, so an empty first-page response is stored too.
                                    if (page.isFirstPage()) {
                                        CacheUtils.writeList(mContext, columnId + "", s);
                                    }
                                    if (!TextUtils.isEmpty(s)) {
                                        List<Content> fragmentList = JsonParser.getColumnHomePageData2(s);
                                        // Page 1 replaces the list, as after a refresh or retry.
                                        // Later pages from load-more are appended; for example,
                                        // pageNo 3 adds to the items of pages 1 and 2.
                                        if (page.isFirstPage()) {
                                            hzlHomeListAdapter.setList(fragmentList);
                                        } else {
                                            hzlHomeListAdapter.addData(fragmentList);
                                        }
                                    } else {
                                        Log.d("栏目列表 ：", "返回结果为空");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (page != null) {
                                        // Undoes the advance made by onLoadMore, so the next
                                        // load-more asks for the same page again instead of
                                        // skipping it.
                                        page.rollBackPage();
                                    }
                                    if (mSrvList != null) {
                                        mSrvList.finishRefreshAndLoadMore();
                                        mSrvList.showDataFailed();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    if (mSrvList != null) {
                                        // Loading is hidden only on completion, so the first load
                                        // keeps its loading state until the request ends.
                                        mSrvList.hideLoading();
                                        mSrvList.finishRefreshAndLoadMore();
                                    }
                                }
                            }));
        } catch (Exception e) {
            // Exceptions thrown while building the chain are only printed, and the list's refresh
            // state is not reset here.
            e.printStackTrace();
        }
    }


    private void initAdapter() {
        hzlHomeListAdapter = new HzlHomeListAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        hzlHomeListAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i, int i1) {
                return 1;
            }
        });

        mSrvList.setLayoutManager(gridLayoutManager);
        mSrvList.setAdapter(hzlHomeListAdapter);
        // Both child ids must be registered here, or the child click listener is not called for
        // them.
        hzlHomeListAdapter.addChildClickViewIds(R.id.iv_share,R.id.hzl_item);
        hzlHomeListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Object item = adapter.getData().get(position);
                if (item instanceof Content) {
                    Content content = (Content) item;
                    if (content == null) {
                        return;
                    }
                    // The share icon opens the share dialog; the other registered child, hzl_item,
                    // opens the content itself.
                    if (view.getId() == R.id.iv_share) {
                        OpenHandler.openShareDialog(mContext, content, 0);
                    } else {
                        OpenHandler.openContent(mContext, content);
                    }
                }
            }
        });

        mSrvList.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh and retry restart at the first page so the response replaces the list,
                // while load-more advances the page first so the request asks for the next one.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });

        mSrvList.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                loadData();
            }
        });

    }



}
