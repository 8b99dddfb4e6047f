/*
 * Shows a two-column grid of live-news cards whose items are built locally rather than fetched.
 * initEventAndData looks up the toolbar and the list, makes the toolbar's left image close the
 * screen, and creates the adapter before calling loadData, which uses that adapter. loadData hides
 * the list's loading state and hands ten generated Content items to the adapter.
 */
package com.zc.hubei_news.ui.haizhilan;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻直播
 */
public class HzlHomeListActivity extends JBaseActivity {


    private WrapToolbar mWrapToolbar;
    private SmartRefreshView mSrvList;
    private HzlHomeListAdapter hzlHomeListAdapter;


    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, HzlHomeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.hzl_activity_home_list;
    }

    @Override
    protected void initEventAndData() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mSrvList = findViewById(R.id.srv_list);
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        initAdapter();
        loadData();
    }

    private void loadData() {
        mSrvList.hideLoading();

        List<Content> contents = new ArrayList<>();
        // Builds ten items for i from 0 to 9. For i = 3 the title is 新闻直播间3 and the source is 此刻直播
        // 17:303, because the index is appended after the time. Every item shares one image path
        // under the configured host.
        for (int i = 0; i < 10; i++) {
            Content content = new Content();
            content.setTitle("新闻直播间" + i);
            content.setSource("此刻直播 17:30" + i);
            content.setImgUrl(TJBase.getInstance().getHost() + "img/2022/08/08/16/e7ffc05505f141f1b8a5413eaa598077.png");
            contents.add(content);
        }
        hzlHomeListAdapter.setList(contents);

    }

    private void initAdapter() {
        hzlHomeListAdapter = new HzlHomeListAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        // Each item spans one of the two columns, so every card takes half the row width.
        hzlHomeListAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i, int i1) {
                return 1;
            }
        });

        mSrvList.setLayoutManager(gridLayoutManager);
        mSrvList.setAdapter(hzlHomeListAdapter);
    }
}
