/*
 * Lets the user type a bullet line and returns it to the calling activity through setResult.
 * Cancel finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.ToastUtils;

/**
 * 发弹幕: the typed line goes back to the live room as the "bullet" result extra.
 */
public class BulletPublishActivity extends AppCompatActivity {

    public static final String EXTRA_BULLET = "bullet";

    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bullet_publish);
        editText = findViewById(R.id.bullet_edit);
        findViewById(R.id.bullet_send).setOnClickListener(v -> send());
        findViewById(R.id.bullet_cancel).setOnClickListener(v -> finish());
    }

    private void send() {
        // The text is trimmed, so input of only spaces counts as empty, and the screen stays open
        // with a toast.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入弹幕内容");
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_BULLET, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
