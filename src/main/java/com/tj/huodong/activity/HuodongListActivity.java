/*
 * Shows one paged, pull-to-refresh list of activities: the public hot list or, when started with
 * OPEN_FROM set to FROM_USER_CENTER, the current member's own entries. initEventAndData reads that
 * flag once, sets the title and adapter style, and wires refresh, load-more and retry so that each
 * one moves the shared Page and then calls listActivity. listActivity reads the Page only when the
 * request chain is subscribed. Its result handler passes the parsed rows and activityList, the
 * same list the adapter was built with, to SmartRefreshHelp.
 */
package com.tj.huodong.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.adapter.HotHuodongAdapter;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 热门活动 and, opened from the user center (openFrom 1), 我的活动: the activities the member
 * signed up for, with the review status of the sign-up.
 */
public class HuodongListActivity extends JBaseActivity {
    /**
     * Intent extra key. A missing extra reads as 0, so only an explicit FROM_USER_CENTER value
     * opens the member's list; any other value opens the hot list.
     */
    public static final String OPEN_FROM = "openFrom";
    public static final int FROM_USER_CENTER = 1;

    private SmartRefreshView smartRefreshView;
    private HotHuodongAdapter adapter;
    private Page page;
    private boolean fromUserCenter;
    /**
     * This instance goes to the adapter at construction and to SmartRefreshHelp.showListData on
     * every result, so both always work on the same list object.
     */
    private List<HuodongListItem> activityList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodong_list;
    }

    @Override
    protected void initEventAndData() {
        // Read once, then used by the title, the adapter style and every later request, so one
        // screen never mixes the two lists.
        fromUserCenter = getIntent().getIntExtra(OPEN_FROM, 0) == FROM_USER_CENTER;
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        ((JTextView) findViewById(R.id.userHeaderText)).setText(fromUserCenter ? "我的活动" : "热门活动");
        page = new Page();
        smartRefreshView = findViewById(R.id.refreshLayout);
        adapter = new HotHuodongAdapter(this, activityList);
        // 我的活动 rows show the review badge, the hot list shows cards.
        adapter.setStyle(fromUserCenter ? "11_0" : "11_6");
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to the first page before asking again.
                page.setFirstPage();
                listActivity();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before the request; onError steps it back if the
                // request fails.
                page.nextPage();
                listActivity();
            }
        });
        smartRefreshView.setOnReTryListener(() -> {
            smartRefreshView.showLoading();
            page.setFirstPage();
            listActivity();
        });
        // The first load shows the loading state and asks for whatever page a new Page starts at.
        smartRefreshView.showLoading();
        listActivity();
    }

    private void listActivity() {
        // The parameters are built inside Observable.create, so pageNo and pageSize are read at
        // subscription, after the listener has already moved the page.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            if (fromUserCenter) {
                // Adding memberId is the only thing that turns the same request into the member's
                // own list.
                params.put("memberId", User.getInstance().getUserId());
            }
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().listActivity(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        SmartRefreshHelp.finishRefresh(smartRefreshView);
                        // Stays null when the data, its activityList array or the Gson conversion
                        // fails, and showListData then receives null.
                        List<HuodongListItem> list = null;
                        try {
                            JSONArray array = HuodongPaser.filterData(s).getJSONArray("activityList");
                            list = new Gson().fromJson(array.toString(), new TypeToken<List<HuodongListItem>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, list, activityList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the page step taken before this request, so the next try asks for
                        // the same page again.
                        page.rollBackPage();
                        SmartRefreshHelp.finishRefresh(smartRefreshView, activityList);
                    }
                }));
    }
}
