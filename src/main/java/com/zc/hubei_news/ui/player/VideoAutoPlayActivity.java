package com.zc.hubei_news.ui.player;

import android.content.pm.ActivityInfo;

/**
 * Full-screen player that starts the url at once: portrait for a video taller than wide,
 * otherwise landscape (extras "video_width" and "video_height").
 */
public class VideoAutoPlayActivity extends VideoPlayerActivity {

    @Override
    protected void initEventAndData() {
        int width = getIntent().getIntExtra("video_width", 0);
        int height = getIntent().getIntExtra("video_height", 0);
        if (height > width) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.initEventAndData();
    }
}
