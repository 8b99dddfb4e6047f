/*
 * Builds the video section's top tabs: three fixed tabs for live room, TV and radio, followed by
 * the subscribed columns fetched from the server, each backed by a fragment chosen from the
 * column's type. After the view is created, init links the pager to the tabs, the fragment
 * registers on the default EventBus, and getColumn requests the columns; both success and error
 * end by handing the list to the pager adapter. Events switch tabs by column name or by index, and
 * registration is undone in onDestroyView. The columns field is shared by the request callback,
 * the event handler and injectFixedColumn.
 */
package com.fenvoro.chinawoman.ui.video.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.common.ConfigKeep;
import com.fenvoro.chinawoman.event.VideoEvent;
import com.fenvoro.chinawoman.ui.audio.AudioListFragment;
import com.fenvoro.chinawoman.ui.base.BaseFragment;
import com.fenvoro.chinawoman.ui.liveroom.LiveFragment;
import com.fenvoro.chinawoman.ui.television.fragment.TVListNewFragment;
import com.fenvoro.chinawoman.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_video)
public class VideoFragment extends BaseFragment {

    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    /**
     * Fragments created by getItem, keyed by tab position; sub-column and audio tabs return before
     * being stored here.
     */
    public SparseArray<BaseFragment> fragmentList = new SparseArray<>();
    /**
     * Tabs in display order with the fixed tabs first; null until the first response or error
     * arrives.
     */
    public List<Column> columns;
    private TabPagerAdapter pagerAdapter;
    @ViewInject(R.id.title)
    private TextView title;
    private String nodeCode;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        EventBus.getDefault().register(this);
        getColumn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        title.setText("视听");
        // The child fragment manager makes the tab fragments belong to this fragment, so they are
        // kept and removed together with it.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter's getPageTitle, so the tab row stays empty until a
        // column list has been set.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reads TabLayout's internal tab strip field through reflection, then gives each tab zero
     * padding, zero width with weight 1 so the tabs split the strip evenly, and start and end
     * margins converted from dip. If the field is not found, the exception is printed and the tabs
     * keep their default layout.
     */
    public void setTabLine(TabLayout tab, int leftDip, int rightDip) {
        try {
            Field field = tab.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) field.get(tab);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(Utils.dip2px(context, leftDip));
                params.setMarginEnd(Utils.dip2px(context, rightDip));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(VideoEvent event) {
        // A non-empty column name selects the tab with a matching name. The loop checks every tab,
        // so with duplicate names the last match wins, and with no loaded columns nothing changes.
        // Without a name, the event's index is used directly; for example, i = 0 selects the live
        // room tab.
        if (!TextUtils.isEmpty(event.column)) {
            for (int i = 0; columns != null && i < columns.size(); i++) {
                if (columns.get(i).getName().equals(event.column)) {
                    viewPager.setCurrentItem(i);
                }
            }
        } else {
            viewPager.setCurrentItem(event.i);
        }
    }

    private void getColumn() {
        nodeCode = ConfigKeep.getNodeCode();
        Api.listSubscribeColumn(
                ConfigKeep.getNodeCode(),
                "9",
                new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // A fragment left before the answer has no resources for the tab names.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            columns = JsonParser.listSubscribeColumn(result, nodeCode);
                            // The fixed tabs are inserted before the adapter sees the list, so
                            // server columns start at position 3: a response of [A, B] becomes
                            // [live, TV, radio, A, B].
                            injectFixedColumn(columns);
                            pagerAdapter.setTabColumns(columns);
                            pagerAdapter.notifyDataSetChanged();
                            // The tab views exist only after notifyDataSetChanged has rebuilt the
                            // tabs, so their layout is adjusted after that call.
                            setTabLine(tabLayout, 0, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (!isAdded()) {
                            return;
                        }
                        // The fixed tabs still show when the subscribed columns cannot be loaded.
                        injectFixedColumn(columns);
                        pagerAdapter.setTabColumns(columns);
                        pagerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }

    /**
     * 在栏目列表前添加直播、电视、广播固定栏目
     */
    private void injectFixedColumn(List<Column> httpColumns) {
        // Changes the given list in place, inserting at 0, 1 and 2 in that order so the tabs read
        // live, TV, radio, then stores that list in columns. A null input gives a list that holds
        // only the three fixed tabs.
        if (httpColumns == null) {
            httpColumns = new ArrayList<>();
        }
        Column liveRoomColumn = new Column();
        liveRoomColumn.setName(getString(R.string.home_column_live));
        liveRoomColumn.setType(Column.Type.LIVEROOM);
        httpColumns.add(0, liveRoomColumn);
        Column tvColumn = new Column();
        tvColumn.setName("电视");
        tvColumn.setType(Column.Type.LIVE);
        httpColumns.add(1, tvColumn);
        Column radioColumn = new Column();
        radioColumn.setName("广播");
        radioColumn.setType(Column.Type.RADIO);
        httpColumns.add(2, radioColumn);
        if (columns == null) {
            columns = new ArrayList<>();
        }
        columns = httpColumns;
    }

    /**
     * Holds the tab list and creates the page fragment for each position. getCount is 0 until
     * setTabColumns runs, so the pager asks for no pages or titles before a list exists.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        private List<Column> tabColumns;

        public void setTabColumns(final List<Column> tabColumns) {
            this.tabColumns = tabColumns;
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Column column = tabColumns.get(position);
            // A column that has sub-columns always gets a grid of its children, whatever its type.
            if (column.isExistSubcolumn()) {//是否存在子栏目
                fragment = ChildTabFragment.newInstance(column.getId());
                return fragment;
            }
            if (column.isLiveType()) { //电视
                fragment = TVListNewFragment.newInstance(1);
            } else if (column.isRadioType()) { //广播
                fragment = TVListNewFragment.newInstance(2);
            } else if (column.isLiveRoomType()) { //直播
                fragment = new LiveFragment();
            } else if (column.isAudioType()) { //音频
                fragment = AudioListFragment.newInstance(column.getId());
                return fragment;
            } else { //视频等
                fragment = VideoListFragment.newInstance(column.getId());
            }
            // Live room, TV, radio and plain video fragments are recorded in fragmentList under
            // their position.
            if (fragment != null) {
                fragmentList.put(position, (BaseFragment) fragment);
            } else {
                fragment = VideoListFragment.newInstance(0);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabColumns == null ? 0 : tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return tabColumns.get(position).getName();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(final Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate every page on
            // notifyDataSetChanged. A new column list therefore replaces the old fragments and
            // does not reuse pages built for earlier positions.
            return POSITION_NONE;
        }

    }
}
