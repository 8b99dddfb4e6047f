/*
 * On-demand player on BaseVideoPlayer. setUp(VodVideoModel) uses the cache only when the model
 * asks for it. A large centre button stands in for the small start button in the normal state and
 * is hidden in each other state overridden here. setViewShowState is intercepted so a
 * BottomLayoutShowListener hears only real changes in the bottom bar's visibility. Getters expose
 * the centre, small start, share and bottom views so callers can attach their own handlers.
 */
package com.tj.tjplayer.video.vod.noraml;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * On-demand player: a large start button in the middle before playing, and a share button in the
 * top bar.
 */
public class VodVideoPlayer extends BaseVideoPlayer {
    private ImageView centerStart;
    private ImageView share;
    private BottomLayoutShowListener bottomLayoutShowListener;
    /**
     * Last bottom-bar visibility seen. It starts at 0, which equals VISIBLE, so the first hide is
     * reported but a first show is not.
     */
    private int bottomVisibility;

    public VodVideoPlayer(Context context) {
        super(context);
    }

    public VodVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VodVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_vod;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        centerStart = findViewById(R.id.center_start);
        share = findViewById(R.id.share);
        centerStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default action; centerStartListener replaces it.
                startPlayLogic();
            }
        });
    }

    public boolean setUp(VodVideoModel model) {
        // The cache choice comes from the model.
        return setUp(model, model.getCache());
    }

    public void centerStartListener(OnClickListener listener) {
        centerStart.setOnClickListener(listener);
    }

    public ImageView getCenterStart() {
        return centerStart;
    }

    /**
     * The small start button, centred like centerStart.
     */
    public View getCenterStart2() {
        return mStartButton;
    }

    public View getBottomLayout() {
        return mBottomContainer;
    }

    public ImageView getShareView() {
        return share;
    }

    public void setmBottomLayoutShowListener(BottomLayoutShowListener listener) {
        // Only one listener is kept; a later call replaces it.
        bottomLayoutShowListener = listener;
    }

    /**
     * Before playing, the middle button replaces the small start button.
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(centerStart, VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Hidden while preparing, playing, in error and complete, so normal is the only state here
        // that shows it.
        setViewShowState(centerStart, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(centerStart, INVISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(centerStart, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(centerStart, INVISIBLE);
    }

    /**
     * Tells the listener each time the bottom bar appears or goes.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        super.setViewShowState(view, visibility);
        // Calls that repeat the current visibility are dropped, so the listener hears one call per
        // change; INVISIBLE and GONE both count as hidden.
        if (view != null && view == mBottomContainer && visibility != bottomVisibility) {
            // Updated even with no listener set, so a listener set later hears only the next
            // change.
            bottomVisibility = visibility;
            if (bottomLayoutShowListener != null) {
                bottomLayoutShowListener.shown(view, visibility == VISIBLE);
            }
        }
    }

    public interface BottomLayoutShowListener {
        void shown(View view, boolean show);
    }
}
