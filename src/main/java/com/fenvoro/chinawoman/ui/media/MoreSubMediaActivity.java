/*
 * Lists self-media channels by category and by keyword search, each with its own adapter, page
 * state and LoadMoreRecyclerView. Which mode is active is derived only from whether the category
 * container is visible (isShowMore); item clicks, load-more, subscribe clicks and detail results
 * all branch on it. Category names load once and fill a vertical strip of TextViews, whose click
 * selects a category and reloads from the first page. Typing non-blank text switches to search
 * mode and restarts the search; blank text or the close button returns to category mode. Tapping
 * an item opens MediaDetailActivity for a result, and a RESULT_OK reply updates that row's
 * subscribed flag.
 */
package com.fenvoro.chinawoman.ui.media;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevo.lib.lmrv.LoadMoreRecyclerView;
import com.torvevo.lib.lmrv.LoadMoreRecyclerView.OnItemClickListener;
import com.torvevo.lib.lmrv.LoadMoreRecyclerView.OnLoadMoreListener;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.Page;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.base.CallbackInterface1;
import com.fenvoro.chinawoman.ui.handler.MediaSubHandler;
import com.fenvoro.chinawoman.ui.media.adapter.SubMediaListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 自媒体更多订阅
 *
 */
@ContentView(R.layout.activity_moresub_media)
public class MoreSubMediaActivity extends BaseActivity {

