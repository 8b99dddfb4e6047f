/*
 * Shows transfer plans between two stations whose names and ids arrive in the intent. onCreate
 * sets up the list and the two station labels, then requests plans. The reply's "list" array is
 * parsed into BusChangeSearch items and handed to the adapter. The request's subscription is
 * registered with getComPositeDisposable().
 */
package com.zc.hubei_news.ui.bus;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.bus.adapter.BusChangeSearchLineListAdapter;
import com.zc.hubei_news.ui.bus.bean.BusChangeSearch;
import com.zc.hubei_news.ui.bus.bean.BusLine;
import com.zc.hubei_news.ui.bus.bean.Station;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_search_list)
public class BusChangeSearchActivity extends BaseActivity {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_start)
    private TextView start;
    @ViewInject(R.id.tv_end)
    private TextView end;
    @ViewInject(R.id.tv_start_time)
    private TextView start_time;
    @ViewInject(R.id.tv_end_time)
    private TextView end_time;

    private BusChangeSearchLineListAdapter adapter;
    private List<Station> allStations;
    private BusLine bus;

    private List<BusChangeSearch> busChangelist;
    private String startStation;
    private String endStation;
    private String startStationId;
    private String endStationId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHeaderText.setText("路线");
        adapter = new BusChangeSearchLineListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The search goes by the station names; a missing extra yields null for that field.
        startStation = getIntent().getStringExtra("startStation");
        endStation = getIntent().getStringExtra("endStation");
        startStationId = getIntent().getStringExtra("startStationId");
        endStationId = getIntent().getStringExtra("endStationId");
        start.setText(startStation);
        end.setText(endStation);
        getChangeSearchLines();
    }

    private void getChangeSearchLines() {
        try {
            // Only the station names are sent as "start" and "end". The station ids read from the
            // intent are not part of this request.
            Map<String, Object> map = new HashMap<>();
            map.put("start", startStation);
            map.put("end", endStation);
            getComPositeDisposable().add(BaseModel.instance().busTransferSearch(map).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String result) {
                    // If the reply has no "list", or its items don't fit BusChangeSearch, the
                    // exception is printed and the adapter keeps its previous, initially empty,
                    // content.
                    try {
                        JSONObject data = JsonParser.filterData(result);
                        JSONArray lineArr = data.getJSONArray("list");
                        // TypeToken keeps the List<BusChangeSearch> element type, so Gson builds
                        // typed items rather than maps.
                        busChangelist = new Gson().fromJson(lineArr.toString(),new TypeToken<List<BusChangeSearch>>(){}.getType());

                        adapter.setBusChangeSearchLinelist(busChangelist);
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
    @Event(value = R.id.tv_cancle)
    private void cancleClick(View v) {
        finish();
    }
}
