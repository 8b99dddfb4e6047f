/*
 * Binds a SearchSelfMediaPersonBean as a horizontal strip of self-media channels. Like the
 * recommend strip, it appends a "更多" entry with id -1 unless the list already has one, then sets a
 * new SelfMediaPersonAdapter that carries the title given to the constructor. A null item or null
 * data leaves the row without a layout manager or adapter change.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.adapters.SelfMediaPersonAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;

import java.util.List;

public class SelfMediaTopListBinder extends QuickItemBinder<SearchSelfMediaPersonBean> {
    /**
     * Fixed at construction and handed to every adapter this binder creates.
     */
    private final String mTitle;
    private OnItemClickListener mOnItemClickListener;

    public SelfMediaTopListBinder(String title) {
        mTitle = title;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchSelfMediaPersonBean item) {
        if (item != null) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            Context c = getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(c);

            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            SearchSelfMediaPersonBean.DataBean data = item.getData();
            if (data != null) {
                List<MediaSubChannelBean> list = data.getList();


                MediaSubChannelBean mediaSubChannelBean = new MediaSubChannelBean();
                mediaSubChannelBean.setName("更多");
                // The id -1 marks the more entry; because the list is changed in place, later
                // binds of the same item find it and skip the append.
                boolean flag = false;
                mediaSubChannelBean.setId(-1);
                for (int i = 0; i < list.size(); i++) {
                    MediaSubChannelBean mediaSubChannelBean1 = list.get(i);
                    if (mediaSubChannelBean1.getId() == -1) {
                        flag = true;
                    }
                }
                if (!flag) {
                    list.add(mediaSubChannelBean);
                }
                // A new adapter is set on every bind with the shared title and the list that now
                // ends with the more entry.
                recyclerView.setAdapter(new SelfMediaPersonAdapter(c, mTitle, list));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_search_self_media_top_list_layout;
    }


    /**
     * Callback with no arguments, stored through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onClick();
    }
}
