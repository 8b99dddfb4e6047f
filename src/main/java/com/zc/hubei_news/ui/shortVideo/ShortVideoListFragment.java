/*
 * Shows short videos in a two-column grid that loads page by page. Pull-to-refresh reloads page
 * one, load-more fetches the next page, and retry reloads page one behind a loading view. Each
 * fetch sends the same request as the detail screen and hands the parsed reply to
 * SmartRefreshHelp, which fills mShortVideoList. Tapping an item opens the detail screen with a
 * copy of the list, the tapped position and the current page, so the detail screen can keep
 * paging.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoListAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频汇集列表
 */
public class ShortVideoListFragment extends JBaseFragment {

    /**
     * Backs the grid adapter and is copied when an item is opened.
     */
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private ShortVideoListAdapter mShortVideoListAdapter;
    private View mBtnAddShortVideo;
    private SmartRefreshView mRefreshLayout;
    private boolean isMyShortVideo = false;
    private GridLayoutManager gridLayoutManager;
    /**
     * Null until the first getNetData call, which initEventAndData makes.
     */
    private Page mPage;

    /**
     * The flag is stored in the arguments so it is still present when the fragment is recreated.
     */
    public static ShortVideoListFragment newInstance(boolean isMyShortVideo) {
        ShortVideoListFragment comParamsObj = new ShortVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_SHORT_VIDEO_MY", isMyShortVideo);
        comParamsObj.setArguments(bundle);
        return comParamsObj;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void initEventAndData() {
        // Read only when the key is present, otherwise it stays false.
        if (getArguments() != null && getArguments().containsKey("KEY_SHORT_VIDEO_MY")) {
            isMyShortVideo = getArguments().getBoolean("KEY_SHORT_VIDEO_MY", false);
        }
        initView();
        initViewEvent();
        getNetData(true, true);
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        mShortVideoListAdapter = new ShortVideoListAdapter(mShortVideoList);
        mRefreshLayout.setAdapter(mShortVideoListAdapter);
        mShortVideoListAdapter.setOnItemClickListener(new ShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copied into an ArrayList because the launcher takes a Serializable ArrayList,
                // while the field is declared as a plain List.
                ArrayList<ShortVideoBean> arrayList = new ArrayList<>();
                arrayList.addAll(mShortVideoList);
                ShortVideoDetailActivity.launchShortVideoDetailActivity(getContext(),
                        arrayList, position, mPage.getCurrentPage());
            }
        });
    }

    private void initViewEvent() {
        // Refresh reloads page one and load-more fetches the next page. Neither shows the
        // full-screen loading view.
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNetData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNetData(false, false);
            }
        });

        // Retry shows the loading view and restarts from page one.
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                getNetData(true, true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * isShowLoading controls the full-screen loading view, and isFirstPage chooses between
     * resetting and advancing the page. The first call creates the Page and always starts at the
     * first page.
     */
    private void getNetData(boolean isShowLoading, boolean isFirstPage) {
        if (isShowLoading) {
            mRefreshLayout.showLoading();
        }
        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else {
            if (isFirstPage) {
                mPage.setFirstPage();
            } else {
                mPage.nextPage();
            }
        }
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<HashMap<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<String, Object>> emitter) throws Exception {
                User user = User.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("type", 1);
                if (user != null && user.isLogined()) {
                    map.put("memberId", user.getUserId());
                }
                // pageNo is read inside subscribe, so it reflects the reset or advance made above.
                map.put("pageNo", mPage.getPageNo());
                map.put("pageSize", mPage.getPageSize());
                map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                map.put("deviceId", DeviceUtils.getAndroidID());
                emitter.onNext((HashMap<String, Object>) map);
                emitter.onComplete();
            }
        }).flatMap(new Function<HashMap<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(HashMap<String, Object> stringObjectHashMap) throws Exception {
                return BaseModel.instance().getVideoModulePageListForHb(stringObjectHashMap);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String data) {
                        // Stops the refresh indicator before the list is rebuilt from the parsed
                        // reply.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(data);
                        SmartRefreshHelp.showListData(mRefreshLayout,
                                mPage, mShortVideoListAdapter, shortVideoList, mShortVideoList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Switches to the failed-data view, whose retry listener reloads page one.
                        mRefreshLayout.showDataFailed();
                    }
                }));
    }


}
