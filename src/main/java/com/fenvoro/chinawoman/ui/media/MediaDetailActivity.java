/*
 * Shows one self-media channel: a header with its title, subscriber count, image and subscribe
 * button, and a tab pager over its content categories with an intro tab added last. onCreate reads
 * the channel id and caller position, loads the channel into content, and only from that request's
 * onFinished loads the category list and builds the tabs. Subscribe clicks go through
 * MediaSubHandler, update the button, refetch the count and set a RESULT_OK intent carrying
 * isSubscribe, position and cid for the caller. Subscription state is queried again on every
 * resume and after a successful-login event.
 */
package com.fenvoro.chinawoman.ui.media;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.User;
import com.fenvoro.chinawoman.event.UserMessageEvent;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.base.BaseFragment;
import com.fenvoro.chinawoman.ui.base.CallbackInterface1;
import com.fenvoro.chinawoman.ui.handler.MediaSubHandler;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.ui.media.fragment.MediaContentListFragment;
import com.fenvoro.chinawoman.ui.media.fragment.MediaInfoFragment;
import com.fenvoro.chinawoman.utils.GlideUtils;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sub_media_detail)
public class MediaDetailActivity extends BaseActivity {

	/**
	 * Server categories plus one appended intro entry; the adapter's count, titles and fragment
	 * choice all read this list, with the intro always at the last index.
	 */
	private List<Column> columnTabs;
	@ViewInject(R.id.base_viewpager)
	private ViewPager viewpager;
	@ViewInject(R.id.base_tablayout)
	private TabLayout tablayout;
	private TabPagerAdapter tabPagerAdapter;

	/**
	 * Channel id from the "id" extra (0 if absent); used by the channel, category and subscription
	 * requests.
	 */
	private int id;
	/**
	 * Row index in the caller's list; only echoed back in the result intent so the caller can
	 * update that row.
	 */
	private int position;
	@ViewInject(R.id.sub)
	private TextView subState;
	@ViewInject(R.id.media_photo)
	private ImageView media_photo;
	@ViewInject(R.id.media_anthor_title)
	private TextView media_title;
	@ViewInject(R.id.media_sub_count)
	private TextView sub_count;

