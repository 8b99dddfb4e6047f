/*
 * Builds a modal spinner-and-text dialog in code; callers get it from createDialog and show and
 * dismiss it themselves.
 */
package com.zc.hubei_news.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "loading" dialog: a spinner and a line of text.
 */
public class MyProgressDialog extends Dialog {
    /**
     * Private, so instances come only from createDialog.
     */
    private MyProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16dp in pixels, for example 48 at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setText("加载中...");
        layout.addView(messageView);
        setContentView(layout);
        // Touches outside do not close it; the back key still cancels it, since cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builds the dialog; the caller shows it.
     */
    public static MyProgressDialog createDialog(Context context) {
        return new MyProgressDialog(context);
    }
}
