/*
 * Holds search results for a RecyclerView: it appends each page passed to setContents, empties on
 * clearList, and lets NewsSearchViewHolder draw each Content with the adapter's Context.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.viewholder.NewsSearchViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results, one NewsSearchViewHolder row per Content. setContents appends a page.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<NewsSearchViewHolder> {

    private Context context;
    private List<Content> contents = new ArrayList<>();

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * This appends rather than replaces, so a new search must call clearList first or the old
     * results stay at the top; null adds nothing.
     */
    public void setContents(List<Content> list) {
        if (list != null) {
            contents.addAll(list);
        }
    }

    public void clearList() {
        contents.clear();
    }

    /**
     * Null for a position outside the list.
     */
    public Content getItem(int position) {
        // For example, with 3 items both getItem(3) and getItem(-1) return null instead of
        // throwing.
        return position >= 0 && position < contents.size() ? contents.get(position) : null;
    }

    @Override
    public NewsSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_search_item, parent, false);
        return new NewsSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsSearchViewHolder holder, int position) {
        holder.setData(contents.get(position), context);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }
}
