package com.fenvoro.chinawoman.ui.search.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.KeyWord;
import com.fenvoro.chinawoman.db.SearchHistoryDao;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.ui.o2o.bean.PageOne;
import com.fenvoro.chinawoman.ui.search.adapter.SearchResultAdapter;
import com.fenvoro.chinawoman.view.ItemDivider;
import com.fenvoro.chinawoman.view.LoadMoreRecyclerView;
import com.fenvoro.chinawoman.view.SearchEditView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 搜索 结果页
 */
@ContentView(R.layout.activity_search_result)
public class SearchResultActivity extends BaseActivity {

    @ViewInject(R.id.et_search)
    private SearchEditView et_search;

    @ViewInject(R.id.search_close)
    private TextView close;

    @ViewInject(R.id.search_commit)
    private TextView search;

    //结果列表
    private SearchResultAdapter adapter;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    //搜索结果
    private List<Content> contents;
    /**
     * Every search started on this page is saved through dao as well.
     */
    private SearchHistoryDao dao;
    //搜索关键词
    private String search_word;

    /**
     * The current result page. It is advanced on load-more, rolled back on error and reset on a
     * new search.
     */
    private PageOne page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 页面初始化
     */
    private void init() {
        dao = new SearchHistoryDao();
        page = new PageOne();
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //将分割线加到每个item的下面
        recyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_divider));
        adapter = new SearchResultAdapter(this);
        recyclerView.setAdapter(adapter);

        // The word comes from SearchActivity under "key_word". The first request is sent at the
        // end of init.
        search_word = getIntent().getStringExtra("key_word");
        et_search.setText(search_word);
        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String key) {
                handlerSearch(key);
            }
            @Override
            public void cleanAction() {
                search.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            }
            @Override
            public void afterHasTextChanged(String key) {
                search.setVisibility(TextUtils.isEmpty(key)? View.GONE:View.VISIBLE);
                close.setVisibility(TextUtils.isEmpty(key)? View.VISIBLE:View.GONE);
            }
        });

        getSearchResultData();

    }

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore()
        {
            // The page is advanced before the request, and onError rolls it back so a failed load
            // can be retried for the same page.
            page.nextPage();
            getSearchResultData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener(){
        @Override
        public void onRefresh()
        {
            // The refresh re-requests with the current page. The spinner is stopped in onFinished.
            adapter.notifyDataSetChanged();
            getSearchResultData();
        }
    };

    /**
     * 获取搜索数据
     */
    private void getSearchResultData(){
        try {
            Api.searchContent(search_word, page, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException ex) {}

                @Override
                public void onFinished() {
                    // onFinished runs after success or error, so the refresh spinner always stops
                    // here.
                    if (page != null && swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        // Only a response for the first page clears the adapter before the new
                        // contents are set.
                        if (page.isFirstPage()) {
                            adapter.clearList();
                        }
                        contents = JsonParser.searchContent(result);
                        adapter.setContents(contents);
                        adapter.notifyDataSetChanged();
                        if (recyclerView != null) {
                            // The loader is told whether this was the first page, along with the
                            // list just parsed.
                            recyclerView.notifyMoreFinish(contents, page.isFirstPage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Undoes nextPage from a failed load-more so that the page index matches what
                    // is shown.
                    if (page != null) {
                        page.rollBackPage();
                    }
                    if (recyclerView != null) {
                        recyclerView.notifyLoadFaild();
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 右上角关闭
     * @param v
     */
    @Event(R.id.search_close)
    private void onCloseClick(View v){
        finish();
    }

    /**
     * 搜索点击
     * @param v
     */
    @Event(R.id.search_commit)
    private void onSearchClick(View v){
        handlerSearch(et_search.getText());
    }

    /**
     * 搜索
     * @param keyword 搜索关键词
     */
    private void handlerSearch(String keyword) {
        try {
            //关闭键盘
            closeInputSort();
            if(TextUtils.isEmpty(keyword)){
                showToast("输入关键词不能为空");
            }else{
                // The new word replaces search_word, so later refreshes and load-more requests use
                // it.
                search_word = keyword;
                KeyWord k = new KeyWord();
                k.setWord(keyword);
                k.setTime(System.currentTimeMillis());
                dao.addKeyWord(k);
                // The list is cleared and the page reset before fetching, so the response is
                // handled as a first page and replaces the old results.
                adapter.clearList();
                adapter.notifyDataSetChanged();
                page.setFirstPage();
                getSearchResultData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭键盘
     */
    private void closeInputSort() {
        // Without a focused view and window token there is nothing to hide the keyboard from.
        if(getCurrentFocus()!=null&& getCurrentFocus().getWindowToken()!=null) {
            InputMethodManager imm = ((InputMethodManager) et_search.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 点击item
     */
    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener(){
        @Override
        public void onItemClick(View v, int position)
        {
            Content content = adapter.getItem(position);
            // getItem may give null for a position. Such clicks are ignored.
            if(content != null){
                OpenHandler.openContent(context, content);
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void afterTextChanged(Editable editable) {
            if(TextUtils.isEmpty(editable)){
                search.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            }else{
                search.setVisibility(View.VISIBLE);
                close.setVisibility(View.GONE);
            }
        }
    };

}
