/*
 * Shows a three-column grid of the child channels of parent channel 561, loaded when the screen is
 * created and again on each pull-to-refresh. The response is parsed with the current node code
 * into Column objects that replace the adapter's list. The request's onFinished hides the loading
 * layout and stops the refresh spinner, whether or not the load worked. Taps on a grid item are
 * handled by YueDuListAdapter, which opens a sub-list or the content.
 */
package com.zc.hubei_news.ui.yuedu.activity;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.yuedu.adapter.YueDuListAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yuedu_main)
public class YueDuMainActivity extends BaseActivity {

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.title)
    private TextView titieView;
    private YueDuListAdapter adapter;


    /**
     * init has to run before getVideoColumn, because the request callback writes into the adapter
     * that init creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getVideoColumn();
    }

    private void init() {
        titieView.setText("悦读");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        adapter=new YueDuListAdapter(this);
        recyclerView.setHasFixedSize(false);
        // The adapter keeps its default type 0 here, so grid cells use the main list item layout.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
    }


    @Event(R.id.back_btn)
    private void backClick(View view){
        finish();
    }

    /**
     * On success the parsed list replaces the adapter's list and the whole grid is redrawn; a
     * JSONException is only printed, leaving the previous list on screen.
     */
    private void  getVideoColumn(){
        Api.listChannelByParentId(561, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> columnList = JsonParser.listSubscribeColumn(result, ConfigKeep.getNodeCode());
                    adapter.setColumnList(columnList);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Runs after either outcome, so a failed request still clears the loading view and the
            // refresh indicator.
            @Override
            public void onFinished() {
                loading_layout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when init registers
     * it; each pull repeats the same request.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getVideoColumn();
        }
    };
}
