// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer / io.github.carguo:gsyvideoplayer are not
// served by any registry). A player view without a decoder: it keeps the url, title, state and
// position, moves the position on a main-looper clock once started, and calls its listeners and
// UI hooks as playing would. Subclasses give the layout; the standard controls are found by the
// ids the library's layouts use (start, back, fullscreen, title, thumb, layout_top, layout_bottom,
// progress, current, total, loading), each optional.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * The length the stand-in gives every video: it decodes nothing, so it cannot learn the real one.
     */
    public static final int STAND_IN_DURATION_MS = 60_000;
    /**
     * Time from start to "prepared", and between two position updates.
     */
    public static final int PREPARE_DELAY_MS = 300;
    public static final int TICK_MS = 1000;

    private static final List<String> PLAYABLE_SCHEMES = Arrays.asList("http", "https", "rtmp", "rtsp", "file", "content");

    protected int mCurrentState = -1;

    protected View mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected View mLoadingProgressBar;

    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected long mSeekOnStart = -1;
    protected int mCurrentPosition;
    protected int mDuration;

    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mNeedLockFull;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mNeedAutoAdaptation;
    protected boolean mLooping;
    protected boolean mThumbPlay;
    protected int mDismissControlTime = 2500;
    protected int mPlayPosition = -22;
    protected String mPlayTag = "";
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;

    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mSourcePlayer;
    private boolean mSeekTouching;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GestureDetector mGestureDetector;

    private final Runnable mPreparedRunnable = new Runnable() {
        @Override
        public void run() {
            onPrepared();
        }
    };

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    private final Runnable mDismissControlRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mStartButton = findStandardView("start");
        mBackButton = findStandardView("back");
        mFullscreenButton = findStandardView("fullscreen");
        mTitleTextView = findStandardView("title");
        mThumbImageViewLayout = findStandardView("thumb");
        mTopContainer = findStandardView("layout_top");
        mBottomContainer = findStandardView("layout_bottom");
        mProgressBar = findStandardView("progress");
        mCurrentTimeTextView = findStandardView("current");
        mTotalTimeTextView = findStandardView("total");
        mLoadingProgressBar = findStandardView("loading");

        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) {
                        clearFullscreenLayout();
                    } else {
                        startWindowFullscreen(getContext(), true, true);
                    }
                }
            });
        }
        if (mBackButton != null && mIfCurrentIsFullscreen) {
            mBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearFullscreenLayout();
                }
            });
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mThumbPlay && !isInPlayingState()) {
                        callBack().onClickStartThumb(mUrl, mTitle, GSYBaseVideoPlayer.this);
                        startPlayLogic();
                    }
                }
            });
        }
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mSeekTouching = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mSeekTouching = false;
                    if (mIfCurrentIsFullscreen) {
                        callBack().onClickSeekbarFullscreen(mUrl, mTitle, GSYBaseVideoPlayer.this);
                    } else {
                        callBack().onClickSeekbar(mUrl, mTitle, GSYBaseVideoPlayer.this);
                    }
                    if (mDuration > 0) {
                        seekTo((long) mDuration * seekBar.getProgress() / 100);
                    }
                }
            });
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mIfCurrentIsFullscreen) {
                    callBack().onClickBlankFullscreen(mUrl, mTitle, GSYBaseVideoPlayer.this);
                } else {
                    callBack().onClickBlank(mUrl, mTitle, GSYBaseVideoPlayer.this);
                }
                onClickUiToggle(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findStandardView(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only single and double taps are acted on here. In the library, a drag across the video
        // while mIsTouchWiget is set seeks, or changes the volume or brightness, and reports it
        // through the onTouchScreenSeek callbacks. This stub never does that, so those callbacks
        // never fire.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /* ------------------------------ source and options ------------------------------ */

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    /**
     * cacheWithPlay, cachePath and the headers are only kept here and copied to a full-screen
     * player. In the library, cacheWithPlay true caches the video while it plays, and the headers
     * go with the request for it.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        stopClock();
        mUrl = url == null ? "" : url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData == null ? new HashMap<String, String>() : new HashMap<>(mapHeadData);
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        mCurrentPosition = 0;
        mDuration = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mThumbImageView = view;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setNeedAutoAdaptation(boolean needAutoAdaptation) {
        mNeedAutoAdaptation = needAutoAdaptation;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /**
     * Image of the full-screen button while inline (enlarge) and while full screen (shrink).
     */
    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        updateFullscreenImage();
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        updateFullscreenImage();
    }

    private void updateFullscreenImage() {
        int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (mFullscreenButton != null && res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    protected GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /* ------------------------------ playing ------------------------------ */

    /**
     * Starts from the beginning (or the seek-on-start position). An empty url or one no player
     * could open ends in the error state.
     */
    public void startPlayLogic() {
        stopClock();
        GSYVideoBaseManager manager = getGSYVideoManager();
        manager.setListener(this);
        manager.setPlayPosition(mPlayPosition);
        manager.setPlayTag(mPlayTag);
        mCurrentPosition = 0;
        mDuration = 0;
        if (!isPlayableUrl(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            callBack().onPlayError(mUrl, mTitle, this);
            return;
        }
        callBack().onStartPrepared(mUrl, mTitle, this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mHandler.postDelayed(mPreparedRunnable, PREPARE_DELAY_MS);
    }

    /**
     * The library hands the url to its media player and reports an error only when that player
     * fails. This stub judges by the scheme alone: an rtsp url "plays" for the fixed length, while
     * a url with no scheme, or one starting with ftp, goes straight to the error state.
     */
    private static boolean isPlayableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && PLAYABLE_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT));
    }

    private void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mDuration = STAND_IN_DURATION_MS;
        if (mSeekOnStart > 0) {
            mCurrentPosition = (int) Math.min(mSeekOnStart, mDuration);
            mSeekOnStart = -1;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        callBack().onPrepared(mUrl, mTitle, this);
        reportProgress();
        mHandler.postDelayed(mTickRunnable, TICK_MS);
    }

    private void tick() {
        if (mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        mCurrentPosition = Math.min(mCurrentPosition + TICK_MS, mDuration);
        reportProgress();
        if (mCurrentPosition >= mDuration) {
            if (!mLooping) {
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                callBack().onAutoComplete(mUrl, mTitle, this);
                return;
            }
            mCurrentPosition = 0;
        }
        mHandler.postDelayed(mTickRunnable, TICK_MS);
    }

    private void reportProgress() {
        int progress = mDuration > 0 ? (int) ((long) mCurrentPosition * 100 / mDuration) : 0;
        // Nothing is fetched, so all of it counts as buffered.
        int secProgress = mDuration > 0 ? 100 : 0;
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, mCurrentPosition, mDuration);
        }
        setProgressAndTime(progress, secProgress, mCurrentPosition, mDuration, false);
    }

    private void stopClock() {
        mHandler.removeCallbacks(mPreparedRunnable);
        mHandler.removeCallbacks(mTickRunnable);
        mHandler.removeCallbacks(mDismissControlRunnable);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mHandler.removeCallbacks(mTickRunnable);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
            mHandler.postDelayed(mTickRunnable, TICK_MS);
        }
    }

    /**
     * Before the video is prepared the position is kept for the start.
     */
    public void seekTo(long position) {
        if (mDuration <= 0) {
            mSeekOnStart = position;
            return;
        }
        mCurrentPosition = (int) Math.max(0, Math.min(position, mDuration));
        reportProgress();
    }

    public int getCurrentPositionWhenPlaying() {
        return isInPlayingState() ? mCurrentPosition : 0;
    }

    public int getDuration() {
        return mDuration;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START || mCurrentState == CURRENT_STATE_PAUSE;
    }

    /**
     * Called by the manager when another player takes over or all are released.
     */
    public void onCompletion() {
        boolean wasPlaying = isInPlayingState();
        stopClock();
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (wasPlaying) {
            callBack().onComplete(mUrl, mTitle, this);
        }
    }

    public void release() {
        if (mFullPlayer != null) {
            mFullPlayer.removeFullWindow();
            mFullPlayer = null;
        }
        GSYVideoBaseManager manager = getGSYVideoManager();
        if (manager.listener() == this) {
            manager.replaceListener(null);
        }
        stopClock();
        mCurrentPosition = 0;
        mDuration = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onVideoReset() {
        stopClock();
        mCurrentPosition = 0;
        mDuration = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (mIfCurrentIsFullscreen) {
                    callBack().onClickStopFullscreen(mUrl, mTitle, this);
                } else {
                    callBack().onClickStop(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mIfCurrentIsFullscreen) {
                    callBack().onClickResumeFullscreen(mUrl, mTitle, this);
                } else {
                    callBack().onClickResume(mUrl, mTitle, this);
                }
                onVideoResume();
                break;
            case CURRENT_STATE_ERROR:
                callBack().onClickStartError(mUrl, mTitle, this);
                startPlayLogic();
                break;
            case CURRENT_STATE_PREPAREING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                break;
            default:
                callBack().onClickStartIcon(mUrl, mTitle, this);
                startPlayLogic();
                break;
        }
    }

    private VideoAllCallBack callBack() {
        return mVideoAllCallBack != null ? mVideoAllCallBack : NO_CALLBACK;
    }

    private static final VideoAllCallBack NO_CALLBACK = new GSYSampleCallBack();

    /* ------------------------------ UI ------------------------------ */

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mDismissControlRunnable);
        showControls();
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING
                || state == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mHandler.postDelayed(mDismissControlRunnable, mDismissControlTime);
        }
    }

    private void showControls() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
        if (mStartButton != null) {
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    private void hideControls() {
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                changeUiToPrepareingClear();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingClear();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingClear();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseClear();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteClear();
                break;
            default:
                break;
        }
    }

    /**
     * A tap shows the controls when hidden (hiding them again after the dismiss time while
     * playing, as a state change does) and hides them when shown.
     */
    protected void onClickUiToggle(MotionEvent e) {
        mHandler.removeCallbacks(mDismissControlRunnable);
        if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE) {
            hideControls();
        } else {
            showControls();
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING
                    || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                mHandler.postDelayed(mDismissControlRunnable, mDismissControlTime);
            }
        }
    }

    /**
     * A double tap pauses or resumes.
     */
    protected void touchDoubleUp(MotionEvent e) {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            clickStartIcon();
        }
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (mProgressBar != null && (!mSeekTouching || forceChange)) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(currentTime));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(stringForTime(totalTime));
        }
    }

    private static String stringForTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        changeUiToPlayingShow();
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToError() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToClear() {
        hideAllWidget();
    }

    protected void changeUiToPrepareingClear() {
        changeUiToClear();
    }

    protected void changeUiToPlayingClear() {
        changeUiToClear();
    }

    protected void changeUiToPauseClear() {
        changeUiToClear();
    }

    protected void changeUiToPlayingBufferingClear() {
        changeUiToClear();
    }

    protected void changeUiToCompleteClear() {
        changeUiToClear();
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    /* ------------------------------ full screen ------------------------------ */

    /**
     * The player the user sees: the full-screen copy while there is one.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return (GSYVideoPlayer) mFullPlayer;
    }

    /**
     * Copies the source, options, listeners and playback of one player to the other.
     */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mDuration = from.mDuration;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mNeedAutoAdaptation = from.mNeedAutoAdaptation;
        to.mLooping = from.mLooping;
        to.mThumbPlay = from.mThumbPlay;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mPlayPosition = from.mPlayPosition;
        to.mPlayTag = from.mPlayTag;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(to.mTitle);
        }
        to.updateFullscreenImage();
    }

    /**
     * Shows a copy of this player (same class, built with fullFlag true) over the activity's
     * content; playback moves to the copy.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored, and the copy simply covers the content view at
        // once. The library hides the action bar and status bar as these arguments ask, and
        // animates the change when mShowFullAnimation is set.
        Activity activity = findActivity(context);
        if (activity == null) {
            activity = findActivity(getContext());
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            Constructor<? extends GSYBaseVideoPlayer> constructor = getClass().getConstructor(Context.class, Boolean.class);
            full = constructor.newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        cloneParams(this, full);
        FrameLayout holder = new FrameLayout(activity);
        holder.setBackgroundColor(Color.BLACK);
        holder.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(holder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        full.mSourcePlayer = this;
        handOver(this, full);
        callBack().onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    /**
     * Leaves full screen: playback returns to the inline player.
     */
    public void clearFullscreenLayout() {
        GSYBaseVideoPlayer source = mSourcePlayer;
        if (source == null) {
            return;
        }
        cloneParams(this, source);
        removeFullWindow();
        source.mFullPlayer = null;
        handOver(this, source);
        source.callBack().onQuitFullscreen(source.mUrl, source.mTitle, source);
    }

    private static void handOver(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        int state = from.mCurrentState;
        from.stopClock();
        GSYVideoBaseManager manager = from.getGSYVideoManager();
        if (manager.listener() == from) {
            manager.replaceListener(to);
        }
        from.setStateAndUi(CURRENT_STATE_NORMAL);
        to.setStateAndUi(state);
        if (state == CURRENT_STATE_PREPAREING) {
            to.mHandler.postDelayed(to.mPreparedRunnable, PREPARE_DELAY_MS);
        } else if (state == CURRENT_STATE_PLAYING) {
            to.mHandler.postDelayed(to.mTickRunnable, TICK_MS);
        }
    }

    private void removeFullWindow() {
        stopClock();
        ViewParent holder = getParent();
        if (holder instanceof ViewGroup && ((ViewGroup) holder).getParent() instanceof ViewGroup) {
            ((ViewGroup) ((ViewGroup) holder).getParent()).removeView((View) holder);
        }
    }

    /**
     * The full-screen player shown over the activity of this context, or null.
     */
    public static GSYBaseVideoPlayer findFullPlayer(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() == 1
                    && ((ViewGroup) child).getChildAt(0) instanceof GSYBaseVideoPlayer) {
                GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) ((ViewGroup) child).getChildAt(0);
                if (player.mIfCurrentIsFullscreen) {
                    return player;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
