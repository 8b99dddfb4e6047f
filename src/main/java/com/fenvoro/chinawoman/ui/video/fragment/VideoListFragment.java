/*
 * Lists one column's content page by page, with pull-to-refresh and load-more, and picks the list
 * layout from the response's template style. A Page object holds the paging state: refresh resets
 * it to the first page, load-more advances it, and both then call getVideoListData. That method's
 * callback clears the adapter and sets the layout again only for the first page. A failed request
 * rolls the page back, and every finished request stops the refresh spinner. Tapping an item opens
 * its content, while the share and like buttons inside an item go through VideoListClickListener.
 */
package com.fenvoro.chinawoman.ui.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.Page;
import com.fenvoro.chinawoman.styletype.StyleType;
import com.fenvoro.chinawoman.ui.base.BaseFragment;
import com.fenvoro.chinawoman.ui.base.CallbackInterface;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.ui.handler.TopHandler;
import com.fenvoro.chinawoman.ui.video.adapter.VideoListAdapter;
import com.fenvoro.chinawoman.view.ItemDivider;
import com.fenvoro.chinawoman.view.LoadMoreRecyclerView;
import com.fenvoro.chinawoman.view.SpacesItemDecoration;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

/**
 * 栏目列表
 */

public class VideoListFragment extends BaseFragment {

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private VideoListAdapter adapter;
    /**
     * Column whose content is fetched; newInstance sets it before the view is created, and it is 0
     * by default.
     */
    private int column_id;
    private ArrayList<Content> videoList;
    private Page page;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Both decorations are built once in init and reused, so removeItemDecoration can find and
     * detach the same instances on later first-page loads.
     */
    private ItemDivider itemDivider;
    private SpacesItemDecoration spacesItemDecoration;
    private Context context;

    public void setColumnId(int column_id) {
        this.column_id = column_id;
    }

    public static VideoListFragment newInstance(int columnId) {
        final VideoListFragment fragment = new VideoListFragment();
        fragment.setColumnId(columnId);

        return fragment;
    }
    /**
     * When true, the first page always uses a two-column grid with dividers and ignores the
     * template style; the flag is also passed to the adapter.
     */
    private boolean columnListFlag = false;
    public void setColumnFlag(boolean columnListFlag){
        this.columnListFlag = columnListFlag;
    }
    public static VideoListFragment newInstance(int columnId, boolean columnListFlag) {
        final VideoListFragment fragment = new VideoListFragment();
        fragment.setColumnId(columnId);
        fragment.setColumnFlag(columnListFlag);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.common_loadmore_recyclerview, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        getVideoListData();
    }

    private void init() {
        // A new Page for each created view, so the first request uses its initial state.
        page = new Page();
        context = getActivity();
        spacesItemDecoration = new SpacesItemDecoration(10);
        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        adapter = new VideoListAdapter(getActivity());
        adapter.setOnClistener(new VideoListClickListener());
        recyclerView.setAdapter(adapter);
    }

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // The page advances before the request so that the request asks for the next page;
            // onError steps it back so a retry asks for the same page again.
            page.nextPage();
            getVideoListData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Resetting to the first page makes the next response clear the adapter and choose the
            // layout again.
            page.setFirstPage();
            getVideoListData();
        }
    };

    private void getVideoListData() {
        Api.getColumnHomePageData(
                column_id, page,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The cast requires the parser to return an ArrayList. The page's items
                        // and its template style are both read from the same response.
                        videoList = (ArrayList<Content>) JsonParser.getColumnHomePageData(result);
                        String templateStyle = JsonParser.getTemplateStyle(result,"video");
                        if (page.isFirstPage()) {//加载第一页时，清空原数据
                            adapter.clearList();
                            // Each branch removes a decoration before adding it, so repeated
                            // refreshes do not stack the same decoration twice. The branches are
                            // checked in this order: the column-list flag first; then template
                            // style 192 for a two-column grid with spacing; then 193 for a
                            // vertical list with dividers; any other style gives a plain vertical
                            // list.
                            if (columnListFlag){
                                GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                                recyclerView.setPosItem(3,2);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.removeItemDecoration(itemDivider);
                                recyclerView.addItemDecoration(itemDivider);
                                recyclerView.setPadding(15,0,15,0);
                            }else {
                                if (StyleType.typeTheme(templateStyle) == 192)
                                {
                                    recyclerView.removeItemDecoration(itemDivider);
                                    recyclerView.removeItemDecoration(spacesItemDecoration);
                                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.addItemDecoration(spacesItemDecoration);
                                }
                                else{
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.removeItemDecoration(spacesItemDecoration);

                                    if (StyleType.typeTheme(templateStyle) == 193){
                                        recyclerView.removeItemDecoration(itemDivider);
                                        recyclerView.addItemDecoration(itemDivider);
                                    }
                                    else{
                                        recyclerView.removeItemDecoration(itemDivider);
                                    }
                                }
                            }


                        }
                        // Runs for every page. The first page reaches an adapter that has just
                        // been cleared, and later pages reach it without clearing it first.
                        adapter.setColumnFlag(columnListFlag);
                        adapter.setTemplateStyle(templateStyle);
                        adapter.setVideoList(videoList);
                        adapter.notifyDataSetChanged();
                        if (recyclerView != null) {
                            // Reports the loaded page back to the load-more view after each
                            // success.
                            recyclerView.notifyMoreFinish(videoList);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Undoes the page step taken before the request, then tells the load-more
                        // view that loading failed.
                        if (page != null) {
                            page.rollBackPage();
                        }
                        if (recyclerView != null) {
                            recyclerView.notifyLoadFaild();
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        if (page != null) {
                            if (swipeRefreshLayout != null) {//刷新完毕，停止刷新动画
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                }
        );
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {

        @Override
        public void onItemClick(View v, int position) {
            // Opens the content at the clicked adapter position.
            Content content = adapter.getItem(position);
            OpenHandler.openContent(getActivity(), content);
        }
    };

    public class VideoListClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            // Each button is tagged with its item's Content. Share passes the tag straight to the
            // dialog, while like checks it for null first.
            final Content content = (Content) view.getTag();
            switch (view.getId()) {
                case R.id.tv_video_share://分享
                    OpenHandler.openShareDialog(getActivity(), content, 0);
                    break;
                case R.id.video_zan://点赞
                    if (content != null) {
                        TopHandler.handleTop(content, new CallbackInterface() {
                            @Override
                            public void onComplete(boolean isSuccess) {
                                if (isSuccess) {
                                    // On success the count rises locally by one, so 12 becomes 13,
                                    // and the whole list is redrawn without reloading the page.
                                    content.setTopCount(content.getTopCount() + 1);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                    break;
                default:break;
            }
        }
    }
}