	/**
	 * Last loaded channel, null until a channel request succeeds; subscribe, share and the resume
	 * refresh all do nothing while it is null.
	 */
	private Content content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		eventBuse();
	}

	private void init() {
		id = getIntent().getIntExtra("id", 0);
		position = getIntent().getIntExtra("position", 0);
		getSelfContent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume content is still null, so this only takes effect on later resumes.
		reshSubDate();
	}

	private void getSelfContent() {
		Api.getSelfMediaFreChannel(id, new CallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				content = JsonParser.getSelfMediaFreChannel(result);
				if (content != null) {
					media_title.setText(content.getTitle());
					sub_count.setText(content.getSubscribeNum() + "人订阅");
					GlideUtils.loaderImage(context, content.getImgUrl(), media_photo);
					ininSubState(content.isSubscribe());
				}
			}

			@Override
			public void onFinished() {
				super.onFinished();
				// Tabs are built only after the channel request completes, so the intro fragment
				// can usually read content's description when the pager creates it.
				getSelfContentCategoryList();
			}
		});
	}
	
	/**
	 * Sets both the label and the background drawable so the button's look always matches the
	 * given state.
	 */
	public void ininSubState(boolean isSubscribe) {
		if (isSubscribe) {
			subState.setText("已订阅");
			subState.setBackgroundResource(R.drawable.shape_round_corner_gery);
		} else {
			subState.setText("+ 订阅");
			subState.setBackgroundResource(R.drawable.shape_round_corner_media);
		}
	}

	@Event(R.id.sub)
	private void subClick(View view) {
		// Not logged in opens the login screen instead; nothing is toggled.
		if (!User.getInstance().isLogined()) {
			OpenHandler.openUserLoginActivity(context);
		} else if (content != null) {
			MediaSubHandler.isSubscribe(content.getId(), new CallbackInterface1() {
				@Override
				public void onComplete(boolean isSuccess, int type) {
					if (isSuccess) {
						// A type of 1 means the call left the channel subscribed; any other type
						// means it was unsubscribed.
						if (type == 1) {
							// 已经订阅
							content.setIsSubscribe(true);
						} else {
							// 取消订阅
							content.setIsSubscribe(false);
						}
						ininSubState(content.isSubscribe());
						Intent intent = new Intent();
						intent.putExtra("isSubscribe", content.isSubscribe());
						intent.putExtra("position", position);
						intent.putExtra("cid", content.getId());
						// setResult runs on every successful toggle, and the last call before
						// finish is what the caller receives.
						setResult(RESULT_OK, intent);
						// Refetches the channel so the subscriber count reflects the toggle.
						getSelfContentNum();
					}
				}
			});
		}
	}

	private void getSelfContentCategoryList() {
		Api.getSelfContentCategoryList(id, new CallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				columnTabs = JsonParser.getSelfMediaCategoryList(result);
				// A null parse becomes an empty list, so the page still shows the intro tab alone.
				if (columnTabs == null) {
					columnTabs = new ArrayList<>();
				}

				Column column = new Column();
				column.setName("简介");
				// Adding at index size appends; for example, 3 categories give 4 entries, the
				// intro at index 3, and scrollable tab mode.
				columnTabs.add(columnTabs.size(), column);
				tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
				viewpager.setAdapter(tabPagerAdapter);
				if (columnTabs.size() >= 4) {
					tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
				} else {
					tablayout.setTabMode(TabLayout.MODE_FIXED);
				}
				tablayout.setupWithViewPager(viewpager);
			}
		});
	}

	@Event({ R.id.media_back, R.id.media_share })
	private void onViewClick(View view) {
		if (view.getId() == R.id.media_back) {
			finish();
		} else if (view.getId() == R.id.media_share) {
			if (content != null) {
				OpenHandler.openShareDialog(MediaDetailActivity.this, content, 0);
			}
		}
	}

	/**
	 * Pages map one-to-one onto columnTabs; the last page is the intro and every other page lists
	 * a category's content by its id.
	 */
	public class TabPagerAdapter extends FragmentStatePagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment fragment;
			// 简介
			if (position == columnTabs.size() - 1) {
				MediaInfoFragment infoFragment = new MediaInfoFragment();
				fragment = infoFragment;
				if (content != null) {
					// If content is null the intro fragment is created without a description.
					infoFragment.setContent_info(content.getDescription());
				}
			} else {
				fragment = MediaContentListFragment.newInstance(columnTabs.get(position).getId());
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return columnTabs.get(position).getName();
		}

		@Override
		public int getCount() {
			return columnTabs.size();
		}
	}

	/**
	 * Replaces content with the fresh object but only rewrites the count text; the button is
	 * already updated by the caller.
	 */
	private void getSelfContentNum() {
		Api.getSelfMediaFreChannel(id, new CallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				content = JsonParser.getSelfMediaFreChannel(result);
				if (content != null) {
					sub_count.setText(content.getSubscribeNum() + "人订阅");
				}
			}

			@Override
			public void onFinished() {
				super.onFinished();
			}
		});
	}

	@Override
	protected void initStatusBar() {
		ImmersionBar.with(this).init();
	}
	

	private void eventBuse() {
		// Observed with this activity as lifecycle owner, so the observer is tied to the
		// activity's lifecycle.
		LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this,
				new Observer<UserMessageEvent>() {

					@Override
					public void onChanged(@Nullable UserMessageEvent value) {
						if (value != null && value.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC) {
							reshSubDate();
						}
					}
				});
	}
	
	private void reshSubDate() {
		if (content != null) {
			Api.isSubscribe(id, new CallBack<String>() {
				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					// The parser's success flag is used directly as the subscribed state.
					ininSubState(JsonParser.isSuccess(result));
				}
			});
		}
	}
}
