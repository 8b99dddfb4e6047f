/*
 * Keeps one single-line TextView per title inside a ViewFlipper. setData stops any flipping and
 * rebuilds every child from a private copy of the list, and start then decides whether to flip. So
 * after each setData the caller must call start again to resume scrolling. Each item's click
 * handler captures its index but reads mItemClickListener only when tapped, so the listener can be
 * set before or after setData.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tj.tjbase.customview.JTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls a list of one-line titles upwards, one every three seconds. With no titles it shows a
 * placeholder whose click reports position -1.
 */
public class MarqueeLayout2 extends ViewFlipper {
    /**
     * Milliseconds, as setFlipInterval expects.
     */
    private static final int INTERVAL = 3000;
    /**
     * Private copy filled by addAll, so later changes to the caller's list do not reach the shown
     * items.
     */
    private final List<String> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public MarqueeLayout2(Context context) {
        this(context, null);
    }

    public MarqueeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(MarqueeLayout.slide(1f, 0f));
        setOutAnimation(MarqueeLayout.slide(0f, -1f));
    }

    public void setData(List<String> datas) {
        // Flipping stops before the children are removed, and setData never restarts it.
        stopFlipping();
        removeAllViews();
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // A null list and an empty list both end here, with one placeholder child whose position
        // is -1.
        if (mDatas.isEmpty()) {
            addView(createItem("暂无数据", -1));
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            addView(createItem(mDatas.get(i), i));
        }
    }

    private TextView createItem(String text, final int position) {
        TextView textView = new JTextView(getContext());
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The lambda captures position, but it reads mItemClickListener at click time, so
        // replacing the listener affects items already built.
        textView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onClick(v, position);
            }
        });
        return textView;
    }

    public void start() {
        // A single child, one title or the placeholder, stays still; flipping runs only with two
        // or more children.
        if (getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
