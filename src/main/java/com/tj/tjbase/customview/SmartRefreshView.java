/*
 * Stacks an EmptyLayout over a SmartRefreshLayout that holds a RecyclerView, so one status view
 * (loading, no data, network error, failed) can cover the list. Pull-to-refresh and load-more
 * gestures go to a single RefreshListener. The EmptyLayout's retry tap comes back through this
 * view to an OnReTryListener. Callers supply the adapter and layout manager, call a finish method
 * after each load, and pick the status to show or hide.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.R;

/**
 * Implementing OnRetryListener lets the EmptyLayout report retries to this view, which forwards
 * them.
 */
public class SmartRefreshView extends FrameLayout implements EmptyLayout.OnRetryListener {
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private EmptyLayout mEmptyLayout;
    private RefreshListener mOnRefreshListener;
    private OnReTryListener mOnReTryListener;

    public SmartRefreshView(Context context) {
        this(context, null);
    }

    public SmartRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaching to this FrameLayout makes the inflated views its children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.tjcore_smart_refresh_recycler_layout, this, true);
        mSmartRefreshLayout = findViewById(R.id.custom_smart_refresh_layout);
        mRecyclerView = findViewById(R.id.custom_smart_recycler_view);
        // The listener is read when the event fires, so it may be set after construction.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh(refreshLayout);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onLoadMore(refreshLayout);
            }
        });
        // Inflated after the refresh layout so it draws on top of the list.
        LayoutInflater.from(getContext()).inflate(R.layout.tjcore_smart_refresh_empty_layout, this, true);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mEmptyLayout.setRetryListener(this);
        // Hidden at start so the list shows until a show method is called.
        mEmptyLayout.hideStatus();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mSmartRefreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * Ends only the refresh animation; a running load-more is left alone.
     */
    public void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
    }

    /**
     * Ends both states, so one call fits a load started by either gesture.
     */
    public void finishRefreshAndLoadMore() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * Leaves the layout in its no-more-data state. Nothing in this class resets that state;
     * getSmartRefreshLayout() gives access for doing so.
     */
    public void finishLoadMoreWithNoMoreData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void showLoading() {
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    /**
     * Hides every status view, so it also clears the no-data and error states.
     */
    public void hideLoading() {
        mEmptyLayout.hideAllView();
    }

    public void showNoData() {
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
    }

    public void showNetError() {
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
    }

    public void showDataFailed() {
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_DATA_FAILED);
    }

    @Override
    public void onRetry() {
        if (mOnReTryListener != null) {
            mOnReTryListener.onRetry();
        }
    }

    /**
     * One listener receives both refresh and load-more; null silences both.
     */
    public void setOnRefreshListener(RefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    public void setOnReTryListener(OnReTryListener onReTryListener) {
        this.mOnReTryListener = onReTryListener;
    }

    public interface OnReTryListener {
        void onRetry();
    }

    public interface RefreshListener {
        void onRefresh(@NonNull RefreshLayout refreshLayout);

        void onLoadMore(@NonNull RefreshLayout refreshLayout);
    }
}
