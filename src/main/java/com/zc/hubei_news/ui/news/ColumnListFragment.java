/*
 * Abstract fragment that pages through one column's contents: the column id comes from its
 * arguments, each refresh or load-more moves the shared Page and calls requestData, and each reply
 * is merged into mContentList by SmartRefreshHelp.showListData. ColumnAdapter reads that same
 * list, leaves row creation and binding to the subclass through createHolder and bindHolder, and
 * opens a row's content on tap. A failed request rolls the page step back and shows the failure
 * state with a retry that starts again from the first page.
 */
package com.zc.hubei_news.ui.news;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * A column's contents, paged, with pull to refresh; each row opens its content. Subclasses give
 * the row.
 */
@ContentView(R.layout.common_home_floor_loadmore_recyclerview)
public abstract class ColumnListFragment<VH extends RecyclerView.ViewHolder> extends BaseFragment {

    /**
     * Argument key written by columnArguments and read back in onViewCreated.
     */
    protected static final String INTENT_KEY_COLUMNID = "columnId";

    @ViewInject(R.id.smartRefreshView)
    private SmartRefreshView mSmartRefreshView;

    /**
     * Backing list shared by the adapter and showListData.
     */
    private final List<Content> mContentList = new ArrayList<>();
    private ColumnAdapter adapter;
    /**
     * Shared paging state, moved by refresh, load-more, retry and error handling.
     */
    private final Page page = new Page();
    private int columnId;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments give column 0, which is still sent in the request.
        columnId = getArguments() != null ? getArguments().getInt(INTENT_KEY_COLUMNID) : 0;
        // Twenty rows per page, set before the first request reads the size.
        page.setPageSize(20);
        adapter = new ColumnAdapter();
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSmartRefreshView.setAdapter(adapter);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at the first page; load-more below advances one page before
                // requesting.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        // Retry shows the loading state and starts over from the first page.
        mSmartRefreshView.setOnReTryListener(() -> {
            mSmartRefreshView.showLoading();
            page.setFirstPage();
            requestData();
        });
        // The first load runs as soon as the view exists, from the first page.
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        // The parameters are built when the chain is subscribed, so they take the page number and
        // user id current at that moment.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("column", columnId);
            params.put("memberId", User.getInstance().getUserId());
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            // Sent as the fixed value 1 on every page.
            params.put("publishFlag", 1);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().getListContentByColumn(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // A null parse result is replaced by an empty list so showListData always
                        // gets a list.
                        List<Content> list = JsonParser.getColumnHomePageData(s);
                        SmartRefreshHelp.showListData(mSmartRefreshView, page, adapter,
                                list == null ? new ArrayList<Content>() : list, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the page step taken before the failed request.
                        page.rollBackPage();
                        // Both animations are stopped here too, because an error ends the stream
                        // without onComplete being called.
                        mSmartRefreshView.finishRefreshAndLoadMore();
                        mSmartRefreshView.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        mSmartRefreshView.finishRefreshAndLoadMore();
                    }
                }));
    }

    /**
     * Pull-to-refresh from the first page, with the refresh animation.
     */
    public void refresh() {
        // The view field is null before the view is created, so an early call does nothing;
        // autoRefresh runs the refresh listener, which loads the first page.
        if (mSmartRefreshView != null) {
            mSmartRefreshView.getSmartRefreshLayout().autoRefresh();
        }
    }

    /**
     * Builds arguments under the key onViewCreated reads, for subclasses creating an instance for
     * one column.
     */
    protected Bundle columnArguments(int columnId) {
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_COLUMNID, columnId);
        return args;
    }

    protected abstract VH createHolder(ViewGroup parent);

    protected abstract void bindHolder(VH holder, Content content);

    private class ColumnAdapter extends RecyclerView.Adapter<VH> {

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            Content content = mContentList.get(position);
            bindHolder(holder, content);
            // Captures the content of this bind, so a tap opens the item the row currently shows.
            holder.itemView.setOnClickListener(v -> OpenHandler.openContent(getContext(), content));
        }

        @Override
        public int getItemCount() {
            return mContentList.size();
        }
    }
}
