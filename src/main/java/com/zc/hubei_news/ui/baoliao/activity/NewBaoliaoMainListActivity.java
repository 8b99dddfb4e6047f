/*
 * Lists tip-offs under two tabs, published ones for everyone and the user's own, sharing one
 * RecyclerView, one refresh layout and one Page. selectTab records the tab, recolors the tab
 * labels, swaps in that tab's adapter, resets to the first page and calls loadData;
 * pull-to-refresh and load-more adjust the same page before calling loadData. loadData picks the
 * endpoint and parser by tab and merges the results through SmartRefreshHelp into that tab's list.
 * The mine tab and publishing both require login, and a successful publish returning RESULT_OK
 * switches to the mine tab.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.baoliao.adapter.MyTabBaoliaoListAdapter;
import com.zc.hubei_news.ui.baoliao.adapter.NewBaoliaoListAdapter;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爆料列表：全部（已发布）与我的两个标签，右上角发布爆料。
 */
public class NewBaoliaoMainListActivity extends BaseActivityByDust {

    /**
     * Request code matched in onActivityResult to tell a finished publish apart from other
     * results.
     */
    private static final int REQUEST_PUBLISH = 1001;

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_publish)
    private TextView tvPublish;
    @ViewInject(R.id.tv_tab_all)
    private TextView tvTabAll;
    @ViewInject(R.id.tv_tab_mine)
    private TextView tvTabMine;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layoutNoData;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loadingLayout;

    /**
     * Each tab keeps its own backing list and adapter, so switching tabs swaps adapters instead of
     * refilling one list.
     */
    private final List<BaoLiaoListResponse.DataBean.ListBean> publishList = new ArrayList<>();
    private final List<NewBaoLiaoContent.DataBean.ListBean> mineList = new ArrayList<>();
    private NewBaoliaoListAdapter publishAdapter;
    private MyTabBaoliaoListAdapter mineAdapter;
    /**
     * A single Page serves both tabs; selectTab resets it, so paging does not carry across tabs.
     */
    private final Page page = new Page();
    /**
     * The tab currently shown; loadData snapshots it, and responses are compared against it to
     * drop stale results.
     */
    private boolean isMine;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_baoliao_main_list;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText("爆料");
        tvBack.setOnClickListener(v -> finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        publishAdapter = new NewBaoliaoListAdapter(this, publishList, getComPositeDisposable());
        publishAdapter.setOnItemClickListener((view, position) ->
                OpenHandler.openBaoliaoNewDetailActivity(this, "" + publishList.get(position).getId()));
        mineAdapter = new MyTabBaoliaoListAdapter(this, mineList, getComPositeDisposable());
        mineAdapter.setOnItemClickListener((view, position) ->
                OpenHandler.openBaoliaoNewDetailActivity(this, "" + mineList.get(position).getId()));

        tvTabAll.setOnClickListener(v -> selectTab(false));
        // Without login, the tab is not switched and the login screen opens, so the current tab
        // stays as it was.
        tvTabMine.setOnClickListener(v -> {
            if (!User.isAlreadyLogined()) {
                OpenHandler.openUserLoginActivity(this);
                return;
            }
            selectTab(true);
        });
        tvPublish.setOnClickListener(v -> {
            if (!User.isAlreadyLogined()) {
                OpenHandler.openUserLoginActivity(this);
                return;
            }
            Intent intent = new Intent(this, PublishBaoLiaoActivity.class);
            intent.putExtra("userid", User.getInstance().getUserId());
            intent.putExtra("phone", User.getInstance().getPhone());
            // Started for a result so onActivityResult can switch to the mine tab after a
            // successful publish.
            startActivityForResult(intent, REQUEST_PUBLISH);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts from the first page, while load more advances the page before the
            // same loadData call.
            page.setFirstPage();
            loadData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page.nextPage();
            loadData();
        });
        selectTab(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发布成功后切到“我的”查看刚提交的爆料
        if (requestCode == REQUEST_PUBLISH && resultCode == RESULT_OK) {
            selectTab(true);
        }
    }

    private void selectTab(boolean mine) {
        isMine = mine;
        int checked = ContextCompat.getColor(this, R.color.mbl_audit_fail);
        int normal = ContextCompat.getColor(this, R.color.tjbase_text_sub);
        tvTabAll.setTextColor(mine ? normal : checked);
        tvTabMine.setTextColor(mine ? checked : normal);
        mRecyclerView.setAdapter(mine ? mineAdapter : publishAdapter);
        // The page is reset and the overlay shown on every tab change, including reselecting the
        // current tab, which reloads it.
        page.setFirstPage();
        loadingLayout.setVisibility(View.VISIBLE);
        loadData();
    }

    private void loadData() {
        // Captured at request time: if the user switches tabs before the response arrives, mine
        // differs from isMine and onNext discards the result.
        final boolean mine = isMine;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        if (mine) {
            // memberId is sent only for the mine tab; the published endpoint gets just the page
            // number and size.
            map.put("memberId", User.getInstance().getUserId());
        }
        // The base subscriber receives the refresh layout, list view, empty view, the tab's list
        // and the page, with the list chosen by the snapshot rather than the live tab.
        getComPositeDisposable().add((mine ? BaseModel.instance().listDiscloseMaterialByMemberId(map)
                : BaseModel.instance().listDiscloseMaterialByPublish(map))
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layoutNoData,
                        mine ? mineList : publishList, page) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        loadingLayout.setVisibility(View.GONE);
                        // A stale response still hides the overlay, because that step runs before
                        // this check.
                        if (mine != isMine) {
                            return;
                        }
                        if (mine) {
                            NewBaoLiaoContent content = JsonParser.parseListDiscloseMaterialByMemberId(s);
                            // Missing data becomes an empty list for SmartRefreshHelp. The two
                            // tabs parse differently: this one goes through JsonParser and the
                            // other through Gson directly.
                            List<NewBaoLiaoContent.DataBean.ListBean> list = content.getData() == null
                                    ? new ArrayList<>() : content.getData().getList();
                            SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, mineAdapter, list, mineList);
                        } else {
                            BaoLiaoListResponse response = new Gson().fromJson(s, BaoLiaoListResponse.class);
                            List<BaoLiaoListResponse.DataBean.ListBean> list = response.getData() == null
                                    ? new ArrayList<>() : response.getData().getList();
                            SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, publishAdapter, list, publishList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingLayout.setVisibility(View.GONE);
                        // Both refresh and load-more are ended on error, since either could be in
                        // progress.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }));
    }
}
