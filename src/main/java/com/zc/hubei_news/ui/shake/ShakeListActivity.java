/*
 * Shows the raffle list for the current node in pages. Pull to refresh goes back to the first page
 * and load more moves on; each response is then passed, together with the shared page and
 * mContentList, to SmartRefreshHelp. RaffleAdapter reads its rows from mContentList, and tapping a
 * row opens that raffle.
 */
package com.zc.hubei_news.ui.shake;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抽奖活动列表，点击进入对应的抽奖页。
 */
public class ShakeListActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loadingLayout;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layoutNoData;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Shared by the adapter, the subscriber and SmartRefreshHelp; it is the only data the adapter
     * reads.
     */
    private final List<Content> mContentList = new ArrayList<>();
    private final RaffleAdapter adapter = new RaffleAdapter();
    /**
     * Holds the paging state for every request: refresh sets it to the first page and load more
     * advances it, both before loadData reads it.
     */
    private final Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_shake_list;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText("抽奖活动");
        tvBack.setOnClickListener(v -> finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page.setFirstPage();
            loadData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page.nextPage();
            loadData();
        });
        // The first load uses the page as it was constructed.
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // The list is scoped to the node code kept in ConfigKeep.
        map.put("nodeCode", ConfigKeep.getNodeCode());
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        getComPositeDisposable().add(BaseModel.instance().listDrawRaffle(map)
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layoutNoData, mContentList, page) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The full-screen loading view is hidden on the first answer and stays
                        // hidden for later pages.
                        loadingLayout.setVisibility(View.GONE);
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, JsonParser.listDrawRaffle(s), mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingLayout.setVisibility(View.GONE);
                        // Both indicators are finished because the failed request may have come
                        // from either a refresh or a load more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }));
    }

    class RaffleAdapter extends RecyclerView.Adapter<RaffleAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shake_list, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Content content = mContentList.get(position);
            holder.name.setText(content.getTitle());
            // The period is the start time and the end date joined by the literal separator, so
            // values A and B show as "A 至 B".
            holder.date.setText(content.getStartTime() + " 至 " + content.getEndDate());
            holder.details.setText(content.getDetails());
            // content is captured on each bind, so each row opens the raffle it shows.
            holder.itemView.setOnClickListener(v -> OpenHandler.openByIdShakeActivity(ShakeListActivity.this, content));
        }

        @Override
        public int getItemCount() {
            return mContentList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView name;
            TextView date;
            TextView details;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_raffle_name);
                date = itemView.findViewById(R.id.tv_raffle_date);
                details = itemView.findViewById(R.id.tv_raffle_details);
            }
        }
    }
}
