/*
 * Lists the items of one column id in a RecyclerView that supports pull-to-refresh and load-more.
 * The refresh listener, the load-more listener and the login-state observer share one Page object:
 * each moves it to the first or the next page and then calls listSelfMediaFreChannel. On a first
 * page, that call clears the adapter before handing it the new rows. Tapping a row or a subscribe
 * view opens MediaDetailActivity for a result, and the subscription state it returns is written
 * back into the adapter.
 */
package com.fenvoro.chinawoman.ui.media;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevo.lib.lmrv.LoadMoreRecyclerView;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.Page;
import com.fenvoro.chinawoman.event.UserMessageEvent;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.ui.base.BaseFragment;
import com.fenvoro.chinawoman.ui.media.adapter.SubHFMediaListAdapter;
import com.fenvoro.chinawoman.view.HorizontalDividerItemDecoration;

import io.reactivex.annotations.Nullable;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_moresub_media)
public class HColunmSubMediaFragment extends BaseFragment {
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(R.id.more_view)
    private LoadMoreRecyclerView more_view;

    private Resources resource;

    private SubHFMediaListAdapter adapter;
    private List<Content> contents;
    private Page page;

    /**
     * The column id sent with every list request; newInstance sets it.
     */
    private int categoryId;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public static HColunmSubMediaFragment newInstance(int columnId) {
        HColunmSubMediaFragment fragment = new HColunmSubMediaFragment();
        fragment.setCategoryId(columnId);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must come first, because the request callback uses adapter, page and more_view,
        // which are all set up there.
        init();
        listSelfMediaFreChannel();
        eventBuse();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        resource = getResources();
        page = new Page();
        adapter = new SubHFMediaListAdapter();
        // Gives the adapter the listener for its subscribe views; those clicks open the same
        // detail screen as row taps.
        adapter.setSubClickListener(new SubClickListener());
        more_view.setLayoutManager(new LinearLayoutManager(context));
        more_view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());
        more_view.setOnItemClickListener(OnItemLiserner);
        more_view.setOnLoadMoreListener(onLoadMoreListener);
        more_view.setAdapter(adapter);
    }


    private LoadMoreRecyclerView.OnItemClickListener OnItemLiserner = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            Content content = adapter.getItem(position);
            // Ignores a tap when the adapter has no item at that position.
            if (content != null) {
                Intent intent = new Intent(context, MediaDetailActivity.class);
                intent.putExtra("id", content.getId());
                // Sends the position so the detail screen can return it, and onActivityResult can
                // then update that row.
                intent.putExtra("position", position);
                startActivityForResult(intent, REQUESTCODE_CONTENTDETAIL);
            }
        }
    };
    /**
     * Row taps and subscribe clicks share this one request code, so both results go through the
     * same branch of onActivityResult.
     */
    private static int REQUESTCODE_CONTENTDETAIL = 3;

    /***上拉加载***/
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advances the shared page before the request, so the response is not a first page and
            // the adapter is not cleared.
            page.nextPage();
            listSelfMediaFreChannel();
        }

    };

    /***下拉刷新***/
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resets to the first page, so the response clears the adapter before filling it.
            page.setFirstPage();
            listSelfMediaFreChannel();
        }
    };

    private void listSelfMediaFreChannel() {
        Api.listSelfMediaFreChannel(categoryId, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // contents holds only the page just loaded, not the full list.
                contents = JsonParser.listSelfMediaFreChannel(result);

                if (page.isFirstPage()) {
                    adapter.clearList();
                }
                adapter.setMediaList(contents);
                adapter.notifyDataSetChanged();
                if (more_view != null) {
                    // Passes the page just loaded to the list view, ending its current load-more
                    // round.
                    more_view.notifyMoreFinish(contents);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The refresh spinner is stopped in onFinished rather than in onSuccess, so
                // stopping it does not depend on the success path.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen closed without RESULT_OK leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUESTCODE_CONTENTDETAIL) {
            int position = data.getIntExtra("position", 0);
            int cid = data.getIntExtra("cid", 0);
            boolean isSubscribe = data.getBooleanExtra("isSubscribe", false);
            // A nonzero cid updates the subscription state through the adapter by cid; otherwise
            // only the row at the returned position changes, and that position defaults to 0 when
            // the extra is absent.
            if (cid != 0) {
                adapter.notifyData(isSubscribe, cid);
            } else {
                if (adapter.getItem(position) != null) {
                    adapter.getItem(position).setIsSubscribe(isSubscribe);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private void eventBuse() {
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(@Nullable UserMessageEvent event) {
                        if (event == null) return;
                        // Only a successful login or a logout triggers a reload from the first
                        // page; other login states are ignored.
                        if (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                            page.setFirstPage();
                            listSelfMediaFreChannel();
                        }
                    }
                });
    }


    /**
     * Handles clicks on views whose tag holds a Content; a click on a view without such a tag does
     * nothing.
     */
    public class SubClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Content content = (Content) v.getTag();
            if (content != null) {
                Intent intent = new Intent(context, MediaDetailActivity.class);
                intent.putExtra("id", content.getId());
                startActivityForResult(intent, REQUESTCODE_CONTENTDETAIL);
            }
        }
    }
}
