/*
 * Runs a keyword search and shows the results in a paged list with pull-to-refresh and load-more.
 * The base class calls getLayout and then initEventAndData, which reads the keyword passed under
 * "key_word", fills the box and fetches the first page. Load-more advances the shared Page, while
 * refresh and a new search reset it to the first page, and all three fetch through
 * getSearchResultData. Each response is matched to the keyword it was requested for, the first
 * page clears the list before results are added, and a failed request rolls the page back.
 */
package com.zc.hubei_news.ui.search.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.net.AppRetrofitProxy;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.search.adapter.SearchResultAdapter;
import com.zc.hubei_news.view.LoadMoreRecyclerView;
import com.zc.hubei_news.view.SearchEditView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 搜索 结果页
 */
public class SearchResultActivity extends BaseActivityByDust {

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
    private SearchHistoryDao dao;
    //搜索关键词
    private String search_word;

    /**
     * Shared by load-more, refresh and new searches; its page number and size go into each
     * request, and onNext checks it to decide whether to clear the list first.
     */
    private Page page;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    /**
     * 页面初始化
     */
    private void init() {
        dao = new SearchHistoryDao();
        page = new Page();
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //将分割线加到每个item的下面
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new SearchResultAdapter(this);
        recyclerView.setAdapter(adapter);

        // The keyword from SearchActivity is shown and used for the first request without going
        // through handlerSearch, so it is not stored in history a second time here.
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
            // Advances before fetching; if that request fails, onError rolls the page back.
            page.nextPage();
            getSearchResultData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener(){
        @Override
        public void onRefresh()
        {
            // The refresh reloads from the first page. The spinner is stopped in onFinished.
            page.setFirstPage();
            adapter.notifyDataSetChanged();
            getSearchResultData();
        }
    };

    /**
     * 获取搜索数据
     */
    private void getSearchResultData(){
        // Captures the keyword at call time. A later handlerSearch changes search_word, and onNext
        // compares the two to drop replies that belong to the older word.
        final String requestWord = search_word;
        // The params map is built inside the observable and flatMap swaps it for the search
        // request; the resulting subscription is added to the base class's composite disposable.
        getComPositeDisposable().add(Observable.create((io.reactivex.ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            params.put("keyword", requestWord);
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> AppRetrofitProxy.getBaseApi().searchContentTokens(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // A response for a keyword that is no longer searched is ignored.
                        if (!TextUtils.equals(requestWord, search_word)) {
                            return;
                        }
                        // On the first page old rows are cleared before the new ones are set, so
                        // refresh and new searches replace the list rather than extend it.
                        if (page.isFirstPage()) {
                            adapter.clearList();
                        }
                        // The parser also receives the keyword. The same parsed list goes to the
                        // load-more view, together with whether this was the first page.
                        contents = JsonParser.searchContent(result, search_word);
                        adapter.setContents(contents);
                        adapter.notifyDataSetChanged();
                        if (recyclerView != null) {
                            recyclerView.notifyMoreFinish(contents, page.isFirstPage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        if (page != null) {
                            // After a failure the page is rolled back, the list's load-more state
                            // is marked failed and the refresh spinner is stopped here, because
                            // RxJava does not call onComplete after onError.
                            page.rollBackPage();
                        }
                        if (recyclerView != null) {
                            recyclerView.notifyLoadFaild();
                        }
                        stopRefreshing();
                    }

                    @Override
                    public void onComplete() {
                        // Also runs when onNext dropped a stale reply, so the spinner still stops
                        // for that request.
                        stopRefreshing();
                    }
                }));
    }

    private void stopRefreshing() {
        // The null check lets network callbacks call this without assuming the layout field is
        // set.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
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
                // search_word is updated first so that any reply still pending for the previous
                // word is discarded in onNext. The list is then emptied and the page reset before
                // the fetch.
                search_word = keyword;
                // Each new search made on this screen is stored in history with the current time,
                // and SearchActivity shows it when it resumes.
                KeyWord k = new KeyWord();
                k.setWord(keyword);
                k.setTime(System.currentTimeMillis());
                dao.addKeyWord(k);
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
        // Same guard as on the search screen: a focused view and its window token are both needed
        // to hide the keyboard.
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
            // A null item from the adapter is skipped; otherwise the content is opened through the
            // app-provider wrapper with this screen's context.
            Content content = adapter.getItem(position);
            if(content != null){
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, content);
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
