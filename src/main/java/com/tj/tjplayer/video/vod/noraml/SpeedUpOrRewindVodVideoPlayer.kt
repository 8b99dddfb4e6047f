/*
 * Video-on-demand player view built on BaseVideoPlayer that adds 15-second skip buttons,
 * press-and-hold scanning, a quality label, a pause-time ad panel, and picture/screen buttons
 * whose clicks go to a listener. init looks up the views and wires their listeners. A long press
 * on a scan area starts a single-thread scheduler that posts a message every 100 ms to mHandler,
 * which seeks on the main thread; releasing the press shuts the scheduler down. Each changeUiTo*
 * override calls the base state change and then shows or hides the four extra buttons, and the
 * show-type overrides and hideAllWidget do nothing while picture mode is on. startWindowFullscreen
 * copies listeners, the model and the ad state onto the full-screen player.
 */
package com.tj.tjplayer.video.vod.noraml

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.AdImgDataListener
import com.tj.tjplayer.video.vod.RateListener
import com.tj.tjplayer.video.vod.VerticalAdImgListener

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Uses the layout from getLayoutId. The lateinit views are assigned in init, so they must not be
 * read before init has run.
 */
class SpeedUpOrRewindVodVideoPlayer : BaseVideoPlayer {
    /**
     * Center play button. Callers can read it, but it is assigned only in init. Its click is
     * attached through centerStartListener.
     */
    var centerStart: ImageView? = null
        private set
    private lateinit var share: ImageView
    private var rlAd: RelativeLayout? = null
    private lateinit var adClose: ImageView
    private var tvQuality: TextView? = null
    /**
     * Ad image. Clicks on it go to verticalAdImgListener when one is set.
     */
    lateinit var adImageVIew: ImageView
        private set
    private var llPlayerRew: LinearLayout? = null
    private var llPlayerSpeed: LinearLayout? = null
    /**
     * Model stored by setUp. Its rateTitle fills the quality label here and in the full-screen
     * copy.
     */
    private var vodVideoModel: VodVideoModel? = null
    private lateinit var ivPlayerRew: ImageView
    private lateinit var tvPlayerRew: TextView
    private lateinit var ivPlayerSpeed: ImageView
    private lateinit var tvPlayerSpeed: TextView
    /**
     * True after a pause has shown the ad panel and false after play hides it. cloneParams copies
     * it, and startWindowFullscreen reads it to decide whether the full-screen ad panel shows.
     */
    private var isAdImg: Boolean = false
    /**
     * Created eagerly, but every long press replaces it with a fresh executor, because
     * stopForwardOrRewind shuts it down and nulls it first.
     */
    private var scheduledExecutor: ScheduledExecutorService? = Executors.newSingleThreadScheduledExecutor()
    /**
     * Set by either long-click listener. The key and touch listeners stop scanning only when it is
     * true.
     */
    private var isLongPress: Boolean = false
    private var FASTFORWARD: Int = 124
    private var REWIND: Int = 125
    private lateinit var btnFastForward:ImageView
    private lateinit var btnRewindDown:ImageView
    private lateinit var btnVideoPicture:ImageView
    private lateinit var btnVideoScreen: ImageView
    private var mBottomLayoutShowListener:BottomLayoutShowListener? = null
    private var videoOperateListener: VodOperateListener? = null
    private var verticalAdImgListener: VerticalAdImgListener? = null
    private var adImgDataListener: AdImgDataListener? = null
    private var rateListener: RateListener? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    /**
     * Keeps the model so full screen can reuse it and shows its rateTitle in the quality label if
     * that view exists. It then passes the model and its cache flag to the base setUp and returns
     * that result.
     */
    fun setUp(mVodVideoModel: VodVideoModel): Boolean {
        vodVideoModel = mVodVideoModel
        tvQuality?.text = mVodVideoModel.rateTitle
        return super.setUp(mVodVideoModel, mVodVideoModel.cache)
    }

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)



    override fun init(context: Context) {
        super.init(context)
        // 初始化中间播放按钮
        centerStart = findViewById(R.id.center_start)
        // 初始化播放页面分享按钮
        share = findViewById(R.id.share)
        tvQuality = findViewById(R.id.tv_quality)
        rlAd = findViewById(R.id.rl_ad)
        adImageVIew = findViewById(R.id.iv_ad)
        adClose = findViewById(R.id.view_ad_close)
        adImageVIew.setOnClickListener {
            verticalAdImgListener?.onClickAdImgListener()
        }
        adClose.setOnClickListener {
            if (rlAd != null) {
                rlAd!!.visibility = GONE
            }
        }

        llPlayerRew = findViewById(R.id.ll_player_rew)
        if (llPlayerRew != null) {
            // Returning true consumes the long click, so no plain click follows. Scanning starts
            // before isLongPress is set, and both happen on the main thread.
            llPlayerRew!!.setOnLongClickListener {
                updateRewind()
                isLongPress = true
                true
            }
        }
        if (llPlayerRew != null) {
            // The listener returns false, so the view's default key handling still runs while
            // focused. Only an ACTION_UP after a long press stops scanning.
            llPlayerRew!!.setOnKeyListener { v, keyCode, event ->
                if (isLongPress && event.action == KeyEvent.ACTION_UP) {
                    stopForwardOrRewind()
                }
                false
            }
            // ACTION_CANCEL is handled too, so scanning also stops when the gesture is taken from
            // this view. Returning false lets the view's own touch handling run, which is what
            // detects the long press.
            llPlayerRew!!.setOnTouchListener { v, event ->
                if (isLongPress && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                    stopForwardOrRewind()
                }
                false
            }
        }

        ivPlayerRew = findViewById(R.id.iv_player_rew)
        tvPlayerRew = findViewById(R.id.tv_player_rew)
        llPlayerSpeed = findViewById(R.id.ll_player_speed)
        if (llPlayerSpeed != null) {
            llPlayerSpeed!!.setOnLongClickListener {
                updateFastForward()
                isLongPress = true
                true
            }
        }

        if (llPlayerSpeed != null) {
            // Same key and touch handling as the rewind area, applied to the fast-forward area.
            llPlayerSpeed!!.setOnKeyListener { v, keyCode, event ->
                if (isLongPress && event.action == KeyEvent.ACTION_UP) {
                    stopForwardOrRewind()
                }
                false
            }
            llPlayerSpeed!!.setOnTouchListener { v, event ->
                if (isLongPress && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                    stopForwardOrRewind()
                }
                false
            }
        }
        tvPlayerSpeed = findViewById(R.id.tv_player_speed)
        ivPlayerSpeed = findViewById(R.id.iv_player_speed)
        btnFastForward = findViewById(R.id.btn_fast_forward)
        btnRewindDown = findViewById(R.id.btn_rewind_down)
        btnFastForward.setOnClickListener {
            // 15秒
            val currentPlaybackPosition = currentPlayer.currentPositionWhenPlaying + 15_000
            if (currentPlaybackPosition > duration) {
                seekTo(duration.toLong())
            } else {
                seekTo(currentPlaybackPosition.toLong())
            }
        }
        btnRewindDown.setOnClickListener {
            // Example: at 8,000 ms this gives -7,000, so the player seeks to 0.
            val currentPlaybackPosition = currentPlayer.currentPositionWhenPlaying - 15_000
            if (currentPlaybackPosition < 0) {
                seekTo(0)
            } else {
                seekTo(currentPlaybackPosition.toLong())
            }


        }

        btnVideoPicture = findViewById(R.id.btn_video_picture)
        btnVideoScreen = findViewById(R.id.btn_video_screen)

        // Both buttons only forward the click. What picture or screen mode does is decided by the
        // VodOperateListener.
        btnVideoPicture.setOnClickListener {
            videoOperateListener?.onVideoPictureClick()
        }
        btnVideoScreen.setOnClickListener {
            videoOperateListener?.onVideoScreenClick()
        }

    }



    /**
     * Bound to the main looper, so seeks requested from the scheduler thread run on the UI thread.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // FASTFORWARD and REWIND are only message codes and must stay distinct. This step adds
            // or subtracts 15 s from the current position, clamped like the 15 s buttons.
            if (msg.what == FASTFORWARD) {
                //seekTo +15s
                seekTo((currentPlayer.currentPositionWhenPlaying + 15_000L).coerceAtMost(duration.toLong()))
            } else if (msg.what == REWIND) {
                //seekTo -15s
                seekTo((currentPlayer.currentPositionWhenPlaying - 15_000L).coerceAtLeast(0L))
            }
        }
    }

    /**
     * 倒带 每100毫秒一次,每次15秒
     */
    private fun updateRewind() {
        // Stopping first keeps at most one repeating task alive, so a second long press or a
        // change of direction never runs two scans at once.
        stopForwardOrRewind()
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        }
        // Initial delay 0 makes the first step immediate, and each later step starts 100 ms after
        // the previous run ends. Holding for about 1 s gives roughly 10 steps, or about 150 s of
        // rewind.
        scheduledExecutor!!.scheduleWithFixedDelay(
                    object : Runnable {
                        override fun run() {
                            val message = Message()
                            message.what = REWIND
                            mHandler.sendMessage(message)
                        }
                    }, 0,
                    100, //每100ms发送一次message
                    TimeUnit.MILLISECONDS)
    }

    /**
     * 快进 每100毫秒一次,每次15秒
     */
    private fun updateFastForward() {
        // Same scheduling as updateRewind, but each message carries FASTFORWARD, so every step
        // moves 15 s forward.
        stopForwardOrRewind()
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        }
        scheduledExecutor!!.scheduleWithFixedDelay(object : Runnable {
            override fun run() {
                val message = Message()
                message.what = FASTFORWARD
                mHandler.sendMessage(message)
            }
        }, 0, 100, //每100ms发送一次message
                TimeUnit.MILLISECONDS)

    }

    private fun stopForwardOrRewind() {
        // A shut-down executor cannot accept new tasks, which is why the field is nulled and both
        // update methods recreate it on demand.
        scheduledExecutor?.shutdownNow()
        // 已关闭的线程池不能再次使用，下次长按时重新创建
        scheduledExecutor = null
    }

    /**
     * Stops scanning when the view leaves the window, so the scheduler thread stops posting seeks
     * for a detached player.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopForwardOrRewind()
    }

    /**
     * Only stores the listener. The quality-label click wired in startWindowFullscreen calls it.
     */
    fun selectQulityListener(listener: RateListener) {
        rateListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vod_speed_rewind
    }

    /**
     * While true, hideAllWidget and the Normal, Show and Error overrides return before calling
     * super, so the layout set by enterPictureModel stays. The Clear overrides have no such check.
     */
    private var isInPictureModel = false
    /**
     * Hides the base widgets first, then the four extra buttons.
     */
    override fun hideAllWidget() {
        if (isInPictureModel) {
           return
        }
        super.hideAllWidget()
        setViewShowState(btnFastForward, INVISIBLE)
        setViewShowState(btnRewindDown, INVISIBLE)
        setViewShowState(btnVideoPicture, INVISIBLE)
        setViewShowState(btnVideoScreen, INVISIBLE)

    }

    /**
     * 正常
     */
    override fun changeUiToNormal() {
        // In the normal state the center button replaces the base start button, and the extra
        // buttons stay hidden.
        if (isInPictureModel) {
            return
        }
        super.changeUiToNormal()
        setViewShowState(mStartButton, INVISIBLE)
        centerStart?.visibility = VISIBLE
        setViewShowState(btnFastForward, INVISIBLE)
        setViewShowState(btnRewindDown, INVISIBLE)
        setViewShowState(btnVideoPicture, INVISIBLE)
        setViewShowState(btnVideoScreen, INVISIBLE)
    }

    /**
     * 准备中
     */
    override fun changeUiToPreparingShow() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToPreparingShow()
        // While preparing, the thumbnail layer and the extra buttons are visible and the center
        // button is hidden.
        setViewShowState(mThumbImageViewLayout, VISIBLE)
        centerStart?.visibility = INVISIBLE
        setViewShowState(btnFastForward, VISIBLE)
        setViewShowState(btnRewindDown, VISIBLE)
        setViewShowState(btnVideoPicture, VISIBLE)
        setViewShowState(btnVideoScreen, VISIBLE)
    }

    /**
     * 播放中
     */
    override fun changeUiToPlayingShow() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToPlayingShow()
        centerStart?.visibility = INVISIBLE
        setViewShowState(btnFastForward, VISIBLE)
        setViewShowState(btnRewindDown, VISIBLE)
        setViewShowState(btnVideoPicture, VISIBLE)
        setViewShowState(btnVideoScreen, VISIBLE)
        // Only when both ad listeners are set: play clears isAdImg, hides the ad panel, then asks
        // for fresh ad data.
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = false
            rlAd?.visibility = GONE
            adImgDataListener!!.onAdImgDataListener()
        }

    }

    /**
     * 暂停
     */
    override fun changeUiToPauseShow() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToPauseShow()
        centerStart?.visibility = INVISIBLE
        // Pause sets isAdImg, gives the ad panel this player's current visibility, and requests ad
        // data. It does this only when both ad listeners are set.
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = true
            rlAd?.visibility = visibility
            adImgDataListener?.onAdImgDataListener()
        }
        setViewShowState(btnFastForward, VISIBLE)
        setViewShowState(btnRewindDown, VISIBLE)
        setViewShowState(btnVideoPicture, VISIBLE)
        setViewShowState(btnVideoScreen, VISIBLE)
    }

    /**
     * 缓冲中
     */
    override fun changeUiToPlayingBufferingShow() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = INVISIBLE
        // Unlike plain playing, buffering also makes the base start button visible.
        setViewShowState(mStartButton, VISIBLE)
        setViewShowState(btnFastForward, VISIBLE)
        setViewShowState(btnRewindDown, VISIBLE)
        setViewShowState(btnVideoPicture, VISIBLE)
        setViewShowState(btnVideoScreen, VISIBLE)
    }

    /**
     * 自动播放结束
     */
    override fun changeUiToCompleteShow() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToCompleteShow()
        // On completion the bottom bar is hidden and the start button shown so playback can
        // restart, while the extra buttons stay visible.
        setViewShowState(mBottomContainer, INVISIBLE)
        setViewShowState(mStartButton, VISIBLE)
        centerStart?.visibility = INVISIBLE
        setViewShowState(btnFastForward, VISIBLE)
        setViewShowState(btnRewindDown, VISIBLE)
        setViewShowState(btnVideoPicture, VISIBLE)
        setViewShowState(btnVideoScreen, VISIBLE)
    }


    /**
     * 播放错误
     */
    override fun changeUiToError() {
        // On error, the base error UI runs and the extra buttons are hidden.
        if (isInPictureModel) {
            return
        }
        super.changeUiToError()
        setViewShowState(btnFastForward, INVISIBLE)
        setViewShowState(btnRewindDown, INVISIBLE)
        setViewShowState(btnVideoPicture, INVISIBLE)
        setViewShowState(btnVideoScreen, INVISIBLE)
    }

    /**
     * None of the Clear variants check picture mode. Each one calls super and then hides the four
     * extra buttons.
     */
    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        setViewShowState(btnFastForward, INVISIBLE)
        setViewShowState(btnRewindDown, INVISIBLE)
        setViewShowState(btnVideoPicture, INVISIBLE)
        setViewShowState(btnVideoScreen, INVISIBLE)

    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        setViewShowState(btnFastForward, INVISIBLE)
        setViewShowState(btnRewindDown, INVISIBLE)
        setViewShowState(btnVideoPicture, INVISIBLE)
        setViewShowState(btnVideoScreen, INVISIBLE)
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        setViewShowState(btnFastForward, INVISIBLE)
        setViewShowState(btnRewindDown, INVISIBLE)
        setViewShowState(btnVideoPicture, INVISIBLE)
        setViewShowState(btnVideoScreen, INVISIBLE)
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        setViewShowState(btnFastForward, INVISIBLE)
        setViewShowState(btnRewindDown, INVISIBLE)
        setViewShowState(btnVideoPicture, INVISIBLE)
        setViewShowState(btnVideoScreen, INVISIBLE)
    }


    fun centerStartListener(listener: OnClickListener) {
        // Does nothing if the center view was not found in the layout.
        centerStart?.setOnClickListener(listener)
    }

    /**
     * copy一些配置
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        // Both players must be this class, because the casts throw otherwise. Copying isAdImg lets
        // the target know whether the ad panel was showing.
        super.cloneParams(from, to)
         val sf = from as SpeedUpOrRewindVodVideoPlayer
        val st = to as SpeedUpOrRewindVodVideoPlayer
        st.isAdImg = sf.isAdImg
    }

    /**
     * 启动全屏
     */
    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        // The returned player is the full-screen instance. The listeners are assigned to it
        // directly because this cloneParams copies only isAdImg.
        val gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar)
        val sampleCoverVideos = gsyBaseVideoPlayer as SpeedUpOrRewindVodVideoPlayer
        sampleCoverVideos.verticalAdImgListener = verticalAdImgListener
        sampleCoverVideos.adImgDataListener = adImgDataListener
        sampleCoverVideos.rateListener = rateListener
        // The full-screen player's isAdImg decides whether its ad panel shows. This player's flag
        // is set to match, and ad data is requested through the shared listener.
        if (sampleCoverVideos.isAdImg) {
            isAdImg = true
            if (sampleCoverVideos.rlAd != null) {
                sampleCoverVideos.rlAd?.visibility = VISIBLE
            }

            if (adImgDataListener != null) {
                adImgDataListener!!.onAdImgDataListener()
            }

        } else {
            isAdImg = false
            if (sampleCoverVideos.rlAd != null) {
                sampleCoverVideos.rlAd?.visibility = GONE
            }
        }
        // A null model gives a null title, and a null or empty title hides the full-screen quality
        // label.
        sampleCoverVideos.vodVideoModel = vodVideoModel
        val title = if (vodVideoModel != null) {
            vodVideoModel!!.rateTitle
        } else {
            null
        }


        if (sampleCoverVideos.tvQuality != null) {
            sampleCoverVideos.tvQuality?.text = title
            sampleCoverVideos.tvQuality?.visibility = if (TextUtils.isEmpty(title)) {
                GONE
            } else {
                VISIBLE
            }
            // The lambda reads this player's rateListener at click time, not the copy's field.
            sampleCoverVideos.tvQuality?.setOnClickListener {
                if (rateListener != null) {
                    rateListener!!.onRateListener()
                }

            }
        }

        return sampleCoverVideos
    }

    /**
     * Exposes the share button so callers can attach their own behavior.
     */
    val shareView: ImageView
        get() = share


    /**
     * 广告监听器
     * @param verticalAdImgListener
     */

    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    fun setVodOperateListener(vodOperateListener: VodOperateListener) {
        this.videoOperateListener = vodOperateListener
    }

    /**
     * 设置广告数据监听器
     */
    fun setAdImgDataListener(adImgDataListener: AdImgDataListener) {
        this.adImgDataListener = adImgDataListener
    }

    fun setmBottomLayoutShowListener(mBottomLayoutShowListener: BottomLayoutShowListener?) {
        // Only stored.
        this.mBottomLayoutShowListener = mBottomLayoutShowListener
    }

    /**
     * Lets callers leave picture mode. Nothing is restored here; the next state change redraws the
     * widgets.
     */
    fun setIsInPictureModel(isInPictureModel:Boolean) {
        this.isInPictureModel = isInPictureModel
    }

    fun enterPictureModel() {
        // The flag is set before hiding, so later state changes keep these views hidden until
        // setIsInPictureModel(false) is called.
        isInPictureModel = true
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBackButton, View.INVISIBLE)
        setViewShowState(centerStart, View.INVISIBLE)
        setViewShowState(btnFastForward, View.INVISIBLE)
        setViewShowState(btnRewindDown, View.INVISIBLE)
        setViewShowState(btnVideoPicture, View.INVISIBLE)
        setViewShowState(btnVideoScreen, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
    }

    /**
     * Callback that passes a view and whether it is shown.
     */
    interface BottomLayoutShowListener {
        fun shown(view:View, isShow:Boolean)
    }

}
