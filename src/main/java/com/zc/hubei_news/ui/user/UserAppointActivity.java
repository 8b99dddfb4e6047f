package com.zc.hubei_news.ui.user;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.adapter.MineRowAdapter;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约直播: the live rooms of the preview list that the user reserved on this device
 * (the "liveId" flags the live screens set).
 */
public class UserAppointActivity extends MineListActivity {

    {
        // the reserved rooms are picked from the whole preview list, asked for in one page as 直播预告 does
        page.setPageSize(Integer.MAX_VALUE);
    }

    @Override
    protected String title() {
        return "预约直播";
    }

    @Override
    protected Observable<String> request(Page page) {
        JSONObject param = null;
        try {
            param = new JSONObject();
            User user = User.getInstance();
            if (user.isLogined()) {
                param.put("memberId", user.getUserId());
            }
            param.put("deviceId", DeviceUtils.getAndroidID());
            param.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            param.put("pageNo", page.getPageNo());
            param.put("pageSize", page.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BaseModel.instance().listLiveroom(param.toString());
    }

    @Override
    protected List<MineRowAdapter.Row> parse(String response) {
        List<Content> contents = JsonParser.getColumnHomePageData2(response);
        List<MineRowAdapter.Row> got = new ArrayList<>();
        if (contents != null) {
            for (Content content : contents) {
                if (SharedPreferencedUtils.getBoolean(this, "liveId" + content.getRealId(), false)) {
                    got.add(new MineRowAdapter.Row(content.getTitle(), content.getStartTime(), content.getImgUrl(), "", content));
                }
            }
        }
        return got;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // a reservation cancelled in the room a row opened leaves the list
        reload();
    }

    @Override
    public void onItemClick(int position) {
        OpenHandler.openContent(context, (Content) rows.get(position).data);
    }
}
