/*
 * Shows a pull-to-refresh, two-column grid of points-mall products and reloads it page by page
 * from the commodity list service. initEventAndData builds the views through init and then starts
 * the first load, unless autoLoad was turned off. Pull-to-refresh, load-more, retry,
 * setCommodityName and refresh all end in loadData. loadData builds the request from the shared
 * page, name, category and member fields, fetches the raw response and parses it with
 * JifenParser.listCommodity. SmartRefreshHelp then merges the result into the products list that
 * the adapter displays. The public methods that reload need init to have run first, because the
 * response callbacks use smartRefreshView and adapter.
 */
package com.tj.tjjifeng.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.ProductListAdapter;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListFragment extends JBaseFragment {

    private ProductListAdapter adapter;

    /**
     * Category filter; a value above zero is sent as cateId unless a commodity name is set.
     */
    private int cateId;
    private int isAllCommodity;
    /**
     * Member filter, sent only when no name is set and cateId is zero or negative.
     */
    private int memberId;
    private String commodityName;

    /**
     * Paging cursor that loadData reads; a new search replaces it with a fresh Page, and the
     * refresh listeners and error handler step it.
     */
    private Page page;
    private SmartRefreshView smartRefreshView;

    /**
     * The same list instance goes to the adapter in init and to SmartRefreshHelp.showListData, so
     * filling it changes what the grid shows.
     */
    private List<Product> products = new ArrayList<>();

    /**
     * When false, initEventAndData builds the views but skips the loading indicator and the first
     * load; set it before the view is created.
     */
    private boolean autoLoad = true;

    /**
     * The category id is kept in a field, not in the fragment's arguments.
     */
    public static ProductListFragment newInstance(int cateId) {
        ProductListFragment fragment = new ProductListFragment();
        fragment.setCateId(cateId);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return R.layout.tj_fragment_product_list;
    }

    @Override
    protected void initEventAndData() {
        init();
        if (autoLoad) {
            smartRefreshView.showLoading();
            loadData();
        }
    }

    /**
     * A non-empty name takes priority over category and member in loadData, and null or empty
     * falls back to them. The new Page restarts paging.
     */
    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        page = new Page();
        loadData();
    }

    /**
     * The first argument replaces the category id, so refresh(3, 42) sends only cateId=3, while
     * refresh(0, 42) with no name set sends memberId=42.
     */
    public void refresh(int type, int memberId) {
        this.memberId = memberId;
        cateId = type;
        page = new Page();
        loadData();
    }

    private void init() {
        smartRefreshView = findViewById(R.id.tj_srv);
        page = new Page();
        adapter = new ProductListAdapter(products);
        smartRefreshView.getRecyclerView().setHasFixedSize(false);
        // Two columns, with a spacing of 8 passed to the item decoration.
        smartRefreshView.getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(8));
        smartRefreshView.getRecyclerView().setAdapter(adapter);

        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh rewinds page to its first page before reloading, while load-more
                // advances it; loadData reads whichever value is current.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry shows the loading view again and restarts from the first page.
                smartRefreshView.showLoading();
                page.setFirstPage();
                loadData();
            }
        });

        adapter.setOnItemClickListener((view, position) -> {
            Product item = adapter.getItem(position);
            // A null item is skipped; otherwise the product's id opens the shop detail screen.
            if (item != null) {
                TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, item.getId());
            }

        });
    }

    public void loadData() {
        // Parameters are built inside subscribe, so page, name, category and member are read when
        // the chain is subscribed, which subscribeWith does at once.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                Map<String, Object> params = new HashMap<>();
                params.put("nodeCode", "YOUR_NODE_CODE");
                params.put("pageNo", page.getPageNo());
                params.put("pageSize", page.getPageSize());

                // search by name first, then by category, then by member
                if (!TextUtils.isEmpty(commodityName)) {
                    params.put("commodityName", commodityName);
                } else {
                    // Zero or negative ids mean no filter: with no name, cateId 0 and memberId 0,
                    // the request carries only nodeCode, paging and isAllCommodity.
                    if (cateId > 0) {
                        params.put("cateId", cateId);
                    } else {
                        if (memberId > 0)
                            params.put("memberId", memberId);
                    }
                }
                params.put("isAllCommodity", 1);
                emitter.onNext(params);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> params) throws Exception {
                // Turns the parameter map into the raw response string of the commodity list call.
                return BaseModel.instance().listCommodity(params);
            }
        }).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Log.e("TAG", "result=" + s);
                        // listCommodity returns null for an empty response and a partial list if
                        // parsing fails midway; either goes to showListData unchanged.
                        List<Product> list = JifenParser.listCommodity(s);
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, list, products);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Calls rollBackPage to undo the page change made before this request,
                        // then ends the refresh or loading state with the products already held.
                        page.rollBackPage();
                        SmartRefreshHelp.finishRefresh(smartRefreshView, products);
                    }

                    @Override
                    public void onComplete() {
                        // After a success, the refresh state also ends here, once onNext has
                        // filled the list.
                        SmartRefreshHelp.finishRefresh(smartRefreshView, products);
                    }
                }));
    }

    public void setCateId(int type) {
        this.cateId = type;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }
}
