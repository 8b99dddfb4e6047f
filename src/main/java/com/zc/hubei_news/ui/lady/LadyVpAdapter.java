/*
 * Feeds a banner pager where each page holds a list of Content. Every page inflates bvp_item_lady
 * and gets its own horizontal RecyclerView, with a new LadyAdapter over that page's list. A tap on
 * an item opens it through OpenHandler.
 */
package com.zc.hubei_news.ui.lady;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

public class LadyVpAdapter extends BaseBannerAdapter<List<Content>> {
    private Context mContext;
    public LadyVpAdapter(Context context){
        mContext = context;
    }
    @Override
    protected void bindData(BaseViewHolder<List<Content>> holder, List<Content> data, int position, int pageSize) {
        RecyclerView recyclerView = holder.findViewById(R.id.rv_lady_list);
        // A new adapter and layout manager are made on every bind, so a reused page view never
        // keeps the items of the page it showed before.
        LadyAdapter adapter = new LadyAdapter(data);
        //设置RecyclerView为横向列表布局
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        //设置RecyclerView适配器
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the same list that was handed to this page's adapter, so it
                // picks the tapped Content.
                Content c = data.get(position);
                OpenHandler.openContent(mContext,c);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.bvp_item_lady;
    }
}
