package com.tj.tjplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;

/**
 * Base of the app's players: the standard player with the tjplayer controls. Also used as is for
 * the list's shared player.
 */
public class BaseVideoPlayer extends StandardGSYVideoPlayer {

    public BaseVideoPlayer(Context context) {
        super(context);
    }

    public BaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_base;
    }

    /**
     * cache: play through the cache, keeping what was already fetched.
     */
    public boolean setUp(VodVideoModel model, boolean cache) {
        return setUp(model.getPath(), cache, model.getTitle());
    }
}
