/*
 * Derives its height from its measured width when both weights set from code are positive;
 * otherwise it leaves measuring to the tjbase parent class.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * ImageView whose height follows its width at a width:height ratio: riv_ratio (16:9 by default),
 * or the weights set from code (16 and 9 give 16:9).
 */
public class RatioImageView extends com.tj.tjbase.customview.RatioImageView {
    /**
     * Zero means unset, which leaves the parent class's ratio in force.
     */
    private int horizontalWeight;
    private int verticalWeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalWeight(int horizontalWeight) {
        this.horizontalWeight = horizontalWeight;
        // Re-measures so the new ratio applies at once.
        requestLayout();
    }

    public void setVerticalWeight(int verticalWeight) {
        this.verticalWeight = verticalWeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width carries no usable size, so that case also falls back to the
        // parent's measuring.
        if (horizontalWeight > 0 && verticalWeight > 0
                && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Integer division applies: width 1080 at 16:9 gives 9720 / 16 = 607.
            setMeasuredDimension(width, width * verticalWeight / horizontalWeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
