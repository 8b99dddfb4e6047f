/*
 * Binds a MediaListDataBean as a horizontal strip of media accounts. Before building the adapter,
 * it appends a "查看更多" entry with id -1 unless the list already holds one. Clicks on an account go
 * to the detail listener with the position, and a click on the more entry goes to the more
 * listener; either listener may be null. A null or empty list still gets the horizontal layout
 * manager but no new adapter.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaMoreListener;

import java.util.List;

public class MediaRecommendTopBinder extends QuickItemBinder<MediaListDataBean> {
    /**
     * Replaced on every bind by an adapter for the item bound most recently.
     */
    private HomeMediaCategoryItemAdapter listAdapter;
    private OnClickMediaDetailListener mOnClickMediaDetailListener;
    private OnClickMediaMoreListener mOnClickMediaMoreListener;

    public MediaRecommendTopBinder(OnClickMediaDetailListener listener, OnClickMediaMoreListener onClickMediaMoreListener) {
        mOnClickMediaDetailListener = listener;
        mOnClickMediaMoreListener = onClickMediaMoreListener;
    }

    @Override
    public void convert(BaseViewHolder helper, MediaListDataBean item) {
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        if (item != null) {
            List<MeidaListBean> list = item.getList();
            if (list != null && list.size() > 0) {
                // The list is changed in place, so the sentinel check keeps repeated binds from
                // appending more than once; accounts with ids 5 and 8 become 5, 8 and -1 on the
                // first bind and stay that way after.
                boolean flag = false;
                for (int i = 0; i < list.size(); i++) {
                    MeidaListBean ite = list.get(i);
                    if (ite.getId() == -1) {
                        flag = true;
                    }
                }
                if (!flag) {
                    MeidaListBean ite = new MeidaListBean();
                    ite.setName("查看更多");
                    ite.setId(-1);
                    list.add(ite);
                }

                // The adapter is built with the application context rather than the binder's
                // context, and it holds the same list object that was just changed.
                listAdapter = new HomeMediaCategoryItemAdapter(App.getInstance(), list);
                mRecyclerView.setAdapter(listAdapter);
                listAdapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int itemClickPos) {

                        if (mOnClickMediaDetailListener != null) {
                            // Only the position is forwarded, so the listener has to resolve it
                            // against its own data.
                            mOnClickMediaDetailListener.onItemClickMediaDetail(itemClickPos);
                        }
                    }

                    @Override
                    public void onClickMore(View view) {
                        //更多跳转
                        if (mOnClickMediaMoreListener != null) {
                            mOnClickMediaMoreListener.onItemClickMediaMore();
                        }
                    }

                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_media_top_recommend_sub_list;
    }
}
