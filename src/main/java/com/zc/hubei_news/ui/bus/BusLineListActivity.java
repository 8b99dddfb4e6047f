/*
 * Lists bus lines and filters them on the device by line code as the user types. getAllLines sends
 * a single request with an empty lineName. Only after that reply is parsed does it focus the input
 * and install the text watcher, so filtering always runs against a loaded busLineList. Matches are
 * collected in traverseBusLineList, which the adapter shows in place of the full list until the
 * input is blank again.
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
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.bus.adapter.BusLineListAdapter;
import com.zc.hubei_news.ui.bus.bean.BusLine;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bus_list_line)
public class BusLineListActivity extends BaseActivity {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.line_edit)
    private EditText line_edit;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    private List<BusLine> busLineList;
    /**
     * A single reused list: traverseList clears and refills it, and the adapter holds it while a
     * filter is active.
     */
    private List<BusLine> traverseBusLineList = new ArrayList<>();
    BusLineListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        line_edit.setHint("请输入公交线路");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusLineListAdapter();
        recyclerView.setAdapter(adapter);
        getAllLines();
    }

    private void getAllLines() {
        try {
            Map<String, Object> map = new HashMap<>();
            // An empty lineName is sent. Narrowing by the typed text happens later in
            // traverseList, without further requests.
            map.put("lineName", "");
            getComPositeDisposable().add(BaseModel.instance().listBusLineByName(map).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String result) {
                    try {
                        //隐藏加载动画
                        loading_layout.setVisibility(View.GONE);
                        //获取焦点
                        line_edit.setFocusable(true);
                        line_edit.setFocusableInTouchMode(true);
                        line_edit.requestFocus();

                        JSONObject data = JsonParser.filterData(result);
                        JSONArray lineArr = data.getJSONArray("list");
                        busLineList = new Gson().fromJson(lineArr.toString(),new TypeToken<List<BusLine>>(){}.getType());
                        adapter.setBusLinelist(busLineList);
                        adapter.notifyDataSetChanged();
                        // The watcher is added here and not in onCreate, so text typed before
                        // loading can never reach traverseList while busLineList is still null.
                        search();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void search() {
        line_edit.addTextChangedListener(new TextWatcher() {
            // 第一个参数代表EditText控件在改变之前的内容；
            // start表示光标的起点，其中count表示起点后的字符长度
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            // 第一个参数代表EditText控件在改变之后的内容；
            // start表示光标的起点，count表示起点后的字符长度
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // If the input consists only of spaces, for example "  ", it is empty once the
                // spaces are removed, and the full list is restored. Other input is trimmed before
                // matching, so " 5 " searches for "5".
                if (!TextUtils.isEmpty(s.toString().replace(" ", ""))) {
                    //搜索
                    String editValue = s.toString().trim();
                    traverseList(editValue);
                }else{
                    adapter.setBusLinelist(busLineList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void traverseList(String st) {
        // It is cleared first because the adapter may already be holding this same list. The
        // notify below then redraws it with the new matches.
        traverseBusLineList.clear();
        for (int i = 0; i < busLineList.size();i++)
        {
            String lineCode = busLineList.get(i).getLineCode();
            // This is a case-sensitive substring test, and lines without a code are skipped. For
            // the input "5", the codes "5", "15" and "52" all match.
            if (lineCode != null && lineCode.contains(st)){
                traverseBusLineList.add(busLineList.get(i));
            }
        }
        adapter.setBusLinelist(traverseBusLineList);
        adapter.notifyDataSetChanged();
    }

    @Event(R.id.cancle)
    private void cancleClick(View v) {
        finish();
    }
}
