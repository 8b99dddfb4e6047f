/*
 * Base for RecyclerView dividers. For each attached row that has an adapter position and is not
 * hidden, getItemOffsets reserves room through the subclass's setItemOffsets, and onDraw paints
 * the subclass's getDividerBound rectangle with one shared Paint. Both paths go through the same
 * isHidden check, so a hidden divider gets neither space nor paint. Colour and size are fixed at
 * construction.
 */
package com.zc.hubei_news.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between RecyclerView rows. A VisibilityProvider may hide the divider of a row; the
 * subclass decides where the divider is drawn.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    protected final Paint paint = new Paint();
    protected final int size;
    protected final VisibilityProvider visibilityProvider;

    protected FlexibleDividerDecoration(int color, int size, VisibilityProvider visibilityProvider) {
        this.size = size;
        this.visibilityProvider = visibilityProvider;
        paint.setColor(color);
        paint.setStrokeWidth(size);
    }

    protected boolean isHidden(int position, RecyclerView parent) {
        // Without a provider, no divider is hidden.
        return visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only children attached right now are drawn, so the cost follows the visible rows, not
        // the adapter size.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A child with no adapter position, such as one being removed, is skipped.
            if (position == RecyclerView.NO_POSITION || isHidden(position, parent)) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            c.drawRect(bounds, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isHidden(position, parent)) {
            // Zero offsets leave no gap where no divider will be drawn.
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position, parent);
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);
}
