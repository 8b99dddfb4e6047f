/*
 * Keeps a collapsed line limit and switches the view between that limit and unlimited lines on
 * each click. The limit starts from the maximum lines the view was built with, is replaced by
 * setMaxLines, and setOriginalText shows new text collapsed again. The expanded flag is the one
 * state that the click handler, setMaxLines and setOriginalText all read or reset.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tj.tjbase.customview.JTextView;

/**
 * Text collapsed to a few lines; a tap expands it to full length and a second tap collapses it.
 */
public class ExpandTextView extends JTextView {

    /**
     * Integer.MAX_VALUE means no collapsed limit until one is given. init takes only a positive
     * getMaxLines value, because TextView reports -1 when its height is not limited by a line
     * count.
     */
    private int maxLinesCollapsed = Integer.MAX_VALUE;
    private boolean expanded;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private int initWidth;
    private CharSequence originalText;

    public ExpandTextView(Context context) {
        super(context);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int lines = getMaxLines();
        if (lines > 0) {
            maxLinesCollapsed = lines;
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Calls the parent's setMaxLines directly so the override below does not overwrite
                // maxLinesCollapsed; with a limit of 3, taps go from 3 to unlimited and back to 3.
                ExpandTextView.super.setMaxLines(expanded ? Integer.MAX_VALUE : maxLinesCollapsed);
            }
        });
    }

    public void initWidth(int width) {
        this.initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Stores the new collapsed limit even while expanded, so the text stays fully shown now
        // and the next collapse uses the new limit.
        this.maxLinesCollapsed = maxLines;
        super.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOriginalText(CharSequence originalText) {
        this.originalText = originalText;
        // New text always starts collapsed, whatever state the previous text was in.
        expanded = false;
        super.setMaxLines(maxLinesCollapsed);
        setText(originalText);
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
