/*
 * Dialog that shows a sign-in result and the points earned, and is dismissed when a touch is
 * released.
 */
package com.zc.hubei_news.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zc.hubei_news.R;

/**
 * 签到成功: the picture and the points the sign-in earned; a touch closes it.
 */
public class UserBookBackIsSucDialog extends Dialog {

    /**
     * A state of 1 shows the success text and any other value shows the failure text. Points
     * appear as "+N 积分", e.g. 5 gives "+5 积分".
     */
    private final int state;
    private final int points;

    public UserBookBackIsSucDialog(Context context, int theme, int state, int points) {
        super(context, theme);
        this.state = state;
        this.points = points;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_book_back_suc);
        ((TextView) findViewById(R.id.tv_book_state)).setText(state == 1 ? "签到成功" : "签到失败");
        ((TextView) findViewById(R.id.tv_book_points)).setText("+" + points + " 积分");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch dismisses the dialog; other touch actions go to the default
        // Dialog handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
