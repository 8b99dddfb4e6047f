// Stand-in for swipecardsview (com.waynetoo:swipecardsview, not published on a registry).
// Says how many cards there are, which layout a card has and how to fill it.
package com.waynetoo.swipecardsview;

import android.view.View;

public abstract class BaseCardAdapter<T> {

    public abstract int getCount();

    public abstract int getCardLayoutId();

    public abstract void onBindData(int position, View cardview);

    /**
     * How many cards are stacked at once.
     */
    public int getVisibleCardCount() {
        return 3;
    }
}
