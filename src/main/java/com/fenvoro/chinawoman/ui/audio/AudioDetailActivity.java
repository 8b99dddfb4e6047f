/*
 * Shows the detail screen for one audio item. It fetches the item using the ids in the launching
 * Intent, then fills in the title, counts, cover image, collect and like states, and builds one or
 * two tabs from the loaded content. Playback uses one MediaPlayer, created on first use and
 * prepared asynchronously from the first stream of the first segment. Once the track is prepared,
 * a Timer polls the position every 500 ms and posts seek bar and time updates to the UI thread.
 * The isPrepared flag gates every player query and decides whether play resumes or reloads;
 * onNewIntent clears it and resets the player so a new item is loaded fresh.
 */
package com.fenvoro.chinawoman.ui.audio;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.db.HistoryDao;
import com.fenvoro.chinawoman.db.TopDao;
import com.fenvoro.chinawoman.ui.audio.fragment.AudioInfoFragment;
import com.fenvoro.chinawoman.ui.audio.fragment.AudioRelativeFragment;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.base.BaseFragment;
import com.fenvoro.chinawoman.ui.base.CallbackInterface;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.ui.handler.TopHandler;
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.ToastUtils;
import com.fenvoro.chinawoman.utils.Utils;
import com.fenvoro.chinawoman.utils.ViewUtils;
import com.fenvoro.chinawoman.view.RatioImageView;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The views below are bound from this layout through xUtils annotations, and init() already relies
 * on them being set when onCreate runs.
 */
@ContentView(R.layout.activity_audio_detail)
public class AudioDetailActivity extends BaseActivity {

    /**
     * Intent extra keys read by initContent; a missing extra falls back to 0.
     */
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_FROM_FLAG = "fromflag";

    private boolean isShowComment = false;

    @ViewInject(R.id.title)
    private TextView tvTitle;

    @ViewInject(R.id.audio_detail_collect_btn)
    private TextView collect;

    @ViewInject(R.id.audio_detail_tab)
    private TabLayout tabLayout;

    @ViewInject(R.id.audio_detail_viewpager)
    private ViewPager viewPager;

    @ViewInject(R.id.tv_audio_title)
    private TextView tvTitleAudio;

    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tv_audio_comment_num;

    @ViewInject(R.id.audio_detail_dianzan)
    private TextView dainzan;

    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;

    @ViewInject(R.id.audio_player_image)
    private RatioImageView audioImage;

    @ViewInject(R.id.iv_audio_play_btn)
    private ImageView ivPlaybtn;

    @ViewInject(R.id.iv_audio_puse_btn)
    private ImageView ivPausebtn;

    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime;

    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime;

    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;

    @ViewInject(R.id.center_img)
    private ImageView center_img;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    private int content_id;
    private int countId;
    private int fromFlag;

    private TopDao topDao;
    private HistoryDao historyDao;

    private Dialog mDialog;

    private TabPagerAdapter pagerAdapter;
    /**
     * Static, so it is shared by every instance of this screen; initBottomTab replaces it with one
     * or two titles, and TabPagerAdapter takes its tab count and labels from it.
     */
    public static String[] tabTitles = new String[]{"音频简介", "相关音频"};

