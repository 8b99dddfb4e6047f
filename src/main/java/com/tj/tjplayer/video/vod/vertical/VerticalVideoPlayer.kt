/*
 * A vertical video player view built on BaseVideoPlayer: it uses its own layout, lets a bottom
 * SeekBar seek playback, and reports state changes to an optional listener. Progress from the base
 * class moves the bar only while the user is not dragging it. When the drag ends, the bar's
 * position is turned into a playback time and passed to the video manager. A tap pauses or resumes
 * playback. init must run before any progress update, because bottomSeekBar is lateinit.
 */
package com.tj.tjplayer.video.vod.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.VerticalAdImgListener

/**
 * 自定义竖向视频
 */
class VerticalVideoPlayer : BaseVideoPlayer {

    private lateinit var bottomSeekBar: SeekBar                         //SeekBar
    private var verticalVideoListener: VerticalVideoListener? = null    //监听
    private var verticalAdImgListener: VerticalAdImgListener? = null   //外部广告点击
    /**
     * True from the start of a SeekBar drag until its release, so that playback progress updates
     * do not overwrite the thumb the user is moving.
     */
    private var isInTracking = false//是否正在移动SeekBar

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vertical
    }

    override fun init(context: Context) {
        super.init(context)

        bottomSeekBar = findViewById(R.id.bottom_seek_progress)

        //拉动进度条
        bottomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isInTracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The progress is read as a percentage (0–100) of the duration; for example, a
                // duration of 200000 at progress 25 gives 200000 × 0.25 = 50000, in the same unit
                // getDuration returns.
                val time = getDuration() * (seekBar.progress / 100.0f)
                // If gsyVideoManager is null, no seek happens, but the tracking flag is still
                // cleared below.
                gsyVideoManager?.seekTo(time.toLong())
                isInTracking = false
            }
        })
    }

    /*******************************UI状态改变需要处理的地方*******************************/
    override fun onClickUiToggle(e: MotionEvent) {
        super.onClickUiToggle(e)
        // Runs after the base handling; a tap in any state other than playing or paused changes
        // nothing here.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause()
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume()
        }
    }

    //双击
    override fun touchDoubleUp(e: MotionEvent) {
        super.touchDoubleUp(e)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, VISIBLE)
    }

    override fun setProgressAndTime(
        progress: Int,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int,
        forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        // Skipped during a drag; the next update after release moves the bar again.
        if (!isInTracking) {
            bottomSeekBar.secondaryProgress = secProgress
            bottomSeekBar.progress = progress
        }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        // The start button is hidden while playback is buffering and shown again on the normal and
        // complete states.
        setViewShowState(mStartButton, INVISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mStartButton, VISIBLE)
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // Other states fire no callback, and nothing fires until a listener is set.
        when (state) {
            CURRENT_STATE_PREPAREING -> verticalVideoListener?.onPrepareing()   //准备中
            CURRENT_STATE_PLAYING -> verticalVideoListener?.onPlaying()         //播放中
            CURRENT_STATE_PAUSE -> verticalVideoListener?.onPause()             //暂停
            CURRENT_STATE_AUTO_COMPLETE -> verticalVideoListener?.onComplete()  //播放完成
        }
    }

    fun setOnVerticalVideoListener(verticalVideoListener: VerticalVideoListener) {
        this.verticalVideoListener = verticalVideoListener
    }

    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    /**
     * Exposes the base class's current state constant to outside code.
     */
    fun getState() = mCurrentState
}
