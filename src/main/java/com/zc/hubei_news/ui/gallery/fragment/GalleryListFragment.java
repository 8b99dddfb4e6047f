/*
 * Gives the column list base class its gallery rows. newInstance packs the column id through
 * columnArguments, createHolder inflates the one-image row layout, and bindHolder passes each
 * Content and the fragment's context to that holder.
 */
package com.zc.hubei_news.ui.gallery.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.gallery.viewholder.GalleryOneImageViewHolder;
import com.zc.hubei_news.ui.news.ColumnListFragment;

/**
 * 图集栏目: the galleries of one column, paged, one big picture per row.
 */
public class GalleryListFragment extends ColumnListFragment<GalleryOneImageViewHolder> {

    public static GalleryListFragment newInstance(int columnId) {
        GalleryListFragment fragment = new GalleryListFragment();
        fragment.setArguments(fragment.columnArguments(columnId));
        return fragment;
    }

    @Override
    protected GalleryOneImageViewHolder createHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new GalleryOneImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_list_item_one_image, parent, false));
    }

    @Override
    protected void bindHolder(GalleryOneImageViewHolder holder, Content content) {
        holder.setContent(content, getContext());
    }
}
