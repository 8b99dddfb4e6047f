/*
 * Pages a fixed set of fragments under text titles, taken from two parallel lists at the same
 * index. The count comes from tabList, so fragmentList needs at least as many entries.
 */
package com.zc.hubei_news.ui.basic;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> tabList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> tabList, ArrayList<Fragment> fragmentList) {
        // The single-argument super constructor uses the set-user-visible-hint behavior for its
        // fragments.
        super(fm);
        this.tabList = tabList;
        this.fragmentList = fragmentList;
    }

    /**
     * 设置Tab的title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when no fragment exists yet for this position. It returns the caller's
        // prebuilt instance.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // getItem(i) reads fragmentList.get(i) for each i below this count.
        return tabList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
