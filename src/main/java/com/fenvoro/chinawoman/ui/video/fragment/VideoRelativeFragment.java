/*
 * Shows the related contents of one Content in a vertical list and opens whichever item is tapped.
 * setContent must be called before the view is created, because getVideoListData reads the content
 * only once, from onViewCreated. With no content or no related list, the adapter stays empty. No
 * data is loaded from the network.
 */
package com.fenvoro.chinawoman.ui.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.ui.base.BaseFragment;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.ui.video.adapter.VideoRetiveListAdapter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class VideoRelativeFragment extends BaseFragment {
    @ViewInject(R.id.fragment_program_list)
    private RecyclerView video_listView;
    private Content content;
    private VideoRetiveListAdapter adapter;
    private List<Content> relatedContents;

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_program_list, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        getVideoListData();
    }

    private void init() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        video_listView.setLayoutManager(layoutManager);
        adapter = new VideoRetiveListAdapter(getActivity());
        adapter.setItemClickListener(new ItemOnClickListener());
        video_listView.setAdapter(adapter);
    }

    /**
     * Both null checks leave the list empty instead of failing.
     */
    private void getVideoListData() {
        if (content != null) {
            relatedContents = content.getRelatedContents();
            if (relatedContents != null) {
                adapter.setVideoList(relatedContents);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public class ItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The adapter is expected to tag each item view with its Content, which is opened
            // using the context field inherited from BaseFragment.
            Content content = (Content) view.getTag();
            OpenHandler.openContent(context, content);
        }
    }

}
