/*
 * Builds the convenience-services screen: a three-column grid of child columns loaded under a
 * fixed parent id, which can be refreshed by pulling down. onCreate runs init first, so the
 * adapter, layout manager and refresh listener exist before getChildColumn's callback fills the
 * adapter. The same fetch serves both the first load and every swipe refresh. Tapping a cell reads
 * the Column stored in that view's tag and passes it to OpenHandler.
 */
package com.zc.hubei_news.ui.bianmin.activity;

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
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.bianmin.adapter.ChildColumnAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;
import androidx.recyclerview.widget.GridLayoutManager;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 便民页面
 */
@ContentView(R.layout.activity_bianmin_main)
public class BianMinMainActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新控件布局
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;//回收试图
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;//加载动画


    private ChildColumnAdapter adapter;
    private List<Column> columns;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getChildColumn();
    }

    private void init() {
        title.setText("便民");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // The adapter attaches this listener only while binding rows, so setting it before any
        // data arrives gives every bound row a click handler.
        adapter = new ChildColumnAdapter(this);

        adapter.setItemClickListener(new ItemClickListener());
        recyclerView.setHasFixedSize(false);
        // The grid has three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
    }

    @Event(R.id.title_back_img)
    private void onClickBack(View view){
        finish();
    }

    /**
     * 下拉刷新
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getChildColumn();
        }
    };


    private void getChildColumn() {
        // Each successful reply replaces the adapter's list rather than adding to it, so repeated
        // refreshes never duplicate cells.
        Api.listChannelByParentId(612,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response is parsed together with the node code from ConfigKeep.
                columns = JsonParser.listChannelByParentId(result,ConfigKeep.getNodeCode());
                adapter.setColumnList(columns);
                adapter.notifyDataSetChanged();
            }

            // Errors and cancellations keep whatever grid is already shown. onFinished still runs
            // afterwards and resets the indicators.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both indicators are reset here, after success, error or cancellation alike. This
                // clears the first load's overlay as well as the spinner of a pull-down refresh.
                if (swipeRefreshLayout != null) {
                    loading.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    public class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is set by ChildColumnAdapter at bind time. A view without a Column tag does
            // nothing when clicked.
            Column column = (Column) v.getTag();
            if (column != null) {
                OpenHandler.openMultipleContent(BianMinMainActivity.this,  column);
            }

        }
    }
}
