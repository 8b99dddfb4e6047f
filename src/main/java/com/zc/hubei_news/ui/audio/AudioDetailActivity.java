/*
 * Shows one audio item: it fetches the content for the id in the launching intent, fills the
 * title, counts, cover and a tab pager, and plays the first stream of the first segment through
 * one MediaPlayer. Playback state is shared by isPrepared, isSeeking, mediaPlayer and mTimer. The
 * prepared callback starts a 500 ms RefreshProgressTask that drives the seek bar, and the seek-bar
 * listener holds those updates back during a drag and seeks on release. Collect and like state
 * come from local DAOs. Page, play-duration, click and share-result events go to the tracking
 * manager, and leaving after more than 15 seconds while logged in adds a score.
 */
package com.zc.hubei_news.ui.audio;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJShareResultReceiver;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.audio.fragment.AudioInfoFragment;
import com.zc.hubei_news.ui.audio.fragment.AudioRelativeFragment;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Built on BaseActivityByDust, whose getLayout and initEventAndData hooks are overridden here and
 * whose composite disposable holds the network and like requests.
 */
public class AudioDetailActivity extends BaseActivityByDust {

    /**
     * Intent extra keys; initContent reads the same literal strings, so renaming a constant must
     * be mirrored there.
     */
    public static final String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";
    public static final String EXTRA_COUNTID = "countID";  //特殊活动参数
    public static final String EXTRA_ID = "id";
    private static final String TAG = AudioDetailActivity.class.getSimpleName();

    /********************* 音频
     * 播放 **************************/
    MediaPlayer mediaPlayer;

    /**
     * inTime is stamped once in initEventAndData and outTime at exit; checkAddUnifiedScore
     * compares their difference with 15000 ms.
     */
    private long inTime;
    private long outTime;
    @ViewInject(R.id.center_img)
    private ImageView center_img;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    private boolean isShowComment = false;

    @ViewInject(R.id.userHeaderText)
    private TextView tvTitle; // 标题栏的中间标题
    @ViewInject(R.id.audio_player_image)
    private RatioImageView audioImage; // 音频封面
    @ViewInject(R.id.tv_audio_title)
    private TextView tvTitleAudio; // 标题
    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tv_audio_comment_num; // 评论数

    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;

    /**
     * Raw response of the last load, kept so onComplete can read the points value from it after
     * onNext has parsed the content.
     */
    private String json;

    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime; // 播放时间
    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime; // 音频总时长
    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;

    @ViewInject(R.id.iv_audio_play_btn)
    private ImageView ivPlaybtn; // 播放音频
    @ViewInject(R.id.iv_audio_puse_btn)
    private ImageView ivPausebtn; // 音频暂停按钮

    @ViewInject(R.id.audio_detail_tab)
    private TabLayout tabLayout;
    @ViewInject(R.id.audio_detail_viewpager)
    private ViewPager viewPager;

    @ViewInject(R.id.audio_detail_dianzan)
    private TextView dainzan;
    @ViewInject(R.id.audio_detail_collect_btn)
    private TextView collect;
    private TJShareResultReceiver shareResultReceiver;
    private IntentFilter shareResultFilter;
    private TopDao topDao;


    private HistoryDao historyDao;
    /**
     * Static and replaced by initBottomTab with one or two titles; getCount and getTabView both
     * read it, so it must be set before the adapter is attached.
     */
    public static String[] tabTitles = new String[]{"音频简介", "相关音频"};
    private TabPagerAdapter pagerAdapter; // 底部菜单

    private Content content;
    private int content_id;
    private int countId;
    /**
     * Sent as fromFlag on every load; countId is sent as cId only when this is 1 and countId is
     * non-zero.
     */
    private int isSpecialContent = 0;  //是否是一般活动，1是特殊 0是一般

    private Dialog mDialog;
    /**
     * True after onPrepared, a finished seek or the end of buffering; false after initMediaPlayer,
     * an error, the start of buffering or a new intent. isPrepared() also requires a non-null
     * player.
     */
    private boolean isPrepared;
    /**
     * Set while the user drags the seek bar, so RefreshProgressTask does not overwrite the thumb
     * position mid-drag.
     */
    private boolean isSeeking;
    private int duration;
    /**
     * Written by RefreshProgressTask on the timer thread and shown as the current time when
     * playback completes.
     */
    private String totalTime; // 总时长
    /**
     * At most one progress timer runs: onPrepared cancels the old one before scheduling a new one,
     * and onDestroy cancels it.
     */
    private Timer mTimer;

