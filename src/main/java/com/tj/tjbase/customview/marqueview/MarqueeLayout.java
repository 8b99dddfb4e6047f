/*
 * A ViewFlipper holding one child view per adapter item, with its flip interval and slide
 * animations set in the constructor. setAdapter stops flipping and rebuilds the children, so
 * start() has to be called again after each setAdapter.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows the adapter's items one at a time, each sliding up out of view for the next, every
 * three seconds.
 */
public class MarqueeLayout extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Fractions of the view's own height: entering moves from 1 to 0 (up from below), and leaving
     * moves from 0 to -1 (up and out). Each slide takes 500 ms of the 3000 ms interval.
     */
    static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(MarqueeLayoutAdapter<?> adapter) {
        // Stops before the children are removed; flipping resumes only through start().
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each view is created with this layout as its parent, in adapter order.
            addView(adapter.createView(this, i));
        }
    }

    /**
     * Flips only with more than one item.
     */
    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }
}
