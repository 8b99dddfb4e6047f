/*
 * Single-video screen that only wires the back button and a black status bar. The launch helper
 * returns an Intent carrying the video id, and the caller must start it.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;

/**
 * 短视频单个播放
 */
public class ShortVideoSingleDetailActivity extends JBaseActivity {

    private static final String SHORT_VIDEO_ID = "SHORT_VIDEO_ID";


    /**
     * Returns the Intent rather than starting it, so the caller decides how to launch it. The id
     * is stored under SHORT_VIDEO_ID.
     */
    public static Intent launchShortVideoSingleDetail(Context context, int videoId) {
        Intent intent = new Intent();
        intent.setClass(context, ShortVideoSingleDetailActivity.class);
        intent.putExtra(SHORT_VIDEO_ID, videoId);
        return intent;
    }


    @Override
    protected void initEventAndData() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_single_detail_layout;
    }


}
