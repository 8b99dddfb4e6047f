/*
 * Turns the column list into ViewPager pages and picks a list fragment type for each column from
 * its type flags. getItemPosition returns POSITION_NONE for every page, so each
 * notifyDataSetChanged discards all current pages and recreates them from the list.
 */
package com.fenvoro.chinawoman.ui.mainwomenfeder.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.ui.audio.AudioListFragment;
import com.fenvoro.chinawoman.ui.gallery.fragment.GalleryListFragment;
import com.fenvoro.chinawoman.ui.liveroom.LiveFragment;
import com.fenvoro.chinawoman.ui.media.HColunmSubMediaFragment;
import com.fenvoro.chinawoman.ui.news.NewsListFragment;
import com.fenvoro.chinawoman.ui.television.fragment.TVListFragment;
import com.fenvoro.chinawoman.ui.video.fragment.ChildTabFragment;
import com.fenvoro.chinawoman.ui.video.fragment.VideoListFragment;
import com.fenvoro.chinawoman.utils.L;

import java.util.List;

public class ColumnWFPagerAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = ColumnWFPagerAdapter.class.getSimpleName();
    /**
     * This is null until setTabColumns is called; getCount reports 0 in that case, so getItem and
     * getPageTitle, which index the list directly, are not reached.
     */
    private List<Column> tabColumns;
    private Context context;

    public void setTabColumns(List<Column> tabColumns) {
        this.tabColumns = tabColumns;
    }

    public ColumnWFPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Column column = tabColumns.get(position);
        L.i(TAG, "getItem " + column.getName() + " : " + column.getId());
        // The first matching flag decides the page. A column that is both a media column and a
        // news column becomes an HColunmSubMediaFragment. The two live types are built without the
        // column id, and a column with no flag set falls back to a news list.
        return  column.isMedie() ? HColunmSubMediaFragment.newInstance(column.getId())//妇联号个人
                : column.isNewsType() ? NewsListFragment.newInstance(column.getId())//资讯
                : column.isVideoType() ? VideoListFragment.newInstance(column.getId(), true)//视频
                : column.isLiveType() ? new TVListFragment()//直播
                : column.isLiveRoomType() ? new LiveFragment()//视频直播
                : column.isGalleryType() ? GalleryListFragment.newInstance(column.getId())//图集
                : column.isAudioType() ? AudioListFragment.newInstance(column.getId())//音频
                : column.isSpecilType() ? ChildTabFragment.newInstance(861,true)//专题
                : NewsListFragment.newInstance(column.getId());
    }

    @Override
    public int getCount() {
        return tabColumns != null ? tabColumns.size() : 0;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        L.i(TAG, "getPageTitle " + tabColumns.get(position).getName());
        return   tabColumns.get(position).getName();
    }

    @Override
    public void notifyDataSetChanged() {
        L.i(TAG, "notifyDataSetChanged");
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        L.i(TAG, "getItemPosition " + object);
        // Marks every existing page as gone, so after a list change the pager destroys and
        // recreates its pages instead of keeping fragments built for the old columns.
        return POSITION_NONE;
    }
}
