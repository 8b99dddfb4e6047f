/*
 * Lists questionnaires in a paged list with pull-to-refresh and load-more, and opens the detail
 * screen for a tapped item. All requests share one Page object. Refresh resets it to the first
 * page and clears the adapter. Load-more advances it before requesting. On error the page is
 * rolled back, so the next load-more asks for the same page again. The refresh spinner is stopped
 * when each request finishes, whether it succeeded or not.
 */
package com.zc.hubei_news.ui.survey;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.survey.adapter.SurveyListAdapter;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SurveyListActivity extends BaseActivityByDust {
    /**
     * The single paging cursor shared by refresh, load-more and requestData.
     */
    private Page page = new Page();

    @ViewInject(R.id.userHeaderText)
    private TextView                      userHeaderText;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout            swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView          recyclerView;
    private SurveyListAdapter                 adapter;
    SwipeRefreshLayout.OnRefreshListener  onRefreshListener  = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The page is reset and the adapter cleared before requesting, so the reply is shown
            // in place of the old rows.
            page.setFirstPage();
            adapter.clear();
            requestData();
        }
    };
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener  = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page advances before the request, and onError rolls it back if the request
            // fails.
            page.nextPage();
            requestData();
        }
    };
    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int index) {
            // The tapped position is passed to the adapter; nothing opens when it returns null.
            Content content = adapter.getItem(index);
            if (content != null) {
                OpenHandler.openSurveyDetailActivity(context, content);
            }
        }
    };

    @Override
    protected void initEventAndData() {
        init();
        requestData();

    }

    private void init() {
        userHeaderText.setText("问卷列表");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SurveyListAdapter(context);
        recyclerView.setAdapter(adapter);
        // The page is set to first before the initial request in initEventAndData.
        page.setFirstPage();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_list;
    }


    @Event(2131365468)
    private void onBackClicked(View v) {
        finish();
    }

    private void requestData() {
        // Sends the current page to the questionnaire list API.
        Api.listQuestionnaireByCode(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> list = JsonParser.listQuestionnaireByCode(result);
                // The parsed list goes to the adapter and then to the recycler view, which uses it
                // to end the load-more state.
                adapter.setLists(list);
                adapter.notifyDataSetChanged();
                if (recyclerView != null)
                    recyclerView.notifyMoreFinish(list);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the earlier nextPage so a retry requests the failed page and not the one
                // after it.
                page.rollBackPage();
                if (recyclerView != null) {
                    recyclerView.notifyLoadFaild();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the pull-to-refresh spinner always stops.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
