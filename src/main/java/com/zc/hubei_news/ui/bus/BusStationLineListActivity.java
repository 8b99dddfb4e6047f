/*
 * Lists every bus line that stops at one station. The station comes from the "station" intent
 * extra; when it is present, onCreate shows its name and getLinesByStation requests the lines, and
 * the response replaces the adapter's list and sets a count label. Without the extra no request is
 * made.
 */
package com.zc.hubei_news.ui.bus;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.bus.adapter.BusAllStationsListAdapter;
import com.zc.hubei_news.ui.bus.bean.BusLine;
import com.zc.hubei_news.ui.bus.bean.Station;
import com.zc.hubei_news.utils.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        // The notice row is shown whether or not a station was passed.
        lin_notice.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(BusStationLineListActivity.this));
        adapter = new BusAllStationsListAdapter();
        recyclerView.setAdapter(adapter);
        station = (Station) getIntent().getSerializableExtra("station");
        // The header, the station name and the request all depend on the extra; a missing one
        // leaves the layout defaults.
        if (station!=null){
            userHeaderText.setText("路线");
            tv_station.setText(station.getStationName());
            getLinesByStation(); //获取经过某个站点的所有线路
        }

    }
    //获取经过某个站的所有线路
    private void getLinesByStation() {
        try {
            // Lines are looked up by the station name. The response must carry a "list" array, or the
            // catch below leaves the list unchanged.
            Map<String, Object> map = new HashMap<>();
            map.put("stationName", station.getStationName());
            getComPositeDisposable().add(BaseModel.instance().listBusLineByStation(map).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String result) {
                    try {
                        JSONArray lineArr = JsonParser.filterData(result).getJSONArray("list");
                        // TypeToken keeps the BusLine element type, so Gson builds BusLine
                        // objects.
                        busLineList = new Gson().fromJson(lineArr.toString(), new TypeToken<List<BusLine>>(){}.getType());
                        // Passed to the adapter before the size check, so an empty result also
                        // replaces the list.
                        adapter.setBusLinelist(busLineList);
                        // The count label changes only for a non-empty result, so three lines give
                        // -总共3条线路; otherwise it keeps its earlier text.
                        if (busLineList != null && busLineList.size()>0){
                            tv_numer.setText("-总共"+busLineList.size()+"条线路");
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Closes the screen.
     */
    @Event(R.id.tv_cancle)
    private void cancleClick(View view) {
       finish();
    }
}
