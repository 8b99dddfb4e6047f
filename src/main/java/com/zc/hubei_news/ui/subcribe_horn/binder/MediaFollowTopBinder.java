/*
 * Binds the header of the followed self-media section. When there are followed accounts, it shows
 * a horizontal list of them with a "more" bar; when the list is null or empty, it shows a prompt
 * to subscribe to more instead. Clicks are forwarded to the two listeners given at construction.
 * An account click passes its position to the detail listener. The "more" text and the adapter's
 * more cell call the more listener's media-more or my-subscribe callbacks, and so does the
 * subscribe prompt. Each bind creates a new layout manager and, when accounts exist, a new
 * adapter.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class MediaFollowTopBinder extends QuickItemBinder<MediaListDataBean> {

    /**
     * Holds the adapter created by the latest bind that had a non-empty list; a later bind with
     * accounts replaces it.
     */
    private HomeMediaCategoryItemAdapter listAdapter;
    private OnClickMediaDetailListener mOnClickMediaDetailListener; //跳转自媒体主页
    private OnClickMediaMoreListener mOnClickMediaMoreListener; //跳转我的订阅


    /**
     * 跳转自媒体主页
     *
     * @param onClickMediaDetailListener 跳转自媒体主页
     * @param onClickMediaMoreListener   跳转我的订阅
     */
    public MediaFollowTopBinder(OnClickMediaDetailListener onClickMediaDetailListener,
                                OnClickMediaMoreListener onClickMediaMoreListener) {
        mOnClickMediaDetailListener = onClickMediaDetailListener;
        mOnClickMediaMoreListener = onClickMediaMoreListener;
    }

    @Override
    public void convert(BaseViewHolder helper, MediaListDataBean data) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        RelativeLayout moreLayout = helper.getView(R.id.more);
        TextView tv_more = helper.getView(R.id.tv_more);//更多
        TextView tv_to_sub_more = helper.getView(R.id.tv_to_sub_more);//去订阅

        // Click handlers are reattached on every bind, and each checks for null because either
        // listener may have been passed as null.
        tv_more.setOnClickListener(v -> {
            //查看更多,跳转我的订阅
            if (mOnClickMediaMoreListener != null) {
                mOnClickMediaMoreListener.onItemClickMySubscribeMore();
            }
        });

        tv_to_sub_more.setOnClickListener(v -> {
            //订阅更多，跳转自媒体首页
            if (mOnClickMediaMoreListener != null) {
                mOnClickMediaMoreListener.onItemClickMediaMore();
            }
        });

        // A fresh horizontal layout manager is set on each bind, so a recycled row never keeps a
        // manager from an earlier item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // For a null data item, every visibility stays as the recycled view last had it; only the
        // click handlers and layout manager are updated.
        if (data != null) {
            List<MeidaListBean> list = data.getList();
            if (list != null && list.size() > 0) {
                moreLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                tv_to_sub_more.setVisibility(View.GONE);
                // The adapter is built with the application instance as its context, not the
                // binder's context, and wraps the bean's list directly.
                recyclerView.setAdapter(listAdapter = new HomeMediaCategoryItemAdapter(App.getInstance(), list));
                listAdapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        if (mOnClickMediaDetailListener != null) { //某一个用户跳转
                            // Only the position within this horizontal list is passed on, not the
                            // account object itself.
                            mOnClickMediaDetailListener.onItemClickMediaDetail(position);
                        }
                    }

                    @Override
                    public void onClickMore(View view) {
                        if (mOnClickMediaMoreListener != null) {
                            mOnClickMediaMoreListener.onItemClickMediaMore();
                        }
                    }
                });
            } else {
                // With no followed accounts, the list and the more bar are hidden and only the
                // subscribe prompt remains.
                moreLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tv_to_sub_more.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_media_top_mysub_list;
    }
}
