/*
 * Tabs are JTextViews in a LinearLayout inside a HorizontalScrollView, one per page title of the
 * pager's adapter. The view listens to the pager for page changes and watches the adapter, so any
 * data change rebuilds the tabs. Pager callbacks update mCurrentTab and mCurrentPositionOffset.
 * From these, onDraw slides the indicator toward the next tab and scrollToCurrentTab keeps the
 * current tab centred. setupWithViewPager has to run after the pager has an adapter, or the strip
 * stays empty until the next rebuild.
 */
package com.tj.tjbase.customview.flycotab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;

/**
 * Scrollable tab strip for a ViewPager: one tab per page title, the current one in the selected
 * colour with an indicator line under it, kept in view while the pager moves.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    /**
     * Rebuilds the tabs each time the adapter reports a data change.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };
    private OnTabSelectListener mListener;
    /**
     * The page on the left during a drag, and the selected page once settled.
     */
    private int mCurrentTab;
    /**
     * Fraction from 0 to 1 of the way from mCurrentTab to the next tab.
     */
    private float mCurrentPositionOffset;
    private int mTextSelectColor = Color.parseColor("#222222");
    private int mTextUnselectColor = Color.parseColor("#888888");
    private final float mTextSize;
    private final int mTabPadding;
    private final int mIndicatorHeight;
    private final int mIndicatorWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the tab container stretch to the view's width when the tabs are narrower.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; turning that off lets the indicator be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        // Kept in sp and applied with COMPLEX_UNIT_SP; the other sizes are converted here to
        // pixels. For example, at density 2 the padding is 24, and the indicator is 6 high and 32
        // wide.
        mTextSize = 15;
        mTabPadding = (int) (12 * density);
        mIndicatorHeight = (int) (3 * density);
        mIndicatorWidth = (int) (16 * density);
        mIndicatorPaint.setColor(Color.parseColor("#D7000F"));
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Unhooks the previous pager and adapter so they stop calling into this view.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mViewPager = viewPager;
        mAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
        }
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's current adapter.
     */
    public void notifyDataSetChanged() {
        // Cleared first so a rebuild never duplicates tabs; with no pager the strip stays empty.
        mTabsContainer.removeAllViews();
        if (mViewPager == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        // The pager's adapter may have changed since setup, so the observer moves to the new one.
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterDataSetObserver(mObserver);
            }
            mAdapter = adapter;
            if (mAdapter != null) {
                mAdapter.registerDataSetObserver(mObserver);
            }
        }
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new JTextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(v -> {
                // A tap on the current tab reports a reselect. Any other tap changes the page, and
                // onPageSelected then reports the selection.
                if (mViewPager.getCurrentItem() == position) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                } else {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamps to the last tab: with 3 tabs and current item 5 it gives 2. With no tabs it gives
        // 0, and nothing is drawn because there is no child 0.
        mCurrentTab = Math.min(mViewPager.getCurrentItem(), Math.max(count - 1, 0));
        mCurrentPositionOffset = 0;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            tab.setSelected(selected);
        }
        // Redraws so the indicator matches the new state.
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // Centres the tab, moved by the drag fraction of its width. For example, left 300, width
        // 100, view width 400 and offset 0.5 give 300 + 50 - 150 = 200.
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    public void setTextSelectColor(int textSelectColor) {
        this.mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        // Interpolates both edges toward the next tab. For example, current 0–100, next 100–260
        // and offset 0.5 give 50–180, with the centre at 115.
        if (next != null && mCurrentPositionOffset > 0) {
            left += (next.getLeft() - left) * mCurrentPositionOffset;
            right += (next.getRight() - right) * mCurrentPositionOffset;
        }
        float center = (left + right) / 2;
        int bottom = getHeight() - getPaddingBottom();
        // A bar of fixed width, centred under that span and sitting on the bottom padding.
        canvas.drawRect(center - mIndicatorWidth / 2f, bottom - mIndicatorHeight, center + mIndicatorWidth / 2f, bottom, mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only moves the indicator and scroll; text colours change in onPageSelected.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // On settling, takes the pager's item again and clears the offset, so the indicator and
        // colours end up on the settled page.
        if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
            mCurrentTab = mViewPager.getCurrentItem();
            mCurrentPositionOffset = 0;
            updateTabStyles();
        }
    }
}
