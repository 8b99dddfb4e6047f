/*
 * A FrameLayout that owns one ViewPager and shows the image list as a looping carousel. Most
 * settings are stored by the chained setters and applied only when init() sets the padding, builds
 * the adapter and jumps to a middle position. setPageMargin and setPageTransformer act on the
 * pager at once. A handler on the main looper then moves one page per delay. Touches, attaching
 * and detaching stop and restart that timer. The adapter asks the ImageLoaderInterface for each
 * page view and maps pager positions back to list indexes.
 */
package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless picture carousel on a ViewPager. Neighbouring pages may peek in at the sides; with
 * auto play it moves on after each delay, and pauses while touched. Page positions from the
 * pager map to list indexes through getRealPosition.
 */
public class Banner extends FrameLayout {
    /**
     * The pager is given size × 1000 positions, so swiping or auto play can go a long way in
     * either direction before an end. For example, 4 images give 4000 positions.
     */
    private static final int LOOP_FACTOR = 1000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Milliseconds between automatic moves. The value is read at each post, so a change applies
     * from the next step.
     */
    private int mDelayTime = 5000;
    private boolean mAutoPlay = true;
    private int mLeftPageWidth;
    private int mRightPageWidth;

    /**
     * Each run moves one page with animation and posts itself again, so the loop lasts until
     * removeCallbacks. With one image or none, it stops without posting again.
     */
    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (getCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping is turned off on both the Banner and the pager, and the pager draws its
        // children into its padding, so the side pages made by the left and right widths stay
        // visible.
        setClipChildren(false);
        mViewPager = new ViewPager(context);
        mViewPager.setClipToPadding(false);
        mViewPager.setClipChildren(false);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Forwards to whatever setOnPageChangeListener stored, so the listener can be set or
        // replaced at any time. The positions passed on are pager positions; getRealPosition turns
        // them into list indexes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImages(List<?> images) {
        // The entries are copied into the Banner's own list. Call init() afterwards to rebuild the
        // pages from the new list.
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.mImageLoader = imageLoader;
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.mDelayTime = delayTime;
        return this;
    }

    public Banner setPageMargin(int pageMargin) {
        mViewPager.setPageMargin(pageMargin);
        return this;
    }

    public Banner setLeftPageWidth(int leftPageWidth) {
        this.mLeftPageWidth = leftPageWidth;
        return this;
    }

    public Banner setRightPageWidth(int rightPageWidth) {
        this.mRightPageWidth = rightPageWidth;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * Index into the images for a pager position.
     */
    public int getRealPosition(int position) {
        int size = mImages.size();
        // The modulo maps the repeated positions back, e.g. with 3 images, position 1501 gives
        // 1501 % 3 = 1. An empty list gives 0.
        return size == 0 ? 0 : position % size;
    }

    private int getCount() {
        int size = mImages.size();
        // Zero or one image gives a count of 0 or 1, so a single picture neither loops nor
        // auto-plays.
        return size <= 1 ? size : size * LOOP_FACTOR;
    }

    /**
     * Builds the pages from the settings made so far and starts auto play.
     */
    public Banner init() {
        // Any pending step is removed first, so calling init() again does not leave a second timer
        // running.
        stopAutoPlay();
        // The side padding narrows the current page, so the neighbours show by these widths.
        mViewPager.setPadding(mLeftPageWidth, 0, mRightPageWidth, 0);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new BannerPagerAdapter());
        int count = getCount();
        if (count > 1) {
            int middle = count / 2;
            // size * 1000 / 2 is always a multiple of size, so the start position shows image 0,
            // e.g. 3 images give 3000 positions and a start at 1500.
            mViewPager.setCurrentItem(middle - middle % mImages.size(), false);
        }
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        // The pending step is cleared before posting, so repeated calls from init, touch-up and
        // attach leave a single timer.
        mHandler.removeCallbacks(mTask);
        if (mAutoPlay && getCount() > 1) {
            mHandler.postDelayed(mTask, mDelayTime);
        }
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down pauses auto play, and up or cancel restarts it with a full delay. The
        // event still reaches the pager, because super's result is returned.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer that onDetachedFromWindow removed when the view returns to a window.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the main-looper handler from moving the pager while it is off the
        // window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Banner.this.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so comparing identity is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int realPosition = getRealPosition(position);
            // Each position gets a new view, and without an image loader it is an empty View.
            // destroyItem removes it from the container when the pager drops it.
            View view = mImageLoader != null ? mImageLoader.createImageView(getContext()) : new View(getContext());
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(realPosition), view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
