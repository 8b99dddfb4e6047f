/*
 * Shows self-media categories as tabs and the accounts of the selected tab below them. initScreen
 * sets the title, registers the tab listener and fetches the categories. Each category becomes a
 * tab, and selecting one stores its id and calls reload. The base class then calls request, which
 * adds that id as categoryId to the page parameters.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订阅号: the self-media categories as tabs, and the accounts of the selected one.
 */
public class MediaCategoryActivity extends MediaAccountListActivity {

    /**
     * Fixed node code sent with every category request.
     */
    private static final String NODE_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";

    private TabLayout mTabLayout;
    private final List<Column> mCategories = new ArrayList<>();
    /**
     * Stays 0 until a tab is selected, which happens when the first tab is added.
     */
    private int mCategoryId;

    @Override
    protected void initScreen() {
        setScreenTitle("订阅号");
        mTabLayout = findViewById(R.id.media_category_tabs);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions index mCategories directly because tabs are added in list order.
                mCategoryId = mCategories.get(tab.getPosition()).getId();
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        loadCategories();
    }

    private void loadCategories() {
        // The loading view stays up until the first tab's reload replaces it.
        mSrvList.showLoading();
        getComPositeDisposable().add(BaseModel.instance().getSelfMediaCategory(NODE_CODE, 1)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        List<Column> categories = JsonParser.getSelfMediaCategoryList(json);
                        mCategories.clear();
                        // A null parse result is treated as no categories.
                        if (categories != null) {
                            mCategories.addAll(categories);
                        }
                        // With no categories, the no-data view is shown and the tabs are never
                        // made visible, since that only happens below.
                        if (mCategories.isEmpty()) {
                            mSrvList.showNoData();
                            return;
                        }
                        mTabLayout.setVisibility(View.VISIBLE);
                        // Clearing first keeps a repeated load from duplicating tabs.
                        mTabLayout.removeAllTabs();
                        // The first tab added is selected, which loads its accounts.
                        for (Column category : mCategories) {
                            mTabLayout.addTab(mTabLayout.newTab().setText(category.getName()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSrvList.showDataFailed();
                    }
                }));
    }

    @Override
    protected Observable<BaseOldResponse<MediaListDataBean>> request(Map<String, Object> params) {
        // The category id of the tab that was selected last.
        params.put("categoryId", mCategoryId);
        return BaseModel.instance().listSelfMediaFreChannel(params);
    }
}
