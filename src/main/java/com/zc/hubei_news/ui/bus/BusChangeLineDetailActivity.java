/*
 * Turns one transfer plan, passed in the intent as "bus", into a flat list of typed rows for
 * BusChangeLineDetailAdapter. The list holds a start marker, then a boarding row, an alighting row
 * and spacers for each leg, then an end marker. The integer given to each ChangeLineDetail decides
 * how the adapter draws that row.
 */
package com.zc.hubei_news.ui.bus;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.bus.adapter.BusChangeLineDetailAdapter;
import com.zc.hubei_news.ui.bus.bean.BusChangeSearch;
import com.zc.hubei_news.ui.bus.bean.ChangeLineDetail;
import com.zc.hubei_news.ui.bus.bean.Station;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bus_change_line_detail_main)
public class BusChangeLineDetailActivity extends BaseActivity {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    private BusChangeLineDetailAdapter adapter;
    /**
     * 所有站点
     */
    private List<Station> allStations;
    private BusChangeSearch bus;
    private List<ChangeLineDetail> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bus = (BusChangeSearch) getIntent().getSerializableExtra("bus");
        userHeaderText.setText("路线");
        adapter = new BusChangeLineDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        packageData();
    }

    private void packageData() {
        // Row types as used here: 3 goes with the start station, 1 with boarding text, 2 with
        // alighting text, 4 with the end station, and 5 with an empty spacer. The line list must
        // not be empty, or get(0) throws. Count: 2 + 4 per leg + 1, so a two-leg plan gives 11
        // rows.
        list.add(new ChangeLineDetail(3, bus.getLine().get(0).getStartStation()));
        list.add(new ChangeLineDetail(5,""));
        for (int i=0; i<bus.getLine().size();i++)
        {
            list.add(new ChangeLineDetail(1,"在"+bus.getLine().get(i).getStartStation()+"上车，乘坐"+bus.getLine().get(i).getLineCode()+"（"+bus.getLine().get(i).getDirection()+"方向），经过"+bus.getLine().get(i).getStationNumber()+"站"));
            list.add(new ChangeLineDetail(5, ""));
            // Only the last leg says the destination is reached. Every earlier leg tells the rider
            // to transfer at the same stop.
            if (i == bus.getLine().size()-1)
            {
                list.add(new ChangeLineDetail(2,String.format("在"+bus.getLine().get(i).getEndStation()+"下车，到达终点站")));

            }
            else {
                list.add(new ChangeLineDetail(2,String.format("在"+bus.getLine().get(i).getEndStation()+"下车，同站换乘")));

            }
            list.add(new ChangeLineDetail(5, ""));
        }
        // The end marker uses the last leg's end station, matching the alighting text of the final
        // loop pass.
        list.add(new ChangeLineDetail(4, bus.getLine().get(bus.getLine().size()-1).getEndStation()));
        adapter.setLineDetailList(list);
        adapter.notifyDataSetChanged();
    }

    @Event(value = R.id.tv_cancle)
    private void cancleClick(View v) {
        finish();
    }
}
