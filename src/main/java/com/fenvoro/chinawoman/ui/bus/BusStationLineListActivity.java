package com.fenvoro.chinawoman.ui.bus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.BusApi;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.bus.adapter.BusAllStationsListAdapter;
import com.fenvoro.chinawoman.ui.bus.bean.BusLine;
import com.fenvoro.chinawoman.ui.bus.bean.Station;
import com.fenvoro.chinawoman.utils.JSONArray;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//站点路线
@ContentView(R.layout.activity_change_line_list)
public class BusStationLineListActivity extends BaseActivity {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.station)
    private TextView tv_station;
    @ViewInject(R.id.numer)
    private TextView tv_numer;
    @ViewInject(R.id.lin_notice)
    private LinearLayout lin_notice;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    BusAllStationsListAdapter adapter;
    private Station station ;
    private List<BusLine>busLineList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lin_notice.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(BusStationLineListActivity.this));
        adapter = new BusAllStationsListAdapter();
        recyclerView.setAdapter(adapter);
        // Without a "station" extra, nothing is requested and the list stays empty.
        station = (Station) getIntent().getSerializableExtra("station");
        if (station!=null){
            userHeaderText.setText("路线");
            tv_station.setText(station.getStationName());
            getLinesByStation(); //获取经过某个站点的所有线路
        }

    }
    //获取经过某个站的所有线路
    private void getLinesByStation() {
        try {
            // Lines are looked up by stationId. The response must carry a "lines" array, or the
            // catch below leaves the list unchanged.
            BusApi.getLinesByStation(station.getStationId(), new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONArray lineArr = JsonParser.filterData(result).getJSONArray("lines");
                        // Gson can yield null here, and the adapter receives it as is. The count
                        // line is only written for a non-empty list, so an empty result keeps the
                        // layout's text.
                        busLineList = new Gson().fromJson(lineArr.toString(), new TypeToken<List<BusLine>>(){}.getType());
                        adapter.setBusLinelist(busLineList);
                        if (busLineList != null && busLineList.size()>0){
                            tv_numer.setText("-总共"+busLineList.size()+"条线路");
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Event(2131298438)
    private void cancleClick(View view) {
       finish();
    }
}
