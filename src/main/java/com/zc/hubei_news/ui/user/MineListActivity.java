/*
 * Base for paged lists of the user's things. initEventAndData wires the header, one MineRowAdapter
 * over rows, and the refresh and load-more listeners. It then calls initExtra before the first
 * reload, so subclasses can set up extra views before any request goes out. load gets the current
 * page from the subclass's request and turns the answer into rows with parse; a first page
 * replaces the rows and a later page appends. Row action clicks do nothing unless a subclass
 * overrides onActionClick.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.MineRowAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled, paged list of the user's things (activity_mine_list): pull to reload, load more,
 * "暂无内容" when empty. Subclasses say where a page comes from and how its answer reads.
 */
public abstract class MineListActivity extends BaseActivityByDust implements MineRowAdapter.OnRowClickListener {

    protected TextView tvTitle;
    protected TextView tvRight;
    protected TextView tvEmpty;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected final List<MineRowAdapter.Row> rows = new ArrayList<>();
    protected MineRowAdapter adapter;
    protected Page page = new Page();

    protected abstract String title();

    /**
     * Receives the shared Page; implementations read its pageNo and pageSize when building the
     * request.
     */
    protected abstract Observable<String> request(Page page);

    /**
     * The rows of one answer; null when the answer is a failure.
     */
    protected abstract List<MineRowAdapter.Row> parse(String response) throws Exception;

    @Override
    public void onActionClick(int position) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.userHeaderText);
        tvRight = findViewById(R.id.tv_header_right);
        tvEmpty = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycleView);
        tvTitle.setText(title());
        adapter = new MineRowAdapter(this, rows);
        adapter.setOnRowClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> reload());
        refreshLayout.setOnLoadMoreListener(layout -> {
            page.nextPage();
            load();
        });
        // Subclass hook, run after the common views are bound and before the first request.
        initExtra();
        reload();
    }

    protected void initExtra() {
    }

    /**
     * Also the pull-to-refresh action: back to the first page, then load.
     */
    protected void reload() {
        page.setFirstPage();
        load();
    }

    protected void load() {
        // Captured before the request so the answer knows whether to replace or append.
        final boolean first = page.getPageNo() == Page.DEFAULT_FIRST_PAGE;
        getComPositeDisposable().add(request(page).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String response) {
                List<MineRowAdapter.Row> got;
                // A parse exception counts the same as a null result: no rows are added and
                // load-more is turned off.
                try {
                    got = parse(response);
                } catch (Exception e) {
                    got = null;
                }
                // Cleared before the null check, so a failed first-page answer empties the list.
                if (first) rows.clear();
                if (got != null) rows.addAll(got);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Example with a page size of 10: 10 rows keep load-more on, while 4 rows or a
                // null result turn it off.
                refreshLayout.setEnableLoadMore(got != null && got.size() >= page.getPageSize());
                tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undo the advance made by the load-more listener so the next load-more retries
                // the same page.
                if (!first) page.rollBackPage();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                // Toasted only on request errors; a parse failure in onNext shows no toast.
                ToastUtils.showToast("加载失败");
            }
        }));
    }
}
