/*
 * Wraps another adapter and puts its own header views before the inner items: every position past
 * the headers is shifted down by getHeadersCount before reaching the inner adapter, and the inner
 * adapter's change notifications are shifted up by the same count. Header view types are
 * BASE_ITEM_TYPE_HEADER plus the header index, which is how onCreateViewHolder tells a header from
 * an inner type. Under a GridLayoutManager each header fills a whole row while inner items keep
 * their own span sizes.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows header views above its items. Positions handed to the inner
 * adapter are shifted by the header count; each header has its own view type.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * With two headers, positions 0 and 1 get types 100000 and 100001; inner view types must stay
     * outside the range from 100000 to 100000 plus the header count minus one, or
     * onCreateViewHolder takes them for headers.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final Context mContext;
    private final List<View> mHeaderViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter, Context context) {
        mInnerAdapter = adapter;
        mContext = context;
        // Forwards inner changes shifted past the headers: with two headers, an insert at inner
        // position 0 is notified at position 2.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full data change rather than a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        // Null and already added views are ignored; no change is notified here, so a header added
        // after the list is shown appears only once this adapter is refreshed.
        if (view != null && !mHeaderViews.contains(view)) {
            mHeaderViews.add(view);
        }
    }

    public void removeHeaderView(View view) {
        // Removing a header shifts the indexes, and so the view types, of the headers after it.
        mHeaderViews.remove(view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Type is the base plus the header's index.
            return BASE_ITEM_TYPE_HEADER + position;
        }
        // Inner positions start at zero right after the last header.
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A non-negative index below the header count marks a header type; anything else goes to
        // the inner adapter.
        int headerIndex = viewType - BASE_ITEM_TYPE_HEADER;
        if (headerIndex >= 0 && headerIndex < mHeaderViews.size()) {
            View header = mHeaderViews.get(headerIndex);
            // A view may have only one parent, so the header is detached from any earlier one
            // before RecyclerView adds it.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // A header without layout params gets full width and its own height.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // ViewHolder is abstract, so an empty anonymous subclass wraps the header view.
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            // Headers are shown as supplied and never bound.
            return;
        }
        // The inner adapter sees its own position, without the headers.
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        // Headers first, then every inner item.
        return getHeadersCount() + mInnerAdapter.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The inner adapter gets the attach call as well, so its own setup still runs.
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // Replaces the span lookup while keeping the previous one: with span count 3 and two
            // headers, positions 0 and 1 take 3 spans and position 2 asks the old lookup for
            // position 0.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderViewPos(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // Without an earlier lookup each inner item takes one span.
                    return spanSizeLookup != null ? spanSizeLookup.getSpanSize(position - getHeadersCount()) : 1;
                }
            });
        }
    }
}
