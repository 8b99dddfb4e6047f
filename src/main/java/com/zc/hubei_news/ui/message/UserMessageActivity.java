/*
 * Fills a MineListActivity list with the signed-in member's messages by overriding its hooks:
 * request builds the paged query, parse turns a response into rows, and the two click hooks act on
 * a row. Each row keeps its own JSON object as data, so the click handlers read contentId,
 * contentType or messageId back from it. Deleting one message or all of them sends a request,
 * shows the server's message as a toast and reloads the list.
 */
package com.zc.hubei_news.ui.message;

import android.view.View;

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
 * 我的消息: the messages sent to the user; one or all can be deleted, one with a content opens it.
 */
public class UserMessageActivity extends MineListActivity {

    @Override
    protected String title() {
        return "我的消息";
    }

    @Override
    protected void initExtra() {
        // The right-hand title button becomes the clear-all action for every message of the
        // member.
        tvRight.setText("清空");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(v -> deleteAll());
    }

    @Override
    protected Observable<String> request(Page page) {
        // The member id and the page's number and size are sent on every request, so each page is
        // fetched for the current user.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        return BaseModel.instance().findSelfMassageListByMemberId(map);
    }

    @Override
    protected List<MineRowAdapter.Row> parse(String response) throws Exception {
        // An unsuccessful result returns null, not an empty list.
        if (!JsonParser.getResult(response).isSuccess()) return null;
        JSONArray list = JsonParser.filterData(response).getJSONArray("list");
        List<MineRowAdapter.Row> got = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // The second line joins content and createTime with a newline; the third field is left
            // empty, "删除" labels the action, and the raw JSON item rides along as the row's data
            // for the click handlers.
            got.add(new MineRowAdapter.Row(item.getString("title"),
                    item.getString("content") + "\n" + item.getString("createTime"), "", "删除", item));
        }
        return got;
    }

    @Override
    public void onItemClick(int position) {
        // The cast holds because parse stores a JSONObject as each row's data.
        JSONObject item = (JSONObject) rows.get(position).data;
        try {
            // Only a present and positive contentId opens anything; a missing id or 0 leaves the
            // tap without effect.
            if (item.has("contentId") && item.getInt("contentId") > 0) {
                Content content = new Content();
                content.setContentId(item.getInt("contentId"));
                // contentType is written both as the content type and as the type before
                // OpenHandler opens it.
                content.setContentType(item.getInt("contentType"));
                content.setType(item.getInt("contentType"));
                OpenHandler.openContent(context, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActionClick(int position) {
        JSONObject item = (JSONObject) rows.get(position).data;
        int messageId;
        try {
            // Without a readable messageId no delete request is sent.
            messageId = item.getInt("messageId");
        } catch (Exception e) {
            return;
        }
        getComPositeDisposable().add(BaseModel.instance().deleteSelfMassageByMassageId(messageId)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        ToastUtils.showToast(JsonParser.getResult(s).getMsg());
                        // The toast and reload run on any reply, whether or not the server reports
                        // success.
                        reload();
                    }
                }));
    }

    private void deleteAll() {
        // Deletes by member id, so every message of the current user goes in one request.
        getComPositeDisposable().add(BaseModel.instance().deleteAllSelfMassageByMemberId(User.getInstance().getUserId())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        ToastUtils.showToast(JsonParser.getResult(s).getMsg());
                        reload();
                    }
                }));
    }
}
