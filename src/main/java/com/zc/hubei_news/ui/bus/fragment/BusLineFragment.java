/*
 * Shows the saved bus-line search history and opens the line search screen. onViewCreated sets the
 * field hint and attaches an adapter. Once that adapter exists, onResume builds a
 * BusLineHistoryDao and loads the history into it on every resume. The search row starts
 * BusLineListActivity, and the clear button deletes every saved line through the DAO and empties
 * the adapter.
 */
package com.zc.hubei_news.ui.bus.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.db.BusLineHistoryDao;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.bus.BusLineListActivity;
import com.zc.hubei_news.ui.bus.adapter.BusLineListAdapter;
import com.zc.hubei_news.ui.bus.bean.BusLine;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 公交线路查询界面
 */
@ContentView(R.layout.fragment_base_bus_line)
public class BusLineFragment extends BaseFragment {

    @ViewInject(R.id.line_edit)
    private TextView tv_line;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    private BusLineListAdapter adapter;
    private BusLineHistoryDao dao;
    private List<BusLine> hisList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_line.setHint("请输入公交线路");
        adapter = new BusLineListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 监听线路搜索和历史记录清除按钮
     * @param view
     */
    @Event(value = {R.id.fragment_bus_line_rl_search,R.id.history_clear})
    private void btnClick(View view){
        // dao is assigned in onResume, so this handler relies on the fragment having resumed
        // before the clear button is pressed.
        if(view.getId()==R.id.history_clear){ //删除历史记录
            dao.deteleAll();
            adapter.clearList();
            adapter.notifyDataSetChanged();
        }else if (view.getId()==R.id.fragment_bus_line_rl_search){ //进入线路搜索页面
            // No text is entered on this screen; the search row only opens the search activity.
            Intent intent = new Intent(context,BusLineListActivity.class);
            context.startActivity(intent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // The guard skips loading until onViewCreated has created the adapter. Any exception
            // while loading is printed, and the list keeps its previous contents.
            if (adapter != null) {
                    dao = new BusLineHistoryDao();
                    hisList = dao.getBusLineHistories();
                    adapter.setBusLinelist(hisList);
                    adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
