/*
 * Builds a rounded-rectangle path from the view's size in onSizeChanged and clips the canvas to it
 * around the drawing of the children in dispatchDraw.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tj.tjbase.R;

/**
 * FrameLayout that clips its children to a rounded rectangle (rcl_radius, 6dp by default).
 */
public class RoundedCornerLayout extends FrameLayout {
    private final Path clipPath = new Path();
    private float radius;

    public RoundedCornerLayout(Context context) {
        this(context, null);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout);
        radius = a.getDimension(R.styleable.RoundedCornerLayout_rcl_radius,
                6 * context.getResources().getDisplayMetrics().density);
        a.recycle();
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The rectangle covers the whole view, padding included. The path is empty until the first
        // size change, so nothing is drawn before layout.
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Restoring to the saved count removes the clip, so anything drawn after the children,
        // such as the foreground or scroll bars, is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
