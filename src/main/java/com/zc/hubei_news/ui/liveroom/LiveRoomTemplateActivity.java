/*
 * Runs a live-room screen. It reads a room id, count id, title and style from the launching
 * Intent, fetches room info through an RxJava chain, and stores the parsed result in the content
 * field that most handlers read. The room status in that response drives the page: status 1 shows
 * a reservation button backed by an AlarmManager alarm and a subscribe request, status 2 plays a
 * stream in LiveVideoPlayer and polls the online head count every 6 seconds through mHandler, and
 * status 3 plays a replay in VodVideoPlayer. The same response fills the tab list behind
 * TabLivePagerAdapter, the floating ads, the lottery and vote buttons, and the like and collect
 * states. Flower and reward dialogs post gift logs, and a voice upload feeds commentSubmit. A
 * play-duration tracking event is opened by loadPlayer or onResume and closed by onPause,
 * onBackPressed or onDestroy.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tj.basesharelibrary.DialogShare;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbarLive;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.LiveRoomNumBean;
import com.zc.hubei_news.db.ReservationDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.receiver.AlarmReceiver;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.base.OnLifeCycleChangeListener;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.liveroom.bullet.BulletInfo;
import com.zc.hubei_news.ui.liveroom.dialog.BulletPublishActivity;
import com.zc.hubei_news.ui.liveroom.dialog.DialogLiveInfoActivity;
import com.zc.hubei_news.ui.liveroom.dialog.FlowerDialog;
import com.zc.hubei_news.ui.liveroom.dialog.RewardDialog;
import com.zc.hubei_news.ui.liveroom.dialog.RewardPayDialog;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.DialogFragmentDataImp;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.utils.AudioRecorder;
import com.zc.hubei_news.utils.BitmapUtils;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.bezier.PeriscopeLayout;
import com.zc.hubei_news.view.view.ShineButton;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class LiveRoomTemplateActivity extends BaseActivityByDust implements OnLifeCycleChangeListener, CommentListener, DialogFragmentDataImp {

  @ViewInject(R.id.wrapToolbar)
  private WrapToolbarLive wrapToolbar;

  @ViewInject(R.id.tv_play_count)
  private TextView tvPlayCount;

  @ViewInject(R.id.view_play_count)
  private View viewBottomPlayCount;

  @ViewInject(R.id.tv_play_count_view)
  private View viewPlayCount;//播放量镂空背景图
  @ViewInject(R.id.tv_person_new_number)
  private TextView tvPersonNewNumber;

  /**
   * Intent extra key read into countId by initInetnt. A non-zero value is sent as "cId" in the
   * room-info request and written into content by onCollect.
   */
  public static final String EXTRA_COUNTID = "countID";

  @ViewInject(R.id.btn_collect)
  ShineButton btnCollect;//收藏

  /**
   * Request code used by showbulletPubDialog when it starts BulletPublishActivity for a result.
   */
  public static final int BULLET_INTENT = 100;

  /**
   * Value sent as payType by the gift-log calls whenever a paid flower or reward is confirmed.
   */
  private final static String WXPAY = "WeChat";
  private final static String ZFBPAY = "Alipay";
  /**
   * The two sendType values that showRewardPayDialog compares to pick both the price source and
   * the log call (flower uses addFlower, reward uses addReward).
   */
  public static final String WXPAY_TYPE_REWARD = "reward";//打赏
  public static final String WXPAY_TYPE_FLOWER = "flower";//送花
  /*************************以下是控件********************************/

  /*************头部内容*******************/
  @ViewInject(R.id.time_text)
  private TextView time_text;

  @ViewInject(R.id.tv_person_number)
  public JTextView tv_person_number;

  @ViewInject(R.id.tv_yu_yue)
  private TextView yuYueTV;

  @ViewInject(R.id.live_praise_number)
  private JTextView mLivePraiseNumber;

  @ViewInject(R.id.live_praise_btn)
  private ImageView zanIV;

  @ViewInject(R.id.re_praise)
  private RelativeLayout mRePraise;

  @ViewInject(R.id.ll_video_player)
  public LinearLayout llVideoContainer;

  @ViewInject(R.id.live_room_bottom_layout)
  public LinearLayout live_room_bottom_layout;

  @ViewInject(R.id.live_room_view_pager)
  private ViewPager viewPager;

  /**悬浮广告***/
  @ViewInject(R.id.float_ad1)
  private JImageView mFloatAd1; //悬浮广告1

  @ViewInject(R.id.float_ad2)
  private JImageView mFloatAd2; //悬浮广告2

  @ViewInject(R.id.float_ad3)
  private JImageView mFloatAd3; //悬浮广告3

  @ViewInject(R.id.bind_lottery)
  private ImageView bind_lottery;//绑定抽奖

  @ViewInject(R.id.bind_vote)
  private ImageView bind_vote;//绑定投票

  @ViewInject(R.id.btn_add_voice)
  private ImageView btn_add_voice;
  @ViewInject(R.id.btn_comment_publish)
  private TextView btn_comment_publish;//点击评论框
  @ViewInject(R.id.love_layout)
  public PeriscopeLayout mLoveLayout; /* 直播间，点赞动画*/
  private TabLivePagerAdapter mTabLiveAddapter;
  @ViewInject(R.id.live_room_tab_layout)
  private TabLayout tabLayoutLiveRoom;
  /**
   * The same list instance is handed to TabLivePagerAdapter, so loadDate clears and refills it in
   * place and then calls notifyDataSetChanged. Assigning a new list here would leave the adapter
   * showing the old one.
   */
  private List<LiveRoomTabBean> mLiveTableList = new ArrayList<>();

  private ReservationDao resertDao;
  /**
   * System alarm service used by setNoticeClick to schedule or cancel the reservation alarm at the
   * live start time.
   */
  private AlarmManager am;

  /**
   * 直播对象
   */
  private Content content;

  private LiveVideoPlayer liveVideoPlayer;
  private VodVideoPlayer vodVideoPlayer;

  /**
   * Room id from the "roomId" extra. The default 0 (or any value ≤ 0) makes loadDate return before
   * any request, so content stays null.
   */
  private int liveroomId;
  private int countId;
  /**
   * Style value from the "theme_style" extra, passed unchanged to the gift dialogs and to every
   * tab fragment.
   */
  private int styleType;
  /**
   * Last flower and reward chosen in their dialogs, kept so showRewardPayDialog can read the price
   * and log the same item later.
   */
  private Flower addFlower;
  private Reward addReward;
  private FlowerDialog flowerDialog;
  private RewardDialog rewardDialog;
  private RewardPayDialog rewardPayDialog;
  /**
   * Id of the open duration-tracking event. Non-empty means a timer is running, which stops
   * tjStartManuscriptPlayTimer from opening a second one.
   */
  private String tjPlayTimerId;
  private MultipartBody.Part body;
  private String filePath;
  private int mTopCount;
  private boolean mAutoPlay = false;
  private boolean autoPlay = false;
  /**
   * Prefix that initView extends with the room id; for room 12 it becomes "live_12". onNewIntent
   * does not rerun initView, so the suffix keeps the first room's id.
   */
  private String topic = "live_";
  private int REFRESH_TIME = 10000;
  private boolean isTrue = false;

  /**
   * Ignores the argument and forwards false to the base class on every call.
   */
  @Override
  public void setNeedStatusBarColor(boolean isNeed) {
    super.setNeedStatusBarColor(false);
  }

  /**
   * The order matters: the intent must be read before initView, because initView builds topic from
   * liveroomId. Both players are created, but each init clears the container, so only the live
   * player is attached until loadPlayer picks one. inTime is compared in onDestroy against a
   * 15-second threshold.
   */
  @Override protected void initEventAndData() {
    initThemeColor();
    inTime = System.currentTimeMillis();
    setOnLifeCycleChangeListener(this);
    initInetnt(getIntent());
    initView();
    initVodPlayer();
    initLivePlayer();

    resertDao = new ReservationDao();
    //KO:闹钟
    am = (AlarmManager) this.getSystemService(android.content.Context.ALARM_SERVICE);
    // Starts the room-info request. All status-dependent UI is set up in its callback, not here.
    loadDate();
    wrapToolbar.setLeftImageResource(R.mipmap.tjbase_white_back);
    wrapToolbar.setLeftImgClickListenter(new WrapToolbarLive.leftImgClickListenter() {
      @Override public void LeftImageclick() {
        // onBackPressed closes the tracking event and releases the players. finish is called
        // afterwards as well.
        onBackPressed();
        finish();
      }
    });

    btnCollect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onCollect();
      }
    });
  }

  /**
   * 获取主题色
   */
  private void initThemeColor() {

    // If the theme object has at least one non-null field, tColor takes its theme colour. An empty
    // colour string falls back to R.color.main_color, and any other string goes through
    // Color.parseColor, which throws IllegalArgumentException on an unparseable value. An all-null
    // theme leaves tColor at 0.
    AppTheme theme = AppThemeManager.getInstance().getAppTheme();
    if (!ObjectUtils.allFieldIsNULL(theme)) {
      String norlColor = theme.getBasicStyle().getThemeColor();
      tColor = TextUtils.isEmpty(norlColor) ? getContext().getResources().getColor(R.color.main_color) :
          Color.parseColor(norlColor);
    }
  }

  //播放器高度按屏幕宽度16:9计算
  private void setScale(int width, int height) {
    if (llVideoContainer != null) {
      ViewGroup.LayoutParams layoutParams = llVideoContainer.getLayoutParams();
      int screenWidth = CommonUtil.getScreenWidth(context);
      layoutParams.height = screenWidth * 9 / 16;
      llVideoContainer.setLayoutParams(layoutParams);
    }
  }

  /**
   * Each call builds a new VodVideoPlayer and replaces whatever the container holds. loadPlayer
   * calls it again for status 3, which leaves a fresh replay player attached.
   */
  private void initVodPlayer() {
    setScale(16, 9);
    vodVideoPlayer = new VodVideoPlayer(context);
    vodVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
      @Override public void onClickStartThumb(String url, Object... objects) {

      }

      @Override public void onClickBlank(String url, Object... objects) {

      }

      @Override public void onClickBlankFullscreen(String url, Object... objects) {

      }

      @Override public void onClickStartIcon(String url, Object... objects) {

      }

      @Override public void onClickStartError(String url, Object... objects) {

      }

      @Override public void onClickStop(String url, Object... objects) {

      }

      @Override public void onClickStopFullscreen(String url, Object... objects) {

      }

      @Override public void onClickResume(String url, Object... objects) {

      }

      @Override public void onClickResumeFullscreen(String url, Object... objects) {

      }

      @Override public void onClickSeekbar(String url, Object... objects) {

      }

      @Override public void onClickSeekbarFullscreen(String url, Object... objects) {

      }

      @Override
      public void onPrepared(String url, Object... objects) {

      }

      @Override
      public void onQuitSmallWidget(String url, Object... objects) {

      }

      @Override
      public void onEnterSmallWidget(String url, Object... objects) {

      }

      @Override
      public void onTouchScreenSeekVolume(String url, Object... objects) {

      }

      @Override
      public void onTouchScreenSeekPosition(String url, Object... objects) {

      }

      @Override
      public void onTouchScreenSeekLight(String url, Object... objects) {

      }

      @Override
      public void onPlayError(String url, Object... objects) {
        // Each getCurVodPlay call resolves to the fullscreen copy when one exists, so the error
        // state is applied to the player the user is actually seeing. Hiding the start and
        // fullscreen buttons leaves only the cover image.
        getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);
        getCurVodPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
        getCurVodPlay().getCenterStart().setVisibility(View.GONE);
      }

      /**
       * The current one starts playing
       *
       * @param url     current url
       * @param objects title,current
       */
      @Override
      public void onStartPrepared(String url, Object... objects) {

      }

      @Override
      public void onComplete(String url, Object... objects) {

      }

      /**
       * when you don't touch the player again after prepare playing.
       *
       * @param url     current url
       * @param objects title,current
       */
      @Override
      public void onAutoComplete(String url, Object... objects) {

      }

      /**
       * When entering the full screen
       *
       * @param url     current url
       * @param objects title,current
       */
      @Override
      public void onEnterFullscreen(String url, Object... objects) {
        // A new OrientationUtils is built each time for the current player. Entering fullscreen
        // rotates by click, and quitting returns to portrait.
        new OrientationUtils(LiveRoomTemplateActivity.this, getCurVodPlay()).resolveByClick();
      }

      @Override
      public void onQuitFullscreen(String url, Object... objects) {
        new OrientationUtils(LiveRoomTemplateActivity.this, getCurVodPlay()).backToProtVideo();
      }
    });

    if (llVideoContainer != null) {
      llVideoContainer.removeAllViews();
      llVideoContainer.addView(vodVideoPlayer);
    }
  }

  /**
   * Same pattern as initVodPlayer, but for the live player. Because it also clears the container,
   * whichever init runs last decides which player is visible.
   */
  private void initLivePlayer() {
    setScale(16, 9);
    liveVideoPlayer = new LiveVideoPlayer(context);
    liveVideoPlayer.setClickMultiCameraHide();
    liveVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
      @Override public void onClickStartThumb(String url, Object... objects) {

      }

      @Override public void onClickBlank(String url, Object... objects) {

      }

      @Override public void onClickBlankFullscreen(String url, Object... objects) {

      }

      @Override public void onClickStartIcon(String url, Object... objects) {

      }

      @Override public void onClickStartError(String url, Object... objects) {

      }

      @Override public void onClickStop(String url, Object... objects) {

      }

      @Override public void onClickStopFullscreen(String url, Object... objects) {

      }

      @Override public void onClickResume(String url, Object... objects) {

      }

      @Override public void onClickResumeFullscreen(String url, Object... objects) {

      }

      @Override public void onClickSeekbar(String url, Object... objects) {

      }

      @Override public void onClickSeekbarFullscreen(String url, Object... objects) {

      }

      @Override
      public void onPrepared(String url, Object... objects) {

      }

      @Override
      public void onQuitSmallWidget(String url, Object... objects) {

      }

      @Override
      public void onEnterSmallWidget(String url, Object... objects) {

      }

      @Override
      public void onTouchScreenSeekVolume(String url, Object... objects) {

      }

      @Override
      public void onTouchScreenSeekPosition(String url, Object... objects) {

      }

      @Override
      public void onTouchScreenSeekLight(String url, Object... objects) {

      }

      @Override
      public void onPlayError(String url, Object... objects) {
        // Mirrors the replay error handling: the cover stays visible and the start and fullscreen
        // buttons are hidden.
        getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
        getCurLivePlay().getCenterStart().setVisibility(View.GONE);
        getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);
      }

      /**
       * The current one starts playing
       *
       * @param url     current url
       * @param objects title,current
       */
      @Override
      public void onStartPrepared(String url, Object... objects) {

      }

      @Override
      public void onComplete(String url, Object... objects) {

      }

      /**
       * when you don't touch the player again after prepare playing.
       *
       * @param url     current url
       * @param objects title,current
       */
      @Override
      public void onAutoComplete(String url, Object... objects) {

      }

      /**
       * When entering the full screen
       *
       * @param url     current url
       * @param objects title,current
       */
      @Override
      public void onEnterFullscreen(String url, Object... objects) {
        // Entering and leaving fullscreen rotate the live player through a fresh OrientationUtils,
        // in the same way as the replay player.
        new OrientationUtils(LiveRoomTemplateActivity.this, getCurLivePlay()).resolveByClick();
      }

      @Override
      public void onQuitFullscreen(String url, Object... objects) {
        new OrientationUtils(LiveRoomTemplateActivity.this, getCurLivePlay()).backToProtVideo();
      }
    });

    if (llVideoContainer != null) {
      llVideoContainer.removeAllViews();
      llVideoContainer.addView(liveVideoPlayer);
    }
  }

  /**
   * GSYVideoPlayer shows fullscreen in a separate player instance, so this returns that copy while
   * it exists and the embedded one otherwise. It returns null only when no replay player was
   * created.
   */
  private VodVideoPlayer getCurVodPlay() {
    if (null != vodVideoPlayer && vodVideoPlayer.getFullWindowPlayer() != null) {
      return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
    }
    return vodVideoPlayer;
  }

  /**
   * Live-player counterpart of getCurVodPlay: the fullscreen copy if present, otherwise the
   * embedded player.
   */
  private LiveVideoPlayer getCurLivePlay() {
    if (null != liveVideoPlayer && liveVideoPlayer.getFullWindowPlayer() != null) {
      return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
    }
    return liveVideoPlayer;
  }

  /**
   * With a non-empty path the player is set up and starts at once. With no path only the cover
   * shows, and the start and fullscreen buttons are hidden. The top listener, back button,
   * auto-size and fullscreen settings after the null check run even when model is null.
   */
  private void initLivePlayerModel(LiveVideoModel model) {
    if (model != null) {
      String imgUrl = model.getThumb();
      ImageView imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      GlideUtils.loadImage(imageView, imgUrl);
      getCurLivePlay().setThumbImageView(imageView);
      // Hides the player's top bar in the embedded view.
      getCurLivePlay().setShowRlTop(false);

      if (!StringUtil.isEmpty(model.getPath())) {
        //有播放地址
        getCurLivePlay().setUp(model);
        getCurLivePlay().startPlayLogic();
      } else {
        //无播放地址
        getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
        getCurLivePlay().getCenterStart().setVisibility(View.GONE);
        getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);
      }
      // Tapping the centre start button replays startPlayLogic on whichever player is current at
      // tap time.
      getCurLivePlay().centerStartListener(new View.OnClickListener() {

        @Override public void onClick(View v) {
          getCurLivePlay().startPlayLogic();
        }
      });
      // The landscape share button opens the same share sheet as the bottom share button.
      getCurLivePlay().setOnLandShareListener(new LiveVideoLandShare() {
        @Override
        public void onClickLandShareListener() {
          initShare();
        }
      });
    }
    getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {
      @Override
      public void onClickLiveTopListener(boolean isLock) {

      }
    });

    getCurLivePlay().getBackButton().setVisibility(View.INVISIBLE);
    getCurLivePlay().setShowFullAnimation(false);
    // setAutoFullWithSize lets the player pick the fullscreen orientation from the video size.
    getCurLivePlay().setAutoFullWithSize(true);

    //需要自动适配大小
    getCurLivePlay().setNeedAutoAdaptation(true);
    // The fullscreen button opens GSYVideoPlayer's window fullscreen with both boolean flags set
    // to true.
    getCurLivePlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getCurLivePlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
      }
    });
  }

  /**
   * Unlike the live variant, every step here, including the listeners, runs only when model is
   * non-null. The model's cache flag is passed to setUp to decide whether earlier playback
   * progress is shown.
   */
  private void initVodPlayerModel(VodVideoModel model) {
    if (model != null) {
      String imgUrl = model.getThumb();
      ImageView imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      GlideUtils.loadImage(imageView, imgUrl);
      getCurVodPlay().setThumbImageView(imageView);
      if (!StringUtil.isEmpty(model.getPath())) {
        //是否显示之前进度
        boolean cache = model.getCache();
        getCurVodPlay().setUp(model, cache);
        getCurVodPlay().startPlayLogic();
      } else {
        getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);
        //无播放地址
        getCurVodPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
        getCurVodPlay().getCenterStart().setVisibility(View.GONE);
      }

      getCurVodPlay().centerStartListener(new View.OnClickListener() {

        @Override public void onClick(View v) {
          getCurVodPlay().startPlayLogic();
        }
      });
      // Hides the replay player's own share view.
      getCurVodPlay().getShareView().setVisibility(View.INVISIBLE);
      //是否需要全屏动画
      getCurVodPlay().setShowFullAnimation(false);
      getCurVodPlay().setAutoFullWithSize(true);
      getCurVodPlay().getBackButton().setVisibility(View.INVISIBLE);

      getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          getCurVodPlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
        }
      });
    }
  }

  /**
   * Reuses this activity for a new room: the extras are read again and the room reloaded. initView
   * is not rerun, so the adapter and topic are kept.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    initInetnt(intent);
    loadDate();
  }

  /**
   * Missing int extras become 0. A missing "title" sets title to null, replacing its "" initial
   * value.
   */
  public void initInetnt(Intent intent) {
    liveroomId = intent.getIntExtra("roomId", 0);
    countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    title = intent.getStringExtra("title");
    styleType = intent.getIntExtra("theme_style", 0);
  }

  /**
   * Toggles the reservation for this room. The flag is stored in SharedPreferences under "liveId"
   * plus the id, for example "liveId42". The room id is also the PendingIntent request code, so
   * the cancel call matches the alarm created for this room. If the start time fails to parse,
   * selectTime is 0, a time in the past, which AlarmManager delivers right away.
   */
  @Event(2131365414) private void setNoticeClick(View view) {
    if (content != null) {
      String status = content.getStartTime();
      long selectTime = getStartTimeFormatMS(status);
      int liveId = content.getId();
      Boolean isLiveId = SharedPreferencedUtils.getBoolean(this, "liveId" + liveId, false);
      Intent intent = new Intent(this, AlarmReceiver.class);
      //AlarmReceiver.class为广播接受者
      intent.setAction("com.zc.hubei_news_am.action.NOTIFICATION");
      Bundle bundle = new Bundle();
      bundle.putString("title", "预约直播" + content.getTitle());
      bundle.putSerializable("content", content);
      intent.putExtra("com.zc.hubei_news_am.action.NOTIFICATION", bundle);
      // FLAG_UPDATE_CURRENT lets a repeated reservation reuse and refresh the same PendingIntent
      // instead of creating a second one.
      PendingIntent pi = PendingIntent.getBroadcast(this, liveId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      // Branch for a room that is already reserved: clear the flag, cancel the alarm, restore the
      // grey button and send type 2. The else branch sets the flag, arms the alarm and sends type
      // 1.
      if (isLiveId) {
        SharedPreferencedUtils.setBoolean(this, "liveId" + liveId, false);
        am.cancel(pi);
        // The unreserved label is the raw start-time string with "预约" appended.
        showYueYueState(false, status + "预约");
        ToastUtils.showToast("已取消预约");
        doLiveRoomSubscribe(2);

      } else {
        SharedPreferencedUtils.setBoolean(this, "liveId" + liveId, true);
        am.setExact(AlarmManager.RTC_WAKEUP, selectTime, pi);
        ToastUtils.showToast("已预约");
        showYueYueState(true, "已预约");
        doLiveRoomSubscribe(1);
      }
    }
  }

  //显示预约对应的样式
  private void showYueYueState(boolean isYues, String str) {
    if (isYues) {
      //预约按钮背景
      yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_yellow);
      yuYueTV.setText(str);
      yuYueTV.setTextColor(Color.WHITE);
    } else {
      //预约按钮背景
      yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_gray);
      yuYueTV.setText(str);
      yuYueTV.setTextColor(Color.GRAY);
    }
  }

  /**
   * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch milliseconds.
   * On ParseException it prints the stack trace and returns 0.
   */
  public long getStartTimeFormatMS(String startTime) {
    long timeStamp = 0L;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
    simpleDateFormat.format(new java.util.Date());
    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    try {

      timeStamp = simpleDateFormat.parse(startTime).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return timeStamp;
  }

  /**
   * Binds the adapter to the shared tab list and links the TabLayout to the pager. An offscreen
   * limit of 1 keeps one page on each side of the current tab alive.
   */
  private void initView() {
    topic = topic + liveroomId;//小类型加上直播间id

    mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(), mLiveTableList);
    viewPager.setAdapter(mTabLiveAddapter);
    tabLayoutLiveRoom.setupWithViewPager(viewPager);
    viewPager.setOffscreenPageLimit(1);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  /**
   * Audio focus is requested and the recorder recreated on every call, including from onNewIntent.
   * The request map carries liveroomId, cId only when countId is non-zero, and memberId only for a
   * logged-in user. The chain is added to the activity's composite disposable and delivers the raw
   * JSON string to onNext.
   */
  private void loadDate() {
    mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

    recorder = new AudioRecorder(this, time_text);
    if (liveroomId <= 0) {
      return;
    }
    getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
      User instance = User.getInstance();
      Map<String, Object> map = new HashMap<>();
      map.put("liveroomId", liveroomId);
      if (countId != 0) {
        map.put("cId", countId);
      }
      if (instance != null && instance.isLogined()) {
        map.put("memberId", instance.getUserId());
      }
      emitter.onNext(map);
      emitter.onComplete();
    })
        .flatMap(stringObjectMap -> BaseModel.instance().getLiveroomInfo(stringObjectMap))
        .compose(RxSchedulers.handleOtherObservableResult())
        .subscribeWith(new CommonObserverSubscriber<String>() {
          @Override
          public void onNext(String result) {
            // content is replaced by each response, and it can come back null if parsing fails.
            // The player, tab and button updates below are guarded against that.
            content = JsonParser.getLiveroomInfo(result);
            if (content != null) {
              content.getContentCreationTime();

              int status = content.getStatus();
              // Status 1 shows the reservation button with its stored state. Status 2 shows the
              // live head count and starts polling it. Status 3 shows the count once without
              // polling. Any other status only hides the reservation button.
              if (status == 1) {
                yuYueTV.setVisibility(View.VISIBLE);
                showYuyueStateByLiveID();
              } else if (status == 2) {
                yuYueTV.setVisibility(View.GONE);
                String count = content.getPartCount() + "";
                tvPersonNewNumber.setText(count);
                // isShowPartNum decides whether the bottom count view appears for a live room. A
                // replay (status 3) shows it regardless.
                int visitor = content.isShowPartNum() ? View.VISIBLE : View.GONE;
                viewBottomPlayCount.setVisibility(visitor);
                tv_person_number.setText(count);
                // One refresh is posted at once, then a Timer posts another every 6 seconds. Timer
                // runs on a background thread, so it only sends a message and mHandler does the
                // work on the main thread.
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
                //定时刷新在线人数
                if (timer != null) {
                  timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                  @Override
                  public void run() {
                    Message msg = new Message();
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                  }
                }, 6000L, 6000L);
              } else if (status == 3) {
                yuYueTV.setVisibility(View.GONE);
                String count = content.getPartCount() + "";
                tvPersonNewNumber.setText(count);
                viewBottomPlayCount.setVisibility(View.VISIBLE);
                tv_person_number.setText(count);
              } else {
                //其他状态隐藏预约
                yuYueTV.setVisibility(View.GONE);
              }
            }
            if (content != null) {
              btnVisibleStyle();
              setFloatButton(content);
              loadPlayer(content);
            }
            LogUtil.e(TAG, "result" + result);

            // Tabs are replaced only when the response has at least one. An empty or missing list
            // keeps the previous tabs. Because content is set earlier in this same callback,
            // fragments built from these tabs receive the loaded content.
            List<LiveRoomTabBean> list = JsonParser.getLiveTable(result);
            if (list != null && list.size() > 0) {
              mLiveTableList.clear(); //清除以前的数据
              mLiveTableList.addAll(list);
            }
            mTabLiveAddapter.notifyDataSetChanged();
            tabLayoutLiveRoom.post(new Runnable() {
              @Override public void run() {

              }
            });

            // Like and collect states are read from content, so they run after it is set.
            if (content != null) {
              initZanState();//点赞
              initContentCollectState();//收藏
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        }));
  }

  /**
   * Expects a non-null content, which loadDate guarantees. Status 1 plays a related preview video
   * through the live player if a URL exists, otherwise it shows only the cover on both players
   * with their controls hidden. Status 2 starts the live stream and status 3 the replay, and both
   * open the duration-tracking event.
   */
  private void loadPlayer(Content content) {
    wrapToolbar.setMainTitle(content.getTitle());
    if (content.getStatus() == 1) {
      String datail_playpath = content != null ? content.getRelatedVideoPlayUrl() : "";
      if (!StringUtil.isEmpty(datail_playpath)) {
        String detail_img = content != null ? content.getImgUrl() : "";
        LiveVideoModel model = new LiveVideoModel("", datail_playpath, detail_img);
        model.setNeedDanma(content.isSupportBarrage());

        // Re-creating the live player swaps the container content to a new instance before the
        // model is applied.
        initLivePlayer();
        initLivePlayerModel(model);
      } else {
        //无播放地址
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(cover, content.getImgUrl());
        getCurLivePlay().setThumbImageView(cover);
        getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);
        getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);

        getCurVodPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
        getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);

        getCurVodPlay().getCenterStart().setVisibility(View.GONE);
        getCurLivePlay().getCenterStart().setVisibility(View.GONE);

        getCurVodPlay().getCenterStart2().setVisibility(View.GONE);

        getCurVodPlay().getBottomLayout().setVisibility(View.GONE);
      }
    } else if (content.getStatus() == 2) {
      String datail_playpath = content != null ? content.getRelatedVideoPlayUrl() : "";
      String detail_img = content != null ? content.getImgUrl() : "";
      LiveVideoModel model = new LiveVideoModel("", datail_playpath, detail_img);
      model.setNeedDanma(content.isSupportBarrage());

      initLivePlayer();
      initLivePlayerModel(model);

      // Status 2 and status 3 open the play-duration event here. Status 1 never does.
      tjStartManuscriptPlayTimer();
    } else if (content.getStatus() == 3) {
      // The replay player replaces the live player in the container before its model is set.
      initVodPlayer();
      String datail_playpath = content != null ? content.getRelatedVideoPlayUrl() : "";
      String detail_img = content != null ? content.getImgUrl() : "";

      VodVideoModel model = new VodVideoModel("", datail_playpath, detail_img, false);
      initVodPlayerModel(model);

      tjStartManuscriptPlayTimer();
    }
  }

  //根据本地记录显示预约状态
  private void showYuyueStateByLiveID() {
    int liveId = content.getId();
    String status = content.getStartTime();
    Boolean isLiveId = SharedPreferencedUtils.getBoolean(this, "liveId" + liveId, false);
    if (isLiveId) {
      showYueYueState(true, "已预约");
    } else {
      showYueYueState(false, status + "预约");
    }
  }

  /**
   * The lottery button shows only for a bound raffle id > 0, and the vote button for any non-zero
   * vote id. onConfigurationChanged also calls this method to restore these buttons after
   * returning to portrait.
   */
  private void setFloatButton(Content content) {
    if (content == null) {
      return;
    }
    bindRaffleId = content.getBindRaffleId();//绑定抽奖id
    bindRaffleForm = content.getBindRaffleForm();//绑定的抽奖形式
    if (bindRaffleId > 0) {
      bind_lottery.setVisibility(View.VISIBLE);
    } else {
      bind_lottery.setVisibility(View.GONE);
    }

    if (content.getRelatedVoteId() != 0) {
      bind_vote.setVisibility(View.VISIBLE);
    } else {
      bind_vote.setVisibility(View.GONE);
    }

    bindRaffleId = content.getBindRaffleId();//绑定抽奖id
    bindRaffleForm = content.getBindRaffleForm();//绑定的抽奖形式
    if (bindRaffleId > 0) {
      bind_lottery.setVisibility(View.VISIBLE);
    } else {
      bind_lottery.setVisibility(View.GONE);
    }

    if (content.getRelatedVoteId() != 0) {
      bind_vote.setVisibility(View.VISIBLE);
    } else {
      bind_vote.setVisibility(View.GONE);
    }

    //初始化隐藏广告
    mFloatAd1.setVisibility(View.GONE);
    mFloatAd2.setVisibility(View.GONE);
    mFloatAd3.setVisibility(View.GONE);

    List<Ad> ads = content.getAds();
    if (ads != null && ads.size() == 1) {
      showFloatOneButton(ads, 1);
    } else if (ads != null && ads.size() == 2) {
      showFloatOneButton(ads, 1);
      showFloatOneButton(ads, 2);
    } else if (ads != null && ads.size() == 3) {
      showFloatOneButton(ads, 1);
      showFloatOneButton(ads, 2);
      showFloatOneButton(ads, 3);
    } else if (ads != null && ads.size() > 3) {
      showFloatOneButton(ads, 1);
      showFloatOneButton(ads, 2);
      showFloatOneButton(ads, 3);
    }
  }

  /**
   * 跟新点赞
   */
  private void initZanState() {
    content.setLikeType("102");//直播
    TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), zanIV, mLivePraiseNumber, null);
  }

  @Event(R.id.live_praise_btn) private void zanClick(View view) {
    zanClick();
  }

  /**
   * 点赞
   */
  private void zanClick() {
    initZanState();
  }

  //底部分享按钮
  @Event(2131362105) private void onClickBottomShare(View view) {
    initShare();
  }

  /**
   * 展示打赏弹窗
   */
  private void showRewardDialog() {
    if (!User.isAlreadyLogined()) {
      OpenHandler.openUserLoginActivity(this);
      return;
    }
    if (content != null) {
      if (!content.isSupportDonation()) {
        showToast("不支持打赏！");
        return;
      }
      rewardDialog = new RewardDialog(this, content, styleType, new RewardDialog.RewardClickListener() {
        @Override public void onClick(View v, Reward reward) {
          if (v.getId() == R.id.reward_sure) {
            addReward = reward;
            // The pay-type checks run in order: an empty pay type or isAlipay only shows a toast,
            // while isWeChatPay or isBothPay logs the reward with the WXPAY value.
            if (!TextUtils.isEmpty(content.getPayType())) {
              if (content.isAlipay()) {
                showToast("尚未配置打赏支付方式!");
              } else if (content.isWeChatPay()) {
                addDonationLog(reward, WXPAY);
              } else if (content.isBothPay()) {
                addDonationLog(reward, WXPAY);
              }
            } else {
              showToast("尚未配置打赏支付方式");
            }
          }
        }
      });
      // setDialogSize shows the dialog, so this is where it appears.
      setDialogSize(rewardDialog);
    }
  }

  /**
   * 展示打赏支付弹窗
   */
  private void showRewardPayDialog(String sendType) {
    String price = "";
    if (sendType.equals(WXPAY_TYPE_FLOWER)) {
      price = addFlower.getTotal();
    } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
      price = addReward.getAmount();
    }
    rewardPayDialog = new RewardPayDialog(this, styleType, price, new RewardPayDialog.RewardPayClickListener() {
      @Override public void onClick(View v, int payType) {
        if (v.getId() == R.id.reward_pay_sure) {
          // Pay type 1 logs the stored item with the WXPAY value. Any other choice only shows a
          // toast. The dialog is dismissed after either outcome.
          if (payType == 1) {
            if (sendType.equals(WXPAY_TYPE_FLOWER)) {
              addFlowersLog(addFlower, WXPAY);
            } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
              addDonationLog(addReward, WXPAY);
            }
          } else {
            showToast("尚未配置打赏支付方式");
          }
          rewardPayDialog.dismiss();
        }
      }
    });
    Window window = rewardPayDialog.getWindow();
    window.setGravity(Gravity.CENTER);
    // Unlike the gift dialogs, a tap outside does not close the pay dialog.
    rewardPayDialog.setCanceledOnTouchOutside(false);
    rewardPayDialog.show();
  }

  /**
   * 展示送花弹窗
   */
  private void showFlowerDialog() {
    if (!User.isAlreadyLogined()) {
      OpenHandler.openUserLoginActivity(this);
      return;
    }

    if (content != null) {
      if (!content.isSupportFlowers()) {
        showToast("不支持送花！");
        return;
      }
      flowerDialog = new FlowerDialog(this, content, styleType, new FlowerDialog.FlowerClickListener() {
        @Override public void onClick(View v, Flower flower) {
          if (v.getId() == R.id.flower_sure) {
            addFlower = flower;
            try {
              if (flower.isMoney()) {
                if (!TextUtils.isEmpty(content.getPayType())) {
                  if (content.isAlipay()) {
                    showToast("尚未配置打赏支付方式!");
                  } else if (content.isWeChatPay()) {
                    addFlowersLog(flower, WXPAY);
                  } else if (content.isBothPay()) {
                    addFlowersLog(flower, WXPAY);
                  }
                } else {
                  showToast("尚未配置打赏支付方式");
                }
              } else {
                addFlowersLog(flower, "");
              }
            } catch (Throwable e) {
              e.printStackTrace();
            }
          }
        }
      });
      setDialogSize(flowerDialog);
    }
  }

  /**
   * Set by onConfigurationChanged and read by setDialogSize to choose the dialog width.
   */
  private boolean isFullScreen;

  /**
   * 横屏处理
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // 如果屏幕旋转，使dialog宽适应屏幕
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      isFullScreen = false;
      setFloatButton(content);
    } else {
      isFullScreen = true;
      bind_lottery.setVisibility(View.GONE); //全屏隐藏
      bind_vote.setVisibility(View.GONE);
    }
  }

  /**
   * 设置dialog大小
   *
   * @param dialog
   */
  private void setDialogSize(Dialog dialog) {
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    WindowManager windowManager = getWindowManager();
    Window window = dialog.getWindow();
    Display display = windowManager.getDefaultDisplay();
    WindowManager.LayoutParams lp = window.getAttributes();
    if (isFullScreen) {
      lp.width = (int) (display.getWidth() * 0.56);
    } else {
      lp.width = (int) (display.getWidth() * 0.85);
    }
    window.setGravity(Gravity.CENTER);
    window.setAttributes(lp);
  }

  /**
   * 添加送花记录
   *
   * @param flower
   */
  private void addFlowersLog(Flower flower, String type) {
    getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
      User instance = User.getInstance();
      Map<String, Object> map = new HashMap<>();
      map.put("liveroomId", liveroomId);
      if (instance != null && instance.isLogined()) {
        map.put("memberId", instance.getUserId());
        map.put("memberNickname", instance.getUsername());
      }
      map.put("flowerJson", BulletInfo.getFlowerJson(flower));
      map.put("chargeType", flower.getChargeType());
      map.put("number", flower.getNumber());
      if (!TextUtils.isEmpty(type)) {
        map.put("payType", type);
      }
      map.put("terminalType", 1);
      map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");//打赏节点编号
      emitter.onNext(map);
      emitter.onComplete();
    })
        .flatMap(stringObjectMap -> BaseModel.instance().addFlowersLog(stringObjectMap))
        .compose(RxSchedulers.handleOtherObservableResult())
        .subscribeWith(new CommonObserverSubscriber<String>() {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            showToast("送花失败");
          }

          @Override public void onNext(String s) {

          }
        }));
  }

  /**
   * Shows the success toast and closes the flower dialog only if it is still open.
   */
  public void addFlowerShow() {
    showToast("送花成功");
    if (flowerDialog != null && flowerDialog.isShowing()) {
      flowerDialog.dismiss();
    }
  }

  /**
   * 添加打赏记录
   */
  private void addDonationLog(Reward reward, String type) {
    getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
      User instance = User.getInstance();
      Map<String, Object> map = new HashMap<>();
      map.put("liveroomId", liveroomId);
      if (instance != null && instance.isLogined()) {
        map.put("memberId", instance.getUserId());
        map.put("memberNickname", instance.getUsername());
      }
      map.put("title", reward.getName());
      map.put("amount", reward.getAmount());
      if (!TextUtils.isEmpty(type)) {
        map.put("payType", type);
      }
      map.put("terminalType", 1);
      map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");//打赏节点编号
      emitter.onNext(map);
      emitter.onComplete();
    })
        .flatMap(stringObjectMap -> BaseModel.instance().addDonationLog(stringObjectMap))
        .compose(RxSchedulers.handleOtherObservableResult())
        .subscribeWith(new CommonObserverSubscriber<String>() {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }

          @Override public void onNext(String s) {

          }
        }));
  }

  /**
   * Shows the reward success toast and closes the reward dialog if it is still showing.
   */
  public void addRewardShow() {
    showToast("打赏成功");
    if (rewardDialog != null && rewardDialog.isShowing()) {
      rewardDialog.dismiss();
    }
  }

  /**
   * Requires login, then opens the bullet-comment editor for a result under BULLET_INTENT.
   */
  private void showbulletPubDialog() {
    if (!User.isAlreadyLogined()) {
      OpenHandler.openUserLoginActivity(this);
      return;
    }
    Intent intent = new Intent(context, BulletPublishActivity.class);
    startActivityForResult(intent, BULLET_INTENT);
  }

  /**
   * One handler serves several views and tells them apart by identity against the injected fields.
   * bind_vote and btn_comment_publish need a loaded content. The lottery path stops when
   * OpenHandler.openUserVoteZan returns false.
   */
  @Event(type = View.OnClickListener.class,
      value = {
          R.id.bind_vote,
          R.id.btn_comment_publish,
          R.id.bind_lottery,
          2131362159,
          2131362055
      }) private void onClick(View view) {

    if (view == bind_vote) {//绑定投票
      OpenHandler.openBindVoteDetailActivity(context, content.getRelatedVoteId(), content.getRelatedVoteRaffleId());
    } else if (view == btn_comment_publish) {
      OpenHandler.openCommentPublish(this, content, false);
    } else if (view == bind_lottery) {//绑定抽奖活动
      if (!OpenHandler.openUserVoteZan(context)) {
        return;
      }
      openShake();
    }
  }

  /**
   * Builds a temporary Content typed LOTTERY from the raffle id and form saved by setFloatButton,
   * with lottery type 3, and opens it through OpenHandler.
   */
  private void openShake() {
    //绑定的抽奖信息
    final Content rContent = new Content();
    rContent.setType(Content.Type.LOTTERY);
    rContent.setId(bindRaffleId);
    rContent.setRaffleForm(bindRaffleForm);
    rContent.setLottery_type(3);
    OpenHandler.openContent(context, rContent);
  }

  /**
   * Uploads the voice file with type 2. On success it reads streamId from the filtered response
   * and submits it as a comment. A JSONException is only printed, and upload errors and
   * cancellations are ignored.
   */
  private void upVoice(File voiceFile) {
    Api.uploadResourceVideoFile(voiceFile, 2, "ecdc5307-888e-4322-8817-f04bd81a7e82", new Callback.ProgressCallback<String>() {
      @Override
      public void onWaiting() {
      }

      @Override
      public void onStarted() {

      }

      @Override
      public void onLoading(long total, long current, boolean isDownloading) {

      }

      @Override
      public void onSuccess(String result) {
        LogUtil.i("AAA", "result.toString()" + result.toString());
        try {
          int streamId = JsonParser.filterData(result).getInt("streamId");
          commentSubmit(streamId);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {

      }

      @Override
      public void onCancelled(Callback.CancelledException cex) {

      }

      @Override
      public void onFinished() {

      }
    });
  }

  /**
   * 提交评论
   */
  public void commentSubmit(final int streamId) {
    if (!User.isAlreadyLogined()) {
      OpenHandler.openUserLoginActivity(this);
      return;
    }
    getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
      User instance = User.getInstance();
      Map<String, Object> map = new HashMap<>();
      map.put("contentType", content.getContentType());//评论内容的类型
      map.put("contentId", content.getRealId());//评论内容的编号
      map.put("comment", " ");

      map.put("contentTitle", content.getTitle());
      map.put("memberName", instance.getUsername());
      map.put("frechannelId", content.getFrechannelId());//频道编号
      map.put("contentCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");//内容编号标识
      map.put("parentId", "0");//评论父编号
      map.put("type", 1);//评论类型

      if (content.getContentId() != 0) {
        map.put("cId", content.getContentId());//内容编号
      }
      if (instance != null && instance.isLogined()) {
        map.put("memberId", instance.getUserId());//评论人编号
        map.put("memberNickname", instance.getUsername());
      }

      map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");//评论节点
      emitter.onNext(map);
      emitter.onComplete();
    })
        .flatMap(stringObjectMap -> BaseModel.instance().addCommentData(stringObjectMap))
        .compose(RxSchedulers.handleOtherObservableResult())
        .subscribeWith(new CommonObserverSubscriber<String>() {
          @Override
          public void onNext(String result) {
            try {
              LogUtil.i("AAA", "上传评论result" + result);
              JSONObject commentRetrunJo = new JSONObject(result);
              int suc = commentRetrunJo.getInt("suc");
              String message = commentRetrunJo.getString("message");
              if (suc == 1) {
                JsonParser.filterData(result);
                ToastUtils.showToast(message);
                if (content.getRelatedRaffleId() > 0) {
                  //抽奖
                  ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), LiveRoomTemplateActivity.this, content.getRelatedRaffleId(), content.getRealId(), 6,
                      null);
                }
              } else {
                ToastUtils.showToast("" + message);
              }
            } catch (JSONException e) {
              e.printStackTrace();
              ToastUtils.showToast("评论失败");
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            ToastUtils.showToast("评论失败");
          }
        }));
  }

  /**
   * 设置标签栏、内容区和底部栏的样式
   */
  private void btnVisibleStyle() {
    tabLayoutLiveRoom.setBackgroundColor(getResources().getColor(R.color.white));
    viewPager.setBackgroundColor(getResources().getColor(R.color.color_efefef));

    live_room_bottom_layout.setBackgroundColor(getResources().getColor(R.color.white));
    btn_comment_publish.setBackgroundResource(R.drawable.shape_edit_normal);
  }

  /**
   * 送花、打赏按钮是否可见
   */
  private void btnIsVisiable(View view, View view1) {
    if (content != null) {
      if (content.isSupportFlowers()) {
        view.setVisibility(View.VISIBLE);
      } else {
        view.setVisibility(View.GONE);
      }

      if (content.isSupportDonation()) {
        view1.setVisibility(View.VISIBLE);
      } else {
        view1.setVisibility(View.GONE);
      }
    }
  }

  //评论回复
  @Override
  public void commentListener(int position) {
    OpenHandler.openCommentPublish(context, content, "0", 2, position);
  }

  //查看直播详情
  private void showLiveInfoDialog() {
    Intent intent = new Intent(context, DialogLiveInfoActivity.class);
    intent.putExtra("info", content.getDescription());
    startActivity(intent);
  }

  @Override
  public void showMessage(String result) {
  }

  /**
   * Passed to the image-text tab fragment, and opens the image viewer at the tapped index.
   */
  private class OnImageClick implements OnClickImage {
    @Override
    public void onClick(View view, ArrayList<String> list, int position) {
      OpenHandler.openImagesActivity(LiveRoomTemplateActivity.this, list, position);
    }
  }

  private ImageView ivVoid;

  /**
   * The clicked view must carry a Comment in its tag, since the cast fails otherwise. The view is
   * remembered in ivVoid before the comment's video URL is opened.
   */
  class OnClickGrVoid implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      ivVoid = (ImageView) v;
      Comment comment = (Comment) v.getTag();
      OpenHandler.openVideoPlayer(context, "", comment.getVideoUrl());
    }
  }

  /**
   * Resumes duration tracking only for a live room whose live player is playing, or a replay whose
   * replay player is playing. A paused or unloaded player is not counted.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (content == null) {
      return;
    }
    if (content.getStatus() == 2 && isLivePlaying()) {///直播
      tjStartManuscriptPlayTimer();
    } else if (content.getStatus() == 3 && isVodPlaying()) {///回播
      tjStartManuscriptPlayTimer();
    }
  }

  private boolean isLivePlaying() {
    if (liveVideoPlayer != null && liveVideoPlayer.isInPlayingState()) {
      return true;
    }
    return false;
  }

  private boolean isVodPlaying() {
    if (vodVideoPlayer != null && vodVideoPlayer.isInPlayingState()) {
      return true;
    }
    return false;
  }

  /**
   * Closing the event here keeps time spent in the background out of the play duration. onResume
   * may open a new one.
   */
  @Override
  public void onPause() {
    super.onPause();
    LogUtil.e(TAG, "onPause()");
    tjEndManuscriptPlayTimer();
  }

  /**
   * 分享
   */
  private void initShare() {
    if (content != null) {
      TJAppProviderImplWrap.getInstance().openShareDialogFragment(context, content.getShareTitle(), content.getDescription(), content.getShareUrl(), content.getSmallPicUrl(), 0);
    }
  }

  /**
   * Forwards the result to the share dialog's SSO handler only when dialogShare has been set.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (dialogShare != null) {
      dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }
  }

  /**
   * GSYVideoManager holds the shared player, so it is resumed on start and paused on stop to
   * follow visibility.
   */
  @Override
  protected void onStart() {
    super.onStart();
    Log.e(TAG, "onStart -->");
    GSYVideoManager.onResume();
  }

  @Override protected void onStop() {
    super.onStop();
    GSYVideoManager.onPause();
    Log.e(TAG, "onStop: ");
  }

  /**
   * Cleanup runs in this order: close tracking, release all videos, drop audio focus, and cancel
   * the head-count timer so polling stops. A stay longer than 15 000 ms (for example 20 000 ms) by
   * a logged-in user with loaded content earns a unified score under "zbj".
   */
  @Override protected void onDestroy() {
    tjEndManuscriptPlayTimer();

    super.onDestroy();
    GSYVideoManager.releaseAllVideos();
    if (mAudioManager != null) {
      mAudioManager.abandonAudioFocus(mAudioFocusChange);
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    outTime = System.currentTimeMillis();
    if ((outTime - inTime) > 15 * 1000) {//单位为毫秒，表示一直在看
      if (content != null && User.getInstance().isLogined()) {
        BaseApi.addUnifiedScore(getComPositeDisposable(), "zbj", content.getContentType(), content.getRealId(), content.getTitle(), "直播间");
      }
    }
  }

  /**
   * Tracking closes before the base back handling, and both current players are released
   * afterwards.
   */
  @Override public void onBackPressed() {
    tjEndManuscriptPlayTimer();
    super.onBackPressed();
    if (getCurLivePlay() != null) {
      getCurLivePlay().release();
    }
    if (getCurVodPlay() != null) {
      getCurVodPlay().release();
    }
  }

  /**
   * 开始稿件播放时长统计
   */
  private void tjStartManuscriptPlayTimer() {
    if (TextUtils.isEmpty(tjPlayTimerId) && content != null) {
      Map<String, String> map = new HashMap<>();
      map.put("article_name", TextUtils.isEmpty(content.getTitle()) ? "" : content.getTitle());
      map.put("article_type", TJTrackingHelper.articleTypeString(content.getContentType()));
      map.put("article_author", TJTrackingHelper.authorString(content.getReporter()));
      map.put("article_id", String.valueOf(content.getId()));
      map.put("originality", TJTrackingHelper.originalityString(content));
      map.put("current_page_name", "直播详情页");
      map.put("current_page_id", "article_details_pg");
      map.put("current_create_date", TJTrackingHelper.trackingTimestampString(
          !TextUtils.isEmpty(content.getContentCreationTime()) ? content.getContentCreationTime() : content.getStartTime()));
      map.put("special_topic_name", "");
      if (!TextUtils.isEmpty(map.get("article_id")) && !"0".equals(map.get("article_id"))) {
        String timerId = TJQuickTrackingManager.getInstance().startDurationEvent("manuscript_play");
        if (TextUtils.isEmpty(timerId)) {
          return;
        }
        TJQuickTrackingManager.getInstance().setDurationProperties(timerId, map);
        tjPlayTimerId = timerId;
      }
    }
  }

  /**
   * 结束稿件播放时长统计
   */
  private void tjEndManuscriptPlayTimer() {
    if (TextUtils.isEmpty(tjPlayTimerId)) {
      return;
    }
    TJQuickTrackingManager.getInstance().endDurationEvent(tjPlayTimerId);
    tjPlayTimerId = null;
  }

  /**
   * Sets a black status bar with light text.
   */
  @Override
  protected void initStatusBar() {
    ImmersionBar.with(this)
        .statusBarColor(R.color.tjbase_black)
        .statusBarDarkFont(false)
        .init();
  }

  @Override protected int getLayout() {
    return R.layout.activity_live_room_template1;
  }

  @Override protected boolean hasStatusBar() {
    return true;
  }

  @Override public void onLifeCycleCreate() {

  }

  @Override public void onLifeCycleStart() {

  }

  @Override public void onLifeCycleResume() {

  }

  @Override public void onLifeCyclePause() {

  }

  @Override public void onLifeCycleStop() {

  }

  @Override public void onLifeCycleDestroy() {

  }

  // ************************************************** 抽奖 **********************************//
  Handler zanOrFlowerHandler = new Handler();
  int bindRaffleForm;
  int bindRaffleId;

  private static final int VOICE_CODE = 24;//录音请求码
  LiveRoomTabTemplateFragment liveRoomTabFragment;
  private long inTime;
  private long outTime;
  private String title = "";
  private float y1 = 0, y2 = 0;
  private Animation myAnimationIn;
  private int topTimes, viewTimes, donationTimes, flowerTimes;

  private int tColor;
  /**
   * Only a permanent loss gives up focus. Gain and the transient losses are logged without
   * changing playback.
   */
  private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
    @Override
    public void onAudioFocusChange(int focusChange) {
      switch (focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:                  // 重新获得焦点
          Log.d("AAA", "AUDIOFOCUS_GAIN");
          break;
        case AudioManager.AUDIOFOCUS_LOSS:                  // 永久丢失焦点,放弃焦点
          Log.d("AAA", "AUDIOFOCUS_LOSS");
          mAudioManager.abandonAudioFocus(mAudioFocusChange);
          break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:          // 短暂丢失焦点
          Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");
          break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://短暂丢失焦点,可降低音量
          Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
          break;
      }
    }
  };
  /**
   * Polls the head count every 6 seconds while a room is live. It is replaced on each reload and
   * cancelled in onDestroy.
   */
  private Timer timer;
  private DialogShare dialogShare;

  private AudioManager mAudioManager;
  private AudioRecorder recorder;
  /**
   * Created on the main thread, so its messages run there. Message 0 fetches the participant count
   * for liveroomId, parses it with Gson into LiveRoomNumBean, and updates both count views and the
   * bottom count visibility. A response without data changes nothing.
   */
  private final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 0) {
        //刷新在线人数
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
          Map<String, Object> map = new HashMap<>();
          map.put("id", liveroomId); //直播间id
          emitter.onNext(map);
          emitter.onComplete();
        })
            .flatMap(mStringObjectMap -> BaseModel.instance().getLiveRoomNum(mStringObjectMap))
            .compose(RxSchedulers.handleOtherObservableResult())
            .subscribeWith(new CommonObserverSubscriber<String>() {
              @Override
              public void onNext(String result) {
                LiveRoomNumBean liveRoomNumBean = new Gson().fromJson(result, LiveRoomNumBean.class);
                if (liveRoomNumBean != null && liveRoomNumBean.getData() != null) {
                  int partCount = liveRoomNumBean.getData().getParticipantsNumber();
                  boolean isShowPartNum = liveRoomNumBean.getData().isIsShowPartNum();
                  tv_person_number.setText("" + partCount);
                  tvPersonNewNumber.setText("" + partCount);
                  viewBottomPlayCount.setVisibility(isShowPartNum ? View.VISIBLE : View.GONE);
                }
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
              }
            }));
      }
    }
  };

  LiveRoomCommentFragment commentFragment = null;

  /**
   * FragmentStatePagerAdapter backed by the shared tab list, so getCount follows its size. getItem
   * builds a new fragment each time by category: "tw" gives the image-text tab, "comment" the
   * comment tab, and anything else the info tab. Each fragment captures content and styleType at
   * creation.
   */
  class TabLivePagerAdapter extends FragmentStatePagerAdapter {
    List<LiveRoomTabBean> liveTableList;

    public TabLivePagerAdapter(FragmentManager fm, List<LiveRoomTabBean> liveTableList) {
      super(fm);
      this.liveTableList = liveTableList;
    }

    @Override
    public int getCount() {
      return liveTableList.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      LiveRoomTabBean bean = liveTableList.get(position);
      return bean.getName();
    }

    @Override
    public Fragment getItem(int position) {
      LiveRoomTabBean bean = liveTableList.get(position);
      String category = bean.getCategory();
      // The image-text fragment gets the video and big-image click handlers, plus the room id and
      // style as arguments. The latest instance is kept in liveRoomTabFragment.
      if (TextUtils.equals("tw", category)) { //tab当图文
        liveRoomTabFragment = new LiveRoomTabTemplateFragment();
        liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
        liveRoomTabFragment.setOnClickListenerBigImage(new OnImageClick());
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", liveroomId);
        bundle.putInt("styleType", styleType);
        liveRoomTabFragment.setArguments(bundle);
        return liveRoomTabFragment;
      } else if (TextUtils.equals("comment", category)) {
        commentFragment = LiveRoomCommentFragment.newInstance(content, styleType);
        return commentFragment;
      } else {
        // The info tab falls back to an empty introduction when content is null.
        return LiveRoomInfoFragment.newInstance(content != null ? content.getIntroduction() : "", styleType);
      }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
    }
  }

  /**
   * Writes countId into content as its content id before handing it to CollectHelper. Successful
   * add or cancel callbacks update isCollect and the button together, so the local state matches
   * the server.
   */
  public void onCollect() {
    if (content == null) {
      return;
    }
    content.setContentId(countId);
    CollectHelper.collecteHandler(getComPositeDisposable(), content, 0, new CollectCallback() {
      @Override public void onAdd(boolean rslt) { //收藏
        if (rslt) {
          content.setIsCollect(1);
          setCollectBackg(true);
        }
      }

      @Override public void oncancel(boolean rslt) { //取消
        if (rslt) {
          content.setIsCollect(0);
          setCollectBackg(false);
        }
      }
    });
  }

  /**
   * An isCollect of 1 checks the collect button, and any other value unchecks it.
   */
  private void initContentCollectState() {
    if (content.getIsCollect() == 1) {
      setCollectBackg(true);
    } else {
      setCollectBackg(false);
    }
  }

  private void setCollectBackg(boolean flag) {
    if (flag) {
      btnCollect.setChecked(true);
    } else {
      btnCollect.setChecked(false);
    }
  }

  /**
   * Type 1 reserves and type 2 cancels, as sent by setNoticeClick. The device id and room id are
   * always sent, the member id only when logged in. Any exception while building the chain is
   * caught and printed.
   */
  private void doLiveRoomSubscribe(int type) {
    try {
      getComPositeDisposable().add(
          Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            User instance = User.getInstance();
            if (instance.isLogined()) {
              map.put("memberId", instance.getUserId());
            }
            map.put("deviceId", DeviceUtils.getAndroidID());
            map.put("id", liveroomId);
            map.put("type", type);
            emitter.onNext(map);
            emitter.onComplete();
          })
              .flatMap(stringObjectMap -> BaseModel.instance().liveRoomSubscribe(stringObjectMap))
              .compose(RxSchedulers.handleOtherObservableResult())
              .subscribeWith(new CommonObserverSubscriber<String>() {
                @Override public void onNext(String result) {
                  super.onNext(result);
                  LogUtil.e(TAG, result);
                }

                @Override public void onError(Throwable e) {
                  super.onError(e);
                }
              }));
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * pos is 1-based and reads ads.get(pos - 1), so pos 2 takes the second ad. A null ad leaves its
   * slot hidden. Clicking an ad opens a Content with the ad's id as both id and content id,
   * content type 8 and special type 0.
   */
  private void showFloatOneButton(final List<Ad> ads, int pos) {
    Ad ad = ads.get(pos - 1);
    if (ad == null) {
      return;
    }
    GrayUitls.setGray(mFloatAd1);
    GrayUitls.setGray(mFloatAd2);
    GrayUitls.setGray(mFloatAd3);
    String img = ad.getImgUrl();
    int adId = ad.getId();
    switch (pos) {
      case 1:
        mFloatAd1.setVisibility(View.VISIBLE);
        loaderGifOrImageToFloatAd(context, img, mFloatAd1);
        break;
      case 2:
        mFloatAd2.setVisibility(View.VISIBLE);
        loaderGifOrImageToFloatAd(context, img, mFloatAd2);
        break;
      case 3:
        mFloatAd3.setVisibility(View.VISIBLE);
        loaderGifOrImageToFloatAd(context, img, mFloatAd3);
        break;
      default:
        break;
    }
    final Content aContent = new Content();
    aContent.setContentId(adId);
    aContent.setId(adId);
    aContent.setContentType(8);
    aContent.setSpecialType(0);
    switch (pos) {
      case 1:
        mFloatAd1.setOnClickListener(v -> OpenHandler.openContent(context, aContent));
        break;
      case 2:
        mFloatAd2.setOnClickListener(v -> OpenHandler.openContent(context, aContent));
        break;
      case 3:
        mFloatAd3.setOnClickListener(v -> OpenHandler.openContent(context, aContent));
        break;
    }
  }

  /**
   * An empty URL loads only the placeholder. Otherwise the file is downloaded first so its type
   * can be sniffed: GIFs reload through asGif and other images through asBitmap. Width is capped
   * at 75 dp with height scaled, for example a 300×150 image with 75 dp = 225 px becomes 225×112
   * plus 10 dp top and bottom margins. A smaller image is enlarged 1.5 times, so 100×60 becomes
   * 150×90.
   */
  public static void loaderGifOrImageToFloatAd(final Context context, final String url, final ImageView imageView) {
    if (context != null) {
      if (TextUtils.isEmpty(url)) {
        Glide.with(context).load(url).placeholder(R.mipmap.common_default_bg).thumbnail(0.1f).into(imageView);
      } else {
        GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
          @Override
          public void onResourceReady(final File resource, Transition<? super File> transition) {
            if ("gif".equals(BitmapUtils.getImageType(resource))) {
              GlideApp.with(context).asGif().load(url).placeholder(R.mipmap.common_default_bg).into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {

                  int w = resource.getIntrinsicWidth();
                  int h = resource.getIntrinsicHeight();

                  int intrinsicHeight = DisplayUtils.INSTANCE.dp2px(context, 75);

                  LinearLayout.LayoutParams layoutParams = null;
                  if (w > intrinsicHeight) {
                    layoutParams = new LinearLayout.LayoutParams(intrinsicHeight, h * intrinsicHeight / w); //先设固定宽度
                    layoutParams.topMargin = DisplayUtils.INSTANCE.dp2px(context, 10);  //距离上面的高度 dp
                    layoutParams.bottomMargin = DisplayUtils.INSTANCE.dp2px(context, 10);  //距离下面的高度 dp
                    imageView.setLayoutParams(layoutParams);
                  } else {
                    layoutParams = new LinearLayout.LayoutParams(w * 3 / 2, h * 3 / 2);
                    imageView.setLayoutParams(layoutParams);
                  }
                  GlideApp.with(context).asGif().load(url).into(imageView);
                }
              });
            } else {
              Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                  int w = resource.getWidth();
                  int h = resource.getHeight();

                  int intrinsicWidth = DisplayUtils.INSTANCE.dp2px(context, 75);

                  LinearLayout.LayoutParams layoutParams = null;
                  imageView.setImageBitmap(resource);

                  if (w > intrinsicWidth) {
                    layoutParams = new LinearLayout.LayoutParams(intrinsicWidth, h * intrinsicWidth / w); //先设固定宽度
                    layoutParams.topMargin = DisplayUtils.INSTANCE.dp2px(context, 10);  //距离上面的高度 dp
                    layoutParams.bottomMargin = DisplayUtils.INSTANCE.dp2px(context, 10);  //距离下面的高度 dp
                    imageView.setLayoutParams(layoutParams);
                  } else {
                    layoutParams = new LinearLayout.LayoutParams(w * 3 / 2, h * 3 / 2);
                    imageView.setLayoutParams(layoutParams);
                  }
                }
              });
            }
          }
        });
      }
      // Runs right after the load is queued, before the asynchronous callbacks finish.
      GrayUitls.setGray(imageView);
    }
  }

  /**
   * Log tag for this class, used by the Log and LogUtil calls above.
   */
  private static final String TAG = LiveRoomTemplateActivity.class.getSimpleName();

}
