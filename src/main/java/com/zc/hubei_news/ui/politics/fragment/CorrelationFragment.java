/*
 * Shows a paged list of contents related to one content id, which comes from the fragment
 * arguments under "contentId". Pull-to-refresh resets the shared Page to its first page and
 * load-more advances it, and both then call loadData. loadData sends contentId, the page number
 * and the page size to getSpecialContentsForColumn. The response's "contents" array is parsed into
 * Content items, which replace the list on the first page and are appended on later pages before
 * the adapter is redrawn. The centre loading view is shown before an initial or retry load and is
 * hidden when a response or an error arrives.
 */
package com.zc.hubei_news.ui.politics.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.PoliticsDetailsBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.politics.adapter.CorrelationAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_correlation)
public class CorrelationFragment extends BaseFragment {
    /**
     * Backing list shared by reference with the adapter and passed to CommonObserverSubscriber. It
     * is changed in place and never reassigned, so the adapter sees each change after
     * notifyDataSetChanged.
     */
    List<Content> mContentList = new ArrayList<>();

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    //下拉刷新
    @ViewInject (R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;

    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;

    private CorrelationAdapter adapter;

    /**
     * Paging cursor that loadData reads and that the refresh, load-more and retry handlers move.
     * Each handler moves it before calling loadData, because the page number is read when the
     * request map is built.
     */
    private Page page;
    boolean isRefresh = false;

    /**
     * Zero means no id was supplied, and in that case no load starts by itself.
     */
    private int contentId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        page = new Page();
        // getArguments must not be null here. A missing "contentId" key gives 0.
        contentId = getArguments().getInt("contentId");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CorrelationAdapter(getContext(),mContentList);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });

        // Only an id other than 0 starts the first load. With 0 the list stays empty until the
        // user pulls to refresh.
        if (contentId != 0){
            progressBarMiddle.setVisibility(View.VISIBLE);
            page.setFirstPage();
            loadData();
        }

    }

    private void loadData() {
        // Emits one parameter map and flat-maps it into the network call. The subscription is
        // added to the base class's composite disposable.
        getComPositeDisposable().add(Observable.create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("contentId", contentId);
            params.put("pageNo",page.getPageNo());
            params.put("pageSize",page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getSpecialContentsForColumn(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList,page){
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        progressBarMiddle.setVisibility(View.GONE);
                        PoliticsDetailsBean bean = new Gson().fromJson(response, PoliticsDetailsBean.class);
                        List<Content> dataList = null;
                        try {
                            // A JSONException leaves dataList null, which the branches below treat
                            // like an empty page.
                            dataList = JsonParser.parsePoliticalByHuiXin(JsonParser.filterData(response).getJSONArray("contents"), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // On the first page the no-more-data flag is reset. An empty first page
                        // keeps the current items instead of clearing them.
                        if (page.isFirstPage()) {
                            mRefreshLayout.setNoMoreData(false);
                            if (dataList != null && dataList.size() != 0) {//第一页有数据
                                mContentList.clear();
                                mContentList.addAll(dataList);
                            }
                        } else {
                            if (dataList != null && dataList.size() != 0) {                              //第N页有数据
                                mContentList.addAll(dataList);
                            } else {
                                // Once a later page comes back empty, load-more stays off until a
                                // first-page response calls setNoMoreData(false) again. For
                                // example, page 3 returning no contents ends paging until the next
                                // refresh.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();          //第N页无数据
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressBarMiddle.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        super.onEmptyViewClick(view);
                        // A retry from the empty view restarts at the first page and shows the
                        // centre loading view again.
                        page.setFirstPage();
                        progressBarMiddle.setVisibility(View.VISIBLE);
                        loadData();
                    }
                }));
    }
}
