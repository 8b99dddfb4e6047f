/*
 * A dialog whose text and callback are fixed when it is constructed. The text is put into its
 * layout in onCreate, and the cancel and confirm buttons each report to the callback. The window
 * background is cleared and outside taps are disabled.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * Explains why a permission is about to be asked for; the user confirms or cancels, and either
 * choice closes the dialog before the callback runs.
 */
public class PermissionRemindDialog extends Dialog {
    private final String mContent;
    private final DialogPermissionCallback mCallback;

    public PermissionRemindDialog(Context context, String content, DialogPermissionCallback callback) {
        super(context);
        this.mContent = content;
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tjbase_dialog_permission_remind);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Outside taps no longer close it, but the back key can still cancel it, and then neither
        // callback runs.
        setCanceledOnTouchOutside(false);
        TextView tvContent = findViewById(R.id.tv_permission_content);
        tvContent.setText(mContent);
        findViewById(R.id.tv_permission_cancel).setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onCancelClick();
            }
        });
        findViewById(R.id.tv_permission_confirm).setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onConfirmClick();
            }
        });
    }

    public void showDialog() {
        show();
    }

    public interface DialogPermissionCallback {
        void onConfirmClick();

        void onCancelClick();
    }
}