    /********************* 视图绑定 **************************/
    @Override
    protected int getLayout() {
        return R.layout.activity_audio_detail;
    }

    @Override
    protected void initEventAndData() {
        // init must run first, because initContent fills content_id, countId and isSpecialContent,
        // which loadData puts into the request.
        init();
        inTime= System.currentTimeMillis();
        loadData();
        registerShareResultReceiver();
    }

    /**
     * Re-reads the extras, stops the current audio and reloads the content. The timer and inTime
     * are left as they are.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        dismiss();
        resetMediaPlayer();
        // Clearing the flag makes isPlaying false, so the refresh task stops updating and the next
        // play tap goes through playAudio instead of start().
        isPrepared = false;
        endAudioPlayTimer();
        ivPlaybtn.setVisibility(View.VISIBLE);
        ivPausebtn.setVisibility(View.GONE);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
        // Reopens the play-duration event that onPause closed, but only while audio is actually
        // playing; startAudioPlayTimer returns early if one is already open.
        if (isPlaying()) {
            startAudioPlayTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Map<String,String> properties = TJTrackingHelper.propertiesFromContent(content,"article_details_pg",null);
        // Page-end is tracked only when the content yields a non-empty article_id other than "0";
        // the same guard is used by most tracking calls below.
        if (!TextUtils.isEmpty(properties.get("article_id")) && !"0".equals(properties.get("article_id"))) {
            TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", properties);
        }
        // Closing the duration event here means background time is not counted; onResume starts a
        // fresh one if playback is still running.
        endAudioPlayTimer();
    }

    /**
     * Id of the open play-duration event, or null when none is open; startAudioPlayTimer returns
     * early when it is set and endAudioPlayTimer clears it.
     */
    private String tjPlayTimerId;
    private void startAudioPlayTimer() {
        if (null != tjPlayTimerId) {
            return;
        }
        Map<String,String> properties = TJTrackingHelper.propertiesFromContent(content,"article_details_pg",null);
        if (!TextUtils.isEmpty(properties.get("article_id")) && !"0".equals(properties.get("article_id"))) {

            // If the manager returns null, no properties are attached and the next call to this
            // method tries again.
            tjPlayTimerId = TJQuickTrackingManager.getInstance().startDurationEvent("manuscript_play");
            // 记录播放时长
            if (null != tjPlayTimerId) {
                TJQuickTrackingManager.getInstance().setDurationProperties(tjPlayTimerId,properties);//properties为待发送的数据，类型为Map<String,String>
            }
        }
    }

    private void endAudioPlayTimer() {
        if (null == tjPlayTimerId) {
            return;
        }
        TJQuickTrackingManager.getInstance().endDurationEvent(tjPlayTimerId);
        tjPlayTimerId = null;
    }

