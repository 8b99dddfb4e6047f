/*
 * Hosts the bus-query screen: a four-tab strip for lines, stations, transfer and info, bound to a
 * pager that does not swipe, where each tab shows an inflated icon-and-title view. onCreate wires
 * the adapter to the pager and tab layout, gives each tab its custom view, and marks the first tab
 * checked. Tab selection goes through onTabSelectedListener, which unchecks the tab recorded in
 * lastSelectedTabPosition, moves the pager, checks the new tab and updates the header and the
 * search button. TabViewHolder draws the checked state by swapping the icon and title colour per
 * position, and the cancel view closes the activity.
 */
package com.zc.hubei_news.ui.bus;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.basic.EmptyFragment;
import com.zc.hubei_news.ui.bus.fragment.BusChangeFragment;
import com.zc.hubei_news.ui.bus.fragment.BusLineFragment;
import com.zc.hubei_news.ui.bus.fragment.BusStationFragment;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.view.NoSlidingViewPager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_bus_main)
public class BusMainActivity extends BaseActivity {

    @ViewInject(R.id.main_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.main_view_pager)
    private NoSlidingViewPager viewPager;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    /**
     * Shown only while the transfer tab is selected.
     */
    @ViewInject(R.id.bus_search)
    public TextView bus_search;

    private final static int TAB_LINE = 0; //线路
    private final static int TAB_STATION = 1; //站点
    private final static int TAB_CHANGE = 2; //换乘
    private final static int TAB_NEWS = 3; //信息获取

    /**
     * Position of the tab currently drawn as checked; it starts at 0 to match the first tab
     * checked in onCreate.
     */
    private int lastSelectedTabPosition = 0;

    /**
     * Indexed by tab position, so this order must match the TAB_ constants and getCount.
     */
    public static final String[] tabTitles = new String[]{
            "线路", "站点", "换乘", "信息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHeaderText.setText("公交查询");

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(tabPagerAdapter);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);

        //设置每项的自定义view
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabPagerAdapter.getTabView(i));
            }
            // Only the first tab starts checked; the others keep the unselected icon set in
            // getTabView.
            if (i == TAB_LINE) {
                setCheckedState(tab, true);
            }
        }

    }


    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            //设置上一个标签为未选择状态,即恢复状态
            TabLayout.Tab lastTab = tabLayout.getTabAt(lastSelectedTabPosition);
            // The previous tab is unchecked here from the stored position, because onTabUnselected
            // is left empty.
            setCheckedState(lastTab, false);

            //设置新标签的状态
            viewPager.setCurrentItem(tab.getPosition(), false);
            // The new tab is drawn checked after the pager has jumped to its page without a scroll
            // animation.
            setCheckedState(tab, true);
            //保存当前被选择的标签
            lastSelectedTabPosition = tabLayout.getSelectedTabPosition();
            // The literals 2 and 3 equal TAB_CHANGE and TAB_NEWS: the search button shows only on
            // the transfer tab, and the header reads 公交 only on the info tab and 公交查询 otherwise.
            if (tab.getPosition()==2){
                bus_search.setVisibility(View.VISIBLE);
            }else {
                bus_search.setVisibility(View.GONE);
            }
            if (tab.getPosition()==3){
                userHeaderText.setText("公交");
            }else {
                userHeaderText.setText("公交查询");
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    //设置当前项的选择状态
    private void setCheckedState(TabLayout.Tab tab, boolean checked) {
        // Injects a fresh holder into the tab's custom view on each call to find its icon and
        // title; the tab must already carry the view from getTabView.
        View view = tab.getCustomView();
        TabViewHolder viewHolder = new TabViewHolder();
        x.view().inject(viewHolder, view);
        viewHolder.setChecked(checked, tab.getPosition());
    }

    /**
     * Wraps one tab's icon and title views, filled by xUtils injection; as an inner class it reads
     * the activity's resources.
     */
    public class TabViewHolder {
        @ViewInject(R.id.main_tab_icon)
        public ImageView tabIcon;
        @ViewInject(R.id.main_tab_title)
        public TextView tabTitle;

        public void setChecked(boolean checked, int position) {
            // Checked tabs get colorPrimary text and the selected icon for their position; a
            // position outside 0 to 3 changes only the text colour.
            if (checked) {
                tabTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                switch (position) {
                    case TAB_LINE:
                        tabIcon.setImageResource(R.mipmap.bus_main_line_selected);
                        break;
                    case TAB_STATION:
                        tabIcon.setImageResource(R.mipmap.bus_main_station_selected);
                        break;
                    case TAB_CHANGE:
                        tabIcon.setImageResource(R.mipmap.bus_main_change_selected);
                        break;
                    case TAB_NEWS:
                        tabIcon.setImageResource(R.mipmap.bus_info_blue);
                        break;
                }
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
                switch (position) {
                    case TAB_LINE:
                        tabIcon.setImageResource(R.mipmap.bus_main_line);
                        break;
                    case TAB_STATION:
                        tabIcon.setImageResource(R.mipmap.bus_main_station);
                        break;
                    case TAB_CHANGE:
                        tabIcon.setImageResource(R.mipmap.bus_main_change);
                        break;
                    case TAB_NEWS:
                        tabIcon.setImageResource(R.mipmap.bus_info_gray);
                        break;
                }
            }
        }
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at four to match tabTitles and the TAB_ constants.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        public View getTabView(int position) {
            // Inflated with a null parent, so root layout attributes in main_tab_item are not
            // applied as layout parameters here.
            View view = getLayoutInflater().inflate(R.layout.main_tab_item, null);
            TabViewHolder tabViewHolder = new TabViewHolder();
            x.view().inject(tabViewHolder, view);
            tabViewHolder.tabTitle.setText(tabTitles[position]);
            // Every tab starts with its unselected icon; onCreate then checks the first one.
            switch (position) {
                case TAB_LINE:
                    tabViewHolder.tabIcon.setImageResource(R.mipmap.bus_main_line);
                    break;
                case TAB_STATION:
                    tabViewHolder.tabIcon.setImageResource(R.mipmap.bus_main_station);
                    break;
                case TAB_CHANGE:
                    tabViewHolder.tabIcon.setImageResource(R.mipmap.bus_main_change);
                    break;
                case TAB_NEWS:
                    tabViewHolder.tabIcon.setImageResource(R.mipmap.bus_info_gray);
                    break;

            }
            return view;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment; a position beyond the four tabs falls back to an
            // empty page.
            return position == TAB_LINE ? new BusLineFragment() : //线路
                    position == TAB_STATION ? new BusStationFragment() : //站点
                            position == TAB_CHANGE ? new BusChangeFragment() : //换乘
                                    position == TAB_NEWS ? NewsListFragment.newInstance(743) : //信息获取
                                            new EmptyFragment();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Closes the screen when the tv_cancle view is clicked.
     */
    @Event(R.id.tv_cancle)
    private void cancleClick(View view) {
        finish();
    }

}
