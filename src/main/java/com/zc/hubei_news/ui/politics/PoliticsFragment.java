/*
 * Gives ColumnListFragment the left-picture row layout and the binding for each Content.
 * newInstance packs the column id using the base class's columnArguments.
 */
package com.zc.hubei_news.ui.politics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.news.viewholder.NewsViewHolderSimpleLeft;
import com.zc.hubei_news.ui.news.ColumnListFragment;

/**
 * 政务栏目: the government-affairs contents of one column, paged, a left picture per row.
 */
public class PoliticsFragment extends ColumnListFragment<NewsViewHolderSimpleLeft> {

    public static PoliticsFragment newInstance(int columnId) {
        PoliticsFragment fragment = new PoliticsFragment();
        fragment.setArguments(fragment.columnArguments(columnId));
        return fragment;
    }

    @Override
    protected NewsViewHolderSimpleLeft createHolder(ViewGroup parent) {
        // Inflated against the parent without attaching it, so the RecyclerView adds the row
        // itself.
        return new NewsViewHolderSimpleLeft(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_simple_left, parent, false));
    }

    @Override
    protected void bindHolder(NewsViewHolderSimpleLeft holder, Content content) {
        holder.setData(getContext(), content);
    }
}
