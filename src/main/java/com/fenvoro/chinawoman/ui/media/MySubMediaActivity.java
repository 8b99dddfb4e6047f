/*
 * Shows the user's subscribed media as a vertical list, loaded from the server when the screen is
 * created, on every resume and on pull-to-refresh. Each fetch parses the response string into
 * Content items, hands them to the adapter and redraws. The refresh spinner is stopped when the
 * request finishes. Tapping a row opens that media's detail page, and the header offers a way back
 * and a way to browse more media.
 */
package com.fenvoro.chinawoman.ui.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.ui.media.adapter.MySubMediaListAdapter;
import com.fenvoro.chinawoman.view.LoadMoreRecyclerView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的订阅-媒体
 */
@ContentView(R.layout.activity_mysub_media)
public class MySubMediaActivity extends BaseActivity {

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView moreRecyclerView;

    private MySubMediaListAdapter adapter;
    private List<Content> mySubList;

    /**
     * Pull-to-refresh reloads the whole list; the spinner is cleared in the request's onFinished
     * callback.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener()
    {
        @Override
        public void onRefresh() {
            getMySubscribeSelfMedia();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Auto and manual load-more are both turned off, so the list holds only what one request
     * returns. Both listener fields are assigned at construction, so they are already non-null
     * when this runs.
     */
    private void init(){
        title.setText("我的订阅");
        moreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        moreRecyclerView.setOnItemClickListener(OnItemLiserner);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        moreRecyclerView.setHasFixedSize(false);
        moreRecyclerView.setAutoLoadMore(false);
        moreRecyclerView.setLoadMoreEnable(false);
        adapter = new MySubMediaListAdapter();
        moreRecyclerView.setAdapter(adapter);
        getMySubscribeSelfMedia();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null only before init has run. On first start onCreate has already
        // created it, so this issues a second fetch right after the one started in init.
        if(adapter != null){
            getMySubscribeSelfMedia();
        }
    }

    public void getMySubscribeSelfMedia() {
        Api.getMySubscribeSelfMedia(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The parsed list replaces the adapter's list reference instead of being appended,
                // so each fetch shows only the latest result.
                mySubList = JsonParser.listSelfMediaFreChannel(result);
                adapter.setMediaList(mySubList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {
                if(swipeRefreshLayout != null){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * xUtils binds clicks on both view ids to this one method; the clicked view's id decides which
     * branch runs.
     */
    @Event(value = {R.id.sub_more, R.id.back})
    private void clickView(View view) {
        if (view.getId() == R.id.sub_more) {
            //更多订阅
            startActivity(new Intent(this, MoreSubMediaActivity.class));
        }else if(view.getId() == R.id.back){
            finish();
        }
    }

    private LoadMoreRecyclerView.OnItemClickListener OnItemLiserner = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The position indexes straight into the adapter's list, so it must be within that
            // list's current size.
            Content contentItem = adapter.getItem(position);
            OpenHandler.openMediaDetail(context, contentItem.getContentId());
        }
    };
}
