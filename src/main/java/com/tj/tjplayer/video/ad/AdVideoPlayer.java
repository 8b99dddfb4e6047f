/*
 * Ad player built on BaseVideoPlayer with its own layout. setUp(AdVideoModel) installs a
 * centre-cropped cover from the thumb, then passes path and title to the base setUp without cache.
 * getGSYVideoManager routes all playback of this player through GSYVideoADManager's instance.
 */
package com.tj.tjplayer.video.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * Ad player: no controls, the cover until the video plays, and a bar for the ad's link. Ad players
 * have their own manager, apart from the app's other players.
 */
public class AdVideoPlayer extends BaseVideoPlayer {
    /**
     * The link bar of the ad layout, found in init and exposed so callers can attach its action.
     */
    private LinearLayout adDown;
    private boolean needVolumeMute;

    public AdVideoPlayer(Context context) {
        super(context);
    }

    public AdVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AdVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_ad;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Looked up only after super.init has inflated the layout named by getLayoutId.
        adDown = findViewById(R.id.ad_down);
    }

    public LinearLayout getAdDown() {
        return adDown;
    }

    public void setNeedVolumeMute(boolean needVolumeMute) {
        this.needVolumeMute = needVolumeMute;
    }

    public boolean setUp(AdVideoModel model) {
        // An empty thumb skips this step and keeps whatever cover was set before.
        if (!TextUtils.isEmpty(model.getThumb())) {
            ImageView cover = new ImageView(getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(cover, model.getThumb());
            setThumbImageView(cover);
        }
        // false means no cache; the boolean comes from the base setUp.
        return setUp(model.getPath(), false, model.getTitle());
    }

    @Override
    protected GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoADManager.instance();
    }
}
