/*
 * Lists the self-media accounts of one category taken from the launching intent. initScreen reads
 * the category id and title extras, then starts the first load, and every page request adds that
 * id as categoryId.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The self-media accounts of one category (extras category_name, category_Id).
 */
public class CategoryDownMediaListActivity extends MediaAccountListActivity {

    private String categoryId;

    @Override
    protected void initScreen() {
        // Read before reload so that the very first request already carries the id.
        categoryId = getIntent().getStringExtra("category_Id");
        setScreenTitle(getIntent().getStringExtra("category_name"));
        reload();
    }

    @Override
    protected Observable<BaseOldResponse<MediaListDataBean>> request(Map<String, Object> params) {
        // Added to the paging parameters that the base class has already filled.
        params.put("categoryId", categoryId);
        return BaseModel.instance().listSelfMediaFreChannel(params);
    }
}
