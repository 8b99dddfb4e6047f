package com.fenvoro.chinawoman.ui.yuedu.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.common.ConfigKeep;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.yuedu.adapter.YueDuListAdapter;
import com.fenvoro.chinawoman.view.SpacesItemDecoration;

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
        column=(Column) getIntent().getSerializableExtra("column");
        if (column!=null) {
            titieView.setText(column.getName());
        }
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        adapter=new YueDuListAdapter(this);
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
