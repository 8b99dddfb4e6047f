/*
 * Shows the pushed-content list in pages, with pull-to-refresh and load-more. Refresh resets the
 * page to the first and load-more advances it, and both then call load. load requests
 * contentPushList with pageNo and pageSize and parses the answer with Gson into HotBean. A
 * first-page answer replaces the list and a later page appends to it. Load-more stays enabled only
 * while pages come back full. On failure a later page's number is rolled back, so the next
 * load-more asks for the same page again.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.HotBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.HotAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热点: the pushed contents, newest first.
 */
public class HourHotActivity extends BaseActivityByDust {

    private final List<HotBean.ListBean> contents = new ArrayList<>();
    private HotAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvEmpty;
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.userHeaderText)).setText("热点");
        tvEmpty = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        adapter = new HotAdapter(this, contents);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            page.setFirstPage();
            load();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page.nextPage();
            load();
        });
        load();
    }

    private void load() {
        // Decided before the request and captured, so the answer knows whether to replace or
        // append.
        final boolean first = page.getPageNo() == Page.DEFAULT_FIRST_PAGE;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        getComPositeDisposable().add(BaseModel.instance().contentPushList(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        HotBean hotBean = new Gson().fromJson(s, HotBean.class);
                        // The clear happens before the suc check, so an unsuccessful refresh
                        // answer leaves the list empty.
                        if (first) contents.clear();
                        if (hotBean != null && hotBean.getSuc() == 1 && hotBean.getData() != null) {
                            contents.addAll(hotBean.getData());
                            // A full page keeps load-more on. With a page size of 20, 20 items
                            // keep it on and 7 turn it off. An unsuccessful answer leaves the
                            // setting as it was.
                            refreshLayout.setEnableLoadMore(hotBean.getData().size() >= page.getPageSize());
                        }
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        tvEmpty.setVisibility(contents.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The load-more listener advanced the page before loading, so undo that
                        // here. The next load-more then retries the same page. A first page needs
                        // no rollback.
                        if (!first) page.rollBackPage();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        tvEmpty.setVisibility(contents.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }
}
