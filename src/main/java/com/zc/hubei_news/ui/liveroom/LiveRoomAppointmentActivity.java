/*
 * Shows a paged, pull-to-refresh list of upcoming live rooms and opens the one that is tapped.
 * onResume, pull-to-refresh and the retry action all reset the page to the first and call
 * requestData; load-more advances the page before calling it. requestData posts the node and
 * paging values as a JSON string and parses the reply into Content items. It then hands them, with
 * the shared page and list, to SmartRefreshHelp. The adapter, the click handler and the error
 * branch all read mContentList, so a clicked position indexes straight into it.
 */
package com.zc.hubei_news.ui.liveroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.liveroom.adapter.LiveRoomAppointmentAdapter;
import com.zc.hubei_news.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiveRoomAppointmentActivity extends BaseActivityByDust {
    private List<Content> mContentList = new ArrayList<>();
    private TextView title;
    /**
     * Page is built with Integer.MAX_VALUE as its argument; whatever getPageSize then returns is
     * sent as pageSize on every request.
     */
    private Page page = new Page(Integer.MAX_VALUE);
    private SmartRefreshView mRefreshLayout;
    private LiveRoomAppointmentAdapter adapter;
    private ImageView userHeaderBackIcon;

    @Override
    protected void initEventAndData() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from the first page each time the activity returns to the foreground,
        // the first time included, because initEventAndData only wires up the views and sends no
        // request.
        mRefreshLayout.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        userHeaderBackIcon = (ImageView) findViewById(R.id.back);
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("直播预告");
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveRoomAppointmentAdapter(this, mContentList);
        adapter.setOnItemClickListener(new LiveRoomAppointmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Content c=mContentList.get(position);
                OpenHandler.openContent(context, c);
            }
        });
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request; if the request fails, onError
                // rolls it back.
                page.nextPage();
                requestData();
            }
        });
        //重试
        mRefreshLayout.setOnReTryListener(()->{
            mRefreshLayout.showLoading();
            page.setFirstPage();
            requestData();
        });
    }


    private void requestData() {
        try {
            User user = User.getInstance();
            JSONObject param = new JSONObject();
            // memberId is added only for a logged-in user, while deviceId, nodeCode and the paging
            // values are sent in every case.
            if (user.isLogined()) {
                param.put("memberId", user.getUserId());
            }
            param.put("deviceId", DeviceUtils.getAndroidID());
            param.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            param.put("pageNo", page.getPageNo());
            param.put("pageSize", page.getPageSize());
            getComPositeDisposable().add(
                    Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                        e.onNext(new HashMap<>());
                        e.onComplete();
                    }).flatMap(basicParamIn -> BaseModel.instance().listLiveroom(param.toString())
                    ).compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    super.onNext(s);
                                    //结束刷新
                                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                                    //解析数据
                                    List<Content> li = JsonParser.getColumnHomePageData2(s);
                                    // The shared page, adapter and list go to the helper together
                                    // with the parsed items, so mContentList stays the list the
                                    // click handler indexes.
                                    SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, li, mContentList);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    //结束刷新
                                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                                    // Rolling back undoes the nextPage from load-more, so the next
                                    // load-more asks for the page that failed again.
                                    page.rollBackPage();
                                    // If nothing has loaded yet, the network-error view replaces
                                    // the list; otherwise the loaded items stay visible and only
                                    // the loading state is hidden.
                                    if (mContentList.isEmpty()) {
                                        mRefreshLayout.showNetError();
                                    } else {
                                        mRefreshLayout.hideLoading();
                                    }
                                }
                            })
            );
        } catch (Throwable t) {
            // A JSONException from param.put, or any other throw while building the chain, is only
            // printed. No request is sent, and a loading state shown before stays as it is.
            t.printStackTrace();
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_liveroom_appointment;
    }
}
