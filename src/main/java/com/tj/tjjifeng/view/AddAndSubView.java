/*
 * Builds, in code, a horizontal row of three text views: a minus, the count and a plus. Button
 * clicks go through changeNum, which rejects out-of-range or unchanged values and reports only
 * real changes. setNum and setBuyer_limit clamp silently and then refresh which buttons are
 * enabled.
 */
package com.tj.tjjifeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.utils.ViewUtils;

/**
 * Quantity picker: "-", the number and "+". The number stays between 1 and the buyer limit, and
 * every change made with the buttons is reported to the listener.
 */
public class AddAndSubView extends LinearLayout {
    private final TextView subButton;
    private final TextView numText;
    private final TextView addButton;
    private int num = 1;
    /**
     * Integer.MAX_VALUE means there is no upper limit until setBuyer_limit is called.
     */
    private int buyer_limit = Integer.MAX_VALUE;
    private OnNumChangeListener onNumChangeListener;

    public AddAndSubView(Context context) {
        this(context, null);
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        subButton = button(context, "-");
        numText = button(context, String.valueOf(num));
        addButton = button(context, "+");
        addView(subButton);
        addView(numText);
        addView(addButton);
        // Clicks only propose num - 1 or num + 1; changeNum decides whether the change applies.
        subButton.setOnClickListener(v -> changeNum(num - 1));
        addButton.setOnClickListener(v -> changeNum(num + 1));
        updateButtons();
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        int padding = ViewUtils.dp2px(context, 8);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private void changeNum(int newNum) {
        // With num 1 and limit 3, minus proposes 0 and stops here, while plus proposes 2, which is
        // applied and reported. An edge click therefore never fires the listener.
        if (newNum < 1 || newNum > buyer_limit || newNum == num) {
            return;
        }
        setNum(newNum);
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(this, num);
        }
    }

    private void updateButtons() {
        // Mirrors the guard in changeNum. At limit 1 both buttons are disabled.
        subButton.setEnabled(num > 1);
        addButton.setEnabled(num < buyer_limit);
    }

    public int getNum() {
        return num;
    }

    /**
     * Shows the number without reporting it; values outside 1..limit are brought into range.
     */
    public void setNum(int num) {
        // Clamps in two steps. With limit 5, setNum(9) gives min(9,5)=5 and then max(1,5)=5, while
        // setNum(-2) gives max(1,-2)=1.
        this.num = Math.max(1, Math.min(num, buyer_limit));
        numText.setText(String.valueOf(this.num));
        updateButtons();
    }

    public void setBuyer_limit(int buyer_limit) {
        // A limit below 1 becomes 1. setNum then pulls the current count down if it now exceeds
        // the limit, without telling the listener.
        this.buyer_limit = Math.max(1, buyer_limit);
        setNum(num);
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    public interface OnNumChangeListener {
        void onNumChange(View view, int num);
    }
}
