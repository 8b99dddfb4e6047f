/*
 * Shows a message board screen for one channel, whose id, name and image URL arrive as intent
 * extras. It first loads the label list, marks the first label as checked and then loads the first
 * page of messages for that label. Tapping a label, pulling to refresh or loading more reloads
 * messages using the shared page state and the selected label. A MessageRefreshEvent received over
 * EventBus restarts the label load, and the header button opens the leave-a-message screen for the
 * same channel.
 */
package com.tj.tjmediasub;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.Utils;
import com.tj.tjmediasub.adapter.MediaBoardLabelAdapter;
import com.tj.tjmediasub.adapter.MediaMyLamAdapter;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 留言板
 */
public class MediaMessageBoardActivity extends JBaseActivity implements OnClickMediaPlayListener {

    /**
     * Paging state shared by refresh, load more, label taps and the label load; initData reads its
     * page number and size when each request is built.
     */
    private Page page = new Page();
    private String name = "";
    private String imageurl = "";
    /**
     * Channel id sent with every message request and passed on to the leave-a-message screen; it
     * stays 0 when the intent lacks the extra.
     */
    private int freChannelId;
    /**
     * Id of the currently checked label, set either by a label tap or by the first label after the
     * labels load; initData sends it as the labelId filter.
     */
    private int labelId;
    private JTextView title;
    private JTextView tv_btn_right;
    private RecyclerView recyclerView;
    private MediaBoardLabelAdapter mediaBoardLabelAdapter;
    private List<MediaMyLamEntitytem> dataList = new ArrayList<>();
    private SmartRefreshView mRefreshLayout;
    private MediaMyLamAdapter adapter;
    private List<MediaTagsLabelBean> mTagsList = new ArrayList<>();
    /**
     * Handle to the latest message request, kept so initData can dispose of it before starting a
     * new one.
     */
    private Disposable messagesDisposable;