    /**
     * Search-mode list, paged by searchPage and filled through searchAdapter.
     */
    @ViewInject(R.id.search_view)
    private LoadMoreRecyclerView search_view;
    private SubMediaListAdapter searchAdapter;
    private Page searchPage;

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.naviLayout)
    private LinearLayout naviLayout;
    @ViewInject(R.id.lin_search_view)
    private LinearLayout lin_search_view;
    @ViewInject(R.id.lin_more_view)
    private LinearLayout lin_more_view;
    @ViewInject(R.id.more_view)
    private LoadMoreRecyclerView more_view;
    @ViewInject(R.id.close_search)
    private ImageView close_search;
    @ViewInject(R.id.media_search)
    private EditText editText_search;

    private List<Column> columns;
    /**
     * Category TextViews in the same order as columns; used to reset every highlight before
     * marking the tapped one.
     */
    private ArrayList<TextView> tvs;
    private Resources resource;
    /**
     * Id of the selected category; listSelfMediaFreChannel always requests this one.
     */
    private int categoryId;
    private Page page;
    private SubMediaListAdapter adapter;
    /**
     * Most recently parsed page from either request, passed to the active list's load-more
     * completion.
     */
    private List<Content> contents;
    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private static int REQUESTCODE_CONTENTDETAIL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        title.setText("订阅更多自媒体");
        resource = getResources();
        page = new Page();
        adapter = new SubMediaListAdapter();
        // Both lists share the item-click and load-more listeners, which decide the target list
        // from isShowMore rather than from the view that fired.
        adapter.setSubClickListener(new SubClickListener());
        more_view.setLayoutManager(new LinearLayoutManager(this));
        more_view.setOnItemClickListener(OnItemLiserner);
        more_view.setOnLoadMoreListener(onLoadMoreListener);
        more_view.setAdapter(adapter);
        
        searchPage = new Page();
        searchAdapter = new SubMediaListAdapter();
        searchAdapter.setSubClickListener(new SubClickListener());
        search_view.setLayoutManager(new LinearLayoutManager(this));
        search_view.setOnItemClickListener(OnItemLiserner);
        search_view.setOnLoadMoreListener(onLoadMoreListener);
        search_view.setAdapter(searchAdapter);
        
        getSelfMediaCategoryList();
        editText_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				System.out.println("afterTextChanged:" + s);
				// Spaces are stripped before the empty check, so "  " counts as blank and clears
				// search mode; each non-blank edit restarts the search at the first page.
				if (!TextUtils.isEmpty(s.toString().replace(" ", ""))) {
					close_search.setVisibility(View.VISIBLE);
					lin_search_view.setVisibility(View.VISIBLE);
					lin_more_view.setVisibility(View.GONE);
					searchPage.setFirstPage();
					searchSelfMedia();
				} else {
					close_search.setVisibility(View.GONE);
					clearSearchData();
				}
			}
		});
    }
    
    @Event(R.id.close_search) 
    private void searchCloseClick(View view) {
    	editText_search.setText("");
    	clearSearchData();
    }
    
    /**
     * Making lin_more_view visible is what switches isShowMore back to category mode.
     */
    private void clearSearchData() {
    	lin_search_view.setVisibility(View.GONE);	
    	lin_more_view.setVisibility(View.VISIBLE);
    	close_search.setVisibility(View.GONE);
    	editText_search.setHint("请输入关键字");
    	search_view.removeAllViews();
    	searchAdapter.clearList();
    	searchPage.setFirstPage();
    }

    private void getSelfMediaCategoryList() {
        Api.getSelfMediaCategoryList(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The catch also covers initTextView, so a failure while building the strip is
                // printed rather than thrown.
                try {
                    columns = JsonParser.getSelfMediaCategoryList(result);
                    initTextView(columns);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Event(R.id.back)
    private void backClick(View view) {
        finish();
    }

    private OnItemClickListener OnItemLiserner = new LoadMoreRecyclerView.OnItemClickListener() {

        @Override
        public void onItemClick(View v, int position) {
        	if (isShowMore()) {
        		// position indexes the visible list's adapter; it is sent as an extra and returned
        		// by the detail screen to locate the row.
        		Content content = adapter.getItem(position);
        		if (content != null) {
        			Intent intent = new Intent(context, MediaDetailActivity.class);
        			intent.putExtra("id", content.getId());
        			intent.putExtra("position", position);
        			startActivityForResult(intent, REQUESTCODE_CONTENTDETAIL);
        		}
        	} else {
        		Content content = searchAdapter.getItem(position);
        		if (content != null) {
        			Intent intent = new Intent(context, MediaDetailActivity.class);
        			intent.putExtra("id", content.getId());
        			intent.putExtra("position", position);
        			startActivityForResult(intent, REQUESTCODE_CONTENTDETAIL);
        		}
        	}
        }
    };

    /**
     * A null list builds nothing. An empty list makes tvs.get(0) throw, which the caller's catch
     * absorbs.
     */
    private void initTextView(List<Column> mlist) {
        if (mlist != null) {
            tvs = new ArrayList<TextView>();
            for (int i = 0; i < mlist.size(); i++) {
                final Column category = mlist.get(i);
                View v = LayoutInflater.from(MoreSubMediaActivity.this).inflate(R.layout.item, null);
                TextView txtView = (TextView) v.findViewById(R.id.name);
                txtView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                txtView.setText(category.getName());
                txtView.setTextSize(17);
                // The Column is stored as the tag so the click handler can read its id without an
                // index.
                txtView.setTag(category);
                txtView.setTextColor(resource.getColor(R.color.title_color));
                txtView.setGravity(Gravity.CENTER);
                // Padding values are raw pixels, not dp.
                txtView.setPadding(60, 40, 60, 40);
                txtView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        for (TextView text : tvs) {
                            setCategoryTextViewUnChecked(text);
                        }
                        TextView tvcurrent = (TextView) v;
                        setCategoryTextViewChecked(tvcurrent);
                        categoryId = ((Column) v.getTag()).getId();
                        page.setFirstPage();
                        listSelfMediaFreChannel();
                    }
                });
                naviLayout.addView(v);
                tvs.add(txtView);
            }
            // The first category is highlighted and loaded without a click.
            setCategoryTextViewChecked(tvs.get(0));
            categoryId = mlist.get(0).getId();
            listSelfMediaFreChannel();
        }
    }

    private void listSelfMediaFreChannel() {
        Api.listSelfMediaFreChannel(categoryId, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                contents = JsonParser.listSelfMediaFreChannel(result);
                // The list is cleared only for the first page, so a new category or restarted
                // paging does not keep old rows before setMediaList receives the new page.
                if (page.isFirstPage()) {
                	adapter.clearList();
                }
                adapter.setMediaList(contents);
                adapter.notifyDataSetChanged();
                if (more_view != null) {
                	more_view.notifyMoreFinish(contents);
                }
            }
        });
    }
    
    private void searchSelfMedia() {
    	// The raw text, spaces included, is sent as the keyword.
    	String keyWord = editText_search.getEditableText().toString();
    	Api.searchSelfMedia(keyWord, searchPage, new CallBack<String>() {
    		@Override
    		public void onSuccess(String result) {
    			super.onSuccess(result);
    			contents = JsonParser.listSelfMediaFreChannel(result);
    			if (searchPage.isFirstPage()) {
    				searchAdapter.clearList();
    			}
    			searchAdapter.setMediaList(contents);
    			searchAdapter.notifyDataSetChanged();
    			if (search_view != null) {
    				search_view.notifyMoreFinish(contents);
    			}
    		}
    	});
    }

    private void setCategoryTextViewChecked(TextView txtView) {
        txtView.setTextColor(resource.getColor(R.color.red));
        txtView.setBackgroundColor(resource.getColor(R.color.white));
    }

    private void setCategoryTextViewUnChecked(TextView txtView) {
        txtView.setBackgroundColor(resource.getColor(R.color.prefecture_grey));
        txtView.setTextColor(resource.getColor(R.color.base_title_color));
    }
    
    /**
     * Expects the clicked view's tag to hold the Content; a null tag is ignored. After a
     * successful toggle (type 1 means subscribed) only the visible list's adapter is refreshed.
     */
    public class SubClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            final Content content = (Content) v.getTag();
            if (content != null) {
            	MediaSubHandler.isSubscribe(content.getId(), new CallbackInterface1() {
            		
            		@Override
            		public void onComplete(boolean isSuccess, int type) {
            			if (isSuccess) {
            				if (type == 1) {
            					// 已经订阅
            					content.setIsSubscribe(true);
            				} else {
            					// 取消订阅
            					content.setIsSubscribe(false);
            				}
            				if (isShowMore()) {
                            	adapter.notifyDataSetChanged();	
                            } else {
                            	searchAdapter.notifyDataSetChanged();
                            }
            			}
            		}
            	});
            }
        }
    }
    
	LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			// Only the active mode's page advances, so the other mode keeps its own paging
			// position.
			if (isShowMore()) {
				page.nextPage();
				listSelfMediaFreChannel();
			} else {
				searchPage.nextPage();
				searchSelfMedia();
			}
		}
	};
	
	/**
	 * The mode is held in no separate field; visibility of the category container is the single
	 * source.
	 */
	private boolean isShowMore() {
		return lin_more_view.getVisibility() == View.VISIBLE;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The detail screen sets RESULT_OK only after a successful toggle. The returned position
		// is applied to whichever list is visible now, and the null check skips positions that
		// adapter cannot resolve.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUESTCODE_CONTENTDETAIL) {
				int position = data.getIntExtra("position",0);
				boolean isSubscribe= data.getBooleanExtra("isSubscribe", false);
				if (isShowMore()) {
					if (adapter.getItem(position) != null) {
						adapter.getItem(position).setIsSubscribe(isSubscribe);
						adapter.notifyDataSetChanged();	
					}
				} else {
					if (searchAdapter.getItem(position) != null) {
						searchAdapter.getItem(position).setIsSubscribe(isSubscribe);
						searchAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
}
