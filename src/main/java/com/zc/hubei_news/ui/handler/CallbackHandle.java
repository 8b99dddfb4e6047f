/*
 * Base xUtils callback for list requests that holds the refresh layout, list and page it was built
 * with. Only two methods act here. onError steps the page back through rollBackPage, and
 * onFinished, which xUtils calls after success, error or cancel, stops the refresh spinner. Each
 * field may be null, and the matching step is then skipped.
 */
package com.zc.hubei_news.ui.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import org.xutils.common.Callback;

/**
 * List request callback: a failed request rolls the page back, and the refresh spinner stops
 * whatever the outcome.
 */
public class CallbackHandle implements Callback.CommonCallback<String> {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LoadMoreRecyclerView recyclerView;
    protected Page page;

    public CallbackHandle(SwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView, Page page) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (page != null) {
            page.rollBackPage();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