    /**
     * Intent extra keys that initview reads the channel id, name and image URL from.
     */
    public static final String Media_ID = "id";
    public static final String Media_Name = "name";
    public static final String Media_ImageUrl = "url";

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_media_message_board;
    }

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        initview();
        // initEvent must run after initview because it attaches listeners to the views and
        // adapters that initview creates.
        initEvent();
    }

    private void initview(){
        Intent intent = getIntent();
        if(intent != null){
            freChannelId = intent.getIntExtra(Media_ID,0);
            name = intent.getStringExtra(Media_Name);
            imageurl = intent.getStringExtra(Media_ImageUrl);
        }
        title = findViewById(R.id.title);
        title.setText("留言板");
        tv_btn_right = findViewById(R.id.tv_btn_right);
        tv_btn_right.setText("我要留言");
        tv_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJMediaSubProviderImplWrap.getInstance().launchMediaLeavingMessageActivity(mContext,
                        freChannelId,name,imageurl);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标签分类
        recyclerView = findViewById(R.id.recyclerview_class);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        mediaBoardLabelAdapter = new MediaBoardLabelAdapter(mTagsList);
        recyclerView.setAdapter(mediaBoardLabelAdapter);

        mRefreshLayout = findViewById(R.id.srv_refresh);
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(RecyclerView.VERTICAL);
        mRefreshLayout.setLayoutManager(manager1);
        // Passing this as the listener routes play taps on a message row to onItemClickMediaPlay.
        adapter = new MediaMyLamAdapter(dataList,this);
        mRefreshLayout.setAdapter(adapter);

    }

    private void initEvent(){
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets paging, so initData fetches the first page for the current
                // label.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more advances the page before fetching; initData's onError calls
                // rollBackPage to pair with this step when the request fails.
                page.nextPage();
                initData();
            }
        });

        mediaBoardLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Every label is unchecked before the tapped one is checked, so at most one label
                // shows as selected.
                for (int j = 0; j < mTagsList.size(); j++) {
                    MediaTagsLabelBean bean = mTagsList.get(j);
                    bean.setCheck(false);
                }
                MediaTagsLabelBean bean = mTagsList.get(i);
                bean.setCheck(true);
                mediaBoardLabelAdapter.notifyDataSetChanged();

                int entityId = bean.getId();
                labelId = entityId;
                // Changing the label restarts paging, because the new filter gives a different
                // message list.
                page.setFirstPage();
                mRefreshLayout.showLoading();
                initData();
            }
        });
        // The label load runs last, so the refresh and label listeners are already attached when
        // the first data arrives.
        listSelfMediaMessagesLabel();
    }

    /**
     * 获取标签
     */
    private void listSelfMediaMessagesLabel() {
        // When the device is offline, neither labels nor messages load, and only the network error
        // view is shown.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }
        mRefreshLayout.showLoading();
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    String nodeCode = "ecdc5307-888e-4322-8817-f04bd81a7e82";
                    emitter.onNext(nodeCode);
                    emitter.onComplete();
                }).flatMap(s -> {
                    return BaseModel.instance().listSelfMediaMessagesLabel(s);
                }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>(){
                            @Override
                            public void onNext(String result) {
                                super.onNext(result);

                                List<MediaTagsLabelBean> list = MediaSubJsonParser.listSelfMediaMessagesLabel(result);
                                // A non-empty result replaces the whole label list; an empty
                                // result leaves the old labels in place and shows the no-data
                                // view.
                                if (!list.isEmpty()) {
                                    mTagsList.clear();
                                    mTagsList.addAll(list);
                                    mediaBoardLabelAdapter.notifyDataSetChanged();
                                } else {
                                    mRefreshLayout.showNoData();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mRefreshLayout.showDataFailed();
                            }

                            @Override
                            public void onComplete() {
                                // onComplete runs only after a successful stream, never after
                                // onError, so a failed load stays on the failure view. If no
                                // labels exist, no message request is made.
                                if (mTagsList.isEmpty()||mTagsList.size()<=0) {
                                    mRefreshLayout.showNoData();
                                    return;
                                }
                                // After each label load, including one triggered by a refresh
                                // event, the first label becomes selected and messages reload from
                                // the first page.
                                MediaTagsLabelBean TagsItemdata = mTagsList.get(0);
                                TagsItemdata.setCheck(true);
                                int entityId = TagsItemdata.getId();
                                labelId = entityId;
                                mediaBoardLabelAdapter.notifyDataSetChanged();
                                page.setFirstPage();
                                initData();
                            }
                        }));
    }

    private void initData() {
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }
        // Disposing of the previous request drops any response for an older label or page, so it
        // cannot overwrite the list after a newer request starts.
        if (messagesDisposable != null) {
            messagesDisposable.dispose();
        }
        getComPositeDisposable().add(messagesDisposable =
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("isOpen", 1);
                    map.put("freChannelId", freChannelId);
                    map.put("labelId", labelId);
                    map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    map.put("pageNo", page.getPageNo());
                    map.put("pageSize", page.getPageSize());
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap(map -> {
            return BaseModel.instance().listSelfMediaMessages(map);
        }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>(){
                            @Override
                            public void onNext(String result) {
                                super.onNext(result);

                                List<MediaMyLamEntitytem> list = MediaSubJsonParser.listSelfMediaMessages(result);
                                // The parsed list, the page, the adapter and the backing dataList
                                // go to SmartRefreshHelp, which updates the list view from them.
                                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, dataList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failure clears the loading view and ends any pull or load-more
                                // animation, so the list can be refreshed again.
                                mRefreshLayout.hideLoading();
                                mRefreshLayout.finishRefreshAndLoadMore();
                                // Page rollback pairs with the nextPage call in onLoadMore.
                                page.rollBackPage();
                            }

                            @Override
                            public void onComplete() {
                                // Ends the refresh or load-more animation once the response has
                                // been handled.
                                mRefreshLayout.finishRefreshAndLoadMore();
                            }
                        }));
    }

    @Override
    public void onItemClickMediaPlay(MediaMyLamEntitytem bean) {
        // Opens the video player with the row's channel name and its stream play URL.
        TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext,
                bean.getFreChannelName(),bean.getStreamInfo().getStreamPlayUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMessageThread(MessageRefreshEvent event) {
        if (event != null) {
            listSelfMediaMessagesLabel();
        }
    }
}
