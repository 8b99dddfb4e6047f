/*
 * Shows a paged list of study content requested with type 0 and flag 1. It loads the first page as
 * soon as the view is set up, then extends the list by pull-up and reloads it by pull-down. The
 * listeners move the shared page counter and call getDataForNet, which reads that counter at
 * subscription and calls listStudyContent. The result goes to SmartRefreshHelp with the page,
 * adapter and backing list. A tap opens the row through OpenHandler as a Content built from the
 * row's id and type.
 */
package com.zc.hubei_news.ui.study.fragments;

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
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.study.adapter.StudyListAdapter;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyListFragment extends MvpBaseFragment {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Backing list shared with the adapter and passed to SmartRefreshHelp with each response; the
     * click handler reads rows from it by position.
     */
    List<MineStudyBean> mList = new ArrayList();
    private StudyListAdapter adapter;
    /**
     * Page counter moved by the listeners and read when a request is subscribed.
     */
    private Page page = new Page();


    @Override
    protected void initEvent() {

        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false);
        adapter = new StudyListAdapter(mContext, mList);

        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(adapter);

        adapter.setmOnItemClickListener((view, position) -> {
            MineStudyBean mineStudyBean = mList.get(position);
            int contentId = mineStudyBean.getContentId();
            int contentType = mList.get(position).getContentType();


            // Only the id and the type are copied; the row's content type fills both the
            // content-type field and the type field that OpenHandler receives.
            Content content = new Content();
            content.setContentId(contentId);
            content.setContentType(contentType);
            content.setType(contentType);

            OpenHandler.openContent(getContext(), content);

        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down restarts at the first page without the loading view.
                page.setFirstPage();
                getDataForNet(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page first; onError calls rollBackPage to pair with this step
                // if the request fails.
                page.nextPage();
                getDataForNet(false);
            }
        });
        // The first load starts from the first page and passes true, so the loading view is shown.
        page.setFirstPage();
        getDataForNet(true);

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
        if (isloading) showLoading();
        // The parameters are built inside create, so the login state and page number are read at
        // subscription time; the disposable joins the fragment's composite disposable.
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            if (user != null && user.isLogined()) {
                // memberId is added only for a logged-in user, as text.
                params.put("memberId", "" + user.getUserId());
            }
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());

            // Flag 1 and type 0 separate this request from AskListFragment's, which sends type 1
            // and no flag.
            params.put("flag", 1);
            params.put("type", 0);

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
                        // Calls rollBackPage, then showNetError, then stops the pull indicators.
                        page.rollBackPage();
                        showNetError();
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the indicators once a successful stream completes.
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                    }
                }));
    }

}
