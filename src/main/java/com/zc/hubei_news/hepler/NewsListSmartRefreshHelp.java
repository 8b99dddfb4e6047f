/*
 * Merges a fetched page of Content into the adapter's backing list: a first page replaces the
 * list, a later page is appended, and the refresh view shows the empty or no-more state.
 */
package com.zc.hubei_news.hepler;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.bean.Content;

import java.util.List;

public class NewsListSmartRefreshHelp {
    public static void showListData(SmartRefreshView smartRefreshView, Page page, RecyclerView.Adapter adapter, List<Content> newList, List<Content> dataList, int type) {
        // Resetting the no-more flag on the first page lets load-more work again after a refresh.
        if (page.isFirstPage()) {
             smartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            if (null==newList||newList.size() == 0) {
                dataList.clear();
                if(smartRefreshView != null){
                    smartRefreshView.showNoData();
                }

            }else{
                smartRefreshView.hideLoading();
                dataList.clear();
                dataList.addAll(newList);
            }
        }else {
            // An empty later page ends paging, and dataList keeps the rows it already holds.
            if (null==newList||newList.size() == 0) {
                smartRefreshView.finishLoadMoreWithNoMoreData();
            } else{
                dataList.addAll(newList);
            }
        }

        // Also covers an empty first page, so showNoData can run twice for one call;
        // notifyDataSetChanged then runs in every case.
        if(dataList.size() == 0){
            smartRefreshView.showNoData();
        }
        adapter.notifyDataSetChanged();
    }
}
