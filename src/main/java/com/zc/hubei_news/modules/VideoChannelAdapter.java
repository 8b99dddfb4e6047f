/*
 * Pages a ViewPager over a list of tab columns and picks one of two page fragments from each
 * column's content type. The column list is set after construction through setTabColumns; until
 * then getCount reports zero. getPageTitle reads each column's name. Because getItemPosition
 * always answers POSITION_NONE, every notifyDataSetChanged makes the pager drop its pages and ask
 * for them again.
 */
package com.zc.hubei_news.modules;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.shortVideo.ShortVideoListFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import java.util.List;

public class VideoChannelAdapter extends FragmentStatePagerAdapter {

    /**
     * 所有子界面
     */
    private List<Fragment> mFragments;

    /**
     * Created once with the adapter and reused: getItem returns this same instance for every
     * column of type 9.
     */
    private VideoListFragment mVideoListFragment = new VideoListFragment();
    private ShortVideoListFragment mShortVideoListFragment = new ShortVideoListFragment();

    private List<Column> tabColumns;

    public void setTabColumns(List<Column> tabColumns) {
        this.tabColumns = tabColumns;
    }

    public VideoChannelAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {

        // setTabColumns must already hold a list that covers this position. Type 9 maps to the
        // video list, type 18 to the short-video list, and any other type yields null.
        Column itemColumn = tabColumns.get(position);
        if (itemColumn.getContentType() == 9) {//视频
            return mVideoListFragment;
        } else if (itemColumn.getContentType() == 18) {//短视频
            return mShortVideoListFragment;
        }
        return null;
    }

    @Override
    public int getCount() {

        if (tabColumns == null) {
            return 0;
        }


        return tabColumns.size();
    }

    /**
     * 获取ViewPager滚动indicator的标题名字
     */
    @Override
    public CharSequence getPageTitle(int position) {

        return tabColumns.get(position).getName();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
