package com.zc.hubei_news.ui.politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.news.viewholder.NewsViewHolderSimpleLeft;

import java.util.List;

/**
 * Related content of a politics item, one left-image row each. A tap opens the content through
 * the app's content route.
 */
public class CorrelationAdapter extends RecyclerView.Adapter<NewsViewHolderSimpleLeft> {

    private Context context;
    private List<Content> list;

    /**
     * Keeps the caller's list; the caller changes it and notifies the adapter.
     */
    public CorrelationAdapter(Context context, List<Content> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public NewsViewHolderSimpleLeft onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_item_simple_left, parent, false);
        return new NewsViewHolderSimpleLeft(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolderSimpleLeft holder, int position) {
        Content content = list.get(position);
        holder.setData(context, content);
        holder.itemView.setOnClickListener(v -> TJAppProviderImplWrap.getInstance().handleOpenContent(context, content));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
