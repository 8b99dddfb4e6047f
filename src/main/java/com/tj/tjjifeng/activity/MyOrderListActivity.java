/*
 * Shows the logged-in member's points orders as a paged list with pull-to-refresh and load-more.
 * init creates the Page and the adapter and wires the refresh, load-more and retry listeners, so
 * it must run before the first request. Each listener adjusts page and then calls
 * listOrderFormByMerchantId. That method sends memberId, a fixed node code and the paging values,
 * parses the reply, and hands the orders to SmartRefreshHelp together with orderList. Tapping an
 * order opens OrderDetailActivity with that order's id.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyOrderListAdapter;
import com.tj.tjjifeng.bean.IntegralOrderListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表
 */

public class MyOrderListActivity extends JBaseActivity {
    private TextView title;
    private SmartRefreshView smartRefreshView;
    /**
     * Paging cursor shared by the listeners and the request. It is created in init.
     */
    private Page page;
    /**
     * Backing list passed to the adapter at construction and to showListData, so both work on the
     * same list instance.
     */
    private List<IntegralOrderListBean.DataBean.Order> orderList = new ArrayList<>();
    private MyOrderListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integral_orderlist;
    }

    @Override
    protected void initEventAndData() {
        init();
        smartRefreshView.showLoading();
        listOrderFormByMerchantId();
    }

    /**
     * 同一节点下，根据用户ID分页查询订单
     */
    private void listOrderFormByMerchantId() {
        // The parameter map is built inside create, so page number and size are read when the
        // request is subscribed, after a listener has already moved the page.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("memberId", User.getInstance().getUserId());
            paramMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            paramMap.put("pageNo", page.getPageNo());
            paramMap.put("pageSize", page.getPageSize());
            e.onNext(paramMap);
            e.onComplete();
        }).flatMap(paramMap ->
                BaseModel.instance().listOrderFormByMemberId(paramMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        SmartRefreshHelp.finishRefresh(smartRefreshView);
                        // A null data object or a null list leaves the list unchanged, apart from
                        // the refresh finished just above.
                        IntegralOrderListBean bean = new Gson().fromJson(s, IntegralOrderListBean.class);
                        IntegralOrderListBean.DataBean data = bean.getData();
                        if (data != null) {
                            List<IntegralOrderListBean.DataBean.Order> list = data.getList();
                            if (list != null)
                                SmartRefreshHelp.showListData(smartRefreshView, page, adapter, list, orderList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first page switches to the failure view, whose retry listener
                        // restarts from page one. A failed later page undoes the nextPage() step
                        // made in onLoadMore, so the next load-more requests the same page again.
                        if (page.isFirstPage()) {
                            smartRefreshView.showDataFailed();
                        } else {
                            page.rollBackPage();
                        }
                        SmartRefreshHelp.finishRefresh(smartRefreshView);
                    }
                }));
    }


    private void init() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderListActivity.this.finish();
            }
        });
        title = findViewById(R.id.title);
        smartRefreshView = findViewById(R.id.smartRefreshView);
        title.setText("我的订单");
        // Created here rather than at declaration. listOrderFormByMerchantId depends on it, which
        // is why initEventAndData calls init before the first request.
        page = new Page();
        adapter = new MyOrderListAdapter(orderList);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page, while load-more advances one page
                // before requesting.
                page.setFirstPage();
                listOrderFormByMerchantId();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                listOrderFormByMerchantId();
            }
        });
        // Retry shows the loading view again and restarts paging from the first page.
        smartRefreshView.setOnReTryListener(() -> {
            smartRefreshView.showLoading();
            page.setFirstPage();
            listOrderFormByMerchantId();
        });
        smartRefreshView.getRecyclerView().setHasFixedSize(true);
        smartRefreshView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.getRecyclerView().addItemDecoration(new ItemDivider(mContext, R.drawable.jifen_item_divider));
        smartRefreshView.getRecyclerView().setAdapter(adapter);
        // A null item is ignored. The order id is passed under the key orderFormId.
        adapter.setOnItemClickListener(position -> {
            IntegralOrderListBean.DataBean.Order item = adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("orderFormId", item.getId());
                startActivity(intent);
            }
        });
    }
}
