package com.zc.hubei_news.ui.composite.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.modules.LiveFragment;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.politics.PoliticsFragment;
import com.zc.hubei_news.utils.L;

import java.util.List;

/**
 * One page per home column, the page kind chosen by the column's content type (the kinds the home
 * asks for: 0 文章, 6 直播, 9 政务, 11 专题; 2 图集). The live page of each position is kept, so
 * getItem hands back the fragment on screen.
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = ColumnPagerAdapter.class.getSimpleName();

    public static final int TYPE_NEWS = 0;
    public static final int TYPE_GALLERY = 2;
    public static final int TYPE_LIVE = 6;
    public static final int TYPE_POLITICS = 9;
    public static final int TYPE_SPECIAL = 11;

    private final Context context;
    private final FragmentManager fm;
    private boolean columnsChanged = false;
    private final List<Column> tabColumns;
    private final CompositeFragment.MyScrollListener myScrollListener;
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    private boolean isHompePage = false;
    private NewsListFragment.ColumnNoExitListener mColumnNoExitListener;

    public ColumnPagerAdapter(FragmentManager fm, Context context, List<Column> tabColumns,
                              CompositeFragment.MyScrollListener myScrollListener) {
        super(fm);
        this.fm = fm;
        this.context = context;
        this.tabColumns = tabColumns;
        this.myScrollListener = myScrollListener;
    }

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    public void setmColumnNoExitListener(NewsListFragment.ColumnNoExitListener listener) {
        this.mColumnNoExitListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment live = fragments.get(position);
        if (live != null) {
            return live;
        }
        Column column = tabColumns.get(position);
        L.i(TAG, "getItem " + column.getName() + " : " + column.getId());
        switch (column.getContentType()) {
            case TYPE_LIVE:
                return new LiveFragment();
            case TYPE_POLITICS:
                return PoliticsFragment.newInstance(column.getId());
            case TYPE_GALLERY:
                return GalleryListFragment.newInstance(column.getId());
            default:
                NewsListFragment fragment = NewsListFragment.newInstance(column.getId());
                fragment.setisHompePage(isHompePage);
                fragment.setMyScrollListener(myScrollListener);
                fragment.setmColumnNoExitListener(mColumnNoExitListener);
                return fragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            fragments.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A page dropped for a new column list leaves no saved state: the position may now hold
        // another column, whose page must not get the old page's views' state.
        if (columnsChanged && ((Fragment) object).isAdded()) {
            fm.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
        }
        if (fragments.get(position) == object) {
            fragments.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabColumns != null ? tabColumns.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so a new column list never shows the pages of
     * the old one.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        columnsChanged = true;
        try {
            super.notifyDataSetChanged();
        } finally {
            columnsChanged = false;
        }
    }
}
