/*
 * A ViewGroup that places its visible children left to right and starts a new row when the next
 * child, plus a 10 dp gap, would pass the available width. onMeasure runs the wrapping rule to
 * find the used width and the total height, and onLayout runs the same rule again on the final
 * width to place each child. The two must stay identical, or the children would not fit the
 * measured height. Children carry MarginLayoutParams, because both passes read margins.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (search tags) out in rows, starting a new row when the next one does not fit.
 */
public class TagsLayout extends ViewGroup {
    /**
     * Horizontal gap between children in a row and vertical gap between rows, both 10 dp converted
     * to px in the constructor.
     */
    private int childHorizontalSpace;
    private int childVerticalSpace;

    public TagsLayout(Context context) {
        this(context, null);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        childHorizontalSpace = (int) (10 * density);
        childVerticalSpace = (int) (10 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, nothing wraps and every child stays in one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : maxWidth - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full parent spec with nothing counted as used, so
            // a tag can be as wide as the whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the row already has a child, so a child wider than the row still
            // gets its own row. For example, with 300 px available and children of 120, 120 and
            // 80: the first two fill a 250 px row, and 250+10+80=340 exceeds 300, so the third
            // starts row two.
            if (lineWidth > 0 && lineWidth + childHorizontalSpace + childWidth > available) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + childVerticalSpace;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                // The gap is added only between children, never before the first one in a row.
                lineWidth += (lineWidth > 0 ? childHorizontalSpace : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last row, whose width and height the loop has not yet counted.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // An exact width is kept as given. Otherwise the width is the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth
                : usedWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize applies the parent's height limit or exact height to the content height.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width, so wrapping matches the measure pass only when the given width
        // equals what onMeasure assumed.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same wrap test as onMeasure. A new row starts below the tallest child of the
            // previous row plus the vertical gap.
            if (x > 0 && x + childHorizontalSpace + childWidth > available) {
                x = 0;
                y += lineHeight + childVerticalSpace;
                lineHeight = 0;
            } else if (x > 0) {
                x += childHorizontalSpace;
            }
            // The left margin shifts the child inside its slot. The slot width (childWidth)
            // already includes both margins.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get MarginLayoutParams so the margin casts in measure and layout
        // succeed.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any other params type is rejected, so addView converts it through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
