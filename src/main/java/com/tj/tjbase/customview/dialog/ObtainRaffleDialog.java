/*
 * The message can be given before or after the dialog is shown. setMessage stores it, and
 * showMessage writes it once the TextView exists, which onCreate repeats after looking the view
 * up. Listeners are read at click time, so they too can be set at any point.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * Tells the user a raffle chance was won. The positive button goes on to the raffle, the close
 * icon just closes; both dismiss the dialog first.
 */
public class ObtainRaffleDialog extends Dialog {
    private String mMessage;
    private TextView mTvMessage;
    private OnClickPositiveListener mOnClickPositiveListener;
    private OnClickCloseListener mOnClickCloseListener;

    public ObtainRaffleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tjbase_dialog_obtain_raffle);
        if (getWindow() != null) {
            // A transparent window lets only the layout's own background show, without the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mTvMessage = findViewById(R.id.tv_raffle_message);
        // Applies a message stored by setMessage before the dialog was created.
        showMessage();
        findViewById(R.id.tv_raffle_positive).setOnClickListener(v -> {
            // The dialog is already dismissed when the callback runs.
            dismiss();
            if (mOnClickPositiveListener != null) {
                mOnClickPositiveListener.onClickPositive();
            }
        });
        findViewById(R.id.iv_raffle_close).setOnClickListener(v -> {
            dismiss();
            if (mOnClickCloseListener != null) {
                mOnClickCloseListener.onClickClose();
            }
        });
    }

    /**
     * An empty message keeps the default text of the layout.
     */
    public void setMessage(String message) {
        this.mMessage = message;
        showMessage();
    }

    private void showMessage() {
        // mTvMessage stays null until onCreate, so an earlier call only keeps the text.
        if (mTvMessage != null && !TextUtils.isEmpty(mMessage)) {
            mTvMessage.setText(mMessage);
        }
    }

    public void setOnClickPositiveListener(OnClickPositiveListener onClickPositiveListener) {
        this.mOnClickPositiveListener = onClickPositiveListener;
    }

    public void setOnClickCloseListener(OnClickCloseListener onClickCloseListener) {
        this.mOnClickCloseListener = onClickCloseListener;
    }

    public interface OnClickPositiveListener {
        void onClickPositive();
    }

    public interface OnClickCloseListener {
        void onClickClose();
    }
}