    private void init() {
        tvTitle.setText("音频详情");
        initContent(getIntent());
        setThemeDrawable();
        topDao = new TopDao();
        historyDao = new HistoryDao();
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    private void setThemeDrawable() {
        // The bounds are copied from the current progress drawable so the themed replacement is
        // drawn at the same size straight away, since a newly loaded drawable has empty bounds.
        Drawable drawable = getResources().getDrawable(ViewUtils.getThemeProgressDrawableResId(context, "seekbar_audio_style"));
        drawable.setBounds(mSeekBar.getProgressDrawable().getBounds());
        mSeekBar.setProgressDrawable(drawable);
    }

    private void initContent(Intent intent) {
        // Missing extras default to 0; a content_id of 0 is still sent to the server.
        content_id = intent.getIntExtra("id", 0);
        countId = intent.getIntExtra("countID", 0);
        isSpecialContent = intent.getIntExtra("is_special_content", 0);
    }

    private void loadData() {
        try {
            loading_layout.setVisibility(View.VISIBLE);
            // The request map is built inside the observable, so the login state is read when the
            // chain runs. For example, isSpecialContent 1, countId 7 and a logged-out user give
            // contentId, cId 7 and fromFlag 1; with countId 0 the cId entry is left out.
            getComPositeDisposable().add(
                    Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                        User user = User.getInstance();
                        Map<String, Object> map = new HashMap<String,Object>();
                        map.put("contentId",content_id);
                        if (isSpecialContent == 1 && countId != 0) {
                            map.put("cId",countId);
                        }
                        map.put("fromFlag",isSpecialContent);

                        if (null != user && user.isLogined()) {
                            map.put("memberId",user.getUserId());
                        }
                        emitter.onNext(map);
                        emitter.onComplete();
                    }).flatMap(map -> BaseModel.instance().getAudionContentById(map))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    super.onNext(s);
                                    json = s;
                                    // When parsing yields null nothing on screen changes, but
                                    // onComplete still hides the loading layer.
                                    content = JsonParser.getAudionContentById(s);
                                    if (content != null) {
                                        GlideUtils.loaderImage(AudioDetailActivity.this, content.getImgUrl(), center_img);
                                        // The special flag from the intent is copied onto the
                                        // parsed content before the views and pager are built from
                                        // it.
                                        content.setIsSpecialContent(isSpecialContent);
                                        setContent();
                                        initContentCollectState();
                                        initContentZanState();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    loading_layout.setVisibility(View.GONE);
                                }

                                @Override
                                public void onComplete() {
                                    loading_layout.setVisibility(View.GONE);
                                    // Shows the points read from the stored json after every
                                    // successful load.
                                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                                }
                            }));
        } catch (Throwable throwable) {
            // Catches only failures while building the chain; errors inside the stream reach
            // onError instead.
            throwable.printStackTrace();
        }
    }

    private void setContent() {
        // initBottomTab reads content.getTemplateStyle() without a null check, so this method must
        // run only after content has been parsed, as loadData ensures.
        initBottomTab();
        if (content != null) {
            tvTitleAudio.setText(content.getTitle());
            ViewUtils.setDrawableThemeColor(context, tv_audio_comment_num, 2, 0);
            tv_audio_comment_num.setText(content.getCommentCount() + "");
            dainzan.setText("" + content.getTopCount() + "");
        }
    }

    private void initContentCollectState() {
        boolean collect = false;
        try {
            // Collect state comes from the local database keyed by content_id, not from the server
            // response.
            if (historyDao.getOneUserCollection(content_id) != null) {
                collect = true;
            }
            setCollectBackg(collect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCollectBackg(boolean collect) {
        if (collect) {
            this.collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "con_btn_collected_normal"));
        } else {
            this.collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
        }
    }

    private void initContentZanState() {
        try {
            // The like icon reflects whether the content, converted by toTop(), is stored in
            // TopDao; on an exception the icon is left as it was.
            boolean isTop = topDao.exist(content.toTop());
            setTopBackg(isTop);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setTopBackg(boolean isTop) {
        if (isTop) {
            this.iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_press);
        } else {
            this.iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_normal);
        }
    }

    @Event(R.id.audio_detail_btn_share)
    private void onShareClick(View view) {
        onShareClick();
    }

    private void onShareClick() {
        // Does nothing until content has loaded; the click is tracked before the share dialog
        // opens.
        if (null != content) {
            trackArticleDetailShareClick();
            OpenHandler.openShareDialog(this, content, 0);
        }
    }

    private void trackArticleDetailShareClick() {
        Map<String,String> properties = TJTrackingHelper.propertiesFromContent(content,"article_details_pg",null);
        if (!TextUtils.isEmpty(properties.get("article_id")) && !"0".equals(properties.get("article_id"))) {
            properties.put("button_name","转发");
            TJQuickTrackingManager.getInstance().trackClickEvent("article_details_clk", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(properties));
        }
    }


    @Event(R.id.audio_detail_btn_collect)
    private void onCollectClick(View view) {
        onCollectClick();
    }

    private void onCollectClick() {
        // The database is checked first, so uncollecting works even if content is null; collecting
        // needs the loaded content.
        if (historyDao.getOneUserCollection(content_id) != null) {
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
            showToast("取消收藏");
        } else {
            if (null == content) {
                return;
            }
            // The id is written onto the content before saving so the stored record matches the
            // key used by getOneUserCollection and deleteCollection.
            content.setContentId(content_id);
            historyDao.saveAudio(false, content);
            setCollectBackg(true);
            showToast("收藏成功");
        }
    }

    @Event(R.id.tv_audio_comment_num)
    private void onCommentClick(View view) {
        onCommentClick();
    }

    private void onCommentClick() {
        if (null == content) {
            return;
        }
        OpenHandler.openCommentActivity(this,content);
    }

    @Event(R.id.audio_detail_dianzan)
    private void onZanClick(View view) {
        onZanClick();
    }

    private void onZanClick() {
        try {
            // This click event is sent without the article_id check that the other tracking
            // methods use.
            Map<String,String> properties = TJTrackingHelper.propertiesFromContent(content,"article_details_pg",null);
            properties.put("button_name","点赞");
            TJQuickTrackingManager.getInstance().trackClickEvent("article_details_clk","article_details_pg", TJTrackingHelper.propertiesForDetailClick(properties));
            TopHandler.handleTop(getComPositeDisposable(), content, new CallbackInterface() {
                @Override
                public void onComplete(boolean value) {

                    // The count shown is the loaded value plus one, for example 12 becomes 13;
                    // content.getTopCount() itself is not changed, and the icon is then re-read
                    // from TopDao.
                    if (value) {
                        dainzan.setText(""+(content.getTopCount() + 1) + "");
                    }
                    initContentZanState();
                    // A true callback value is recorded as "点赞" and false as "点赞失败".
                    trackArticleDetailLikeResult(value ? "点赞" : "点赞失败");
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void trackArticleDetailLikeResult(String buttonStatus) {
        if (null == content) {
            return;
        }
        Map<String,String> properties = TJTrackingHelper.propertiesFromContent(content,"article_details_pg",null);
        if (!TextUtils.isEmpty(properties.get("article_id")) && !"0".equals(properties.get("article_id"))) {
            properties.put("button_name","点赞");
            properties.put("button_status",buttonStatus);
            TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(properties));
        }
    }

    /**
     * Runs on the Timer thread every 500 ms and reads the player only while it is playing and not
     * being dragged. The first positive position closes the loading dialog. For example, position
     * 65000 and duration 180000 set the seek bar max to 180000 and progress to 65000, with both
     * times formatted by Utils.formatTime. View updates are posted through runOnUiThread because
     * this thread must not touch views.
     */
    class RefreshProgressTask extends TimerTask {

        @Override
        public void run() {
            try {
                if (isPlaying() && !isSeeking) {
                    final int current = getCurrentPosition();
                    if (current > 0) {
                        dismiss();
                    }
                    final int duration = getDuration();
                    final String currentTime = Utils.formatTime(current);
                    totalTime = Utils.formatTime(duration);
                    LogUtil.p("current: "+current+"   duration: "+duration);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSeekBar.setProgress(current);
                            mCurrentTime.setText(currentTime);
                            mTotalTime.setText(totalTime);
                            mSeekBar.setMax(duration);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * onProgressChanged fires for both programmatic and user changes, so the current-time text
     * follows the timer ticks as well as a drag.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            LogUtil.p("onStartTrackingTouch");
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            LogUtil.p("onStopTrackingTouch");
            isSeeking = false;
            // Skips the seek when no player exists or the max is zero or less, for example after a
            // tick read a duration of 0. Otherwise progress is in milliseconds because the max was
            // set to the duration.
            if (seekBar.getMax() <= 0 || mediaPlayer == null) {
                return;
            }
            int seekMillis = seekBar.getProgress();
            mediaPlayer.seekTo(seekMillis);
            LogUtil.p("seekTo " + Utils.formatTime(seekMillis));
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            String timePlayed = Utils.formatTime(progress);
            mCurrentTime.setText(timePlayed);
        }
    };

    /**
     * One instance is registered for all six player callbacks in initMediaPlayer.
     */
    class MediaPlayerListener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnCompletionListener,
            MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener {
        @Override
        public void onPrepared(MediaPlayer player) {
            // The flag is set before start() so that isPlaying, and with it the refresh task, sees
            // the player as ready; playback starts as soon as preparation ends.
            isPrepared = true;
            player.start();
            startAudioPlayTimer();
            // 开启滚动条
            if (mTimer != null) {
                // Cancelling the previous timer keeps a single refresh task running when the
                // player is prepared again for a new source.
                mTimer.cancel();
            }
            mTimer = new Timer("ProgressTimer");
            mTimer.schedule(new RefreshProgressTask(),0,500);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            int progress = duration * percent / 100;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // isPrepared stays true here, so the next play tap calls start() on the completed
            // player, which plays again from the beginning.
            endAudioPlayTimer();
            ivPausebtn.setVisibility(View.GONE);
            ivPlaybtn.setVisibility(View.VISIBLE);
            mCurrentTime.setText(totalTime);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            isPrepared = true;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            ivPlaybtn.setVisibility(View.VISIBLE);
            ivPausebtn.setVisibility(View.GONE);
            showToast("播放失败：" + what + " " + extra);
            endAudioPlayTimer();
            dismiss();
            isPrepared = false;
            mp.reset();
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // While buffering, isPlaying reports false, so the refresh task pauses; the
                    // end of buffering restores the flag.
                    isPrepared = false;
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    isPrepared = true;
                    break;
            }
            return false;
        }
    }

    @Event(R.id.iv_audio_play_btn)
    private void onClickPlay(View view) {
        // Only the first stream of the first segment is played. A prepared player is resumed with
        // start(); otherwise the URL is prepared from scratch. The buttons switch at once, even
        // though preparation finishes later.
        if (null != content && content.hasSegments()) {
            Segment seg = (Segment) content.getSegments().get(0);
            String url = ((Stream) seg.getStreamList().get(0)).getPlayUrl();
            if (TextUtils.isEmpty(url)) {
                showToast("没有播放资源");
            } else {
                if (isPrepared()) {
                    mediaPlayer.start();
                } else {
                    playAudio(url);
                }
                // An open duration event is resumed rather than restarted, so the time before a
                // pause is kept.
                if (null != tjPlayTimerId) {
                    TJQuickTrackingManager.getInstance().resumeDurationEvent(tjPlayTimerId);
                } else {
                    startAudioPlayTimer();
                }
                ivPausebtn.setVisibility(View.VISIBLE);
                ivPlaybtn.setVisibility(View.GONE);
            }
        } else {
            showToast("暂无数据");
        }
    }

    @Event(R.id.iv_audio_puse_btn)
    private void onClickPuse(View view) {
        // The duration event is paused, not ended, so onClickPlay can resume the same event.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (null != tjPlayTimerId) {
            TJQuickTrackingManager.getInstance().pauseDurationEvent(tjPlayTimerId);
        }
        ivPlaybtn.setVisibility(View.VISIBLE);
        ivPausebtn.setVisibility(View.GONE);
    }

    private void initMediaPlayer() {
        // The flag is cleared on every call, but the player and its listener are created only once
        // and reused.
        isPrepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            // The partial wake lock keeps the CPU running during playback with the screen off; the
            // app needs the WAKE_LOCK permission for this.
            mediaPlayer.setWakeMode(getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


            MediaPlayerListener listener = new MediaPlayerListener();

            mediaPlayer.setOnPreparedListener(listener);
            mediaPlayer.setOnBufferingUpdateListener(listener);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setOnSeekCompleteListener(listener);
            mediaPlayer.setOnErrorListener(listener);
            mediaPlayer.setOnInfoListener(listener);
        }
    }

    private void playAudio(String url) {
        try {

            // The non-cancelable dialog stays until the refresh task sees a positive position, or
            // until an error, a new intent or onDestroy closes it.
            mDialog = ProgressDialog.show(context, "", "正在加载音频,请稍候 ...");
            mDialog.setCancelable(false);

            LogUtil.p("play " + url);
            initMediaPlayer();
            // The reused player must be reset to idle before setDataSource, which is only valid in
            // that state; prepareAsync then leads to onPrepared.
            resetMediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an existing player to idle; does nothing when none was created yet.
     */
    public void resetMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public int getDuration() {
        // Returns 0 until the player is prepared, so the timer task never asks an unprepared
        // player for its duration.
        if (isPrepared()) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    public boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        // Needs both a created player and the prepared flag; getDuration, isPlaying,
        // getCurrentPosition and onClickPlay all depend on it.
        return mediaPlayer != null && isPrepared;
    }

    public int getCurrentPosition() {
        if (isPrepared()) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    private void dismiss() {
        // Does nothing when no dialog exists or it is already hidden, so any path can call it.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        checkAddUnifiedScore();
        super.onBackPressed();
    }

    /**
     * Counts the time since inTime, which onNewIntent does not reset. For example, 20000 ms on
     * screen with loaded content and a logged-in user adds the score, while exactly 15000 ms does
     * not. Called from both the system back press and the title back button.
     */
    private void checkAddUnifiedScore(){
        outTime = System.currentTimeMillis();
        long countTime = outTime-inTime;
        long count2 = 15000;
        if (countTime>count2&&null!=content&&User.getInstance().isLogined()) {
            BaseApi.addUnifiedScore(getComPositeDisposable(), "gkyp", content.getContentType(),
                    content.getRealId(), content.getTitle(), "观看音频");
        }
    }

    /**
     * Fields are filled by view injection from a tab's custom view; setChecked picks the theme
     * color for the selected tab and the normal color otherwise.
     */
    public class TabViewHolder {
        public TabViewHolder() {
        }

        @ViewInject(R.id.tab_title)
        public TextView tabTitle;
        @ViewInject(R.id.right_line)
        public View divider_line;

        public void setChecked(boolean checked, int position) {
            if (checked) {
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }

    }

    /**
     * Selecting a tab jumps the pager to it without animation and recolors it; unselecting
     * recolors it back; reselecting does nothing.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setCheckedState(tab, false);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), false);
            setCheckedState(tab, true);
        }
    };


    /**
     * getItem builds a new fragment each time: position 0 gets the info fragment with the audio
     * summary, and any other position gets the related fragment with the whole content.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public View getTabView(int position) {
            // Inflated with no parent. The divider is hidden on the last tab, so with two titles
            // position 1 has none, and with one title position 0 has none.
            View convertView = getLayoutInflater().inflate(R.layout.tablayout_item, null);
            TabViewHolder holder = new TabViewHolder();
            x.view().inject(holder, convertView);
            holder.tabTitle.setText(tabTitles[position]);
            if (position == tabTitles.length - 1) {
                holder.divider_line.setVisibility(View.GONE);
            } else {
                holder.divider_line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                AudioInfoFragment fragment = new AudioInfoFragment();
                if (content != null) {
                    fragment.setContent_info(content.getSummaryAudio());

                }
                return fragment;
            } else {
                AudioRelativeFragment fragment = new AudioRelativeFragment();
                if (content != null) {
                    fragment.setContent(content);
                }
                return fragment;
            }
        }


        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }


    private void initBottomTab() {
        // The template decides between one and two tabs, and a new adapter is attached on every
        // load.
        if (content.getTemplateStyle().isSupportRelatedVideo()) {
            tabTitles = new String[]{"音频简介", "相关音频"};
        } else {
            tabTitles = new String[]{"音频简介"};
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The selection listener is set after the tabs exist; the first tab is marked checked by
        // hand because the listener does not fire for the tab that is already selected.
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(pagerAdapter.getTabView(i));
                if (i == 0) {
                    setCheckedState(tabAt, true);
                }
            }
        }
    }

    private void setCheckedState(TabLayout.Tab tab, boolean isChecked) {
        View customView = tab.getCustomView();
        // A fresh holder is injected from the tab's custom view on each call instead of keeping
        // holders, so only views inflated by getTabView work here.
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, customView);
        holder.setChecked(isChecked, tab.getPosition());
    }

    @Event(R.id.iv_title_back)
    private void onClickback(View view) {
        checkAddUnifiedScore();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed first. Then the dialog is closed, the timer cancelled so its
        // task stops posting to views, and the player released.
        unregisterShareResultReceiver();
        try {
            dismiss();
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }

            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * The status is "转发" on success and "转发失败" otherwise; the channel name is added only when
     * non-empty.
     */
    private void trackArticleDetailShareResult(boolean complete,String channelName) {
        if (null == content) {
            return;
        }
        Map<String,String> properties = TJTrackingHelper.propertiesFromContent(content,"article_details_pg",null);
        if (!TextUtils.isEmpty(properties.get("article_id")) && !"0".equals(properties.get("article_id"))) {
            properties.put("button_name","转发");
            properties.put("button_status",complete ? "转发" : "转发失败");
            if (!TextUtils.isEmpty(channelName)) {
                properties.put("share_channel_name", channelName);
            }
            TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg",TJTrackingHelper.propertiesForDetailClick(properties));
        }
    }

    private void registerShareResultReceiver() {
        // The guard prevents registering twice; the receiver listens for two share-result actions
        // and forwards each result to trackArticleDetailShareResult.
        if (null != shareResultReceiver) {
            return;
        }
        shareResultFilter = new IntentFilter();
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_SUCCESS");
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_FAILED");
        shareResultReceiver = new TJShareResultReceiver(new TJShareResultReceiver.Callback() {
            @Override
            public void onShareResult(boolean complete,String channelName) {
                trackArticleDetailShareResult(complete,channelName);
            }
        });
        registerReceiver(shareResultReceiver,shareResultFilter);
    }

    private void unregisterShareResultReceiver() {
        // Exceptions from unregistering are ignored, and clearing the field makes a second call do
        // nothing.
        if (null != shareResultReceiver) {
            try {
                unregisterReceiver(shareResultReceiver);
            } catch (Exception ignored) {
            }
            shareResultReceiver = null;
        }
    }
}
