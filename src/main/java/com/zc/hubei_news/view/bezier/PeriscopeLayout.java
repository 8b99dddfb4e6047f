/*
 * Adds nothing to RelativeLayout: its three constructors only forward context, attributes and
 * default style, so it inflates, measures and lays out its children exactly as a RelativeLayout
 * does.
 */
package com.zc.hubei_news.view.bezier;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container of the live room's like animation.
 */
public class PeriscopeLayout extends RelativeLayout {

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
