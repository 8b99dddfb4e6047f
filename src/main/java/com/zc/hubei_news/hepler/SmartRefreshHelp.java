/*
 * Merges one fetched page into the list a RecyclerView draws from and sets the end state of the
 * refresh layout. Calls that take a SmartRefreshView go to the base library's helper of the same
 * name. Calls that take a bare RefreshLayout go through mergePage and then redraw the adapter, and
 * the MVP variants also hide the fragment's loading dialog. The caller owns dataList and must pass
 * the same list the adapter reads.
 */
package com.zc.hubei_news.hepler;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.base.MvpBaseFragment;

import java.util.List;

/**
 * Puts one loaded page into a list screen: the first page replaces the data, later pages append,
 * and an empty later page marks the end of the list.
 */
public class SmartRefreshHelp {

    public static <T> void showListData(SmartRefreshView smartRefreshView, Page page, RecyclerView.Adapter adapter,
                                        List<? extends T> newList, List<T> dataList) {
        com.tj.tjbase.helper.SmartRefreshHelp.showListData(smartRefreshView, page, adapter, newList, dataList);
    }

    public static void finishRefresh(SmartRefreshView smartRefreshView) {
        com.tj.tjbase.helper.SmartRefreshHelp.finishRefresh(smartRefreshView);
    }

    /**
     * For a bare refresh layout with no empty view of its own (the caller shows its own).
     */
    public static <T> void noHeaderShowData(RefreshLayout refreshLayout, Page page, RecyclerView.Adapter adapter,
                                            List<? extends T> newList, List<T> dataList) {
        mergePage(refreshLayout, page, newList, dataList);
        // The whole adapter is redrawn even for an empty page, since a first page may just have
        // cleared the list.
        adapter.notifyDataSetChanged();
    }

    /**
     * As noHeaderShowData, and hides the fragment's loading dialog.
     */
    public static <T> void mvpShowListData(MvpBaseFragment view, RefreshLayout refreshLayout, Page page,
                                           RecyclerView.Adapter adapter, List<? extends T> newList, List<T> dataList) {
        noHeaderShowData(refreshLayout, page, adapter, newList, dataList);
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * For a failed request: stops both the pull and the load-more spinners without touching the
     * list; either argument may be null.
     */
    public static void finishRefreshAndLoading(MvpBaseFragment view, RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (view != null) {
            view.hideLoading();
        }
    }

    private static <T> void mergePage(RefreshLayout refreshLayout, Page page, List<? extends T> newList, List<T> dataList) {
        // A null page counts as empty, so it never reaches addAll.
        boolean empty = newList == null || newList.isEmpty();
        if (page.isFirstPage()) {
            dataList.clear();
            if (!empty) {
                dataList.addAll(newList);
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                // Clears any end-of-list state left by an earlier load, so loading more works
                // again after a pull to refresh.
                refreshLayout.setNoMoreData(false);
            }
        } else if (empty) {
            if (refreshLayout != null) {
                // Only an empty later page ends the list; a short one, say 5 rows after 20, is
                // appended to make 25 and loading stays open.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            dataList.addAll(newList);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
