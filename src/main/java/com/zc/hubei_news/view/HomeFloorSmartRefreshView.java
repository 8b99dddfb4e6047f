/*
 * Wraps a pull-to-refresh list with a status overlay. A SmartRefreshLayout holds a RecyclerView,
 * and its two-level header shows HomePageRefreshHeader as the normal header; an EmptyLayout sits
 * above it for loading, empty and error states. Pull and load-more gestures are passed to one
 * caller-supplied RefreshListener, and retry taps on the overlay go to an OnReTryListener. Callers
 * set a layout manager and adapter, end each refresh or load with a finish method once data
 * arrives, and switch the overlay with the show and hide methods.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.customview.EmptyLayout;
import com.zc.hubei_news.R;

public class HomeFloorSmartRefreshView extends FrameLayout implements EmptyLayout.OnRetryListener {
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;
    EmptyLayout mEmptyLayout;
    private TwoLevelHeader mTwoLevelHeader;

    /**
     * mContext must be assigned before initView, which passes it to the HomePageRefreshHeader it
     * creates.
     */
    public HomeFloorSmartRefreshView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeFloorSmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public HomeFloorSmartRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Inflates the refresh layout first and the empty layout second, so in this FrameLayout the
     * empty layout is drawn over the list.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_floor_smart_refresh_pull_recycler_layout, this, true);
        mSmartRefreshLayout = findViewById(R.id.custom_smart_refresh_layout);
        mRecyclerView = findViewById(R.id.custom_smart_recycler_view);
        // Until setOnRefreshListener is called, a pull still shows the header, but nothing is told
        // about it.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (null != mOnRefreshListener) {
                    mOnRefreshListener.onRefresh(refreshLayout);
                }
            }
        });
        // Load-more goes to the same listener object as refresh, through its onLoadMore method.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (null != mOnRefreshListener) {
                    mOnRefreshListener.onLoadMore(refreshLayout);
                }
            }
        });
        // The two-level header takes HomePageRefreshHeader as its inner header and is then
        // installed as the layout's header, so both the plain pull and the second-level pull come
        // from one header view.
        mTwoLevelHeader = findViewById(R.id.two_header);
        mTwoLevelHeader.setRefreshHeader(new HomePageRefreshHeader(mContext));
        mSmartRefreshLayout.setRefreshHeader(mTwoLevelHeader);
        // The overlay is hidden at once so that the list shows until a show method is called.
        LayoutInflater.from(getContext()).inflate(R.layout.tjcore_smart_refresh_empty_layout, this, true);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mEmptyLayout.setRetryListener(this);
        mEmptyLayout.hideStatus();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public TwoLevelHeader getTwoLevelHeader() {
        return mTwoLevelHeader;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (null != mRecyclerView) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.setEnableRefresh(enabled);
        }
    }

    /**
     * Ends both animations, so callers can use it when they don't track whether a refresh or a
     * load-more started the request.
     */
    public void finishRefreshAndLoadMore() {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }
  public void finishRefresh() {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.finishRefresh();
        }
    }
    public void finishLoadMore() {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Unlike finishLoadMore, this also marks that there is no more data to load.
     */
    public void finishLoadMoreWithNoMoreData() {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * The EmptyLayout calls this when its retry is tapped; it goes to mOnReTryListener and is
     * dropped if none is set.
     */
    @Override
    public void onRetry() {
        if (null != mOnReTryListener) {
            mOnReTryListener.onRetry();
        }
    }

    public void showLoading() {
        if (null != mEmptyLayout) {
            // loading status
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    public void hideLoading() {
        if (null != mEmptyLayout) {
            mEmptyLayout.hideAllView();
        }
    }

    public void showNoData() {
        if (null != mEmptyLayout) {
            // no-data status
            mEmptyLayout.setEmptyStatus(3);
        }
    }

    public void showNetError() {
        if (null != mEmptyLayout) {
            // network error status
            mEmptyLayout.setEmptyStatus(2);
            // Sets this view again as the retry target whenever the error state is shown.
            mEmptyLayout.setRetryListener(this);
        }
    }

    public void showDataFailed() {
        if (null != mEmptyLayout) {
            // data failure status
            mEmptyLayout.setEmptyStatus(6);
            mEmptyLayout.setRetryListener(this);
        }
    }

    /**
     * Does the same as hideLoading: it hides every status view of the overlay.
     */
    public void hideStatusView() {
        if (null != mEmptyLayout) mEmptyLayout.hideAllView();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public interface OnReTryListener {
        void onRetry();
    }

    /**
     * One object receives both gestures, so a single listener handles first-page reloads and
     * next-page loads.
     */
    public interface RefreshListener {
        void onRefresh(@NonNull RefreshLayout refreshLayout);

        void onLoadMore(@NonNull RefreshLayout refreshLayout);
    }

    RefreshListener mOnRefreshListener;

    public void setOnRefreshListener(RefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    Context mContext;

    /**
     * An adapter must be set first; with 10 items this scrolls to position 9.
     */
    public void scrollToEnd() {
        mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
    }

    OnReTryListener mOnReTryListener;

    public void setOnReTryListener(OnReTryListener onReTryListener) {
        this.mOnReTryListener = onReTryListener;
    }


}
