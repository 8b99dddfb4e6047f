/*
 * Shows the signed-in user's score history as a paged list with pull-to-refresh and load-more. The
 * Page field tracks the position: refresh resets it to the first page, load-more advances it, and
 * a failed request rolls it back. initData sends memberId with the current page number and size.
 * Each page of results goes to SmartRefreshHelp together with mContentList and the adapter, and
 * onComplete hands the refresh state to SmartRefreshHelp as well. The status bar is set to white
 * with dark text.
 */
package com.tj.tjjifeng.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyIntegralListAdapter;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserIntegralDetailActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    /**
     * The adapter's list; SmartRefreshHelp.showListData receives both this list and the adapter
     * for each page of results.
     */
    private List<ScoreListByMemberIdBean.DataBean.ListBean> mContentList = new ArrayList<>();
    private MyIntegralListAdapter adapter;
    private User user;
    /**
     * Read inside subscribe, so each request uses the page number set by the refresh or load-more
     * callback just before it.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjjifen_activity_user_integral_detail;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        // hideLoading is called directly only in the error and not-logged-in branches; the success
        // path relies on the SmartRefreshHelp calls.
        mRefreshLayout.showLoading();
        initData();
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyIntegralListAdapter(mContext, mContentList);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from the first page.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page; onError moves it back if the request fails.
                page.nextPage();
                initData();
            }
        });
    }

    private void initData() {
        user = User.getInstance();
        if (user != null && user.isLogined()) {
            try {
                getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                        Map<String, Object> form = new HashMap<>();
                        form.put("memberId", user.getUserId());
                        form.put("currentPage", page.getPageNo());
                        form.put("pageSize", page.getPageSize());
                        emitter.onNext(form);
                        emitter.onComplete();
                    }
                }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().getScoreListByMemberId(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                Gson gson = new Gson();

                                ScoreListByMemberIdBean bean = gson.fromJson(s, ScoreListByMemberIdBean.class);
                                // A response that parses to null or carries no data is skipped and
                                // the list is left unchanged.
                                if (bean != null) {

                                    ScoreListByMemberIdBean.DataBean data = bean.getData();

                                    if (data != null) {
                                        List<ScoreListByMemberIdBean.DataBean.ListBean> list = data.getList();
                                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, mContentList);
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Undoing the page step makes the next load-more ask for the same
                                // page again; for example, from page 2 a load-more moves to 3,
                                // fails, and returns to 2.
                                page.rollBackPage();
                                // RxJava calls either onError or onComplete, never both, so each
                                // callback ends the refresh and load-more state and hides the
                                // loading view on its own.
                                mRefreshLayout.hideLoading();
                                mRefreshLayout.finishRefreshAndLoadMore();
                            }

                            @Override
                            public void onComplete() {
                                SmartRefreshHelp.finishRefresh(mRefreshLayout, mContentList);
                            }
                        }));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // Without a logged-in user no request is made, but the loading view and both refresh
            // indicators are still cleared so they do not keep spinning.
            mRefreshLayout.hideLoading();
            mRefreshLayout.finishRefreshAndLoadMore();
        }

    }

    @Override
    protected void initStatusBar() {
        // Uses the skin's white colour with dark status bar text.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .init();
    }
}
