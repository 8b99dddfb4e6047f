/*
 * Reads the ratio once from XML in the constructor, then sets the height from the measured width
 * in onMeasure. The picture is centre-cropped to fill that box.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.tj.tjbase.R;

/**
 * ImageView whose height follows its width at a fixed width:height ratio (riv_ratio, 16:9 by
 * default).
 */
public class RatioImageView extends AppCompatImageView {
    private float ratio = 16f / 9f;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Without the attribute, the field's 16:9 default stays.
        ratio = a.getFloat(R.styleable.RatioImageView_riv_ratio, ratio);
        a.recycle();
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Only a width given by the parent, exactly or as a maximum, is used. With an unspecified
        // width, or with a ratio of 0 or below, normal ImageView measuring applies.
        if (ratio > 0 && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            // The cast truncates: a width of 1080 at 16:9 gives 607.5, measured as 607. The height
            // spec is ignored here.
            int height = (int) (width / ratio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
