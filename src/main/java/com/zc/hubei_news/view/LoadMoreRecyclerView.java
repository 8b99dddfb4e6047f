/*
 * Wraps the caller's adapter in WrapAdapter, which puts an optional header row before the items
 * and a status footer after them, and turns every inner change into a full refresh. Paging runs on
 * three flags. loadMore sets loading and calls the listener, and the screen answers with
 * notifyMoreFinish or notifyLoadFaild. Each step redraws the footer, whose text footerText derives
 * from loading, loadFailed, hasMore and autoLoadMore.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView with an optional header view, item clicks, and a footer that loads the next page:
 * scrolling to the last item calls the OnLoadMoreListener (or a tap on the footer does, when auto
 * load is off). The screen reports each page with notifyMoreFinish; an empty page ends the list.
 */
public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * The two lowest int values mark the wrapper's own rows. The inner adapter's view types must
     * differ from them, or its rows are treated as header or footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private WrapAdapter wrapAdapter;
    private View headerView;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    private boolean loadMoreEnable = true;
    private boolean autoLoadMore = true;
    /**
     * loading blocks a second request until the screen answers, hasMore false stops further
     * requests, and loadFailed switches the footer to retry.
     */
    private boolean loading = false;
    private boolean hasMore = true;
    private boolean loadFailed = false;

    public LoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) can start a load.
                if (autoLoadMore && dy > 0 && isLastItemVisible()) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapAdapter != null) {
            // Detaches the observer from the previous inner adapter so its later changes stop
            // refreshing this list.
            wrapAdapter.inner.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * A page arrived; an empty or missing page means there is nothing more to load.
     */
    public void notifyMoreFinish(List<?> list) {
        loading = false;
        loadFailed = false;
        // For example, a page of 10 keeps paging on, while an empty or null list sets hasMore
        // false and the footer shows the end-of-list text.
        hasMore = list != null && !list.isEmpty();
        updateFooter();
    }

    /**
     * As notifyMoreFinish(list).
     */
    public void notifyMoreFinish(List<?> list, boolean isFirstPage) {
        // isFirstPage is not read.
        notifyMoreFinish(list);
    }

    /**
     * The page request failed; the footer offers to try again.
     */
    public void notifyLoadFaild() {
        loading = false;
        // hasMore keeps its value; a footer tap clears loadFailed and asks again.
        loadFailed = true;
        updateFooter();
    }

    private void updateFooter() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private boolean isLastItemVisible() {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || wrapAdapter == null) {
            return false;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // Compares against the wrapped count, so header and footer count: a header, 10 items and a
        // footer give 12 rows, and a last visible index of 11 returns true. GridLayoutManager
        // extends LinearLayoutManager, so grids pass this check; other managers never auto-load.
        return last >= wrapAdapter.getItemCount() - 1;
    }

    private void loadMore() {
        if (!loadMoreEnable || loading || !hasMore || onLoadMoreListener == null) {
            return;
        }
        // An empty inner list shows no footer and does not page; the first page has to come from
        // outside.
        if (wrapAdapter == null || wrapAdapter.inner.getItemCount() == 0) {
            return;
        }
        // Flags are set at once so later scroll events in the same gesture are turned away by the
        // guard above.
        loading = true;
        loadFailed = false;
        // Posting defers the adapter refresh and the callback past the scroll callback, because
        // RecyclerView throws if its adapter is notified while it is scrolling or computing
        // layout.
        post(new Runnable() {
            @Override
            public void run() {
                updateFooter();
                onLoadMoreListener.onLoadMore();
            }
        });
    }

    private String footerText() {
        // Checked in order: an ongoing load shows over a stale failure, and a failure shows over
        // end-of-list.
        if (loading) {
            return "正在加载...";
        }
        if (loadFailed) {
            return "加载失败，点击重试";
        }
        if (!hasMore) {
            return "没有更多了";
        }
        return autoLoadMore ? "上拉加载更多" : "点击加载更多";
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        AdapterDataObserver observer;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Every fine-grained change is forwarded as a full refresh, since positions here are
            // shifted by the header and the footer's presence depends on the inner count.
            inner.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int headerCount() {
            return headerView == null ? 0 : 1;
        }

        private boolean showFooter() {
            // No footer while the inner list is empty or paging is disabled.
            return loadMoreEnable && inner.getItemCount() > 0;
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + (showFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            int innerPosition = position - headerCount();
            // For example, with a header and 10 inner items, position 0 is the header, 1 to 10 map
            // to inner 0 to 9, and 11 is the footer.
            if (innerPosition >= inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(innerPosition);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The holder gets an empty frame; the header view itself is moved in at bind time.
                FrameHolderView frame = new FrameHolderView(parent.getContext());
                return new ViewHolder(frame) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                // 12dp in pixels, for example 36 at density 3.
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(padding, padding, padding, padding);
                footer.setGravity(Gravity.CENTER);
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                footer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap loads only when nothing is in flight and either the last load
                        // failed or paging is manual with more left. hasMore is reset so the guard
                        // in loadMore lets the retry through.
                        if (!loading && (loadFailed || hasMore && !autoLoadMore)) {
                            loadFailed = false;
                            hasMore = true;
                            loadMore();
                        }
                    }
                });
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER) {
                ((FrameHolderView) holder.itemView).show(headerView);
                return;
            }
            if (type == TYPE_FOOTER) {
                ((TextView) holder.itemView).setText(footerText());
                return;
            }
            final int innerPosition = position - headerCount();
            // The inner adapter is handed its own positions, with the header offset removed.
            inner.onBindViewHolder(holder, innerPosition);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, so a row shifted
                        // since binding reports its current index; subtracting headerCount gives
                        // the caller's position.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != NO_POSITION && onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, adapterPosition - headerCount());
                        }
                    }
                });
            }
        }
    }

    /**
     * Holds the current header view, moving it in from wherever it was attached before.
     */
    private static class FrameHolderView extends android.widget.FrameLayout {
        FrameHolderView(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void show(View header) {
            // Rebinding the header that is already shown does nothing, which avoids a remove and
            // re-add.
            if (getChildCount() == 1 && getChildAt(0) == header) {
                return;
            }
            removeAllViews();
            if (header != null) {
                // A view can have only one parent, and addView throws if it still has one, so the
                // header is first detached from wherever it sits, for example an older holder
                // frame.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
