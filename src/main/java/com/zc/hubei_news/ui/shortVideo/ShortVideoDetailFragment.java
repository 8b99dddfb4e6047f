/*
 * Plays one short video picked by position from a list passed in the fragment arguments, and shows
 * its title, time and like and comment counts, with like, comment, share, report and collect
 * actions. initEventAndData reads the arguments, builds the player, binds the views, shows the
 * local values and then asks the server for the detail record. That record is parsed into content
 * and replaces the counts and collect state. updateVideoDetailBean later swaps in another video on
 * the same fragment. Shared state ties the flows together: mShortVideoBean, content, mTop and
 * tjPlayTimerId, which links player callbacks, lifecycle and tracking so that at most one play
 * duration event is open.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.FileUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.view.view.ShineButton;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Gets its layout and data through the JBaseFragment hooks getLayout and initEventAndData. Video
 * changes after creation arrive through updateVideoDetailBean.
 */
public class ShortVideoDetailFragment extends JBaseFragment {

    /**
     * Bound in initVideoPlayer and null until then, which is why later code checks it before use.
     */
    private VerticalVideoPlayer verticalVideoPlayer;
    /**
     * Built by setPlayerModel. onResume treats null as "nothing set up yet" and tries to set the
     * video up instead of starting playback.
     */
    private VodVideoModel vodVideoModel;
    //短视频的实体
    private ShortVideoBean mShortVideoBean;
    //短视频id
    private int mShortVideoId;
    /**
     * Comes from the fragment arguments. mShortVideoPositon indexes into it, and the next entry is
     * pre-cached.
     */
    private List<ShortVideoBean> mShortVideoBeanList;
    //短视频的下标位置
    private int mShortVideoPositon;
    //视频标题
    TextView mTextTitle;
    //视频时间
    TextView mTextTime;
    //点赞
    View mBtnPraise;
    /**
     * Passed to TopHandler.easyTop as the like icon, together with the like count text.
     */
    JImageView mShortVideoPraiseIv;
    //点赞动画
    ShineButton mSbPraise;
    //点赞数
    TextView mTextPraiseCount;
    //评论
    View mBtnComment;
    //评论数
    TextView mTextCommentCount;
    //分享
    View mBtnShare;
    //分享数
    TextView mTextShareCount;
    //收藏
    CollectionLayout mBtnCollect;
    //举报
    ImageView mBtnReport;
    /**
     * Play info of the current bean. While it is null the player, title and counts are not
     * updated.
     */
    private ShortVideoBean.PlayInfoBean mShortVideoDetailBean;
    /**
     * Id returned by startDurationEvent. Non-null means a play duration event is open;
     * endVideoPlayTimer resets it to null.
     */
    private String tjPlayTimerId;
    View mBtnStart;

    /**
     * Bottom comment panel that openLayout and closeLayout slide; comment_fragment_container hosts
     * the HtmlCommentFragment.
     */
    private View llComment;
    private View comment_iv_close;
    private View comment_fragment_container;

    /**
     * Argument keys. newInstance writes the list and position keys, and initEventAndData reads
     * them back.
     */
    private static final String KEY_SHORT_VIDEO_LIST = "KEY_SHORT_VIDEO_LIST";
    private static final String KEY_SHORT_VIDEO_POSITION = "KEY_SHORT_VIDEO_POSITION";
    private static final String KEY_SHORT_VIDEO_ID = "KEY_SHORT_VIDEO_ID";
    private static final String KEY_SHORT_VIDEO = "KEY_SHORT_VIDEO";
    private static final String TAG = ShortVideoDetailFragment.class.getSimpleName();
    /**
     * Detail record parsed from the server reply in loadShortVideoDetialData. It is null until
     * that reply arrives and is reset to null in updateVideoDetailBean. Score awards, share score
     * and the collect state all need it.
     */
    private Content content;

    /*
     * 标识是否已经点赞
     * */
    private boolean isPraise = false;
    /**
     * Created on the first share click and reused afterwards; onActivityResult also forwards
     * results to it.
     */
    private DialogShare dialogShare;
    /**
     * Like target passed to TopHandler. initView fills it from the bean, and updateVideoDetailBean
     * refills it; both id and contentId are set from the bean id.
     */
    private Top mTop;

    public ShortVideoDetailFragment() {
    }

