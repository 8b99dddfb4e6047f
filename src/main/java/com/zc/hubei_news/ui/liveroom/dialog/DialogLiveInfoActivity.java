/*
 * Shows the info extra as HTML in a scrolling text view, or a fixed placeholder line when the
 * extra is missing or empty. The close button finishes the screen.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zc.hubei_news.R;

/**
 * 直播详情: the live room's description (HTML) with a close button.
 */
public class DialogLiveInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_live_info);
        TextView info = findViewById(R.id.live_info_text);
        String text = getIntent().getStringExtra("info");
        if (TextUtils.isEmpty(text)) {
            info.setText("暂无简介");
        } else {
            // Html.fromHtml renders the tags as styled text instead of showing them literally.
            info.setText(Html.fromHtml(text));
        }
        // Lets a long description scroll inside the text view.
        info.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.live_info_close).setOnClickListener(v -> finish());
    }
}
