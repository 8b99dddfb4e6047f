/*
 * Lists the child channels of the Column passed in the launching intent under the extra "column",
 * one per row, titled with that column's name. The adapter is set to type 1, so rows use the
 * secondary item layout. Tapping a row lets YueDuListAdapter open either another instance of this
 * activity or the content. Loading runs on create and on pull-to-refresh, and onFinished hides the
 * loading layout and stops the spinner.
 */
package com.zc.hubei_news.ui.yuedu.activity;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yuedu_main)
public class YueDuSeListActivity extends BaseActivity {

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.title)
    private TextView titieView;
    private Column column;
    private YueDuListAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getVideoColumn();
    }

    private void init() {
        // The adapter's click handler supplies this extra as a Serializable Column; without it the
        // title stays unset.
        column=(Column) getIntent().getSerializableExtra("column");
        if (column!=null) {
            titieView.setText(column.getName());
        }
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        adapter=new YueDuListAdapter(this);
        // Type 1 makes the adapter inflate read_sec_list_item; it must be set before any row is
        // created, since existing holders are not re-inflated.
        adapter.setType(1);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
    }


    @Event(R.id.back_btn)
    private void backClick(View view){
        finish();
    }

    /**
     * Uses the intent's column id as the parent. init must have read column first, and with no
     * column extra, column.getId() throws a NullPointerException.
     */
    private void  getVideoColumn(){
        Api.listChannelByParentId(column.getId(), new CallBack<String>() {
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

            // Runs after success or failure, so the loading view and refresh spinner are cleared
            // either way.
            @Override
            public void onFinished() {
                loading_layout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getVideoColumn();
        }
    };
}
