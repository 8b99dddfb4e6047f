/*
 * Lists content related to one Content item in a three-column grid. setContent stores the item,
 * and onViewCreated builds the grid and adapter. It then copies the item's related contents into
 * relatedContents, the same list the adapter reads, and notifies the adapter. The content must
 * therefore be set before the view is created for anything to appear.
 */
package com.zc.hubei_news.ui.audio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.audio.adapter.AudioRelGridviewAdapter;
import com.zc.hubei_news.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 相关音频列表
 */
public class AudioRelativeFragment extends BaseFragment {

    @ViewInject(R.id.fragment_program_list)
    private RecyclerView listView;
    private Content content;
    /**
     * Owned by this fragment and shared by reference with the adapter, so it is cleared and
     * refilled rather than replaced.
     */
    private final ArrayList<Content> relatedContents = new ArrayList<>();
    private AudioRelGridviewAdapter adapter;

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
        listView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new AudioRelGridviewAdapter(context, relatedContents);
        listView.setAdapter(adapter);
        // Without a content item, or when its related list is null, the grid stays empty.
        if (content != null) {
            List<Content> list = content.getRelatedContents();
            if (list != null) {
                relatedContents.clear();
                relatedContents.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
