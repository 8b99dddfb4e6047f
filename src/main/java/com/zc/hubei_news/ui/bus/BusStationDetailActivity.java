/*
 * Shows the stops of one bus line passed in the intent: the header and end-station labels come
 * from the BusLine extra, and a single request by line id fills the first and last departure times
 * and the station list. onCreate sets up the adapter before getStationByLine runs, because the
 * response writes straight into it. The loading layout is hidden once a response arrives.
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
import com.zc.hubei_news.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//站点详情
@ContentView(R.layout.activity_station_detail_main)
public class BusStationDetailActivity extends BaseActivity {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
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

    private List<Station>allStations;
    /**
     * BusLine from the "bus" extra; when it is null the header and station labels keep their
     * layout text.
     */
    private BusLine bus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the "bus" extra holds another type.
        bus = (BusLine) getIntent().getSerializableExtra("bus");
        if (bus != null){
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
            // With a null bus, getLineId() throws here and the outer catch swallows it. No request is
            // sent and the loading view stays shown.
            Map<String, Object> map = new HashMap<>();
            map.put("lineId", bus.getLineId());
            // The subscription is added to the activity's composite disposable; only onNext is
            // overridden here, so errors are left to CommonObserverSubscriber.
            getComPositeDisposable().add(BaseModel.instance().getBusLineStations(map).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String result) {
                    try {
                        // Hidden before parsing, so it disappears even when the body cannot be
                        // parsed.
                        loading_layout.setVisibility(View.GONE);
                        // Expected data: "firstTime", "lastTime" and a "list" array. A missing
                        // key throws into the catch below, leaving the later fields unset.
                        JSONObject object = JsonParser.filterData(result);
                        String firstTime = object.getString("firstTime");
                        String lastTime = object.getString("lastTime");
                        start_time.setText(firstTime);
                        end_time.setText(lastTime);
                        JSONArray lineArr = object.getJSONArray("list");
                        // TypeToken keeps the List<Station> element type that erasure would lose,
                        // so Gson builds Station objects instead of maps.
                        allStations = new Gson().fromJson(lineArr.toString(), new TypeToken<List<Station>>(){}.getType());
                        // The adapter receives the new list and is then redrawn in full.
                        adapter.setStationlist(allStations);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Shown for any parse or binding failure in this block.
                        ToastUtils.showToast("数据加载失败");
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
