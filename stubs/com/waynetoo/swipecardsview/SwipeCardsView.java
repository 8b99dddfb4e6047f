// Stand-in for swipecardsview (com.waynetoo:swipecardsview, not published on a registry).
// A deck of cards from a BaseCardAdapter, the current one on top of the next few. A vertical
// swipe (or slideCardOut) moves the top card out and shows the next; a tap reports the card.
package com.waynetoo.swipecardsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeCardsView extends FrameLayout {

    public enum SlideType {
        TOP, BOTTOM
    }

    public interface CardsSlideListener {
        void onShow(int index);

        void onCardVanish(int index, SlideType type);

        void onItemClick(View cardImageView, int index);
    }

    private BaseCardAdapter adapter;
    private CardsSlideListener listener;
    private int showingIndex;
    private boolean retainLastCard;
    private boolean swipeEnabled = true;
    private float downY;
    private float downX;
    private final int touchSlop;

    public SwipeCardsView(Context context) {
        this(context, null);
    }

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseCardAdapter adapter) {
        this.adapter = adapter;
        showingIndex = 0;
        layoutCards();
    }

    public void setCardsSlideListener(CardsSlideListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the last card in place instead of letting it slide out.
     */
    public void retainLastCard(boolean retain) {
        this.retainLastCard = retain;
    }

    public void enableSwipe(boolean enable) {
        this.swipeEnabled = enable;
    }

    /**
     * Re-reads the adapter and shows the deck from the given card.
     */
    public void notifyDatasetChanged(int index) {
        showingIndex = Math.max(0, index);
        layoutCards();
    }

    /**
     * Moves the top card out in the given direction, as a swipe would.
     */
    public void slideCardOut(SlideType type) {
        if (adapter == null || showingIndex >= adapter.getCount()) {
            return;
        }
        if (retainLastCard && showingIndex >= adapter.getCount() - 1) {
            return;
        }
        int vanished = showingIndex;
        showingIndex++;
        if (listener != null) {
            listener.onCardVanish(vanished, type);
        }
        layoutCards();
    }

    private void layoutCards() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (showingIndex >= count) {
            return;
        }
        int stacked = Math.max(1, Math.min(adapter.getVisibleCardCount(), count - showingIndex));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        float offset = 8 * getResources().getDisplayMetrics().density;
        // Added bottom-most first, so the current card ends up on top.
        for (int i = stacked - 1; i >= 0; i--) {
            final int position = showingIndex + i;
            View card = inflater.inflate(adapter.getCardLayoutId(), this, false);
            adapter.onBindData(position, card);
            card.setTranslationY(i * offset);
            card.setScaleX(1f - i * 0.04f);
            if (i == 0) {
                card.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
            }
            addView(card);
        }
        if (listener != null) {
            listener.onShow(showingIndex);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Any drag is the deck's, so only a tap reaches the card as a click.
                return Math.abs(ev.getY() - downY) > touchSlop || Math.abs(ev.getX() - downX) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        View top = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (top != null) {
                    top.setTranslationY(event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dy = event.getY() - downY;
                if (top != null) {
                    top.setTranslationY(0);
                }
                if (Math.abs(dy) > getHeight() / 4f) {
                    slideCardOut(dy < 0 ? SlideType.TOP : SlideType.BOTTOM);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
