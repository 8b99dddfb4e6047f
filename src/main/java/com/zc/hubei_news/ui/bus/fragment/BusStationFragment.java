/*
 * Shows the saved bus-stop search history and opens the stop search screen. It uses the same
 * layout as the line screen but gives the field a stop hint. On each resume, once the adapter
 * exists, it builds a BusStationHistoryDao and loads the saved stops. The search row starts
 * BusStationListActivity, and the clear button deletes every saved stop through the DAO and
 * empties the adapter.
 */
package com.zc.hubei_news.ui.bus.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.db.BusStationHistoryDao;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.bus.BusStationListActivity;
import com.zc.hubei_news.ui.bus.adapter.BusStationListAdapter;
import com.zc.hubei_news.ui.bus.bean.Station;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 公交站点查询
 */
@ContentView(R.layout.fragment_base_bus_line)
public class BusStationFragment extends BaseFragment {
    @ViewInject(R.id.line_edit)
    private TextView tv_line;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    private BusStationListAdapter adapter;
    private BusStationHistoryDao stationDao;
    private List<Station> hisList;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BusStationListAdapter();
        tv_line.setHint("请输入公交站点");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 监听站点搜索和历史记录清除按钮
     * @param view
     */
    @Event(value = {R.id.fragment_bus_line_rl_search,R.id.history_clear})
    private void btnClick(View view){
        if(view.getId()==R.id.history_clear){ //清除历史记录
            // stationDao is assigned only in onResume, so clearing relies on the fragment having
            // resumed before the button is pressed.
            stationDao.deteleAll();
            adapter.clearList();
            adapter.notifyDataSetChanged();
        }else if (view.getId()==R.id.fragment_bus_line_rl_search){ //进入站点搜索页面
            // This screen takes no input; the search row only opens the stop search activity.
            Intent intent = new Intent(context,BusStationListActivity.class);
            context.startActivity(intent);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Loading waits until onViewCreated has created the adapter. The history is re-read on
            // every resume, so stops searched on the list screen appear on return, and any failure
            // is printed while the old list stays.
            if (adapter != null) {
                stationDao = new BusStationHistoryDao();
                hisList = stationDao.getStationHistories();
                adapter.setStationList(hisList);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
