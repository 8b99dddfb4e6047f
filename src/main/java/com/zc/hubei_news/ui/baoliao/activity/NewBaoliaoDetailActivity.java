/*
 * Shows a tip-off's title and its media replies, loaded by the id from the BID extra.
 * initEventAndData wires navigation and the comment button, installs an adapter over an empty list
 * and starts loadData. The response is parsed with JsonParser.parseGetDiscloseMaterialInfo, and
 * its data fills the title and replaces the adapter's list. An empty-reply notice appears when the
 * data or the replies are missing, or when the request fails.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.baoliao.adapter.MediaRepliesAdapter;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 爆料详情：标题与媒体回复，底部进入评论。
 */
public class NewBaoliaoDetailActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_baoliao_title)
    private TextView tvBaoliaoTitle;
    @ViewInject(R.id.tv_reply_empty)
    private TextView tvReplyEmpty;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.tv_comment)
    private TextView tvComment;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loadingLayout;

    private int bid;
    /**
     * Created once with an empty list and refilled through setContentList, so the RecyclerView
     * keeps the same adapter across loads.
     */
    private MediaRepliesAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_baoliao_detail;
    }

    @Override
    protected void initEventAndData() {
        bid = getIntent().getIntExtra("BID", 0);
        tvTitle.setText("爆料详情");
        tvBack.setOnClickListener(v -> finish());
        tvComment.setOnClickListener(v -> OpenHandler.openBaoliaoCommentActivity(this, bid));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Installed before loading, so the list has an adapter while the request runs.
        adapter = new MediaRepliesAdapter(this, new ArrayList<>(), 0);
        mRecyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", bid);
        getComPositeDisposable().add(BaseModel.instance().getDiscloseMaterialInfo(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        loadingLayout.setVisibility(View.GONE);
                        NewBaoLiaoDetail detail = JsonParser.parseGetDiscloseMaterialInfo(s);
                        // A null data object means there is nothing to show: only the empty notice
                        // appears, and the title keeps its layout text.
                        NewBaoLiaoDetail.DataBean data = detail.getData();
                        if (data == null) {
                            tvReplyEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        tvBaoliaoTitle.setText(data.getTitle());
                        // Null and empty reply lists are treated alike.
                        boolean noReply = data.getMediaReplies() == null || data.getMediaReplies().isEmpty();
                        tvReplyEmpty.setVisibility(noReply ? View.VISIBLE : View.GONE);
                        // A fresh empty list replaces any earlier replies, so a reload without
                        // replies clears the old rows.
                        adapter.setContentList(noReply ? new ArrayList<>() : data.getMediaReplies());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingLayout.setVisibility(View.GONE);
                        // On failure the title stays as laid out, and only the empty notice
                        // signals the problem.
                        tvReplyEmpty.setVisibility(View.VISIBLE);
                    }
                }));
    }
}
