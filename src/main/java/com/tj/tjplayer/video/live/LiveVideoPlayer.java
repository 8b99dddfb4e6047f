/*
 * Live player on BaseVideoPlayer. It loops playback from init and shows a large centre button
 * instead of the small start button before playing. Its top bar has share, multi-camera and lock
 * buttons. The lock flag clears the controls when set, makes onClickUiToggle ignore taps, and is
 * reported to the LiveVideoTop listener on each toggle. cloneParams carries both listeners from
 * one player to the other.
 */
package com.tj.tjplayer.video.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;

/**
 * Live player: a stream has no end, so it plays until stopped. Its top bar holds a share button
 * and a lock that keeps the controls hidden.
 */
public class LiveVideoPlayer extends BaseVideoPlayer {
    private ImageView centerStart;
    private View rlTop;
    private View multiCamera;
    private ImageView lock;
    private boolean locked;
    private LiveVideoLandShare landShareListener;
    private LiveVideoTop liveTopListener;

    public LiveVideoPlayer(Context context) {
        super(context);
    }

    public LiveVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_live;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // With looping on, a completion restarts playback instead of ending it.
        setLooping(true);
        centerStart = findViewById(R.id.center_start);
        rlTop = findViewById(R.id.rl_top);
        multiCamera = findViewById(R.id.live_multi_camera);
        lock = findViewById(R.id.live_lock);
        // Default start action for the centre button; centerStartListener can replace it.
        centerStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayLogic();
            }
        });
        findViewById(R.id.live_land_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are optional; without one, a tap does nothing.
                if (landShareListener != null) {
                    landShareListener.onClickLandShareListener();
                }
            }
        });
        lock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped first, so onClickUiToggle sees the new state. Locking clears the
                // controls at once; unlocking leaves them hidden until the next tap.
                locked = !locked;
                lock.setSelected(locked);
                if (locked) {
                    changeUiToClear();
                }
                if (liveTopListener != null) {
                    liveTopListener.onClickLiveTopListener(locked);
                }
            }
        });
    }

    public boolean setUp(LiveVideoModel model) {
        // false means a live stream is never played through the cache.
        return setUp(model.getPath(), false, model.getTitle());
    }

    /**
     * Replaces the default start action set in init.
     */
    public void centerStartListener(OnClickListener listener) {
        centerStart.setOnClickListener(listener);
    }

    public ImageView getCenterStart() {
        return centerStart;
    }

    public void setShowRlTop(boolean show) {
        // GONE, so the hidden bar takes no space.
        rlTop.setVisibility(show ? VISIBLE : GONE);
    }

    public void setClickMultiCameraHide() {
        // Nothing in this class shows the multi-camera view again.
        multiCamera.setVisibility(GONE);
    }

    public void setOnLandShareListener(LiveVideoLandShare listener) {
        landShareListener = listener;
    }

    public void setOnLiveTopListener(LiveVideoTop listener) {
        liveTopListener = listener;
    }

    /**
     * While locked a tap does not bring the controls back.
     */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        if (!locked) {
            super.onClickUiToggle(e);
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // The base may show mStartButton in the normal state, so it is hidden here and only
        // centerStart appears.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(centerStart, VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // The centre button is hidden while preparing, playing or in error; the complete state is
        // left to the base.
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

    /**
     * The full-screen copy keeps the top bar's listeners.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both players must be LiveVideoPlayer instances, or these casts throw ClassCastException.
        LiveVideoPlayer sf = (LiveVideoPlayer) from;
        LiveVideoPlayer st = (LiveVideoPlayer) to;
        st.landShareListener = sf.landShareListener;
        st.liveTopListener = sf.liveTopListener;
    }
}
