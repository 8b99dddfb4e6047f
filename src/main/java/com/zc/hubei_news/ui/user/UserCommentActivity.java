/*
 * Shows two paged lists in one RecyclerView, switching between the user's own comments and the
 * replies to them. Both tabs share one Page and one refresh layout. showTab swaps the adapter and
 * reloads from the first page; pull-to-refresh and onRestart also restart at the first page, and
 * load-more advances the page. load requests the current tab, replaces or appends rows in that
 * tab's list, and uses the size of the returned page to decide whether more pages can be loaded.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ReplyCommentBean;
import com.zc.hubei_news.bean.SendCommentBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.adapter.ReplyListAdapter;
import com.zc.hubei_news.ui.user.adapter.SendCommentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的评论: the comments the user wrote (tap opens the content) and the replies to them.
 */
public class UserCommentActivity extends BaseActivityByDust {

    /**
     * Backing list of the sent-comments adapter. load changes it in place and then notifies the
     * adapter, so the list is never reassigned.
     */
    private final List<SendCommentBean.DataBean.JsonArrayBean> sent = new ArrayList<>();
    /**
     * Backing list of the reply adapter. One response can hold several comment groups, and they
     * are flattened into this single list.
     */
    private final List<ReplyCommentBean.DataBean.CommentArrayBean.JsonArrayBean> replies = new ArrayList<>();
    private SendCommentAdapter sentAdapter;
    private ReplyListAdapter replyAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tvEmpty, tabSent, tabReply;
    /**
     * The current tab. load compares it with the tab a request was made for, so a response that
     * arrives after a tab switch is dropped.
     */
    private boolean showReplies = false;
    /**
     * One page cursor serves both tabs, which is why every tab switch resets it to the first page.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.userHeaderText)).setText("我的评论");
        findViewById(R.id.ll_tabs).setVisibility(View.VISIBLE);
        tabSent = findViewById(R.id.tv_tab_left);
        tabReply = findViewById(R.id.tv_tab_right);
        tabSent.setText("我的评论");
        tabReply.setText("回复我的");
        tvEmpty = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sentAdapter = new SendCommentAdapter(this, sent);
        sentAdapter.setOnClickItemListion((view, position) -> {
            SendCommentBean.DataBean.JsonArrayBean.ContentJsonBean contentJson = sent.get(position).getContentJson();
            // Rows with no content info or a non-positive content id do nothing on tap. Only the
            // id and type are filled in, with the type written into both type fields, and that is
            // all OpenHandler.openContent receives.
            if (contentJson != null && contentJson.getContentId() > 0) {
                Content content = new Content();
                content.setContentId(contentJson.getContentId());
                content.setContentType(contentJson.getContentType());
                content.setType(contentJson.getContentType());
                OpenHandler.openContent(context, content);
            }
        });
        replyAdapter = new ReplyListAdapter(this, replies);
        tabSent.setOnClickListener(v -> showTab(false));
        tabReply.setOnClickListener(v -> showTab(true));
        refreshLayout.setOnRefreshListener(layout -> {
            page.setFirstPage();
            load();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page.nextPage();
            load();
        });
        // Starts on the sent tab; this also sets the adapter and issues the first request.
        showTab(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // a comment written on the page a row opened is listed
        page.setFirstPage();
        load();
    }

    private void showTab(boolean replyTab) {
        showReplies = replyTab;
        // The selected tab's text turns red and the other turns grey.
        tabSent.setTextColor(replyTab ? 0xFF666666 : 0xFFD33B32);
        tabReply.setTextColor(replyTab ? 0xFFD33B32 : 0xFF666666);
        // The adapter is swapped before loading, so the new tab shows its existing rows until a
        // first-page response clears and refills them.
        recyclerView.setAdapter(replyTab ? replyAdapter : sentAdapter);
        page.setFirstPage();
        load();
    }

    private void load() {
        // Both flags are captured at request time. The tab lets the response detect a switch, and
        // the first-page flag makes the response clear the list instead of appending to it.
        final boolean replyTab = showReplies;
        final boolean first = page.getPageNo() == Page.DEFAULT_FIRST_PAGE;
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        // Both endpoints take the same memberId, pageNo and pageSize map and return a raw JSON
        // string, which is parsed below with Gson into the tab's bean type.
        getComPositeDisposable().add((replyTab ? BaseModel.instance().respondToMyComments(map)
                : BaseModel.instance().listSelfReleasedComments(map))
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // A response for a tab the user has left is ignored, so it cannot write
                        // into the other tab's list or change its load-more state.
                        if (replyTab != showReplies) return;
                        int got = 0;
                        if (replyTab) {
                            if (first) replies.clear();
                            ReplyCommentBean bean = new Gson().fromJson(s, ReplyCommentBean.class);
                            if (bean != null && bean.getData() != null && bean.getData().getCommentArray() != null) {
                                for (ReplyCommentBean.DataBean.CommentArrayBean array : bean.getData().getCommentArray()) {
                                    if (array.getJsonArray() != null) {
                                        // got counts rows across all groups, e.g. groups of 3 and
                                        // 4 give 7, so the load-more test sees the whole page.
                                        replies.addAll(array.getJsonArray());
                                        got += array.getJsonArray().size();
                                    }
                                }
                            }
                            replyAdapter.notifyDataSetChanged();
                        } else {
                            if (first) sent.clear();
                            SendCommentBean bean = new Gson().fromJson(s, SendCommentBean.class);
                            if (bean != null && bean.getData() != null && bean.getData().getJsonArray() != null) {
                                sent.addAll(bean.getData().getJsonArray());
                                got = bean.getData().getJsonArray().size();
                            }
                            sentAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A page shorter than pageSize is treated as the last one. With a page
                        // size of 10, a response of 7 rows turns load-more off, while 10 rows
                        // keeps it on.
                        refreshLayout.setEnableLoadMore(got >= page.getPageSize());
                        // The empty view follows the whole list, not this page, so an empty later
                        // page does not show it.
                        boolean empty = replyTab ? replies.isEmpty() : sent.isEmpty();
                        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps the page back so the next load-more asks for
                        // the same page again. A failed first-page load, or a failure after a tab
                        // switch, leaves the page alone, since showTab has already reset it.
                        if (!first && replyTab == showReplies) page.rollBackPage();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }));
    }
}
