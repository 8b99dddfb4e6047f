/*
 * Shows a modal consent dialog that the user can leave only through its two text buttons. The
 * constructor turns off back-key and outside-touch cancelling, and onCreate inflates the layout
 * and wires both buttons. Each button first dismisses the dialog and then reports the choice to
 * the listener set through setmOnOKClickListener. The listener is read only at click time, so it
 * may be set before or after show. With no listener set, the dialog still closes.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zc.hubei_news.R;

/**
 * The privacy-policy consent asked on first launch. It cannot be dismissed except by one of its
 * two buttons: agree (clickOk) or disagree (clickNo).
 */
public class UserPrivacyAgreementDialog extends Dialog {

    public interface OnOKClickListener {
        void clickOk();

        void clickNo();
    }

    private OnOKClickListener mOnOKClickListener;

    public UserPrivacyAgreementDialog(Context context) {
        super(context);
        // With both flags off, the back key and taps outside do nothing, so only a button click
        // closes the dialog for the user.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setmOnOKClickListener(OnOKClickListener listener) {
        this.mOnOKClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_privacy_agreement);
        TextView agree = findViewById(R.id.tv_privacy_agree);
        TextView disagree = findViewById(R.id.tv_privacy_disagree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback lets the listener open another screen or dialog
                // without this one still on top.
                dismiss();
                if (mOnOKClickListener != null) {
                    mOnOKClickListener.clickOk();
                }
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnOKClickListener != null) {
                    mOnOKClickListener.clickNo();
                }
            }
        });
    }
}
