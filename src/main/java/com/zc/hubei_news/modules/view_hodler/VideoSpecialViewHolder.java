/*
 * Shows a content's related contents as a horizontal list, and tapping an item opens that related
 * content. The RecyclerView field is filled by ButterKnife in the constructor, so setContent can
 * only run after construction.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.VideoSpecialListAdapter;

import java.util.List;

public class VideoSpecialViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;


    public VideoSpecialViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(final Content content, final Context context) {
        // This same list feeds the adapter and the click listener, so an adapter position indexes
        // straight into it.
        final List<Content> videoBeans = content.getRelatedContents();
        // A fresh layout manager and adapter are built on every bind and replace the previous
        // ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        VideoSpecialListAdapter videoSpecialListAdapter = new VideoSpecialListAdapter(videoBeans);
        mRecycleView.setLayoutManager(layoutManager);
        //设置适配器
        mRecycleView.setAdapter(videoSpecialListAdapter);

        //设置item事件监听
        videoSpecialListAdapter.setOnItemClickListener(new VideoSpecialListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // This local shadows the outer content parameter, so the tapped related item is
                // opened, not the parent.
                Content content = videoBeans.get(position);
                OpenHandler.openContent(context,content);
            }


        });
    }
}
