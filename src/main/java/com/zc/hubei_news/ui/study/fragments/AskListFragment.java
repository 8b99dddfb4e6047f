/*
 * Shows a paged list of study items requested with type 1, reloaded by pull-down and extended by
 * pull-up. The refresh and load-more listeners move the shared page counter and then call
 * getDataForNet. getDataForNet builds the request from that counter, calls listStudyContent, and
 * hands the returned list to SmartRefreshHelp together with the same page, adapter and backing
 * list. Tapping a row opens either the in-app answer screen or an external web link, chosen by the
 * row's link flag.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.study.activity.AnswerContentActivity;
import com.zc.hubei_news.ui.study.adapter.AskListAdapter;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskListFragment extends MvpBaseFragment {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Backing list held by reference by the adapter and passed to SmartRefreshHelp with each
     * response; the click handler reads rows from it by adapter position, so it must stay in step
     * with what is on screen.
     */
    List<MineStudyBean> mList = new ArrayList();
    private AskListAdapter adapter;
    /**
     * Page counter shared by the pull listeners and the request builder; it is read only when the
     * request observable is subscribed, so the request uses the value set just before
     * getDataForNet.
     */
    private Page page = new Page();


    @Override
    protected void initEvent() {

        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false);
        adapter = new AskListAdapter(mContext, mList);

        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(adapter);

        // The row is taken from mList at the tapped position.
        adapter.setmOnItemClickListener((view, position) -> {
            MineStudyBean mineStudyBean = mList.get(position);
            int contentId = mineStudyBean.getContentId();
            int isEndStudy = mineStudyBean.getIsEndStudy();
            int status = mineStudyBean.getStatus();
            int whetherToLink = mineStudyBean.getWhetherToLink();

            // A link flag other than 0 or 1 makes the tap do nothing.
            switch (whetherToLink) {
                case 0://无外链
                    Intent intent = new Intent(getContext(), AnswerContentActivity.class);
                    // The content id and the row's status travel as the "id" and "answerStatus"
                    // extras.
                    intent.putExtra("id", contentId);
                    intent.putExtra("answerStatus", status);
                    startActivity(intent);
                    break;
                case 1://有外链
                    // The row title is passed for both of the last two arguments.
                    TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(mContext,
                            mineStudyBean.getExternalLinkURL(), mineStudyBean.getImgUrl(),
                            mineStudyBean.getTitle(), mineStudyBean.getTitle());
                    break;
            }

        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down restarts at the first page, passing false so the full-screen loading
                // view is not shown over the refresh header.
                page.setFirstPage();
                getDataForNet(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request; onError calls rollBackPage to pair with
                // this step if the request fails.
                page.nextPage();
                getDataForNet(false);
            }
        });
        // The tab comes back with the same fragment: its first request reads the first page again.
        page.setFirstPage();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_study_list;
    }

    @Override
    protected void initInjector() {
    }


    @Override
    public void getDataForNet(boolean isloading) {
        // Both pull listeners pass false, so the loading view appears only when a caller passes
        // true.
        if (isloading) showLoading();
        // The parameters are built inside create, so the login state and page number are read at
        // subscription time. The resulting disposable is kept in the fragment's composite
        // disposable.
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            // Type 1 separates this request from StudyListFragment's, which sends type 0 plus a
            // flag.
            params.put("type", 1);
            if (user != null && user.isLogined()) {
                // memberId is sent only for a logged-in user, as text built from the user id;
                // requests without a login omit the key.
                params.put("memberId", "" + user.getUserId());
            }
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(param -> BaseModel.instance().listStudyContent(param))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<List<MineStudyBean>>() {
                    @Override
                    public void onNext(List<MineStudyBean> list) {
                        super.onNext(list);
                        SmartRefreshHelp.mvpShowListData(getThis(), mRefreshLayout, page, adapter,
                                list, mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Calls rollBackPage, then showNetError, then stops whichever refresh or
                        // load-more indicator is running.
                        page.rollBackPage();
                        showNetError();
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull indicators after a successful stream; onNext has already
                        // passed the list on.
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                    }
                }));
    }

}
