/*
 * Shows a paged, vertical list for one feed section, opened through newInstance with an anchor id,
 * title and live status as extras. initEventAndData reads the extras, titles the toolbar, sets up
 * a single-binder adapter and requests the first page. The shared Page cursor drives paging:
 * refresh and retry reset it to the first page, load-more advances it, and an error rolls it back.
 * Each reply replaces the list on the first page and appends on later pages.
 */
package com.tj.tjanchorshow.pull;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.pull.bean.AnchorLiveList;
import com.tj.tjanchorshow.pull.bean.AnchorLiveListListBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorLiveMoreItemBinder;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveShowMoreActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter adapter;
    private String anchorliveName;
    private int anchorId;
    private int liveStatus;
    /**
     * The request reads pageNo and pageSize when its emitter runs, so the cursor must be moved
     * before loadData is called.
     */
    private Page page = new Page();

    /**
     * The extra keys must match the reads in initEventAndData; the name becomes the toolbar title.
     */
    public static void newInstance(Context context, int anchorId,String anchorliveName, int liveStatus) {
        Intent intent = new Intent(context, LiveShowMoreActivity.class);
        intent.putExtra("ANCHOR_ID",anchorId);
        intent.putExtra("ANCHOR_LIVE_NAME",anchorliveName);
        intent.putExtra("LIVE_STATUS",liveStatus);
        context.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_live_more;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // Missing integer extras default to 0, and a missing name reads as null.
        anchorId = intent.getIntExtra("ANCHOR_ID",0);
        anchorliveName = intent.getStringExtra("ANCHOR_LIVE_NAME");
        liveStatus = intent.getIntExtra("LIVE_STATUS",0);

        wrapToolbar = (WrapToolbar) findViewById(R.id.wrap_tool_bar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setMainTitle(anchorliveName);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.smart_refresh_layout);
        mRefreshLayout.showLoading();

        // The adapter is attached before loadData so the first reply has a target.
        initRvAdapter();
        loadData();
        initEvent();


    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing before the request lets onError's rollBackPage undo the step if the
                // call fails.
                page.nextPage();
                loadData();
            }
        });

        mRefreshLayout.setOnReTryListener(()->{
            mRefreshLayout.showLoading();
            page.setFirstPage();
            loadData();
        });
    }

    private void initRvAdapter() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.smart_refresh_layout);

        adapter = new BaseBinderAdapter();
        adapter.addItemBinder(AnchorLiveListListBean.class, new AnchorLiveMoreItemBinder());

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));

        mRefreshLayout.setAdapter(adapter);
    }

    private void loadData() {

        // Parameters are built inside the emitter, so they take the page values current at
        // subscription. The name is sent as an empty string; the extra only titles the toolbar.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String,Object>> emitter)->{
                    Map<String,Object> params = new HashMap<>();
                    params.put("anchorId",anchorId);
                    params.put("anchorliveName","");
                    params.put("liveStatus",liveStatus);
                    params.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
                    params.put("pageNo",page.getPageNo());
                    params.put("pageSize",page.getPageSize());
                    emitter.onNext(params);
                    emitter.onComplete();
                })
                .flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().getAnchorLiveList(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        BaseParseBean<AnchorLiveList> anchorLiveRelaxList = AnchorPaser.getAnchorLiveList(s);
                        if (anchorLiveRelaxList != null) {
                            AnchorLiveList dataList = anchorLiveRelaxList.getData();
                            if (dataList != null) {
                                List<AnchorLiveListListBean> list = dataList.getList();
                                // Only an empty first page shows the no-data state; an empty later
                                // page ends the list.
                                if(page.isFirstPage()){
                                    // Clears any earlier no-more-data flag, so load-more works
                                    // again after a refresh that follows reaching the end.
                                    mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
                                    if(list != null && list.size()>0){
                                        adapter.setList(list);
                                    }else{
                                        mRefreshLayout.showNoData();
                                    }
                                }else if(list == null || list.isEmpty()){
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }else{
                                    adapter.addData(list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the page change made before the failed request, so the next
                        // load-more asks for the same page again.
                        page.rollBackPage();
                        mRefreshLayout.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Ends both the refresh and load-more animations, since either gesture may
                        // have started this request.
                        mRefreshLayout.hideLoading();
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                })
        );
    }
}
