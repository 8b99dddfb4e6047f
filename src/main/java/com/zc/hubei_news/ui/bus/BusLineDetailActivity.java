/*
 * Shows one bus line's stops together with its first and last times. The BusLine passed as "bus"
 * fills the header and the two end-station labels, and supplies the lineId for the station
 * request. The reply provides firstTime, lastTime and a "list" of Station objects for
 * AllStationsAdapter. The loading overlay is hidden as soon as a reply arrives.
 */
package com.zc.hubei_news.ui.bus;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.bus.adapter.AllStationsAdapter;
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

@ContentView(R.layout.activity_station_detail_main)
public class BusLineDetailActivity extends BaseActivity {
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
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    private AllStationsAdapter adapter;
    /**
     * 所有站点
     */
    private List<Station> allStations;
    private BusLine bus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bus = (BusLine) getIntent().getSerializableExtra("bus");
        // Without a "bus" extra, the header and labels keep their layout text, but
        // getStationByLine still runs.
        if (bus != null) {
            userHeaderText.setText(bus.getLineCode()+"详情");
            start.setText(bus.getFirstStation());
            end.setText(bus.getLastStation());
        }

        adapter = new AllStationsAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        getStationByLine();
    }

    private void getStationByLine() {
        try {
            // Stations are requested by the line id. An exception while building the request,
            // including one caused by a missing extra, is caught and logged.
            Map<String, Object> map = new HashMap<>();
            map.put("lineId", bus.getLineId());
            getComPositeDisposable().add(BaseModel.instance().getBusLineStations(map).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String result) {
                    try {
                        //隐藏加载动画
                        loading_layout.setVisibility(View.GONE);
                        // The overlay is already hidden at this point, so a malformed reply still
                        // removes it and leaves the station list empty.
                        JSONObject data = JsonParser.filterData(result);

                        String firstTime = data.getString("firstTime");
                        String lastTime = data.getString("lastTime");

                        // The times are set before the station list is parsed, so they stay on
                        // screen even if the list step fails.
                        start_time.setText(firstTime);
                        end_time.setText(lastTime);

                        JSONArray lineArr = data.getJSONArray("list");
                        // TypeToken keeps the List<Station> element type for Gson. The parsed list
                        // replaces the adapter's data as a whole.
                        allStations = new Gson().fromJson(lineArr.toString(),new TypeToken<List<Station>>(){}.getType());

                        adapter.setStationlist(allStations);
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
