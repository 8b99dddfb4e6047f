/*
 * Lists, page by page, the answered questions of the channel whose id arrives as the int extra
 * "channelId", which is 0 when absent. The typed response from getProfessorAnswerList is turned
 * back into a JSON string with Gson for parse, which makes one row per item from its title,
 * publish time and id. A tap opens the answer detail for that id.
 */
package com.zc.hubei_news.ui.answer;

import com.google.gson.Gson;
import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.MineListActivity;
import com.zc.hubei_news.ui.user.adapter.MineRowAdapter;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An expert's page: the questions of the channel (extra "channelId") that the expert answered.
 */
public class ProfessorDetialActivity extends MineListActivity {

    @Override
    protected String title() {
        return "专家问答";
    }

    @Override
    protected Observable<String> request(Page page) {
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", getIntent().getIntExtra("channelId", 0));
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        return BaseModel.instance().getProfessorAnswerList(map).map(response -> new Gson().toJson(response));
    }

    @Override
    protected List<MineRowAdapter.Row> parse(String response) throws Exception {
        // A failed result returns null rather than an empty list; an empty "list" array gives an
        // empty list.
        if (!JsonParser.getResult(response).isSuccess()) return null;
        JSONArray list = JsonParser.filterData(response).getJSONArray("list");
        List<MineRowAdapter.Row> got = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // Only text fields are passed, the two remaining string arguments are empty, and the
            // item id becomes the row data that onItemClick casts back to Integer.
            got.add(new MineRowAdapter.Row(item.getString("title"), item.getString("publishTime"), "", "", item.getInt("id")));
        }
        return got;
    }

    @Override
    public void onItemClick(int position) {
        OpenHandler.openAnswerDetialActivity(context, (Integer) rows.get(position).data);
    }
}
