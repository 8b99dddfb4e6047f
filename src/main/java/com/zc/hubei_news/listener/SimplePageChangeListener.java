package com.zc.hubei_news.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * A page-change listener that does nothing; subclasses override only the callbacks they need.
 */
public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
