/*
 * Shows the related contents of one Content in a vertical list and opens a tapped item. setContent
 * must be called before the view is created, because onViewCreated reads the Content once, right
 * after init has installed the adapter.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.adapter.VideoRetiveListAdapter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 相关视频列表
 */

public class VideoRelativeFragment extends BaseFragment {
    @ViewInject(R.id.fragment_program_list)
    private RecyclerView video_listView;
    private Content content;
    private VideoRetiveListAdapter adapter;
    private List<Content> relatedContents;

    public void setContent(Content content) {
        this.content = content;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_program_list, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
        getVideoListData();
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        video_listView.setLayoutManager(linearLayoutManager);

        adapter = new VideoRetiveListAdapter(getLifecycleActivity());
        // Rows report taps to ItemOnClickListener, which reads the Content from the clicked view's
        // tag.
        adapter.setItemClickListener(new ItemOnClickListener());
        video_listView.setAdapter(adapter);
    }

    private void getVideoListData(){
        // Without a Content, or with null related contents, the list stays empty.
        if(content == null){
            return;
        }
        relatedContents = content.getRelatedContents();
        if(relatedContents != null){
            adapter.setVideoList(relatedContents);
            adapter.notifyDataSetChanged();
        }
    }

    public class ItemOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The cast requires the adapter to tag each clickable view with its Content.
            Content item = (Content) v.getTag();
            OpenHandler.openContent(context, item);
        }
    }
}
