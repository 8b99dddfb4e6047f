/*
 * Search entry screen that shows stored search history as tags, a grid of hot search words fetched
 * one page at a time, and an input box. Every search path goes through toJumpResultPage: the
 * commit button, the keyboard search action, a history tag, a list row and a hot word.
 * toJumpResultPage rejects empty text, opens SearchResultActivity with the word, records the word
 * through SearchHistoryDao and clears the input. History is read again in onResume, so words
 * searched before leaving show up on return. The change button cycles the hot-word page using the
 * total from the last response.
 */
package com.zc.hubei_news.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.search.adapter.SearchGridViewAdapter;
import com.zc.hubei_news.ui.search.adapter.SearchListAdapter;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.TagsLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SearchActivity extends BaseActivityByDust {
	@ViewInject(R.id.input_search)
	private EditText input;

	@ViewInject(R.id.search_close)
	private TextView close;

	@ViewInject(R.id.search_commit)
	private TextView search;

	@ViewInject(R.id.history_listview)
	private RecyclerView listView;

	@ViewInject(R.id.keyword_gridview)
	private GridView gridView;


	@ViewInject(R.id.input_notice)
	private LinearLayout input_notice;

	@ViewInject(R.id.tv_tags_hot)
	private TagsLayout tv_tags_hot;

	@ViewInject(R.id.tv_tags_history)
	private TagsLayout mTvTagsHistory;

	@ViewInject(R.id.loading_layout)
	private RelativeLayout progressbar;

	private SearchListAdapter listAdapter;
	public SearchGridViewAdapter gridAdapter;

	/**
	 * Hot-word page cursor, started at page 0 in init. getHotWordList sends getCurrentPage as
	 * pageNo, so pages count from 0 on this screen.
	 */
	private Page page;

	/**
	 * Total hot-word count from the last successful response. It stays 0 until then, which keeps
	 * the change button on page 0.
	 */
	private int total;

	private SearchHistoryDao dao;

	private List<KeyWord> his_keywords = new ArrayList<>();
	private List<Content> keywords = new ArrayList<>();

	@Override
	protected void initEventAndData() {
		init();
	}

	private void init() {
		dao = new SearchHistoryDao();
		page = new Page(10);
		page.setCurrentPage(0);
		input.addTextChangedListener(textWatcher);
		input_notice.setVisibility(View.GONE);
		//adapter 设置
		listView.setLayoutManager(new LinearLayoutManager(context));
		listAdapter = new SearchListAdapter(this);
		listView.setAdapter(listAdapter);
		//设置点击事件
		listAdapter.setOnClistener(new ListClickListener());
		getHistoryList();
		gridAdapter = new SearchGridViewAdapter(this);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new GridViewOnItemClick());

		//获取热词
		gridAdapter.setKeywords(keywords);
		gridAdapter.notifyDataSetChanged();//刷新热词
		getHotWordList(); 

		input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v , int actionId , KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_SEARCH) {
					// An Enter key comes here on its press and again on its release; it searches once.
					if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
						handlerSearch(input.getEditableText().toString());
					}
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Rebuilds the history tag row from the dao. Old tag views are removed first, so repeated
	 * calls from init and onResume do not duplicate tags. Each tag searches its own word when
	 * tapped. Any failure, including a database error, is only logged and leaves whatever tags
	 * were already in place.
	 */
	private void getHistoryList(){
		try {
			his_keywords  = dao.getHistories();
			ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mTvTagsHistory.removeAllViews();
			for (int i = 0; i < his_keywords.size(); i++) {
				final JTextView textView = new JTextView(SearchActivity.this);
				textView.setPadding(15, 5, 15, 5);
				textView.setTextSize(15);
				final String word = his_keywords.get(i).getWord();
				textView.setText(word);
				textView.setMaxEms(20);
				textView.setTextColor(Color.parseColor("#1a1a1a"));
				textView.setBackgroundResource(R.drawable.shape_r3_bg_white_padding3);

				mTvTagsHistory.addView(textView, lp);
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						toJumpResultPage(word);
					}
				});
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// dao is set in init, so this guard skips the refresh if onResume runs before init has.
		if (dao != null){
			input_notice.setVisibility(View.GONE);
			input.setCursorVisible(false);
			getHistoryList();
		}
	}

	/**
	 * Fetches the current hot-word page. The response's "total" is stored for the change button,
	 * and a non-empty parse result is handed to the grid. setFirstRank gets the current page times
	 * the page size, so page 2 with size 10 starts ranks at 20. A JSONException in parsing is only
	 * logged.
	 */
	private void getHotWordList() {
		try {
			keywords.clear();
			getComPositeDisposable().add(Observable.create(emitter -> {
				Map<String, Object> params = new HashMap<>();
				params.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
				params.put("pageNo",page.getCurrentPage());
				params.put("pageSize",page.getPageSize());
				emitter.onNext(params);
				emitter.onComplete();
			}).flatMap(map -> BaseModel.instance().listHotSearchWord(map))
					.compose(RxSchedulers.handleOtherObservableResult())
					.subscribeWith(new CommonObserverSubscriber<String>(){
						@Override public void onNext(String response) {
							super.onNext(response);
							try {
								progressbar.setVisibility(View.GONE);
								dismissDialog();
								JSONObject json = JsonParser.filterData(response);
								total = json.getInt("total");
								keywords = JsonParser.listHotSearchWord(response);
								if (keywords != null && keywords.size() > 0){
									gridAdapter.setFirstRank(page.getCurrentPage() * page.getPageSize());
									gridAdapter.setKeywords(keywords);
								}
								gridAdapter.notifyDataSetChanged();
							}catch (JSONException e){
								e.printStackTrace();
							}
						}

						@Override
						public void onError(Throwable e) {
							super.onError(e);
							// On failure the loading view and dialog are dismissed as on success,
							// and a toast reports it.
							progressbar.setVisibility(View.GONE);
							dismissDialog();
							showToast("热搜词获取失败");
						}
					}));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Event(R.id.input_notice)
	private void onNoticeClick(View v){
		input.setCursorVisible(true);
		input.requestFocus();
		input_notice.setVisibility(View.GONE);
	}

	@Event(R.id.search_close)
	private void onCloseClick(View v){
		finish();
	}

	@Event(R.id.search_commit)
	private void onSearchClick(View v){
		handlerSearch(input.getEditableText().toString());
	}

	@Event(value = R.id.iv_change, type = View.OnClickListener.class)
	private void onChangeClick(View v){
		int pageSize = page.getPageSize();
		// Example: total 25 and pageSize 10 give pageNumber 2 (pages 0 to 2); the page advances
		// while the current page is below 2 and returns to 0 otherwise. With total 0 it stays 0.
		int pageNumber = (total - 1) / pageSize;
		if(page.getCurrentPage() <  pageNumber){
			page.nextPage();			//下载下一页
		}else{
			page.setCurrentPage(0);			//回到第一页
		}
		getHotWordList();
	}

	@Event(R.id.tv_clear)
	private void onClearClick(View v){
		showToast("清除历史记录");
		try {
			dao.deteleAll();
			// Clears stored history, its tags and the list rows; a database failure is only logged.
			mTvTagsHistory.removeAllViews();
			listAdapter.clearList();
			listAdapter.notifyDataSetChanged();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Hides the soft keyboard and then jumps. An exception in either step is only logged, and in
	 * that case no search starts.
	 */
	private void handlerSearch(String key_word) {
		try {
			InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			toJumpResultPage(key_word);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Empty or null text only shows a toast. The word is stored with the current time after the
	 * result screen has started, so a database failure is logged without stopping the search.
	 */
	private void toJumpResultPage(String key_word){
		if (TextUtils.isEmpty(key_word)) {
			showToast("输入关键词不能为空");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, SearchResultActivity.class);
		intent.putExtra("key_word", key_word);
		startActivity(intent);
		KeyWord word = new KeyWord();
		word.setWord(key_word);
		word.setTime(System.currentTimeMillis());
		try {
			dao.addKeyWord(word);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Clearing the input fires the text watcher, which hides the search button and shows close
		// again.
		input.setText("");
	}

	public class ListClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// History rows carry their KeyWord in the view tag. Only taps on the title view start
			// a search.
			switch (v.getId()) {
				case R.id.title:
					KeyWord Content =  (KeyWord) v.getTag();
					toJumpResultPage(Content.getWord());
					break;
				default:
					break;
			}
		}
	}


	class GridViewOnItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The cast requires the grid adapter to return Content items, and each item's title is
			// the word searched.
			Content Content = (Content) parent.getItemAtPosition(position);
			toJumpResultPage(Content.getTitle());
		}

	}

	private TextWatcher textWatcher = new TextWatcher(){


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The two buttons swap: empty input shows close, and any text shows the search button
			// instead.
			if (TextUtils.isEmpty(s)) {
				search.setVisibility(View.GONE);
				close.setVisibility(View.VISIBLE);
			} else {
				search.setVisibility(View.VISIBLE);
				close.setVisibility(View.GONE);
			}

		}

	};

	@Override
	protected int getLayout() {
		return R.layout.activity_search;
	}
}
