/*
 * Base RxJava observer that, when a request ends, stops a pull-to-refresh layout and shows either
 * a RecyclerView or an empty-state view, depending on whether the bound collection is empty.
 * Subclasses can override onNext to consume results and onEmptyViewClick to handle taps on the
 * empty view. Only the five-argument constructor binds the views, collection and page; with the
 * other constructors those steps are skipped. Errors become a toast and roll the page back before
 * the same finishing steps run.
 */
package com.tj.tjbase.utils;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.http.ApiException;
import com.tj.tjbase.rxjava.http.EmptyViewClick;

import io.reactivex.observers.ResourceObserver;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collection;

import retrofit2.HttpException;

/**
 * 加载完成后在数据为空时显示提示页,点击提示页回调onEmptyViewClick方法
 * @param <T> 结果类型
 */
public abstract class CommonObserverSubscriber<T> extends ResourceObserver<T> implements EmptyViewClick {

    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Only its size is read, and only when the request ends, so items added during onNext count
     * toward the check.
     */
    private Collection collection;
    private Page page;
    private String mErrorMsg;

    public CommonObserverSubscriber() {
    }

    public CommonObserverSubscriber(String error) {
        this.mErrorMsg = error;
    }

    public CommonObserverSubscriber(RefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView, Collection collection, Page page) {
        this.mRefreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.collection = collection;
        this.page = page;
        if (emptyView != null) {
            // Taps go to onEmptyViewClick, which does nothing unless overridden.
            emptyView.setOnClickListener(v -> onEmptyViewClick(v));
        }
    }

    @Override
    public void onNext(T t) {
        Log.d("onNext ", "结果: " + t.toString());
    }

    /**
     * RxJava calls either this or onComplete, never both, so on error the refresh layout and empty
     * view are finished here as well.
     */
    @Override
    public void onError(Throwable e) {
        if (page != null) {
            // Rolled back before anything else, for every error type.
            page.rollBackPage();
        }
        if (e instanceof ApiException) {
            mErrorMsg = e.getMessage();
        } else if (e instanceof JsonSyntaxException) {
            mErrorMsg = "数据解析失败";
        } else if (e instanceof HttpException) {
            mErrorMsg = "数据加载失败";
        } else if (!NetworkUtils.isConnected() || e instanceof UnknownHostException || e instanceof SocketException) {
            mErrorMsg = "网络异常,请检查您的网络";
        } else {
            mErrorMsg = e.getMessage();
        }
        // getMessage can return null, and then no toast is shown.
        if (mErrorMsg != null) {
            ToastUtils.showLongToast(mErrorMsg);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        showEmptyView();
    }

    @Override
    public void onComplete() {
        // Toasts whenever the device is offline at completion, even after a successful request.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLongToast("网络异常，请检查网络！");
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        showEmptyView();
    }

    @Override
    public void onEmptyViewClick(View emptyView) {

    }

    private void showEmptyView() {
        // A null collection takes the else branch and shows the list; both branches need emptyView
        // and recyclerView to be set.
        if (collection != null && collection.size() == 0) {
            if (emptyView != null && recyclerView != null) {
                TextView mEmptyErrorTextView = emptyView.findViewById(R.id.tv_empty_title);
                ImageView mEmptyErrorImageView = emptyView.findViewById(R.id.tv_empty_imge);
                emptyView.setVisibility(View.VISIBLE);
                // Checked again here, so an empty result shows the no-network text and icon
                // whenever the device is offline.
                if (NetworkUtils.isConnected()) {
                    mEmptyErrorTextView.setText("暂无数据");
                    mEmptyErrorImageView.setImageResource(R.mipmap.icon_no_data);
                } else {
                    mEmptyErrorTextView.setText("网络异常");
                    mEmptyErrorImageView.setImageResource(R.mipmap.icon_no_net);
                }
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (emptyView != null && recyclerView != null) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

}
