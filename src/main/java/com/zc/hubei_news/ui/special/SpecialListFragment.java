/*
 * Loads one content classify of a special page by page into a SmartRefreshView. initEventAndData
 * reads the ids from the arguments and starts the first load; refresh and retry restart from the
 * first page, and load more advances it. loadData builds the request from the current page. Its
 * subscriber merges the parsed rows into mContents, which the inner adapter shows, and then sets
 * the empty, failed or no-more state.
 */
package com.zc.hubei_news.ui.special;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.news.viewholder.NewsViewHolderSimpleLeft;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One column (content classify) of a special, paged: the first page replaces the list and later
 * pages append.
 */
public class SpecialListFragment extends JBaseFragment {

    private static final String KEY_COLUMN_ID = "columnId";
    private static final String KEY_SPECIAL_ID = "specialId";

    private SmartRefreshView mSrvList;
    private final List<Content> mContents = new ArrayList<>();
    private ContentAdapter adapter;
    private Page page = new Page();
    private int columnId;
    private int specialId;

    /**
     * This is the only way the ids reach the fragment; a fragment created without it keeps both at
     * 0.
     */
    public static SpecialListFragment newInstance(int columnId, int specialId) {
        Bundle args = new Bundle();
        args.putInt(KEY_COLUMN_ID, columnId);
        args.putInt(KEY_SPECIAL_ID, specialId);
        SpecialListFragment fragment = new SpecialListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_list;
    }

    @Override
    protected void initEventAndData() {
        Bundle args = getArguments();
        // With no arguments, both ids stay 0.
        if (args != null) {
            columnId = args.getInt(KEY_COLUMN_ID, 0);
            specialId = args.getInt(KEY_SPECIAL_ID, 0);
        }
        mSrvList = findViewById(R.id.srv_list);
        adapter = new ContentAdapter();
        mSrvList.setLayoutManager(new LinearLayoutManager(mContext));
        mSrvList.setAdapter(adapter);
        mSrvList.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        mSrvList.setOnReTryListener(() -> {
            page.setFirstPage();
            loadData();
        });
        page.setFirstPage();
        loadData();
    }

    private void loadData() {
        // The parameters are built inside create, so the page number is read when the chain is
        // subscribed, after the listener has already moved the page.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            // columnId is sent as the classify id; specialId is not sent and only goes to the
            // parser.
            params.put("contentClassifyId", columnId);
            params.put("currentPage", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().listSpecialContentsByContentClassifyId(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        List<Content> list = JsonParser.listSpecialContentsByContentClassifyId(s, specialId);
                        // For example, a refresh on the first page that returns 10 rows clears the
                        // old rows and shows exactly those 10; a later page appends, so 10 plus 10
                        // gives 20.
                        if (page.isFirstPage()) {
                            mContents.clear();
                        }
                        if (list != null) {
                            mContents.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        // This is checked after merging, so an empty later page on a filled list
                        // still hides the loading view.
                        if (mContents.isEmpty()) {
                            mSrvList.showNoData();
                        } else {
                            mSrvList.hideLoading();
                        }
                        // An empty or unparsable later page ends load more for good, while an
                        // empty first page only shows the no-data view.
                        if (!page.isFirstPage() && (list == null || list.isEmpty())) {
                            mSrvList.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back the page step taken before the request, so the next load more
                        // asks again for the page that failed instead of skipping it.
                        page.rollBackPage();
                        mSrvList.finishRefreshAndLoadMore();
                        mSrvList.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        // Finishes both indicators on success; onError does the same for itself
                        // because onComplete is not called after an error.
                        mSrvList.finishRefreshAndLoadMore();
                    }
                }));
    }

    private class ContentAdapter extends RecyclerView.Adapter<NewsViewHolderSimpleLeft> {

        @Override
        public NewsViewHolderSimpleLeft onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_simple_left, parent, false);
            return new NewsViewHolderSimpleLeft(view);
        }

        @Override
        public void onBindViewHolder(NewsViewHolderSimpleLeft holder, int position) {
            Content content = mContents.get(position);
            holder.setData(mContext, content);
            // content is captured on each bind, so each row opens the item it shows.
            holder.itemView.setOnClickListener(v -> TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, content));
        }

        @Override
        public int getItemCount() {
            return mContents.size();
        }
    }
}
