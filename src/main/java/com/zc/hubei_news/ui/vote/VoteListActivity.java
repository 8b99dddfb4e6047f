/*
 * Lists votes page by page with pull-to-refresh and load-more, and opens the detail screen when a
 * row is tapped. Refresh resets the shared Page to the first page and load-more advances it; both
 * then call requestData. Its callback clears the adapter on the first page, appends the parsed
 * votes and applies the template style that came with the response. The style decides both which
 * row layout the adapter inflates and whether dividers are drawn between rows.
 */
package com.zc.hubei_news.ui.vote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import static com.tj.tjbase.utils.LogUtil.p;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.handler.CallbackHandle;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.NewsViewTempleHolder;
import com.zc.hubei_news.ui.viewholder.VoteListItemViewHolder;
import com.zc.hubei_news.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.zc.hubei_news.view.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vote_list)
public class VoteListActivity extends BaseActivity {

    private static final String TAG = VoteListActivity.class.getSimpleName();
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    private ItemDivider itemDivider;
    private VoteListAdapter adapter;
    /**
     * Shared by the refresh and load-more listeners and by the request callback, which checks it
     * to tell a fresh load from an appended page.
     */
    private Page page = new Page();

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Vote data = adapter.getItem(position);
            if (data != null) {
                // A null item, which getItem returns before any data has arrived, opens nothing.
                OpenHandler.openVoteDetailActivity(VoteListActivity.this, data.getId(), 0);
            }
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            page.setFirstPage();
            requestData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHeaderText.setText("投票");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoteListAdapter();
        recyclerView.setAdapter(adapter);
        // The first page is requested as soon as the views are wired, without waiting for a
        // refresh gesture.
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        CallbackHandle callbackHandle = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String response) {
                // The base onSuccess runs before the list is touched.
                super.onSuccess(response);
                List<Vote> list = JsonParser.listBallot(response);
                // Clearing only on the first page makes a refresh replace the list, while later
                // pages append to it.
                if (page.isFirstPage()) {
                    adapter.clear();
                }
                String style = JsonParser.getTemplateStyle(response, "style");
                if (!TextUtils.isEmpty(style)) {
                    int type = StyleType.typeTheme(style);
                    // Style type 133 draws dividers. Removing the divider before adding it keeps
                    // repeated responses from stacking a second copy. Any other non-empty style
                    // removes it, and an empty style leaves the current decoration as it was.
                    if (type == 133) {
                        recyclerView.removeItemDecoration(itemDivider);
                        recyclerView.addItemDecoration(itemDivider);
                    } else {
                        recyclerView.removeItemDecoration(itemDivider);
                    }
                }
                adapter.setStyle(style);
                adapter.addVotes(list);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    // Reports the newly loaded page to the load-more list, passing the parsed list
                    // as is.
                    recyclerView.notifyMoreFinish(list);
                }
            }
        };
        Api.listBallot(page, callbackHandle);
    }


    /**
     * Keeps all votes in one growing list that is created on the first addVotes. Until then,
     * getItem returns null and getItemCount returns 0.
     */
    class VoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String TAG = VoteListAdapter.class.getSimpleName();
        private List<Vote> votes;
        private String style;

        public void addVotes(List<Vote> list) {
            if (votes == null) {
                votes = new ArrayList<>();
            }
            if (list != null) {
                votes.addAll(list);
            }
        }

        public void clear() {
            if (votes != null) {
                votes.clear();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder type is chosen from the current style, not from viewType. Type 131 gives
            // the show-time layout, 133 the news template layout, and anything else the plain vote
            // row.
            if (StyleType.typeTheme(style) == 131) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_list_item_new, parent, false);
                return new VoteListItemViewHolderShowTime(view);
            } else if (StyleType.typeTheme(style) == 133) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(itemView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_list_item, parent, false);
                return new VoteListItemViewHolder(view, context);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder != null) {
                // Marking each holder non-recyclable keeps it from being reused after it scrolls
                // away.
                holder.setIsRecyclable(false);
            }
            final Vote vote = getItem(position);
            // Each holder class has its own binding method, chosen by instanceof to match what
            // onCreateViewHolder built.
            if (holder instanceof VoteListItemViewHolder) {
                VoteListItemViewHolder voteListItemViewHolder = (VoteListItemViewHolder) holder;
                voteListItemViewHolder.setData(context, vote);
            } else if (holder instanceof VoteListItemViewHolderShowTime) {
                VoteListItemViewHolderShowTime voteListItemViewHolderNewStyle = (VoteListItemViewHolderShowTime) holder;
                voteListItemViewHolderNewStyle.setData(vote, context);
            } else if (holder instanceof NewsViewTempleHolder) {
                NewsViewTempleHolder newsViewTempleHolder = (NewsViewTempleHolder) holder;
                newsViewTempleHolder.setVoteData(context, vote);
            }
        }

        public Vote getItem(int position) {
            // Once the list exists, an out-of-range position throws as List.get does; null is
            // returned only before the first addVotes.
            if (votes != null) {
                return votes.get(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            if (votes != null) {
                return votes.size();
            }
            return 0;
        }

        /**
         * Read by onCreateViewHolder. requestData sets it before notifyDataSetChanged so that
         * rebuilt rows use the new style.
         */
        public void setStyle(String style) {
            this.style = style;
        }
    }

    /**
     * Finishes the activity when the view bound through the event annotation is clicked.
     */
    @Event(2131365468)
    private void onBackClicked(View view) {
        finish();
    }
}
