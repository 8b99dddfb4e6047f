/*
 * Searches bus stations by name as the user types. afterTextChanged checks each edit to line_edit:
 * non-blank text shows the clear button and starts getStationsByName, while blank text hides the
 * button and empties the list. Each request remembers the text it was sent for, and its response
 * is bound only if the field still holds that text. The clear button empties the field, which runs
 * the same blank-text path.
 */
package com.zc.hubei_news.ui.bus;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.bus.adapter.BusStationListAdapter;
import com.zc.hubei_news.ui.bus.bean.Station;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//站点搜索
@ContentView(R.layout.activity_bus_list_station)
public class BusStationListActivity extends BaseActivity {

    @ViewInject(R.id.act_bus_list_station_iv_clear)
    private ImageView clear;

    @ViewInject(R.id.line_edit)
    private EditText line_edit;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    BusStationListAdapter adapter;
    /**
     * Holds the list last given to the adapter; the blank-text branch clears it in place.
     */
    private List<Station> stationList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        line_edit.setHint("请输入公交站点");
        recyclerView.setLayoutManager(new LinearLayoutManager(BusStationListActivity.this));
        adapter = new BusStationListAdapter();
        recyclerView.setAdapter(adapter);
         line_edit.addTextChangedListener(new TextWatcher() {
             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

             }

             @Override
             public void beforeTextChanged(CharSequence s, int start, int count,
                                           int after) {
             }

             @Override
             public void afterTextChanged(Editable s) {
                 System.out.println("afterTextChanged:"+s);
                 // Only spaces are stripped for this test, so "  " counts as blank while a tab or
                 // newline does not.
                 if (!TextUtils.isEmpty(s.toString().replace(" ",""))){
                     clear.setVisibility(View.VISIBLE);
                 }else {
                     // INVISIBLE rather than GONE keeps the button's space in the layout.
                     clear.setVisibility(View.INVISIBLE);
                     // Clears the same list object the adapter was given, then refreshes so no old
                     // results remain.
                     stationList.clear();
                     adapter.setStationList(stationList);
                     adapter.notifyDataSetChanged();
                 }
                 // Every non-blank edit sends its own request, and the list shows only a
                 // response whose query still matches the current text.
                 if (!TextUtils.isEmpty(s.toString().replace(" ",""))){
                     getStationsByName();
                 }
             }

         });

    }
    //手动输入站名查询相关车站信息
    private void getStationsByName() {
        try {
            Map<String, Object> map = new HashMap<>();
            // Captured when the request is sent; the exact string, spaces included, is compared
            // again when the response arrives.
            final String stationName = line_edit.getEditableText().toString();
            map.put("stationName", stationName);
            getComPositeDisposable().add(BaseModel.instance().listBusStationByName(map).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String result) {
                    // Drops a response whose query no longer matches the field, for example a slow
                    // reply for "ab" after the user has typed "abc".
                    if (!stationName.equals(line_edit.getEditableText().toString())) {
                        return;
                    }
                    try {
                       JSONObject result_object = JsonParser.filterData(result);
                        JSONArray stationArr = result_object.getJSONArray("list");
                        // Replaces the field with the new list from Gson instead of changing the
                        // old one.
                        stationList = new Gson().fromJson(stationArr.toString(), new TypeToken<List<Station>>(){}.getType());
                        adapter.setStationList(stationList);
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

    @Event({R.id.cancle, R.id.act_bus_list_station_iv_clear})
    private void cancleClick(View view) {
        // One handler serves both views: cancel closes the screen, and the clear icon empties the
        // field.
        if (view.getId()== R.id.cancle){
            finish();
        }else if (view.getId()== R.id.act_bus_list_station_iv_clear){
            // Setting empty text fires afterTextChanged, which hides the button and clears the
            // results.
            line_edit.setText("");
        }
    }
}
