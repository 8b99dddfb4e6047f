/*
 * Lets the user pick a search keyword from stored history, from a grid of hot words or from the
 * text box, then opens SearchResultActivity for it. onCreate runs init, which fills the history
 * list from SearchHistoryDao and requests the first page of hot words, six at a time; onResume
 * reloads the history so words saved on the result screen appear on return. Every search path ends
 * in handlerSearch, which checks the keyword, starts the result screen with it under "key_word",
 * stores it with a timestamp and empties the box.
 */
package com.fenvoro.chinawoman.ui.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.KeyWord;
import com.fenvoro.chinawoman.bean.Page;
import com.fenvoro.chinawoman.db.SearchHistoryDao;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.search.adapter.SearchGridViewAdapter;
import com.fenvoro.chinawoman.ui.search.adapter.SearchListAdapter;
import com.fenvoro.chinawoman.utils.JSONObject;
import com.fenvoro.chinawoman.view.SearchEditView;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 搜索页面
 *
 * 热词列表
 *
 * 历史搜索
 *
 */
@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity {

    @ViewInject(R.id.et_search)
    private SearchEditView et_search;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressbar;

    @ViewInject(R.id.search_close)
    private TextView close;

    @ViewInject(R.id.search_commit)
    private TextView search;

    //历史记录
    @ViewInject(R.id.history_listview)
    private RecyclerView listView;
    /**
     * Created in init; onResume relies on it being non-null to know that init has already run.
     */
    private SearchHistoryDao dao;
    private List<KeyWord> his_keywords;
    private SearchListAdapter listAdapter;
    //热词
    @ViewInject(R.id.keyword_gridview)
    private GridView gridView;
    public SearchGridViewAdapter gridAdapter;
    private List<Content> keywords;
    //数据分页
    private Page page;
    /**
     * Set from each hot-word response and read by onChangeClick to work out when paging wraps back
     * to the first page.
     */
    private int total;//总条数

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
        page = new Page();
        // Six hot words per page; the page-count formula in onChangeClick divides by the same 6,
        // so the two values must change together.
        page.setPageSize(6);
        page.setCurrentPage(0);

        listView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new SearchListAdapter(this);
        listView.setAdapter(listAdapter);
        listAdapter.setOnClistener(new ListClickListener());
        getHistoryList();

        gridAdapter = new SearchGridViewAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridViewOnItemClick());
        getHotWordList();

        // The box's own callbacks drive the buttons: any text shows the search button and hides
        // close, empty or cleared text does the reverse, and its search action goes through
        // handlerSearch like the button does.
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
    }

    /**
     * 获取搜索历史列表
     */
    private void getHistoryList(){
        try {
            // History is read before the adapter is touched, so if the DAO throws, the stack trace
            // is printed and the rows already shown stay as they were.
            his_keywords = dao.getHistories();
            listAdapter.clearList();
            listAdapter.setKeyWordlist(his_keywords);
            listAdapter.notifyDataSetChanged();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //获取历史记录列表
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first display the history is read a
        // second time.
        if(dao!=null){
            getHistoryList();
        }
    }

    /**
     * 获取推荐热搜词（分页）
     */
    private void getHotWordList(){
        try {
            // The request reads the shared page object, so it fetches whichever page onChangeClick
            // has set; the loading layout is hidden on both success and error.
            Api.listHotSearchWord(page, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException ex) {}

                @Override
                public void onFinished() {}

                @Override
                public void onSuccess(String result) {
                    try {
                        progressbar.setVisibility(View.GONE);
                        // total is read from the filtered response before the word list is parsed,
                        // so a JSONException during parsing can leave total updated while the grid
                        // is untouched.
                        JSONObject object = JsonParser.filterData(result);
                        total = object.getInt("total");
                        keywords = JsonParser.listHotSearchWord(result);
                        // An empty or missing page leaves the previously shown words in the grid
                        // instead of blanking it.
                        if(keywords!=null&&keywords.size()>0){
                            gridAdapter.setKeywords(keywords);
                            gridAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    progressbar.setVisibility(View.GONE);
                    showToast("热搜词获取失败");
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
        handlerSearch(et_search.getText().toString());
    }

    /**
     * 点击切换热词列表
     * @param v
     */
    @Event(type = View.OnClickListener.class,value = R.id.tv_change)
    private void onChangeClick(View v){
        // Wraps to page 0 once the page index reaches the page count (total/6 rounded up). For
        // example, with total 20 the page count is 4, so moving to page 4 resets to 0.
        page.nextPage();
        int pageCount = (total+5)/6;
        page.setCurrentPage(page.getCurrentPage()<pageCount?page.getCurrentPage():0);
        getHotWordList();
    }

    /**
     * 清除历史
     * @param v
     */
    @Event(R.id.list_clear)
    private void onClearClick(View v){
        // The toast appears before deleting, and the list is cleared only after dao.deteleAll
        // returns, so a failing delete leaves the rows on screen.
        showToast("清除历史记录");
        try {
            dao.deteleAll();
            listAdapter.clearList();
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索
     * @param keyword 关键词
     */
    private void handlerSearch(String keyword) {
        try {
            //关闭键盘
            closeInputSort();
            // The keyboard is hidden first, so it closes even when the keyword is empty and only a
            // toast is shown.
            if(TextUtils.isEmpty(keyword)){
                showToast("输入关键词不能为空");
            }else{
                // The result screen starts before the keyword is saved. This screen stays
                // underneath it, so onResume shows the new history entry when the user comes back.
                Intent intent = new Intent();
                intent.setClass(this, SearchResultActivity.class);
                intent.putExtra("key_word",keyword);
                startActivity(intent);
                //插入历史表
                KeyWord k = new KeyWord();
                k.setWord(keyword);
                k.setTime(System.currentTimeMillis());
                dao.addKeyWord(k);
                et_search.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭键盘
     */
    private void closeInputSort() {
        // Both a focused view and its window token must exist; otherwise there is no window to
        // hide the keyboard from.
        if(getCurrentFocus()!=null&& getCurrentFocus().getWindowToken()!=null) {
            InputMethodManager imm = ((InputMethodManager) et_search.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    class GridViewOnItemClick implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid adapter's item at this position is cast to Content, and its title becomes
            // the keyword.
            Content c = (Content)parent.getItemAtPosition(position);
            handlerSearch(c.getTitle());
        }
    }

    public class ListClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // History rows carry their KeyWord in the tag of the view with id title; clicks on any
            // other view id are ignored.
            switch (view.getId()){
                case R.id.title:
                    KeyWord keyWord = (KeyWord)view.getTag();
                    handlerSearch(keyWord.getWord());
                    break;
                default:
                    break;
            }
        }
    }

}
