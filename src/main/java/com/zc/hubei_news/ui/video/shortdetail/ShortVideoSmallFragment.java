/*
 * Shows one short video from a serialized Content passed in the fragment arguments, together with
 * its source, title, intro text, like, comment and share controls. initEventAndData binds the
 * views. It then configures the VodVideoPlayer and hands it a model built from the first stream of
 * the first segment, which starts playback at once. The like button is wired through TopHandler,
 * the share and comment actions go through OpenHandler, and a history record is posted. Play
 * duration is tracked with TJQuickTrackingManager through the shared tjPlayTimerId: the timer
 * starts on prepare or resume, pauses on stop, and ends on completion, error, onPause or
 * onDestroy.
 */
package com.zc.hubei_news.ui.video.shortdetail;

import android.Manifest;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoSmallFragment extends JBaseFragment implements View.OnClickListener {
    private Content content;
    private LinearLayout mLlFunctionContainer;
    private VodVideoPlayer mVodPlayer;
    private LinearLayout mLlTop;
    private ImageView mIvTopBg;
    private JTextView mTvTopCount;
    private LinearLayout mLlCommnet;
    private ImageView mIvComentBg;
    private JTextView mTvCommentNumber;
    private ImageView mIvShareBg;
    private JTextView mTvShareNumber;
    private LinearLayout mLlWriteComment;
    private JTextView mTvTitle;
    private JTextView mTvSubTitle;
    private JTextView mTvContent;
    private JTextView mBtnIntroMore;
    private LinearLayout llShare;
    private View viewPlayCount;
    private TextView tvPlayCount;
    /**
     * Id of the running "manuscript_play" duration event, or null when none runs.
     * startVideoPlayTimer refuses to start while it is set, so at most one event is open at a
     * time.
     */
    private String tjPlayTimerId;

    /**
     * The Content is stored under "VIDEO_CONTENT", the same key initEventAndData reads. A fragment
     * created without this factory has no arguments, so that read would fail.
     */
    public static ShortVideoSmallFragment newInstance(Content content) {
        Bundle data = new Bundle();
        data.putSerializable("VIDEO_CONTENT", content);
        ShortVideoSmallFragment fragment = new ShortVideoSmallFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // Content must be read first: initContentZanState, initComment and initUI all dereference
        // it without a null check.
        content = (Content) getArguments().getSerializable("VIDEO_CONTENT");
        mVodPlayer = findViewById(R.id.vod_player);
        mLlFunctionContainer = findViewById(R.id.ll_function_container);
        mLlTop = (LinearLayout) findViewById(R.id.ll_top);
        mIvTopBg = (ImageView) findViewById(R.id.iv_top_bg);
        mTvTopCount = (JTextView) findViewById(R.id.tv_top_count);
        mLlCommnet = (LinearLayout) findViewById(R.id.ll_commnet);
        mIvComentBg = (ImageView) findViewById(R.id.iv_coment_bg);
        mTvCommentNumber = (JTextView) findViewById(R.id.tv_comment_number);
        mIvShareBg = (ImageView) findViewById(R.id.iv_share_bg);
        mTvShareNumber = (JTextView) findViewById(R.id.tv_share_number);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_sub_title);
        mTvContent = findViewById(R.id.tv_content);
        mBtnIntroMore = findViewById(R.id.btn_intro_more);
        mLlWriteComment = findViewById(R.id.ll_write_comment);
        llShare = findViewById(R.id.ll_share);
        tvPlayCount = findViewById(R.id.tv_play_count);
        viewPlayCount = findViewById(R.id.tv_play_count_view);
        // Order matters. The player callbacks are installed by initVodPlayer before
        // content2VodVideoModel calls setUp and startPlayLogic, so onPrepared can already start
        // the play timer. The history record is sent last, once the views are bound.
        initEvent();
        initVodPlayer();
        initContentZanState();
        initComment();
        content2VodVideoModel();
        initUI();
        addHistory(content);
    }

    private void initUI() {
        mTvTitle.setText("@" + content.getSource());
        mTvSubTitle.setText(content.getTitle());
        // The play count row shows only when the content asks for it. The number is set either
        // way.
        viewPlayCount.setVisibility(content.isShowPlayCount() ? View.VISIBLE : View.GONE);
        tvPlayCount.setText(content.getPlayCount() + "");
        // The intro starts collapsed to five lines. The toggle below switches between this limit
        // and Integer.MAX_VALUE.
        mTvContent.setMaxLines(5);
        mTvContent.setText(Html.fromHtml(content.getText()));
        // A one-element array holds the expanded flag, because the anonymous listener can only
        // capture effectively final locals yet must flip the value on every click.
        final boolean[] showAllIntro = {false};
        mBtnIntroMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllIntro[0] = !showAllIntro[0];
                if (showAllIntro[0]) {
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                    mBtnIntroMore.setText("收起");
                } else {
                    mTvContent.setMaxLines(5);
                    mBtnIntroMore.setText("展开");
                }
                // The button is forced visible after each toggle. Once expanded, the text no
                // longer reports an ellipsis, and the button must stay reachable to collapse it
                // again.
                mTvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mBtnIntroMore.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        mTvContent.setText(Html.fromHtml(content.getText()));
        // The check is posted so it runs after layout, when getLayout() is available. If the last
        // laid-out line reports ellipsized characters, the text was cut at five lines and the
        // button shows. Otherwise the whole intro fits and the button is hidden.
        mTvContent.post(new Runnable() {
            @Override
            public void run() {
                if (mTvContent.getLayout().getEllipsisCount(mTvContent.getLineCount() - 1) > 0) {
                    mBtnIntroMore.setVisibility(View.VISIBLE);
                } else {
                    mBtnIntroMore.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initEvent() {
        mLlCommnet.setOnClickListener(this);
        llShare.setOnClickListener(this);
        mLlWriteComment.setOnClickListener(this);
    }

    private void initVodPlayer() {
        mVodPlayer.getBackButton().setVisibility(View.GONE);
        // Fullscreen follows the video size, touch gestures are enabled, and the mobile-data tip
        // depends on ConfigKeep.isAllowDownload(true). build applies these options to mVodPlayer.
        new GSYVideoOptionBuilder()
                .setAutoFullWithSize(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))//是否需要显示流量提示
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                }).build(mVodPlayer);
        mVodPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two true arguments are passed for the action bar and status bar flags of the
                // fullscreen window.
                mVodPlayer.startWindowFullscreen(mContext, true, true);
            }
        });
        // Duration tracking is driven by this callback; the callbacks left empty take no action.
        mVodPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // Starts the timer on prepare. This does nothing if a timer is already running,
                // for example after a resume started one.
                startVideoPlayTimer();
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                // A stop pauses the event rather than ending it, so a later resume continues the
                // same duration record.
                if(tjPlayTimerId != null) {
                    TJQuickTrackingManager.getInstance().pauseDurationEvent(tjPlayTimerId);
                }
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                // Resuming continues the paused event. If the event was already ended, for example
                // by onPause or onAutoComplete, a new one is started instead.
                if(tjPlayTimerId != null) {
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
                // Finishing the video closes the event. Playing again obtains a fresh id through
                // onPrepared or onClickResume.
                endVideoPlayTimer();
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                // A new OrientationUtils is built for each transition. Entering fullscreen
                // switches orientation through resolveByClick, and leaving calls backToProtVideo.
                new OrientationUtils(getLifecycleActivity(), mVodPlayer).resolveByClick();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                OrientationUtils orientationUtils = new OrientationUtils(getLifecycleActivity(), mVodPlayer);
                orientationUtils.backToProtVideo();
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
                // A playback error closes the open duration event, just as completion does.
                endVideoPlayTimer();
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onComplete(String url, Object... objects) {

            }
        });
    }

    /**
     * 获取当前播放
     */
    private VodVideoPlayer getCurVodPlay() {
        // While a fullscreen window player exists, calls are routed to it instead of the inline
        // player, so setup and restart act on the player the user sees.
        if (mVodPlayer != null && mVodPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) mVodPlayer.getFullWindowPlayer();
        }
        return mVodPlayer;
    }

    /**
     * Builds the player model from content title plus the first stream of the first segment. If
     * content, the segment list, the first segment or its stream list is null or empty, the method
     * returns without giving the player anything.
     */
    private void content2VodVideoModel() {
        if (content != null) {
            String title = content.getTitle();
            List<Segment> segments = content.getSegments();
            if (segments != null && segments.size() > 0) {
                Segment segment = segments.get(0);
                if (segment != null) {
                    List<Stream> streamList = segment.getStreamList();
                    if (streamList != null && streamList
                            .size() > 0) {
                        boolean showSwitchRate = false;
                        // The rate title is shown only when there are alternatives. With three
                        // streams, the label becomes the first stream's bit stream name. With one
                        // stream, it is the empty string.
                        if (streamList.size() > 1) {
                            showSwitchRate = true;
                        }

                        Stream onceStream = streamList.get(0);
                        if (segment != null) {
                            String videoPath = onceStream.getPlayUrl();
                            String remoteCoverImg = onceStream.getCoverUrl();
                            VodVideoModel videoModel = new VodVideoModel(title, videoPath, remoteCoverImg, false);
                            if (showSwitchRate) {
                                videoModel.setRateTitle(onceStream.getBitStreamName());
                            } else {
                                videoModel.setRateTitle("");
                            }
                            setVodPlayerModel(videoModel);
                        }
                    }
                }
            }
        }
    }

    /**
     * setUp loads the model and startPlayLogic starts playback immediately. The center start
     * button reruns startPlayLogic, resolving the current player again at click time.
     */
    private void setVodPlayerModel(VodVideoModel videoModel) {
        if (videoModel != null) {
            String coverUrl = videoModel.getThumb();

            /**set thumb img, use glide**/
            ImageView coverImg = new ImageView(mContext);
            coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(coverImg, coverUrl);

            /**video player model**/
            getCurVodPlay().setUp(videoModel);
            getCurVodPlay().startPlayLogic();
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startPlayLogic();
                }
            });
        }
    }

    /**
     * Posts a viewing-history record. The params are serialized with fastjson under the "data" key
     * and sent through BaseModel, and the subscription is kept in the fragment's composite
     * disposable. Any exception while building the request is swallowed, so a failure here never
     * stops initEventAndData.
     */
    private void addHistory(Content content) {
        try {
            AddHistoryParams params = new AddHistoryParams();
            params.setContentType(content.getContentType());
            params.setContentID(content.getContentId());
            params.setImageUrl(content.getImgUrl());
            params.setDeviceId(DeviceUtils.getAndroidID());
            params.setSourceType(2);
            params.setTitle(content.getTitle());
            params.setTypeId(content.getFromFlag());
            params.setVideoUrl("");
            // The device brand is added only when READ_PHONE_STATE has been granted. Otherwise
            // that field is left unset.
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                params.setDeviceType(DeviceUtils.getBrand());
            }
            User user = User.getInstance();
            // A user id of -1 marks a visitor who is not logged in.
            params.setUserId(user.isLogined() ? user.getUserId() : -1);
            Map<String, Object> map = new HashMap<>();
            map.put("data", JSON.toJSONString(params));
            getComPositeDisposable().add(BaseModel.instance().addHistoryRecord(map).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String result) {
                    Log.d("BaseApi ", "Success : " + "添加历史访问成功！");
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    Log.d("BaseApi ", "Error : " + "添加历史访问失败！");
                }
            }));
        } catch (Exception e) {
        }
    }

     // ============== 点赞==============//

    private void initContentZanState() {
        // The like type is set to "100" before content.toTop() is called. The first lambda logs
        // the tap as a click event. The second logs the outcome, with button_status "点赞" when
        // result is true and "取消点赞" when it is false.
        content.setLikeType("100");
        TopHandler.easyTop(getComPositeDisposable(), mContext, content.toTop(), mIvTopBg, mTvTopCount, null, () -> {
            Map<String,String> properties = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
            properties.put("button_name", "点赞");
            TJQuickTrackingManager.getInstance().trackClickEvent("article_details_clk", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(properties));
        }, (result, code) -> {
            Map<String,String> properties = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
            properties.put("button_name", "点赞");
            properties.put("button_status", result?"点赞":"取消点赞");
            TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(properties));
        });
    }

    /**
     * 初始化评论状态
     */
    private void initComment() {
        // The comment entry hides when comments are not allowed. A count of 0 shows the label "评论"
        // instead of the digit, while 12 comments show "12".
        mLlCommnet.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        if (content.getCommentCount() == 0) {
            mTvCommentNumber.setText("评论");
        } else {
            mTvCommentNumber.setText(content.getCommentCount() + "");
        }
    }

    private void initShare() {
        if (content != null) {
            // Opens the share dialog for the current content, passing 0 as the third argument.
            OpenHandler.openShareDialog(mContext, content, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the three views registered in initEvent. Any other id falls
        // through without action.
        switch (v.getId()) {
            case R.id.ll_commnet:
                OpenHandler.openCommentActivity(mContext, content);
                break;
            case R.id.ll_share:
                initShare();
                break;
            case R.id.ll_write_comment:
                OpenHandler.openCommentPublish(mContext, content, false);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops all GSY playback and ends the duration event. A later resume click
        // therefore starts a new event instead of continuing the old one.
        GSYVideoManager.onPause();
        endVideoPlayTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The open event is closed before every video is released, so the tracked duration is
        // recorded.
        endVideoPlayTimer();
        GSYVideoManager.releaseAllVideos();
    }

    private void startVideoPlayTimer() {
        // Returns early in three cases: a timer is already running, there is no content, or the
        // tracked article_id is empty or "0". Content whose article_id is "0" is therefore never
        // tracked.
        if(tjPlayTimerId != null) {
            return;
        }
        if(content == null) {
            return;
        }
        Map<String,String> properties = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if(TextUtils.isEmpty(properties.get("article_id")) || "0".equals(properties.get("article_id"))) {
            return;
        }
        tjPlayTimerId = TJQuickTrackingManager.getInstance().startDurationEvent("manuscript_play");
        // startDurationEvent can yield null. Properties are attached only when an id was obtained,
        // and a null id leaves later pause, resume and end calls skipped.
        if(tjPlayTimerId != null) {
            TJQuickTrackingManager.getInstance().setDurationProperties(tjPlayTimerId, properties);
        }
    }

    private void endVideoPlayTimer() {
        if(tjPlayTimerId == null) {
            return;
        }
        TJQuickTrackingManager.getInstance().endDurationEvent(tjPlayTimerId);
        // Clearing the id lets the next startVideoPlayTimer open a fresh event, and makes repeated
        // end calls harmless no-ops.
        tjPlayTimerId = null;
    }

    @Override
    protected int getLayout() {
        // Layout inflated by JBaseFragment, which holds every view id looked up in
        // initEventAndData.
        return R.layout.fragment_short_video_small;
    }
}
