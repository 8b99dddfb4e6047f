/*
 * A ViewFlipper that shows one line at a time and slides the next up from below every INTERVAL ms.
 * Its children are built from a MarquessViewAdapter. setAdapter registers a data-change listener
 * and builds the views. Each rebuild stops flipping, drops all children, inflates and binds one
 * view per item with a click that reports its position to the adapter, and restarts flipping only
 * when there is more than one item.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.zc.hubei_news.ui.news.adapter.MarquessViewAdapter;

/**
 * 上下滚动的文字，条目由 MarquessViewAdapter 提供
 */
public class CustomizeMarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    /**
     * Length of each slide, which must stay shorter than the flip interval so the items do not
     * overlap.
     */
    private static final int ANIM_DURATION = 500;

    private MarquessViewAdapter mAdapter;

    public CustomizeMarqueeView(Context context) {
        this(context, null);
    }

    public CustomizeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Offsets are fractions of the view's own height. The new item enters from one height
        // below, and the old one leaves to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(MarquessViewAdapter adapter) {
        this.mAdapter = adapter;
        if (adapter != null) {
            // Every data change rebuilds all the item views from scratch.
            adapter.setOnDataChangedListener(new MarquessViewAdapter.OnDataChangedListener() {
                @Override
                public void onChanged() {
                    setupViews();
                }
            });
        }
        setupViews();
    }

    /**
     * 滚动间隔，毫秒
     */
    public void setInterval(int interval) {
        // Values of zero or less are ignored, and the current interval stays.
        if (interval > 0) {
            setFlipInterval(interval);
        }
    }

    private void setupViews() {
        // Stops and clears first so old items neither remain nor keep flipping. A null adapter
        // leaves the view empty.
        stopFlipping();
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            // Each click listener keeps its own copy of the position it reports to the adapter.
            final int position = i;
            View view = mAdapter.onCreateView(this);
            mAdapter.onBindView(view, position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onItemClick(getContext(), position);
                }
            });
            addView(view);
        }
        // A single item stays still, and an empty adapter shows nothing.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
