package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

/**
 * The home tab strip: tjbase's SlidingTabLayout that also tells which tab is current.
 */
public class ImageTextSlidingTabLayout extends SlidingTabLayout {

    private ViewPager mViewPager;

    public ImageTextSlidingTabLayout(Context context) {
        super(context);
    }

    public ImageTextSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        super.setupWithViewPager(viewPager);
    }

    /**
     * The index of the selected tab (the pager's page); 0 before a pager is set.
     */
    public int getCurrentTab() {
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }
}
