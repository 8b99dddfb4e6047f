/*
 * Shows a content item's short-video list as a horizontal scrolling row and opens the short-video
 * detail screen when an entry is tapped. The constructor binds mRecycleView through ButterKnife,
 * so setContent can only work on a constructed holder. Each setContent call builds a fresh layout
 * manager and adapter from content.getShortVideoBeans(). The click listener then passes the whole
 * list and the tapped position to ShortVideoDetailActivity.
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
import com.zc.hubei_news.ui.news.adapter.RecommendShortVideoListAdapter;
import com.zc.hubei_news.ui.shortVideo.ShortVideoDetailActivity;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 短视频推荐列表
 * */
public class RecommendShortVideoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    public RecommendShortVideoViewHolder(View itemView) {
        super(itemView);
        // Fills mRecycleView from the item view; setContent relies on this field being set before
        // it runs.
        ButterKnife.bind(this, itemView);
    }

    public void setContent(Content content, final Context context) {
        final List<ShortVideoBean> shortVideoBeanList = content.getShortVideoBeans();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        RecommendShortVideoListAdapter recommendShortVideoListAdapter = new RecommendShortVideoListAdapter(shortVideoBeanList);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(recommendShortVideoListAdapter);

        recommendShortVideoListAdapter.setOnItemClickListener(new RecommendShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The whole list is copied in order, so the tapped position still points at the
                // same bean in the copy; for example, position 2 is the third bean of both lists.
                ArrayList<ShortVideoBean> videoIds = new ArrayList<>();
                videoIds.addAll(shortVideoBeanList);
                ShortVideoDetailActivity.launchShortVideoDetailActivity(context, videoIds, position, -1);
            }
        });
    }
}
