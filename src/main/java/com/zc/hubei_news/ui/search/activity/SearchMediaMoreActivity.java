/*
 * Media account list that searches by the keyword in the "name" extra. It sets the screen title
 * from the keyword, and each request adds the keyword before calling searchSelfMedia.
 */
package com.zc.hubei_news.ui.search.activity;

import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaAccountListActivity;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * All self-media accounts matching the keyword of extra "name".
 */
public class SearchMediaMoreActivity extends MediaAccountListActivity {

    private String name;

    @Override
    protected void initScreen() {
        name = getIntent().getStringExtra("name");
        setScreenTitle("“" + (name == null ? "" : name) + "”相关媒体号");
        // Called only after name is set, because request() reads it.
        reload();
    }

    @Override
    protected Observable<BaseOldResponse<MediaListDataBean>> request(Map<String, Object> params) {
        // A missing keyword is sent as an empty string, not null.
        params.put("name", name == null ? "" : name);
        return BaseModel.instance().searchSelfMedia(params);
    }
}
