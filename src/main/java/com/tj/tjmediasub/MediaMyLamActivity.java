/*
 * Lists the current member's messages page by page in a pull-to-refresh view. One Page object
 * drives the paging: refresh and retry reset it to the first page, load-more advances it, and
 * initData sends its numbers together with the member and node. A failed later page rolls Page
 * back so the next load asks for the same page again. Tapping play on a row opens the account's
 * stream in the app's video player.
 */
package com.tj.tjmediasub;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjmediasub.adapter.MediaMyLamAdapter;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的留言: the logged-in member's messages to every media account, open or not, with the replies.
 */
public class MediaMyLamActivity extends JBaseActivity implements OnClickMediaPlayListener {

    /**
     * Holds the page number that the next initData call asks for. Every caller moves it before
     * calling.
     */
    private Page page = new Page();
    private SmartRefreshView mRefreshLayout;
    private MediaMyLamAdapter adapter;
    private List<MediaMyLamEntitytem> dataList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_my_lam;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("我的留言");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MediaMyLamAdapter(dataList, this);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is made; onError rolls it back if the request fails.
                page.nextPage();
                initData();
            }
        });
        mRefreshLayout.setOnReTryListener(() -> {
            page.setFirstPage();
            initData();
        });
        // The loading state is shown only before the very first request; refresh and load-more do
        // not show it.
        mRefreshLayout.showLoading();
        initData();
    }

    private void initData() {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            // Read when the stream is subscribed, not when the screen opened.
            map.put("memberId", User.getInstance().getUserId());
            map.put("nodeCode", ConfigKeep.getNodeCode());
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().listSelfMediaMessages(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        List<MediaMyLamEntitytem> list = MediaSubJsonParser.listSelfMediaMessages(result);
                        // Merging the new items into dataList and updating the view are left to
                        // SmartRefreshHelp, which is given the current page.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first page switches to the failure view, whose retry starts
                        // again from page one. A failed later page keeps what is shown and steps
                        // page back, so another load-more asks for the same page.
                        if (page.isFirstPage()) {
                            mRefreshLayout.showDataFailed();
                        } else {
                            page.rollBackPage();
                        }
                        // Needed here as well as in onComplete, because an RxJava observer that
                        // receives onError never receives onComplete.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                }));
    }

    @Override
    public void onItemClickMediaPlay(MediaMyLamEntitytem bean) {
        // Plays the stream by its URL, titled with the account name.
        TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext,
                bean.getFreChannelName(), bean.getStreamInfo().getStreamPlayUrl());
    }
}
