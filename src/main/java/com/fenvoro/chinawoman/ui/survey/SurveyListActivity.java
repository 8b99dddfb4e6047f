/*
 * Paged list of questionnaires with pull-to-refresh and load-more. One Page object tracks which
 * page to request: refresh resets it to the first page and clears the adapter, load-more advances
 * it, and an error rolls it back. Each response's items go to both the adapter and the recycler
 * view, and tapping an item opens its detail screen.
 */
package com.fenvoro.chinawoman.ui.survey;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.Page;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.ui.survey.adapter.SurveyListAdapter;
import com.fenvoro.chinawoman.view.LoadMoreRecyclerView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_survey_list)
public class SurveyListActivity extends BaseActivity {

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    private SurveyListAdapter adapter;
    /**
     * Page cursor shared by every request; changed before a request is sent and rolled back when
     * it fails.
     */
    private Page page = new Page();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The first request runs after init has set the first page.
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
        page.setFirstPage();
    }

    @Event(2131298438)
    private void onBackClicked(View view) {
        finish();
    }


    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // Resetting the page and clearing the adapter before requesting makes the list start
            // over with the first page's results.
            page.setFirstPage();
            adapter.clear();
            requestData();
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // Advanced before the request; onError rolls it back so the next load-more asks for
            // the same page again.
            page.nextPage();
            requestData();
        }
    };

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            Content content = adapter.getItem(position);
            // Guarded because getItem may return null for the tapped position.
            if (content != null) {
                OpenHandler.openSurveyDetailActivity(context, content);
            }
        }
    };

    private void requestData() {
        Api.listQuestionnaireByCode(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> listContent = JsonParser.listQuestionnaireByCode(result);
                // The items of the page just fetched go to the adapter, and the same list goes to
                // notifyMoreFinish.
                adapter.setLists(listContent);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    recyclerView.notifyMoreFinish(listContent);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the page change made before the request, so a later attempt requests the
                // page that failed.
                page.rollBackPage();
                if (recyclerView != null) {
                    recyclerView.notifyLoadFaild();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Stops the refresh spinner whatever the outcome, including a cancel, where
                // nothing else runs.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
