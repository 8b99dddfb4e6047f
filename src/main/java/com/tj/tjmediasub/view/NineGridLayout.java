/*
 * Lays pictures out as equal square cells in three columns. setUrlList rebuilds the child
 * ImageViews and the url list together. onMeasure then sizes each child to one cell and derives
 * the height from the row count, and onLayout puts child i at column i % 3, row i / 3. The url
 * list is shared with the click handlers, so the viewer receives every non-null picture's full
 * url, including those past the ninth that have no cell.
 */
package com.tj.tjmediasub.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine pictures in rows of three square cells; a tap opens the pictures in the image
 * viewer at the tapped one.
 */
public class NineGridLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * Gap between cells, horizontally and vertically: 4 dp converted to pixels once at
     * construction.
     */
    private final int gap;
    /**
     * Full urls of every non-null picture, in list order. Child i and url i come from the same
     * filtered list, so the tapped index points at the right url.
     */
    private final ArrayList<String> urls = new ArrayList<>();

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = Utils.dip2px(context, 4);
    }

    /**
     * Replaces the shown pictures; pictures past the ninth are left out of the grid.
     */
    public void setUrlList(List<MediaMyLamEntitytem.PictureListBean> pictures) {
        // Old cells and urls are dropped first, so a second call shows nothing from the first;
        // null input leaves an empty grid.
        removeAllViews();
        urls.clear();
        if (pictures == null) {
            requestLayout();
            return;
        }
        List<MediaMyLamEntitytem.PictureListBean> shown = new ArrayList<>();
        for (MediaMyLamEntitytem.PictureListBean picture : pictures) {
            if (picture != null) {
                shown.add(picture);
                urls.add(picture.getPicUrl());
            }
        }
        // Only the first nine get a cell; with 11 pictures, 9 views are added while urls holds 11.
        for (int i = 0; i < Math.min(MAX_COUNT, shown.size()); i++) {
            // Copied into a final local so each listener keeps its own start position.
            final int index = i;
            MediaMyLamEntitytem.PictureListBean picture = shown.get(i);
            ImageView imageView = new ImageView(getContext());
            String thumbnail = picture.getThumbnailPicUrl();
            // Loads the thumbnail when it is non-empty, otherwise the full picture.
            GlideUtils.loadFitXY(TextUtils.isEmpty(thumbnail) ? picture.getPicUrl() : thumbnail, imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole url list, read at tap time, and the tapped index as a
                    // string.
                    TJAppProviderImplWrap.getInstance().handleImagesActivity(getContext(), urls, String.valueOf(index));
                }
            });
            addView(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Ceiling division: 7 children give (7 + 2) / 3 = 3 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Rows of cells plus the gaps between rows plus vertical padding. With no children the
        // height is 0, padding included. Example: 3 rows, cell 100, gap 12 gives 300 + 24 = 324,
        // plus padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        // The width is always the spec's size, whatever its mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputed from the laid-out width; it matches the measured cells when the final width
        // equals the measured one.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    private int cellSize(int width) {
        // Width left for cells after horizontal padding and the two gaps. Example: width 330, no
        // padding, gap 12 gives (330 - 24) / 3 = 102.
        int inner = width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * gap;
        // Clamped at 0, so padding wider than the view cannot produce negative cell sizes.
        return Math.max(0, inner / COLUMNS);
    }
}
