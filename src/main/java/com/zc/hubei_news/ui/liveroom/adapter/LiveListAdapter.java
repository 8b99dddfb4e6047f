/*
 * Shows Content items in a RecyclerView and picks a row layout and view holder for each item.
 * getItemViewType passes the item's Content.Type value as the view type, and onCreateViewHolder
 * turns it back into a type. For LIVEROOM items the live style of the template, read through
 * StyleType.typeTheme, picks one of four holders; every other type gets the default live row.
 * onBindViewHolder dispatches on the holder's class to give it the item, the context and, for the
 * timed row, the shared CompositeDisposable. setTemplateStyle must be called before rows are
 * created, or only the default layout is used.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.zc.hubei_news.ui.viewholder.LiveViewListHolder;
import com.zc.hubei_news.ui.viewholder.LiveWithTimeViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewTempleHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static String TAG = LiveListAdapter.class.getSimpleName();

    private Context mContext;
    private List<Content> contents;
    /**
     * Supplied by the owner and passed only to LiveWithTimeViewHolder when binding.
     */
    private final CompositeDisposable mDisposable;
    private LayoutInflater inflater;
    /**
     * Null until setTemplateStyle is called; while it is null, every row uses
     * live_list_item_layout.
     */
    private ColumnTemplateStyleData templateStyle;

    public LiveListAdapter(CompositeDisposable disposable, Context mContext, List<Content> contents) {
        this.mContext = mContext;
        this.contents = contents;
        this.mDisposable = disposable;
        inflater = LayoutInflater.from(mContext);
    }

    public void setTemplateStyle(ColumnTemplateStyleData displayStyle) {
        templateStyle = displayStyle;

        // A null argument is replaced by a new ColumnTemplateStyleData. After this call the field
        // is never null, so LIVEROOM items always go through the style checks below.
        if (null == templateStyle) {
            templateStyle = new ColumnTemplateStyleData();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;

        // viewType is the Content.Type value produced by getItemViewType, turned back into the
        // enum here.
        final Content.Type type = Content.Type.valueOf(viewType);

        if (templateStyle != null && type == Content.Type.LIVEROOM) {

            // typeTheme is evaluated afresh for each comparison. For example, a result of 142
            // fails the 141 test and inflates base_news_item_temple into a NewsViewTempleHolder.
            // Any value other than 141, 142 or 143 falls through to live_list_item_layout.
            if (StyleType.typeTheme(templateStyle.getLive()) == 141) {
                itemView = inflater.inflate(R.layout.live_list_item_widescreen, null);
                return new HomeLiveWidescreenViewListHolder(itemView);
            } else if (StyleType.typeTheme(templateStyle.getLive()) == 142) {
                itemView = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(itemView);
            } else if (StyleType.typeTheme(templateStyle.getLive()) == 143) {
                itemView = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
                return new LiveWithTimeViewHolder(itemView);
            } else {
                itemView = inflater.inflate(R.layout.live_list_item_layout, null);
            }

            // Reached only from the final else branch above; the other three branches return their
            // own holders.
            return new LiveViewListHolder(itemView);
        } else {

            itemView = inflater.inflate(R.layout.live_list_item_layout, null);
            return new LiveViewListHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (null != holder) {
            holder.setIsRecyclable(false);
        }
        // Each holder class has its own setData signature, so binding tests the concrete class. A
        // holder of any other class is left unbound.
        if (holder instanceof LiveViewListHolder) {
            LiveViewListHolder listHolder = (LiveViewListHolder) holder;

            listHolder.setData(getItem(position), mContext);
        } else if (holder instanceof HomeLiveWidescreenViewListHolder) {
            HomeLiveWidescreenViewListHolder liveWidescreenViewListHolder = (HomeLiveWidescreenViewListHolder) holder;
            liveWidescreenViewListHolder.setData(mContext, getItem(position));
        } else if (holder instanceof NewsViewTempleHolder) {
            NewsViewTempleHolder listHolder = (NewsViewTempleHolder) holder;
            listHolder.setContext(mContext);
            listHolder.setData(getItem(position));
        } else if (holder instanceof LiveWithTimeViewHolder) {
            LiveWithTimeViewHolder listHolder = (LiveWithTimeViewHolder) holder;
            listHolder.setData(mDisposable, mContext, getItem(position));
        }
    }

    /**
     * Returns null only when the adapter was built with a null list; an out-of-range position
     * throws from List.get.
     */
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
        // Because the view type is the Content.Type value, RecyclerView reuses holders only
        // between items of the same type.
        return contents.get(position).getType().value();
    }
}
