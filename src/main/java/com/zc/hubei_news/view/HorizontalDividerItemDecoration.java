/*
 * Places each divider as a band size pixels tall directly under its row. The band spans the list's
 * width inside its padding and the provider's per-position margins, and the same band is reserved
 * as the row's bottom offset.
 */
package com.zc.hubei_news.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal divider below each row, inset by the MarginProvider's left and right margins.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final MarginProvider marginProvider;

    public HorizontalDividerItemDecoration(int color, int size, VisibilityProvider visibilityProvider, MarginProvider marginProvider) {
        super(color, size, visibilityProvider);
        this.marginProvider = marginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        int left = parent.getPaddingLeft();
        // For example, width 1080, no padding and margins of 30 and 30 give left 30 and right
        // 1050.
        int right = parent.getWidth() - parent.getPaddingRight();
        if (marginProvider != null) {
            left += marginProvider.dividerLeftMargin(position, parent);
            right -= marginProvider.dividerRightMargin(position, parent);
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The band starts below the row's bottom margin and follows translationY, so the line
        // moves with rows during item animations; for example, bottom 200, margin 0 and size 2
        // give top 200 and bottom 202.
        int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
        return new Rect(left, top, right, top + size);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // A bottom offset equal to size is exactly the band getDividerBound fills.
        outRect.set(0, 0, 0, size);
    }
}
