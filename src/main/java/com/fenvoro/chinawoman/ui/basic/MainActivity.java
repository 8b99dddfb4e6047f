package com.fenvoro.chinawoman.ui.basic;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.torvevo.update.TorvevoUpdateAgent;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.event.MainTabEvent;
import com.fenvoro.chinawoman.event.VideoEvent;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.base.BaseFragment;
import com.fenvoro.chinawoman.ui.composite.CompositeFragment;
import com.fenvoro.chinawoman.ui.home.HomeFragment;
import com.fenvoro.chinawoman.ui.mainvideolive.VideoLiveFragment;
import com.fenvoro.chinawoman.ui.mainwomenfeder.WomanFederatFragment;
import com.fenvoro.chinawoman.ui.user.UserMainFragment;
import com.fenvoro.chinawoman.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 主页
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements AisenActivityHelper.EnableSwipeback {

    public static final String EXTRA_RESULT = "intent.extra.RESULT";

    // 每个Tab的位置
    private static final int TAB_HOME = 0;
    /**
     * Tab positions index tabTitles and the adapter pages, so all three must keep the same order.
     */
    private static final int TAB_VIDEOLIVE = 1;
    private static final int TAB_READING = 2;
    private static final int TAB_ME = 3;
    /**
     * getPageTitle reads tabTitles[position], so TAB_COUNT must not exceed tabTitles.length.
     */
    public static final int TAB_COUNT = 4;
    private int lastSelectedTabPosition = 0;
    public static final String[] tabTitles = new String[]{"首页", "视频·直播", "妇联", "我"};

    @ViewInject(R.id.main_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.main_view_pager)
    private MyViewPager viewPager;
    @ViewInject(R.id.main_bottom_layout)
    private ViewGroup bottomLayout;
    /**
     * 退出应用的时间
     */
    private long exitTime = 0;

    private static final int REQUEST_HMS_RESOLVE_ERROR = 1;

    private HomeFragment homeFragment;

    private CompositeFragment compositeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEventAndData();
    }

    protected void initEventAndData() {
        init();
        initJPush();
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);//设置调试模式
        JPushInterface.init(this);     		// 初始化 JPush
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setReceiveNotifyMsg(boolean flag)
    {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Subscribe
    public void onEventMainThread(MainTabEvent event) {
        // Ids without a branch here are ignored. Ids 2, 3 and 4 open the same tab but post
        // VideoEvent 1, 2 and 0 so the page can pick its sub-view.
        if (1 == event.id) {
            viewPager.setCurrentItem(TAB_VIDEOLIVE);
        } else if (2 == event.id) {
            viewPager.setCurrentItem(TAB_READING);
            EventBus.getDefault().post(new VideoEvent(1));
        } else if (3 == event.id) {
            viewPager.setCurrentItem(TAB_READING);
            EventBus.getDefault().post(new VideoEvent(2));
        } else if (4 == event.id) {
            viewPager.setCurrentItem(TAB_READING);
            VideoEvent videoEvent = new VideoEvent(0);
            EventBus.getDefault().post(videoEvent);
        } else if (7 == event.id) {
            viewPager.setCurrentItem(TAB_VIDEOLIVE);
            String column = getResources().getString(R.string.home_column_zhengqi);
            VideoEvent videoEvent = new VideoEvent(column);
            EventBus.getDefault().post(videoEvent);
        } else if (19 == event.id) {
            viewPager.setCurrentItem(TAB_READING);
            String column = getResources().getString(R.string.home_column_vod);
            VideoEvent videoEvent = new VideoEvent(column);
            EventBus.getDefault().post(videoEvent);
        } else if (22 == event.id) {
            viewPager.setCurrentItem(TAB_VIDEOLIVE);
            String column = getResources().getString(R.string.home_column_special);
            VideoEvent videoEvent = new VideoEvent(column);
            EventBus.getDefault().post(videoEvent);
        }
    }

    private void init() {
        // The status bar is transparent with content drawn under it on API 21+, which matches
        // hasStatusBar() returning false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //清除FLAG_TRANSLUCENT_STATUS flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置全屏展示
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Registration is needed before any MainTabEvent can reach onEventMainThread.
        EventBus.getDefault().register(this);
        TorvevoUpdateAgent.update(this);
        // Swiping is disabled, so pages change only through tab selection or MainTabEvent.
        viewPager.setCanScroll(false);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);
        // 将TabLayout与ViewPager进行绑定
        tabLayout.setupWithViewPager(viewPager);
        // Tabs are rebuilt from the adapter titles here, so custom views are attached only
        // afterwards, in the loop below.
        tabLayout.setTabsFromPagerAdapter(tabPagerAdapter);
        // This listener moves the pager and swaps the icons itself, so tab clicks do not depend on
        // the pager binding for that.
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        // 设置Tab自定义视图
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabPagerAdapter.getTabView(i));
            }
            // No selection callback fires for the first tab at startup, so the home tab is marked
            // checked by hand.
            if (i == TAB_HOME) {
                setCheckedState(tab, true);
            }
        }
    }

    /**
     * 显示底部布局
     */
    public void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏底部布局
     */
    public void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * 绑定返回事件
     */
    private void bindBackEvent(TabLayout.Tab tab) {
        // Only the home tab rebinds the back listener; selecting any other tab leaves the current
        // one in place.
        if (tab.getPosition() == TAB_HOME) {
            setOnClickBackKeyListener(compositeFragment);
        }
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // 绑定返回事件
            bindBackEvent(tab);
            // 取消选中上一个tab
            TabLayout.Tab lastTab = tabLayout.getTabAt(lastSelectedTabPosition);
            // The previous tab is unchecked before the new one is checked, so the same tab
            // reselected still ends up checked.
            setCheckedState(lastTab, false);
            // 切换到当前tab
            viewPager.setCurrentItem(tab.getPosition(), false);
            // 选中当前tab
            setCheckedState(tab, true);
            // Read back from the TabLayout so the next selection unchecks whichever tab is
            // actually selected.
            lastSelectedTabPosition = tabLayout.getSelectedTabPosition();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void setCheckedState(TabLayout.Tab tab, boolean isChecked) {
        // The custom view must come from getTabView, because the holder injects the ids of
        // main_tab_item into it.
        View view = tab.getCustomView();
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, view);
        holder.setChecked(isChecked, tab.getPosition());
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed page count; positions from 0 to 3 map to the TAB_ constants in getItem.
            return TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * 获取每个Tab的定制View
         *
         * @param position tab位置
         * @return tab的View
         */
        public View getTabView(int position) {
            // Every tab starts with its unselected icon; setChecked swaps it for the selected one.
            View view = getLayoutInflater().inflate(R.layout.main_tab_item, null);
            TabViewHolder holder = new TabViewHolder();
            x.view().inject(holder, view);
            holder.tabTitle.setText(tabTitles[position]);
            switch (position) {
                case TAB_HOME:
                    holder.tabIcon.setImageResource(R.mipmap.icon_home);
                    break;
                case TAB_VIDEOLIVE:
                    holder.tabIcon.setImageResource(R.mipmap.icon_home_video);
                    break;
                case TAB_READING:
                    holder.tabIcon.setImageResource(R.mipmap.icon_woman_normal);
                    break;
                case TAB_ME:
                    holder.tabIcon.setImageResource(R.mipmap.icon_me);
                    break;
            }
            return view;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            if (position == TAB_HOME) {
                compositeFragment = new CompositeFragment();
                setOnClickBackKeyListener(compositeFragment);
                fragment = compositeFragment;
            } else if (position == TAB_VIDEOLIVE) {
                fragment = new VideoLiveFragment();
            } else if (position == TAB_READING) {
                fragment = new WomanFederatFragment();
            } else if (position == TAB_ME) {
                fragment = new UserMainFragment();
            } else {
                fragment = new EmptyFragment();
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the "me" page is detached when it leaves the pager window; the other pages keep
            // their views.
            if (position == TAB_ME) {
                super.destroyItem(container, position, object);
            }
        }

    }

    public class TabViewHolder {

        @ViewInject(R.id.main_tab_icon)
        public ImageView tabIcon;
        @ViewInject(R.id.main_tab_title)
        public TextView tabTitle;

        /**
         * The selected and unselected icons for each position must stay paired with the defaults
         * set in getTabView.
         */
        public void setChecked(boolean isChecked, int position) {
            if (isChecked) {
                tabTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                switch (position) {
                    case TAB_HOME:
                        tabIcon.setImageResource(R.mipmap.icon_home_ds);
                        break;
                    case TAB_VIDEOLIVE:
                        tabIcon.setImageResource(R.mipmap.icon_home_video_live_ds);
                        break;
                    case TAB_READING:
                        tabIcon.setImageResource(R.mipmap.icon_woman_select);
                        break;
                    case TAB_ME:
                        tabIcon.setImageResource(R.mipmap.icon_me_ds);
                        break;
                }
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
                switch (position) {
                    case TAB_HOME:
                        tabIcon.setImageResource(R.mipmap.icon_home);
                        break;
                    case TAB_VIDEOLIVE:
                        tabIcon.setImageResource(R.mipmap.icon_home_video);
                        break;
                    case TAB_READING:
                        tabIcon.setImageResource(R.mipmap.icon_woman_normal);
                        break;
                    case TAB_ME:
                        tabIcon.setImageResource(R.mipmap.icon_me);
                        break;
                }
            }

        }
    }

    @Override
    public boolean canSwipe() {
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A listener that returns true consumes the key, and the activity stays open.
            if (onClickBackKeyListener != null) {
                boolean isIntercept = onClickBackKeyListener.onClickBackKey();
                if (isIntercept) {
                    return result;
                }
            }
            // Exit needs two presses within 2000 ms. exitTime starts at 0, so the first press
            // always shows the toast. Example: presses at t and t+1500 finish the activity; a
            // second press at t+2500 only shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }

        } else {
            // Keys other than back keep their default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
