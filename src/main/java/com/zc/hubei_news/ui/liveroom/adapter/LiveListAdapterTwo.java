/*
 * Shows Content items in a RecyclerView using only the timed live row: every view type inflates
 * live_list_item_with_time into a LiveWithTimeViewHolder. Binding stores the item as the row's tag
 * and passes the shared CompositeDisposable, the context and the item to the holder. It also
 * attaches one shared click listener, which reads the tag back and opens the content through
 * OpenHandler.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.LiveWithTimeViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class LiveListAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static String TAG = LiveListAdapterTwo.class.getSimpleName();

    private Context mContext;
    private List<Content> contents;
    private final CompositeDisposable comPositeDisposable;
    private LayoutInflater inflater;

    public LiveListAdapterTwo(CompositeDisposable disposable, Context mContext, List<Content> contents) {
        this.mContext = mContext;
        this.contents = contents;
        this.comPositeDisposable = disposable;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Content.Type.valueOf(viewType);

        View itemView = inflater.inflate(R.layout.live_list_item_with_time, parent, false);

        return new LiveWithTimeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The tag is how the shared listener learns which item was tapped. It is rewritten on
        // every bind, so a reused row always carries its current item.
        holder.itemView.setTag(contents.get(position));

        LiveWithTimeViewHolder listHolder = (LiveWithTimeViewHolder) holder;
        listHolder.setData(comPositeDisposable, mContext, getItem(position));

        holder.itemView.setOnClickListener(onClickListener);
    }

    /**
     * A single listener instance serves all rows, since the item comes from the clicked view's tag
     * rather than from a captured position.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Content content = (Content) v.getTag();
            // The context comes from the clicked view, not from mContext, so the open call uses
            // the view's own context.
            OpenHandler.openContent(v.getContext(), content);
        }
    };

    public Content getItem(int position) {

        if (contents != null) {

            Content content = contents.get(position);

            return content;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // View types still follow Content.Type values, so holders are reused only between items of
        // the same type, even though every type shares one layout.
        return contents.get(position).getType().value();
    }
}
