/*
 * Loads bus lines in one request when the screen opens and shows them in a vertical list, with the
 * lin_change section made visible. onCreate attaches the RecyclerView to a BusLineListAdapter
 * before getAllLines starts, so the callback can pass the parsed list straight to that adapter. A
 * click bound through @Event closes the screen.
 */
package com.fenvoro.chinawoman.ui.bus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.BusApi;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.bus.adapter.BusLineListAdapter;
import com.fenvoro.chinawoman.ui.bus.bean.BusLine;
import com.fenvoro.chinawoman.utils.JSONArray;
import com.fenvoro.chinawoman.utils.JSONObject;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_line_list)
public class BusChangeLineListActivity extends BaseActivity {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.lin_change)
    private LinearLayout lin_change;

    private List<BusLine> busLineList;

    BusLineListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusLineListAdapter();
        recyclerView.setAdapter(adapter);
        lin_change.setVisibility(View.VISIBLE);
        getAllLines();
    }

    /**
     * The reply goes through JsonParser.filterData, and its "lines" array becomes BusLine objects
     * through Gson. Any exception is printed and the adapter is left untouched. This covers
     * exceptions raised while starting the request and exceptions raised while parsing the reply.
     */
    private void getAllLines() {
        try {
            BusApi.getAllLines(new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject data = JsonParser.filterData(result);
                        JSONArray lineArr = data.getJSONArray("lines");
                        // The anonymous TypeToken subclass keeps the generic type List<BusLine> at
                        // runtime. Gson needs it so that the elements are built as BusLine rather
                        // than as generic maps.
                        busLineList = new Gson().fromJson(lineArr.toString(),new TypeToken<List<BusLine>>(){}.getType());

                        adapter.setBusLinelist(busLineList);
                        // The whole list is replaced at once, so every row is redrawn instead of
                        // reporting individual changes.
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


    /**
     * Finishes the activity when the view bound to this resource id is clicked.
     */
    @Event(2131296484)
    private void cancleClick(View v) {
        finish();
    }
}