    /**
     * Stays null until a load succeeds, and every click handler that uses it checks for that
     * first.
     */
    private Content content;
    /**
     * Written by the timer task so that onCompletion can show the full length as the current time.
     */
    private String totalTime;
    private int duration;
    /**
     * True while the user drags the seek bar thumb, so the timer does not move the thumb under the
     * finger.
     */
    private boolean isSeeking;
    /**
     * True only between onPrepared (or the end of buffering) and the next reset, error or
     * buffering start.
     */
    private boolean isPrepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first because it reads the ids from the Intent that loadData sends.
        init();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        // The track of the previous content is dropped so play loads the new one.
        isPrepared = false;
        // Returns the player to idle so that the next playAudio can call setDataSource again.
        resetMediaPlayer();
        dismiss();
        // Puts the buttons back into the stopped state; if the old track was playing, its icons
        // would otherwise stay stale.
        ivPlaybtn.setVisibility(View.VISIBLE);
        ivPausebtn.setVisibility(View.GONE);
        loadData();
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
        Drawable draw = getResources().getDrawable(ViewUtils.getThemeProgressDrawableResId(context, "seekbar_audio_style"));
        // The old drawable's bounds are copied so the themed replacement draws at the same size.
        draw.setBounds(mSeekBar.getProgressDrawable().getBounds());
        mSeekBar.setProgressDrawable(draw);
    }

    private void initContent(Intent intent) {
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROM_FLAG, 0);
    }

    private void loadData() {
        try {
            loading_layout.setVisibility(View.VISIBLE);
            // On success the content is parsed and shown; on error only the tabs are built;
            // onFinished hides the loading view in both cases.
            Api.getAudionContentById(content_id, countId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Keeps the raw response so that onFinished can read points from it for the
                    // toast.
                    json = result;
                    content = JsonParser.getAudionContentById(result);
                    if (content != null) {
                        GlideUtils.loaderImage(AudioDetailActivity.this, content.getImgUrl(), center_img);
                        content.setFromFlag(fromFlag);
                        // Builds the tabs after content is set, so the new fragments receive its
                        // summary and the related-audio data.
                        setContent();
                        initContentCollectState();
                        initContentZanState();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a failed first load, content is still null, so initBottomTab shows only
                    // the intro tab with nothing in it.
                    initBottomTab();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    loading_layout.setVisibility(View.GONE);
                    // Runs after both success and error, so the points toast appears either way.
                    ToastUtils.showToastCustom(AudioDetailActivity.this.context.getString(R.string.look_content), JsonParser.getPoints(json));
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void setContent() {

        // Rebuilding the adapter here creates fresh fragments, replacing any built before the
        // content arrived.
        initBottomTab();
        if (content != null) {
            tvTitleAudio.setText(content.getTitle());
            ViewUtils.setDrawableThemeColor(context, tv_audio_comment_num, 2, 0);
            // The empty-string prefix turns the int into text, so setText does not treat the count
            // as a resource id.
            tv_audio_comment_num.setText("" + content.getCommentCount());
            dainzan.setText("" + content.getTopCount());
        }
    }

    private void initContentCollectState() {
        try {
            // The collected state is simply whether the local history store holds a collection
            // entry for this content_id.
            boolean isCollected = (historyDao.getOneUserCollection(content_id) != null);
            setCollectBackg(isCollected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected image comes from the current theme; the unselected one is a fixed mipmap.
     */
    private void setCollectBackg(boolean istrue) {
        if (istrue) {
            collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "video_content_left_button_fabulous_xin_selected_jy"));
        } else {
            collect.setBackgroundResource(R.mipmap.video_content_left_button_fabulous_xin_default_jy);
        }
    }

    private void initContentZanState() {
        try {
            setTopBackg(topDao.exist(content.toTop()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBackg(boolean istrue) {
        if (istrue) {
            iv_detail_dianzan.setBackgroundResource(ViewUtils.getThemeImgResId(context, "video_content_left_button_fabulous_selected_jy"));
        } else {
            iv_detail_dianzan.setBackgroundResource(R.mipmap.video_content_left_button_fabulous_default_jy);
        }
    }

    @Event(R.id.audio_detail_share_btn)
    private void onShareClick(View view) {
        onShareClick();
    }

    private void onShareClick() {
        if (content != null) {
            OpenHandler.openShareDialog(AudioDetailActivity.this, content,0);
        }
    }

    @Event(R.id.audio_detail_collect_btn)
    private void onCollectClick(View view) {
        onCollectClick();
    }

    private void onCollectClick() {
        // Works as a toggle: an existing entry is deleted, otherwise the loaded content is saved.
        if (historyDao.getOneUserCollection(content_id) != null) {
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
            showToast("取消收藏");
        } else {
            // 内容未加载时无法收藏
            if (content == null) {
                return;
            }
            // Stamps the id from the Intent onto the content, so the later lookups by content_id
            // find this saved entry.
            content.setContentId(content_id);
            historyDao.saveAudio(false, content);
            setCollectBackg(true);
            showToast("收藏成功");
        }
    }

    @Event(R.id.ll_audio_comment)
    private void onCommentClick(View view) {
        onCommentClick();
    }

    private void onCommentClick() {
        if (content != null) OpenHandler.openCommentActivity(AudioDetailActivity.this, content);
    }

    @Event(R.id.ll_audio_dianzan)
    private void onZanClick(View view) {
        onZanClick();
    }

    private void onZanClick() {
        try {
            // On success the shown count is raised by one locally instead of reloading; the like
            // image is refreshed whether or not it succeeded.
            TopHandler.handleTop(content, new CallbackInterface() {
                @Override
                public void onComplete(boolean isSuccess) {
                    if (isSuccess) {
                        // For example, a topCount of 12 shows 13; content itself is not changed,
                        // so a second success would still show 13.
                        dainzan.setText("" + (content.getTopCount() + 1));
                    }
                    initContentZanState();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initBottomTab() {
        if (content != null && content.getTemplateStyle().isSupportRelatedVideo()) {
            tabTitles = new String[]{"音频简介", "相关音频"};
        } else {
            tabTitles = new String[]{"音频简介"};
        }

        // getCount reads tabTitles, so the new titles must be assigned before the adapter is
        // attached.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        // setupWithViewPager recreates the tabs from the adapter, so the custom views are set only
        // afterwards.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
                if (i == 0) {
                    //默认选中第一个
                    setCheckedState(tab, true);
                }
            }
        }
    }

    private void setCheckedState(TabLayout.Tab tab, boolean isChecked) {
        View view = tab.getCustomView();
        // A fresh holder is injected onto the tab's existing custom view just to reach its title
        // text.
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, view);
        holder.setChecked(isChecked, tab.getPosition());
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // false jumps straight to the page without a smooth scroll animation.
            viewPager.setCurrentItem(tab.getPosition(), false);
            setCheckedState(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setCheckedState(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Event(R.id.iv_title_back)
    private void onClickback(View view) {
        finish();
    }

    @Event(R.id.iv_audio_play_btn)
    private void onClickPlay(View view) {
        // Only the first stream of the first segment is ever played.
        if (content != null && content.hasSegments()) {
            String url = content.getSegments().get(0).getStreamList().get(0).getPlayUrl();
            if (TextUtils.isEmpty(url)) {
                showToast("没有播放资源");
            } else {
                // A prepared player resumes from where it was paused; otherwise the URL is loaded
                // from scratch.
                if (isPrepared()) {
                    mediaPlayer.start();
                } else {
                    playAudio(url);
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
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        // The icons switch back even when nothing was playing, so the play button is always
        // offered after a pause tap.
        ivPlaybtn.setVisibility(View.VISIBLE);
        ivPausebtn.setVisibility(View.GONE);
    }

    //多媒体播放器对象
    MediaPlayer mediaPlayer;
    private Timer mTimer;

    /**
     * Each call clears isPrepared; the player and its listeners are created once and then reused
     * for later tracks.
     */
    private void initMediaPlayer() {
        isPrepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Keeps the CPU running during playback while the screen is off; this needs the
            // WAKE_LOCK permission.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // One listener object receives all six player callbacks, so they share this activity's
            // fields.
            MediaPlayerListener event = new MediaPlayerListener();
            mediaPlayer.setOnPreparedListener(event);
            mediaPlayer.setOnBufferingUpdateListener(event);
            mediaPlayer.setOnCompletionListener(event);
            mediaPlayer.setOnSeekCompleteListener(event);
            mediaPlayer.setOnErrorListener(event);
            mediaPlayer.setOnInfoListener(event);
        }
    }

    private void playAudio(String url) {
        try {
            // The dialog cannot be cancelled by the user; it closes once the timer sees a positive
            // position, or on error, a new intent or destroy.
            mDialog = ProgressDialog.show(context, "", "正在加载音频,请稍候 ...");
            mDialog.setCancelable(false);

            p("play " + url);

            initMediaPlayer();
            // setDataSource is valid only on an idle player, and a reused player may be in any
            // state, so it is reset first.
            resetMediaPlayer();
            mediaPlayer.setDataSource(url);
            // Returns at once; playback starts in onPrepared when loading finishes.
            mediaPlayer.prepareAsync();// 准备

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public int getDuration() {
        // These getters return 0 or false before preparation instead of querying the player in a
        // state where the call is invalid.
        return isPrepared() ? mediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return mediaPlayer != null && isPrepared;
    }

    public int getCurrentPosition() {
        return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    // 播放器事件监听
    class MediaPlayerListener implements OnPreparedListener, OnBufferingUpdateListener, OnCompletionListener,
            OnSeekCompleteListener, OnErrorListener, OnInfoListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            p("onPrepared");
            isPrepared = true;
            mp.start();

            // The old timer is cancelled so that repeated preparations leave only one polling task
            // running.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer("ProgressTimer");
            // First run is immediate, then every 500 ms on the timer's own thread.
            mTimer.schedule(new RefreshProgressTask(), 0, 500);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // 缓冲进度 percent 0~100
            int progress = (int) (((float) percent / 100.0f) * duration);
            p("onBufferingUpdate " + percent + " " + progress);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            p("onCompletion");
            ivPausebtn.setVisibility(View.GONE);
            ivPlaybtn.setVisibility(View.VISIBLE);
            // Shows the full length as the current time, using the value last stored by the timer
            // task.
            mCurrentTime.setText(totalTime);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            p("onSeekComplete");
            isPrepared = true;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            p("onError " + what + "  " + extra);
            ivPlaybtn.setVisibility(View.VISIBLE);
            ivPausebtn.setVisibility(View.GONE);
            showToast("播放失败：" + what + " " + extra);
            // Closes the loading dialog, which would otherwise stay up because the timer never
            // sees a positive position.
            dismiss();
            isPrepared = false;
            // Resets to idle with isPrepared false, so the next play tap goes through playAudio
            // again.
            mp.reset();
            // Returning false makes MediaPlayer also call onCompletion, which restores the buttons
            // and the time label.
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            p("onInfo " + what + "  " + extra);
            switch (what) {
                // While buffering, isPrepared is false, so isPlaying reports false and the timer
                // skips its updates.
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    isPrepared = false;
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    isPrepared = true;
                    break;
            }
            return false;
        }
    }

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            p("onStartTrackingTouch");
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            p("onStopTrackingTouch");
            isSeeking = false;
            // The max is set from the duration in milliseconds, so progress is a position in
            // milliseconds that seekTo accepts; a max of 0 means no track has reported yet.
            if (seekBar.getMax() > 0 && mediaPlayer != null) {
                int seekBarPosition = seekBar.getProgress();
                mediaPlayer.seekTo(seekBarPosition);
                p("seekTo " + Utils.formatTime(seekBarPosition));
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires both for user drags and for the timer's setProgress, so the time label follows
            // the thumb while it is dragged.
            String currentPosition = Utils.formatTime(progress);
            mCurrentTime.setText(currentPosition);
        }
    };

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    class RefreshProgressTask extends TimerTask {
        @Override
        public void run() {
            try {
                // Skipped while dragging so the timer does not fight the user's thumb, and skipped
                // while not playing.
                if (isPlaying() && !isSeeking) {
                    final int currentPosition = getCurrentPosition();
                    // The first positive position shows audio has really started, so the loading
                    // dialog is closed from here.
                    if (currentPosition > 0) {
                        dismiss();
                    }
                    final int duration = getDuration();
                    final String currentTime = Utils.formatTime(currentPosition);
                    AudioDetailActivity.this.totalTime = Utils.formatTime(duration);
                    p("current: " + currentPosition + "   duration: " + duration);
                    // Views may only be touched on the UI thread, so the values are captured as
                    // finals and posted.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSeekBar.setProgress(currentPosition);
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

    @Override
    protected void onDestroy() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            dismiss();
            if (mediaPlayer != null) {
                // Frees the player's native resources.
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public View getTabView(int position) {
            // Inflated without a parent because TabLayout attaches it as the tab's custom view.
            View view = getLayoutInflater().inflate(R.layout.tablayout_item, null);
            TabViewHolder holder = new TabViewHolder();
            x.view().inject(holder, view);
            holder.tabTitle.setText(tabTitles[position]);

            // The last tab hides its right divider: with two titles tab 1 hides it, and with only
            // the intro title tab 0 does.
            if (position == tabTitles.length - 1) {
                holder.divider_line.setVisibility(View.GONE);
            } else {
                holder.divider_line.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            // Page 0 is the intro with the summary, and any other page is the related list; both
            // get data only if content has loaded.
            if (position == 0) {
                fragment = new AudioInfoFragment();
                if (content != null) ((AudioInfoFragment) fragment).setContent_info(content.getSummary());
            } else {
                fragment = new AudioRelativeFragment();
                if (content != null) ((AudioRelativeFragment) fragment).setContent(content);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    public class TabViewHolder {
        @ViewInject(R.id.tab_title)
        public TextView tabTitle;

        @ViewInject(R.id.right_line)
        public View divider_line;

        public void setChecked(boolean isChecked, int position) {
            if (isChecked) {
                tabTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }
    }
}
