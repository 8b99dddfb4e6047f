/*
 * Fills the shared MineListActivity list with browse-history rows from BaseModel and handles their
 * clicks. owner builds the userId/deviceId pair that every request sends, and request adds paging
 * to it. parse turns each item of the response's list into a row that keeps the raw JSON object.
 * The row click and its delete action read that object back to open the content or remove the
 * record. The clear button and each delete show the server's message and then call reload, so the
 * list matches the server afterwards.
 */
package com.zc.hubei_news.ui.history;

import android.view.View;

import com.zc.hubei_news.utils.DeviceUtils;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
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
 * 浏览足迹: the detail pages this user (or, logged out, this device) opened, newest first; one
 * or all can be removed.
 */
public class HistoryActivity extends MineListActivity {

    @Override
    protected String title() {
        // A missing isHistory extra counts as true, so only an explicit false switches the title
        // to 我的收藏. The requests below stay the same either way.
        return getIntent().getBooleanExtra("isHistory", true) ? "浏览足迹" : "我的收藏";
    }

    @Override
    protected void initExtra() {
        // The clear button removes every record of the current owner in one call, then reloads.
        tvRight.setText("清空");
        tvRight.setVisibility(View.VISIBLE);
        // The subscription is added to the screen's CompositeDisposable, where it is held with the
        // screen's other requests.
        tvRight.setOnClickListener(v -> getComPositeDisposable().add(BaseModel.instance()
                .deleteHistoryRecordByUserIds(owner()).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        ToastUtils.showToast(JsonParser.getResult(s).getMsg());
                        reload();
                    }
                })));
    }

    /**
     * Builds a fresh map on each call, so callers can add paging or ids without touching another
     * request's parameters.
     */
    private Map<String, Object> owner() {
        Map<String, Object> map = new HashMap<>();
        User user = User.getInstance();
        // A guest sends userId -1 beside the device id.
        map.put("userId", user.isLogined() ? user.getUserId() : -1);
        map.put("deviceId", DeviceUtils.getAndroidID());
        return map;
    }

    @Override
    protected Observable<String> request(Page page) {
        Map<String, Object> map = owner();
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        return BaseModel.instance().getHistoryRecords(map);
    }

    @Override
    protected List<MineRowAdapter.Row> parse(String response) throws Exception {
        // A response that is not a success yields null rather than an empty list.
        if (!JsonParser.getResult(response).isSuccess()) return null;
        // A missing list or field throws, and parse passes the exception to its caller through
        // throws Exception.
        JSONArray list = JsonParser.filterData(response).getJSONArray("list");
        List<MineRowAdapter.Row> got = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // Each row shows title, createTime and imageUrl with the action label 删除, and it keeps
            // the JSON item as its data for the click handlers.
            got.add(new MineRowAdapter.Row(item.getString("title"), item.getString("createTime"),
                    item.getString("imageUrl"), "删除", item));
        }
        return got;
    }

    @Override
    public void onItemClick(int position) {
        // The JSON item comes from parse. contentID, with a capital ID, gives the id, and
        // contentType fills both contentType and type. A missing key throws, the exception is
        // logged, and nothing opens.
        JSONObject item = (JSONObject) rows.get(position).data;
        try {
            Content content = new Content();
            content.setContentId(item.getInt("contentID"));
            content.setContentType(item.getInt("contentType"));
            content.setType(item.getInt("contentType"));
            content.setTitle(item.getString("title"));
            content.setImgUrl(item.getString("imageUrl"));
            OpenHandler.openContent(context, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActionClick(int position) {
        JSONObject item = (JSONObject) rows.get(position).data;
        // Deletes by the record's own id, sent as ids alongside the owner pair. An item without an
        // id returns quietly with no request.
        Map<String, Object> map = owner();
        try {
            map.put("ids", item.getString("id"));
        } catch (Exception e) {
            return;
        }
        getComPositeDisposable().add(BaseModel.instance().deleteHistoryRecords(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        ToastUtils.showToast(JsonParser.getResult(s).getMsg());
                        reload();
                    }
                }));
    }
}