    /**
     * The list is cast to Serializable, so the list implementation passed in must be serializable
     * or the cast throws. Example: a list of three with currentPosition 1 shows the second entry
     * and pre-caches the third.
     */
    public static ShortVideoDetailFragment newInstance(List<ShortVideoBean> shortVideoBeanList, int currentPosition) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SHORT_VIDEO_LIST, (Serializable) shortVideoBeanList);
        bundle.putSerializable(KEY_SHORT_VIDEO_POSITION, currentPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_detail_layout;
    }

    @Override
    protected void initEventAndData() {

        // If a list key is present the list must hold the position. get throws for an out-of-range
        // index, and a missing list key leaves the list null here.
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_SHORT_VIDEO_LIST)) {
                mShortVideoBeanList = (List<ShortVideoBean>) getArguments().getSerializable(KEY_SHORT_VIDEO_LIST);
            }
            // The position defaults to 0 when its key is absent, so the first entry is shown.
            if (getArguments().containsKey(KEY_SHORT_VIDEO_POSITION)) {
                mShortVideoPositon = getArguments().getInt(KEY_SHORT_VIDEO_POSITION);
            }
            mShortVideoBean = mShortVideoBeanList.get(mShortVideoPositon);
            mShortVideoId = mShortVideoBean.getId();
        }
        initVideoPlayer();
        initView();


        // Local counts are shown first, then the server request replaces them when its reply
        // arrives.
        if (mShortVideoBean != null) {
            updateCurrentVideoDetail();
            loadShortVideoDetialData();
        }
    }

    /**
     * Dispatches by view id. A praise click runs initPraiseState, the same TopHandler.easyTop call
     * used to set the like state; iv_close slides the comment panel down.
     */
    private View.OnClickListener mViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.short_video_praise:
                    initPraiseState();
                    break;

                case R.id.short_video_comment:
                    handleCommentClick();
                    break;

                case R.id.short_video_share:
                    handleShareClick();
                    break;
                case R.id.short_video_report:
                    handleReportClick();
                    break;

                case R.id.iv_close:
                    closeLayout();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runnable handed to TopHandler that records the like button click. Nothing is recorded when
     * no tracking properties can be built.
     */
    private Runnable getLikeClickCallback() {
        return () -> {
            Map<String, String> properties = getTrackingProps();
            if (properties == null) {
                return;
            }

            properties.put("button_name", "点赞");
            TJQuickTrackingManager.getInstance().trackClickEvent(
                    "article_details_clk",
                    "article_details_pg",
                    TJTrackingHelper.propertiesForDetailClick(properties)
            );
        };
    }

    /**
     * Records the outcome of a like action. button_status is "点赞" on success and "取消点赞" otherwise.
     */
    private TopHandler.LikeResultCallback getLikeResultCallback() {
        return (isLikeSuccess, errorCause) -> {
            Map<String, String> properties = getTrackingProps();
            if (properties == null) {
                return;
            }
            properties.put("button_name", "点赞");
            properties.put("button_status", isLikeSuccess ? "点赞" : "取消点赞");
            TJQuickTrackingManager.getInstance().trackCustomEvent(
                    "article_details_result",
                    "article_details_pg",
                    TJTrackingHelper.propertiesForDetailClick(properties)
            );
        };
    }

    /**
     * Prefers the bean over the server record and returns null when both are missing. Every caller
     * returns early on null.
     */
    private Map<String, String> getTrackingProps() {
        if (mShortVideoBean != null) {
            return TJTrackingHelper.propertiesFromShortVideoBean(mShortVideoBean, "article_details_pg", null);
        }
        if (content != null) {
            return TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        }
        return null;
    }

    //请求短视频的固定详情(主要是评论数和点赞数)
    private void loadShortVideoDetialData() {

        // Dereferences mShortVideoBean, so callers must have set it.
        Log.e(TAG, "mShortVidenId==" + mShortVideoBean.getContentId());
        int shortVideoId = getCurrentShortVideoId();
        if (shortVideoId <= 0) {
            return;
        }
        final User instance = User.getInstance();
        try {
            getComPositeDisposable().add(Observable.<Map<String, Object>>create(e -> {
                Map<String, Object> params = new HashMap<>();
                params.put("contentId", mShortVideoBean.getContentId());
                params.put("fromFlag", FromFlag.NORMAL);

                //栏目id
                if (FromFlag.NORMAL == 1) {
                    if (mShortVideoBean.getId() != 0) {
                        params.put("cId", mShortVideoBean.getId());
                    }
                }

                // memberId is sent only for a logged-in user; deviceId is always sent.
                if (instance != null && instance.isLogined()) {
                    params.put("memberId", instance.getUserId());
                }
                params.put("deviceId", DeviceUtils.getAndroidID());
                e.onNext(params);
                e.onComplete();

            }).flatMap(map -> BaseModel.instance().getVideoContentById(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String restEntity) {
                            // content is assigned before initCollectState, which reads
                            // content.getIsCollect.
                            content = JsonParser.getVideoContentById(restEntity);

                            // A server count of 0 leaves the local count from the bean in place.
                            // Example: bean 12 and server 0 shows 12, while bean 12 and server 15
                            // shows 15.
                            if (content.getCommentCount() != 0) {
                                mTextCommentCount.setText("" + content.getCommentCount());
                            }
                            if (content.getTopCount() != 0) {
                                mTextPraiseCount.setText("" + content.getTopCount());
                            }
                            initCollectState();

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Sets the proxy cache manager through CacheFactory and pre-caches the next entry. A throwaway
     * IjkMediaPlayer is created only to pass to doCacheLogic with the app cache directory, then
     * released. Example: size 3 and position 1 gives 1 < 2, so entry 2 is cached; position 2
     * caches nothing.
     */
    private void initVideoPlayer() {
        //设置缓存管理器
        CacheFactory.setCacheManager(ProxyCacheManager.class);
        if (mShortVideoBeanList != null && mShortVideoBeanList.size() > 0) {
            //预缓存下一个视频
            if (mShortVideoPositon < mShortVideoBeanList.size() - 1) {
                ShortVideoBean nextShortVideoBean = mShortVideoBeanList.get(mShortVideoPositon + 1);
                if (nextShortVideoBean.getPlayInfo() != null) {
                    String nextUrl = nextShortVideoBean.getPlayInfo().getPlayUrl();
                    IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();
                    Map<String, String> headers = new HashMap<>();
                    ProxyCacheManager.instance().doCacheLogic(mContext, mediaPlayer, nextUrl, headers, FileUtils.getFileByPath(mContext.getCacheDir().getAbsolutePath()));
                    mediaPlayer.release();
                }
            }

        }

        verticalVideoPlayer = (VerticalVideoPlayer) findViewById(R.id.vod_player);
        // Loops playback, disables touch gestures, hides controls after 1000 ms and asks for the
        // Wi-Fi tip on mobile data.
        new GSYVideoOptionBuilder()
                //是否循环播放
                .setLooping(true)
                .setAutoFullWithSize(true)
                //是否可以滑动调整
                .setIsTouchWiget(false)
                .setDismissControlTime(1000)
                .setThumbPlay(false)
                .setNeedShowWifiTip(true)
                //设置动画关闭
                .setShowFullAnimation(false)
                .build(verticalVideoPlayer);


        //播放过半时增加积分（仅一次）
        boolean[] hasAlreadyAddUnifiedScore = {false};
        // A one-element array lets the anonymous listener change the flag. The flag is set only
        // after a logged-in award call, so earlier progress from a guest or before content loads
        // does not use up the award. Example: progress 49 does nothing, and 50 with content loaded
        // and a user logged in awards once.
        verticalVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (!hasAlreadyAddUnifiedScore[0] && progress >= 50) {
                    if (content == null) return;
                    if (User.getInstance().isLogined()) {
                        BaseApi.addUnifiedScore(getComPositeDisposable(), "gksp"
                                , content.getContentType(), content.getRealId(), content.getTitle(), "观看视频");
                        hasAlreadyAddUnifiedScore[0] = true;
                    }
                }
            }
        });
        //设置播放回调
        verticalVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            // Playback ready opens the duration event. startVideoPlayTimer ignores this if one is
            // already open.
            @Override
            public void onPrepared(String url, Object... objects) {
                startVideoPlayTimer();
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                Log.e(TAG, "onClickStartIcon: ");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            // Pauses rather than ends the duration event, so a resume continues the same event.
            @Override
            public void onClickStop(String url, Object... objects) {
                Log.e(TAG, "onClickStop: ");
                if (tjPlayTimerId != null) {
                    TJQuickTrackingManager.getInstance().pauseDurationEvent(tjPlayTimerId);
                }
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            // Resumes the open event. If none is open, for example after onComplete or onPlayError
            // ended it, a new one is started.
            @Override
            public void onClickResume(String url, Object... objects) {
                Log.e(TAG, "onClickResume: ");
                if (tjPlayTimerId != null) {
                    TJQuickTrackingManager.getInstance().resumeDurationEvent(tjPlayTimerId);
                } else {
                    startVideoPlayTimer();
                }
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            // Completion and play errors both close the duration event, so the next resume opens a
            // new one.
            @Override
            public void onComplete(String url, Object... objects) {
                endVideoPlayTimer();
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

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
                endVideoPlayTimer();
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                Log.e(TAG, "onClickStartThumb: ");
            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
    }

    /**
     * Binds the views and click listeners. The collect view gets no listener here and only
     * receives a CollectionBean in initCollectState. mShortVideoBean must already be set, because
     * mTop is built from it.
     */
    private void initView() {

        mTextTitle = (TextView) findViewById(R.id.short_video_title);
        mTextTime = (TextView) findViewById(R.id.short_video_time);

        mBtnPraise = findViewById(R.id.short_video_praise);
        mShortVideoPraiseIv = (JImageView) findViewById(R.id.short_video_praise_iv);
        mSbPraise = (ShineButton) findViewById(R.id.short_video_praise_icon);
        mTextPraiseCount = (TextView) findViewById(R.id.short_video_praise_count);
        mBtnPraise.setOnClickListener(mViewOnClickListener);

        mBtnComment = findViewById(R.id.short_video_comment);
        mTextCommentCount = (TextView) findViewById(R.id.short_video_comment_count);
        mBtnComment.setOnClickListener(mViewOnClickListener);

        mBtnShare = findViewById(R.id.short_video_share);
        mTextShareCount = (TextView) findViewById(R.id.short_video_share_count);
        mBtnShare.setOnClickListener(mViewOnClickListener);

        mBtnCollect = (CollectionLayout) findViewById(R.id.short_video_collect);

        mBtnReport = (ImageView) findViewById(R.id.short_video_report);
        mBtnReport.setOnClickListener(mViewOnClickListener);

        llComment = findViewById(R.id.ll_comment);
        comment_iv_close = findViewById(R.id.iv_close);
        comment_iv_close.setOnClickListener(mViewOnClickListener);
        comment_fragment_container = findViewById(R.id.fragment_container);

        /**
         * 创建一个通用对象进行点赞操作
         */
        mTop = new Top();
        mTop.setId(mShortVideoBean.getId());
        mTop.setContentId(mShortVideoBean.getId());
        mTop.setContentType(mShortVideoBean.getContentType());
        mTop.setLikeType(mShortVideoBean.getLikeType());

    }

    /**
     * Builds a new model and a new centre-cropped thumbnail view on every call, with a black
     * placeholder while the cover loads. It only makes the player visible again and sets it up
     * when the player exists.
     */
    private void setPlayerModel(String title, String url, String thumbUrl) {
        vodVideoModel = new VodVideoModel(title, url, "", true);

        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.VISIBLE);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 设置缩略图
            GlideUtils.loadImage(imageView, thumbUrl, R.drawable.drawable_color_black);
            verticalVideoPlayer.setThumbImageView(imageView);
            verticalVideoPlayer.setUp(vodVideoModel, true);
        }
    }

    //更新当前短视频数据
    private void updateCurrentVideoDetail() {
        if (mShortVideoBean != null) {
            mShortVideoDetailBean = mShortVideoBean.getPlayInfo();
            if (mShortVideoDetailBean != null) {
                // 更新播放器数据
                setPlayerModel(mShortVideoBean.getTitle(), mShortVideoDetailBean.getPlayUrl(), mShortVideoDetailBean.getCoverUrl());

                mTextTitle.setText(mShortVideoBean.getTitle());
                if (StringUtil.isEmpty(mShortVideoBean.getAppPublishTime())) {
                    mTextTime.setText("");
                } else {
                    mTextTime.setText(mShortVideoBean.getAppPublishTime());
                }

                //更新评论数和点赞数
                updateShortVideoDetailView();
            }
        }
    }

    //设置播放数据
    private void updateCurrentSingleVideoDetail() {
        if (mShortVideoDetailBean != null) {
            // 设置播放数据
            setPlayerModel(mShortVideoBean.getTitle(), mShortVideoDetailBean.getPlayUrl(), mShortVideoDetailBean.getCoverUrl());

            mTextTitle.setText(mShortVideoBean.getTitle());
            if (StringUtil.isEmpty(mShortVideoBean.getAppPublishTime())) {
                mTextTime.setText("");
            } else {
                mTextTime.setText(mShortVideoBean.getAppPublishTime());
            }
            //更新评论数和点赞数
            updateShortVideoDetailView();
        }
    }

    /**
     * 更新评论数和点赞数
     */
    private void updateShortVideoDetailView() {
        if (mShortVideoDetailBean != null) {
            mTextCommentCount.setText("" + mShortVideoBean.getCommentCount());
            mTextPraiseCount.setText("" + mShortVideoBean.getTopCount());

            // 设置点赞状态
            initPraiseState();
        }
    }

    //初始化点赞
    private void initPraiseState() {
        TopHandler.easyTop(getComPositeDisposable(), mContext, mTop, mShortVideoPraiseIv
                , mTextPraiseCount, null, getLikeClickCallback(), getLikeResultCallback());
    }

    //初始化收藏状态
    private void initCollectState() {
        String shortVideoTitle = null;
        String shortVideoImg = null;
        int shortVideoId = getCurrentShortVideoId();
        if (this.mShortVideoBean != null) {
            shortVideoTitle = this.mShortVideoBean.getTitle();
            shortVideoImg = this.mShortVideoBean.getImgUrl();
        }

        int currentShortVideoId = mShortVideoId;
        if (shortVideoId > 0) {
            CollectionBean collectionBean = new CollectionBean(0, shortVideoId, TypeContent.SHORTVIDEO.value(), 0, content.getIsCollect() == 1);
            collectionBean.setTitle(shortVideoTitle);
            collectionBean.setImageUrl(shortVideoImg);
            if (mShortVideoDetailBean != null) {
                collectionBean.setPublishTime(this.mShortVideoBean.getAppPublishTime());
            }
            mBtnCollect.setCollectionBean(collectionBean);
        }
    }

    private void loadShortVideoData() {
        if (mShortVideoId <= 0) {
            return;
        }
    }

    //底部评论点击
    private void handleCommentClick() {
        int shortVideoId = getCurrentShortVideoId();
        int shortVideoContentId = getCurrentContentId();
        if (shortVideoId > 0) {

            Content content = new Content();
            content.setContentType(TypeContent.VIDEO.value());
            content.setId(shortVideoId);
            content.setContentId(shortVideoContentId);
            content.setIsAllowComment(true);
            content.setTitle("" + getCurrentShortVideoTitle());
            showComment(content);
            openLayout();
        }
    }

    //举报
    private void handleReportClick() {
        TJReportProviderImplWrap.getInstance().launchReportActivity(
                getContext(),
                getCurrentShortVideoTitle(),
                getCurrentShortVideoId(),
                TypeContent.SHORTVIDEO.value());
    }

    //底部分享点击
    private void handleShareClick() {
        trackArticleDetailShareClick();
        if (dialogShare == null) {
            List<ShareEnum> mshareName = new ArrayList<>();
            mshareName.add(ShareEnum.QQ);
            mshareName.add(ShareEnum.WECHAT);
            mshareName.add(ShareEnum.WECHAT_CIRCLE);
            mshareName.add(ShareEnum.SINA);

            dialogShare = new DialogShare(getLifecycleActivity(), mshareName, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getContext(), "分享成功");
                    if (content != null) {
                        ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(),
                                content.getContentType(),
                                content.getContentId(),
                                content.getTitle());
                    }
                    trackArticleDetailShareResult(true, dialogShare.getLastShareChannelName());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getContext(), "分享失败");
                    trackArticleDetailShareResult(false, dialogShare.getLastShareChannelName());
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getContext(), "分享取消");
                }
            });
        }
        if (getContext() != null) {
            String subTitle = mShortVideoBean != null ? mShortVideoBean.getSubTitle() : "";
            dialogShare.showDialog(getCurrentShortVideoTitle(), subTitle,
                    getCurrentShortPic(), getShareUrl()
            );
        }

    }

    /**
     * Skipped when article_id is empty or "0", the same filter used for the result event and the
     * play timer.
     */
    private void trackArticleDetailShareClick() {
        Map<String, String> properties = getTrackingProps();
        if (properties == null) {
            return;
        }
        if (TextUtils.isEmpty(properties.get("article_id")) ||
                "0".equals(properties.get("article_id"))) {
            return;
        }
        properties.put("button_name", "转发");

        TJQuickTrackingManager.getInstance().trackClickEvent(
                "article_details_clk",
                "article_details_pg",
                TJTrackingHelper.propertiesForDetailClick(properties)
        );
    }

    /**
     * channelId is added as share_channel_name only when it is not empty.
     */
    private void trackArticleDetailShareResult(boolean isShareSuccess, String channelId) {
        Map<String, String> properties = getTrackingProps();
        if (properties == null) {
            return;
        }
        if (TextUtils.isEmpty(properties.get("article_id")) ||
                "0".equals(properties.get("article_id"))) {
            return;
        }
        properties.put("button_name", "转发");
        properties.put("button_status", isShareSuccess ? "转发" : "转发失败");
        if (!TextUtils.isEmpty(channelId)) {
            properties.put("share_channel_name", channelId);
        }
        TJQuickTrackingManager.getInstance().trackCustomEvent(
                "article_details_result",
                "article_details_pg",
                TJTrackingHelper.propertiesForDetailClick(properties)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vodVideoModel == null) {
            updateCurrentVideoDetail();
            return;
        }
        if (isCanMobileNetPlay()) {
            if (verticalVideoPlayer != null) {
                verticalVideoPlayer.startPlayLogic();
            }
        } else {
            //非WIFI下，询问是否播放
            confirmStartPlay();
        }

        FragmentActivity activity = getLifecycleActivity();
        if (activity instanceof ShortVideoDetailActivity && mShortVideoBean != null) {
            ((ShortVideoDetailActivity) activity).trackShortVideoPageBegin(mShortVideoBean);
        } else {
            TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
        }
    }

    /**
     * Hides the player, releases the current player and resets the view.
     */
    private void releaseVerticalVideo() {
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.GONE);
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        //TJ_pageEnd
        Map<String, String> params = null;
        if (mShortVideoBean != null) {
            params = TJTrackingHelper.propertiesFromShortVideoBean(mShortVideoBean, "article_details_pg", null);
        } else {
            if (content == null) return;
            params = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        }
        String articleId = params.get("article_id");
        if (!TextUtils.isEmpty(articleId) && !"0".equals(articleId)) {
            TJQuickTrackingManager.getInstance().trackPageEnd(getContext(), "article_details_pg", params);
            FragmentActivity activity = getLifecycleActivity();
            if (activity instanceof ShortVideoDetailActivity) {
                ((ShortVideoDetailActivity) activity).clearShortVideoPageBegin(articleId);
            }
        }
        //离开页面结束播放计时
        endVideoPlayTimer();
    }

    /**
     * 允许移动网络下播放（判断当前网络）
     */
    public boolean isCanMobileNetPlay() {
        boolean isAllowPlay = ConfigKeep.isAllowPlay(false);
        NetworkType networkType = Utils.getNetworkType(getContext());
        if (isAllowPlay) {
            return true;
        } else {
            return networkType != NetworkType.MOBILE;
        }
    }

    /**
     * 提示是否在非wifi下播放
     */
    private void confirmStartPlay() {
        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消"
                , new DialogSingleCallBack() {
                    @Override
                    public void confirm(int position) {
                        if (verticalVideoPlayer != null) {
                            verticalVideoPlayer.startPlayLogic();
                        }
                        ConfigKeep.setAllowPlay(true);
                        boolean isAllowPlay = ConfigKeep.isAllowPlay(false);
                        Log.e(TAG, "confirmStartPlay: isAllowPlay==" + isAllowPlay);
                    }

                    @Override
                    public void cancle() {
                        if (verticalVideoPlayer != null) {
                            verticalVideoPlayer.release();
                        }
                    }
                });
    }

    //获取短视频id
    private int getCurrentShortVideoId() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getId();
        }
        return mShortVideoId;
    }

    //获取短视频的contentId
    private int getCurrentContentId() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getContentId();
        }
        return 0;
    }


    //获取短视频的标题
    private String getCurrentShortVideoTitle() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getTitle();
        }
        int shortVideoId = getCurrentShortVideoId();
        if (shortVideoId > 0) {

            if (mShortVideoBean != null) {
                return mShortVideoBean.getTitle();
            }
        }
        return null;
    }

    //获取短视频的图片地址
    private String getCurrentShortPic() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getImgUrl();
        }
        int shortVideoId = getCurrentShortVideoId();
        if (shortVideoId > 0) {

            if (mShortVideoBean != null) {
                return mShortVideoBean.getImgUrl();
            }
        }
        return null;
    }

    //获取短视频的分享地址
    private String getShareUrl() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getShareUlr();
        }
        int shortVideoId = getCurrentShortVideoId();
        if (shortVideoId > 0) {

            if (mShortVideoBean != null) {
                return mShortVideoBean.getShareUlr();
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (null != dialogShare) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, intent);
        }
    }

    /**
     * Replaces whatever sits in fragment_container through the host activity's fragment manager.
     * commitAllowingStateLoss lets the commit go through even after state is saved, but then the
     * change may be lost if the activity is restored.
     */
    public void showComment(Content content) {

        FragmentManager fragmentManager = getLifecycleActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = HtmlCommentFragment.newInstance(content);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Makes the panel visible and slides it from 500 dp below to its place over 500 ms.
     */
    private void openLayout() {
        llComment.setVisibility(View.VISIBLE);
        int height = ScreenUtils.dp2px(mContext, 500);

        ObjectAnimator fmTranslationY = ObjectAnimator.ofFloat(llComment, "translationY", height, 0);
        fmTranslationY.setDuration(500);
        fmTranslationY.start();
    }

    /**
     * Slides the panel back down by 500 dp over 500 ms but leaves it VISIBLE, so openLayout only
     * needs to animate it back.
     */
    private void closeLayout() {
        int height = ScreenUtils.dp2px(mContext, 500);

        ObjectAnimator fmTranslationY = ObjectAnimator.ofFloat(llComment, "translationY", 0, height);
        fmTranslationY.setDuration(500);
        fmTranslationY.start();
    }

    /**
     * Returns when the new bean is null or has the same id as the current one. Otherwise it ends
     * the open play event so it is not credited to the new video and swaps the bean. It clears
     * content so a stale record is not used for score, share or collect until the new reply. With
     * autoPlay it starts only when the network check passes, with no prompt on mobile data.
     */
    public void updateVideoDetailBean(ShortVideoBean detailBean, boolean autoPlay){
        if(detailBean == null){
            return;
        }
        if (mShortVideoBean != null && mShortVideoBean.getId() == detailBean.getId()){
            return;
        }
        boolean nowisplaying = (mShortVideoBean != null);
        if (nowisplaying) {
            //结束播放，调换播放的id
            endVideoPlayTimer();
        }
        mShortVideoBean = detailBean;
        content = null;
        if (mTop != null) {
            mTop.setId(mShortVideoBean.getId());
            mTop.setContentId(mShortVideoBean.getId());
            mTop.setContentType(mShortVideoBean.getContentType());
            mTop.setLikeType(mShortVideoBean.getLikeType());
        }
        updateCurrentVideoDetail();
        loadShortVideoDetialData();
        if (autoPlay){
            if (isCanMobileNetPlay()) {
                if (verticalVideoPlayer != null) {

                    verticalVideoPlayer.startPlayLogic();
                }
            }
        }
    }


    /**
     * Opens at most one event at a time and skips videos whose article_id is empty or "0". The
     * tracking properties are attached to the event id.
     */
    private void startVideoPlayTimer() {
        if (tjPlayTimerId != null) {
            return;
        }
        Map<String, String> properties = getTrackingProps();
        if (properties == null) {
            return;
        }
        //视频埋点需要过滤
        if (TextUtils.isEmpty(properties.get("article_id")) ||
                "0".equals(properties.get("article_id"))) {
            return;
        }

        tjPlayTimerId = TJQuickTrackingManager.getInstance().startDurationEvent("manuscript_play");
        if (tjPlayTimerId != null) {
            TJQuickTrackingManager.getInstance().setDurationProperties(tjPlayTimerId, properties);
        }
    }

    /**
     * Clears the id so the next start or resume opens a new event.
     */
    private void endVideoPlayTimer() {
        if (tjPlayTimerId == null) {
            return;
        }
        TJQuickTrackingManager.getInstance().endDurationEvent(tjPlayTimerId);
        tjPlayTimerId = null;
    }

    /**
     * Public entry that lets the host end the play duration event.
     */
    public void tj_endVideoPlayTimer() {
        endVideoPlayTimer();
    }

}
