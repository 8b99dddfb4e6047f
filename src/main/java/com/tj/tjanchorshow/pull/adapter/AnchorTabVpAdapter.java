/*
 * Feeds a ViewPager with one page per category. getItem builds a fresh fragment carrying the
 * category id, and getPageTitle supplies the tab text from the same list.
 */
package com.tj.tjanchorshow.pull.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tj.tjanchorshow.pull.AnchorListFragment;
import com.tj.tjanchorshow.pull.bean.AnchorCategoryListListBean;

import java.util.List;

/**
 * One AnchorListFragment per category, titled with the category name. The list is kept by
 * reference.
 */
public class AnchorTabVpAdapter extends FragmentStatePagerAdapter {

    private final List<AnchorCategoryListListBean> categories;

    public AnchorTabVpAdapter(FragmentManager fm, List<AnchorCategoryListListBean> categories) {
        // Only the visible page is resumed; the others stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        AnchorListFragment fragment = new AnchorListFragment();
        Bundle args = new Bundle();
        // The id travels as the categoryId argument, so it survives the state adapter destroying
        // and restoring the page.
        args.putInt("categoryId", categories.get(position).getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
