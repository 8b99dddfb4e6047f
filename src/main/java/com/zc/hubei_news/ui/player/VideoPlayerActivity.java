/*
 * Full-screen activity that plays one video as soon as it opens. It reads the "title" and "uri"
 * extras and falls back to the intent's data URI. Pause, resume and destroy are passed to the
 * player, and back leaves the player's full-screen window before closing. The fields are protected
 * so subclasses can use them.
 */
package com.zc.hubei_news.ui.player;

import android.view.View;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

/**
 * Full-screen player for one video url (extras "title" and "uri"), with the title and a back
 * button in the player's top bar.
 */
public class VideoPlayerActivity extends BaseActivityByDust {

    protected VodVideoPlayer player;
    protected String title;
    protected String uri;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initEventAndData() {
        // Hides the status bar for the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        title = getIntent().getStringExtra("title");
        uri = getIntent().getStringExtra("uri");
        // The "uri" extra takes priority. The data URI is used only when that extra is missing.
        if (uri == null && getIntent().getData() != null) {
            uri = getIntent().getData().toString();
        }
        player = findViewById(R.id.vod_player);
        player.getTitleTextView().setText(title);
        player.getShareView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.VISIBLE);
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        player.setUp(uri, true, title);
        player.startPlayLogic();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }

    @Override
    public void onBackPressed() {
        // When true, back only left full screen and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity finishes tearing down.
        player.release();
        super.onDestroy();
    }
}
