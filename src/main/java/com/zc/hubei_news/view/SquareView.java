/*
 * Makes a RelativeLayout measure its height with the same spec as its width, so under the same
 * constraints it comes out square.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout as tall as it is wide.
 */
public class SquareView extends RelativeLayout {

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed twice, so the parent's height constraint is dropped; an exact
        // width of 300px gives an exact height of 300px whatever height was offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
