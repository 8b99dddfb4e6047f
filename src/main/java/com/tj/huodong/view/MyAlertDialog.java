/*
 * Shows a percentage in a bar and a text view. setProgress stores a clamped value and pushes it to
 * the views once onCreate has looked them up, so a value set before the dialog is shown appears
 * when it opens.
 */
package com.tj.huodong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tj.huodong.R;

/**
 * Upload progress dialog: a bar and the percentage, updated through setProgress.
 */
public class MyAlertDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView progressText;
    private int progress;

    public MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huodong_dialog_upload_progress);
        progressBar = findViewById(R.id.huodong_upload_progress_bar);
        progressText = findViewById(R.id.huodong_upload_progress_text);
        showProgress();
    }

    /**
     * @param percent 0..100; may be called before the dialog is shown
     */
    public void setProgress(int percent) {
        // Clamps into 0..100, e.g. 130 gives 100 and -5 gives 0.
        progress = Math.max(0, Math.min(100, percent));
        showProgress();
    }

    private void showProgress() {
        // Null until onCreate runs; until then the value waits in progress.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
        }
    }
}
