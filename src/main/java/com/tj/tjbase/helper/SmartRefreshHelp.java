package com.tj.tjbase.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

public class SmartRefreshHelp {

    /**
     * The first page replaces dataList and resets no-more-data; later pages append, and an empty
     * later page marks the end. An empty result shows the no-data view. The adapter is always
     * notified.
     */
    public static <T> void showListData(SmartRefreshView smartRefreshView, Page page, RecyclerView.Adapter adapter,
                                        List<? extends T> newList, List<T> dataList) {
        boolean empty = newList == null || newList.size() == 0;
        if (page.isFirstPage()) {
            smartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            dataList.clear();
            if (!empty) {
                dataList.addAll(newList);
            }
        } else if (empty) {
            smartRefreshView.finishLoadMoreWithNoMoreData();
        } else {
            dataList.addAll(newList);
        }
        if (dataList.size() == 0) {
            smartRefreshView.showNoData();
        } else {
            smartRefreshView.hideLoading();
        }
        adapter.notifyDataSetChanged();
    }

    public static void finishRefresh(SmartRefreshView smartRefreshView) {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefreshAndLoadMore();
        }
    }

    /**
     * Also shows the no-data view when nothing has been loaded.
     */
    public static void finishRefresh(SmartRefreshView smartRefreshView, List<?> dataList) {
        finishRefresh(smartRefreshView);
        if (smartRefreshView != null && (dataList == null || dataList.size() == 0)) {
            smartRefreshView.showNoData();
        }
    }
}
