/*
 * Shows one short video on a full screen, using the Content passed in through the fragment
 * arguments. initEventAndData runs the setup in a fixed order: click listeners, player options,
 * like state, comment counter, then the player model (which starts playback), the text UI and
 * finally a history record posted to the server. Play-duration tracking lives in tjPlayTimerId. It
 * starts on prepare or resume, pauses on a stop click, and ends on completion, error, pause or
 * destroy, so at most one duration event is open at a time. Comment, share and write-comment
 * clicks are passed to OpenHandler.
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
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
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
import com.zc.hubei_news.view.ExpandTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频全屏详情
 */

public class ShortVideoFullFragment extends JBaseFragment implements View.OnClickListener {

    /**
     * Inline player from the layout. When a full-window player exists, getCurVodPlay returns that
     * player instead.
     */
    private VerticalVideoPlayer mVodPlayer;
    private Content content;
    private LinearLayout mLlFunctionContainer;
    private LinearLayout mLlTop;
    private ImageView mIvTopBg;
    private JTextView mTvTopCount;
    private LinearLayout mLlCommnet;
    private ImageView mIvComentBg;
    private JTextView mTvCommentNumber;
    private ImageView mIvShareBg;
    private JTextView mTvShareNumber;
    private JTextView mTvTitle;
    private ExpandTextView mTvContent;
    private LinearLayout mLlWriteComment;
    private LinearLayout llShare;
    private JTextView tv_source;
    private TextView tvPlayCount;
    private View viewPlayCount;
    /**
     * Id of the open play-duration event, or null when none is open. Every start, pause, resume
     * and end of tracking goes through this field.
     */
    private String tjPlayTimerId;

    /**
     * Stores the content under the same "VIDEO_CONTENT" key that initEventAndData reads back. The
     * fragment must be created here, because the later setup dereferences both the arguments and
     * the content.
     */
    public static ShortVideoFullFragment newInstance(Content content) {
        Bundle args = new Bundle();
        args.putSerializable("VIDEO_CONTENT", content);
        ShortVideoFullFragment fragment = new ShortVideoFullFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_full;
    }

    @Override
    protected void initEventAndData() {

        content = (Content) getArguments().getSerializable("VIDEO_CONTENT");
        mVodPlayer = (VerticalVideoPlayer) findViewById(R.id.vod_player);
        mLlFunctionContainer = (LinearLayout) findViewById(R.id.ll_function_container);
        mLlTop = (LinearLayout) findViewById(R.id.ll_top);
        mIvTopBg = (ImageView) findViewById(R.id.iv_top_bg);
        mTvTopCount = (JTextView) findViewById(R.id.tv_top_count);
        mLlCommnet = (LinearLayout) findViewById(R.id.ll_commnet);
        mIvComentBg = (ImageView) findViewById(R.id.iv_coment_bg);
        mTvCommentNumber = (JTextView) findViewById(R.id.tv_comment_number);
        mIvShareBg = (ImageView) findViewById(R.id.iv_share_bg);
        mTvShareNumber = (JTextView) findViewById(R.id.tv_share_number);
        mTvTitle = (JTextView) findViewById(R.id.tv_title);
        tv_source = (JTextView) findViewById(R.id.tv_source);
        mTvContent = (ExpandTextView) findViewById(R.id.tv_content);
        mLlWriteComment = (LinearLayout) findViewById(R.id.ll_write_comment);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        tvPlayCount = (TextView) findViewById(R.id.tv_play_count);
        viewPlayCount = findViewById(R.id.tv_play_count_view);
        // The player options, including the callback that starts duration tracking on prepare, are
        // built before content2VodVideoModel calls startPlayLogic. This way the callbacks are
        // attached before playback begins.
        initEvent();
        initVodPlayer();
        initContentZanState();
        initComment();
        content2VodVideoModel();
        initUI();
        // The history record is posted last. It does not affect the UI, and any failure in it is
        // swallowed.
        addHistory(content);

    }

    private void initUI() {
        tv_source.setText("@" + content.getSource());
        mTvTitle.setText(content.getTitle());
        // Only the play-count container is toggled. The count text is set whether it is visible or
        // not.
        viewPlayCount.setVisibility(content.isShowPlayCount() ? View.VISIBLE : View.GONE);
        tvPlayCount.setText("" + content.getPlayCount());
        // The expandable text gets the screen width minus 90dp. For example, a 1080px screen at
        // density 3 gives 1080 - 270 = 810px.
        int width = ScreenUtils.getScreenWidth() - ViewUtils.dp2px(mContext, 90);
        mTvContent.initWidth(width);
        mTvContent.setMaxLines(2);
        mTvContent.setHasAnimation(true);
        mTvContent.setCloseInNewLine(true);
        // The content text is parsed as HTML into styled text, then shown collapsed to two lines
        // with an animated expand.
        mTvContent.setOriginalText(Html.fromHtml(content.getText()));
    }

    /**
     * Only these three views use this fragment's onClick. The like area is wired separately by
     * TopHandler.
     */
    private void initEvent() {
        mLlCommnet.setOnClickListener(this);
        llShare.setOnClickListener(this);
        mLlWriteComment.setOnClickListener(this);
    }

    private void initVodPlayer() {
        new GSYVideoOptionBuilder()
                .setAutoFullWithSize(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(ConfigKeep.isAllowDownload(true))
                .setVideoAllCallBack(new VideoAllCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Called on every prepare. startVideoPlayTimer returns early if an event
                        // is already open, so this never opens a second one.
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
                        // Pausing instead of ending lets a later resume continue the same duration
                        // event.
                        if (tjPlayTimerId != null) {
                            TJQuickTrackingManager.getInstance().pauseDurationEvent(tjPlayTimerId);
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        // If no event is open, a new one is started. That happens when the
                        // previous one was ended by completion, error or onPause, or was never
                        // started.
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
                        // Completing playback closes the event. A replay then opens a new one
                        // through onPrepared or onClickResume.
                        endVideoPlayTimer();
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {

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

                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {

                    }

                    @Override
                    public void onComplete(String url, Object... objects) {

                    }

                })
                .build(mVodPlayer);
    }

    /**
     * Playback setup goes to whichever player is currently displayed, so a full-window player
     * receives the model and thumbnail instead of the hidden inline one.
     */
    private VerticalVideoPlayer getCurVodPlay() {
        if (mVodPlayer != null && mVodPlayer.getFullWindowPlayer() != null) {
            return (VerticalVideoPlayer) mVodPlayer.getFullWindowPlayer();
        }
        return mVodPlayer;
    }


    /**
     * content-->VodVideoModel
     */
    private void content2VodVideoModel() {
        // Only the first stream of the first segment is played. If the segments, that segment or
        // its stream list is null or empty, the method returns without setting up the player, so
        // nothing plays.
        if (content != null) {
            String title = content.getTitle();
            List<Segment> segments = content.getSegments();
            if (segments == null || segments.size() <= 0) {
                return;
            }
            Segment segment = segments.get(0);
            if (segment == null) {
                return;
            }
            List<Stream> streamList = segment.getStreamList();
            if (streamList == null || streamList.size() <= 0) {
                return;
            }

            //有多个流；显示画质选择
            boolean isShowChoiceStream = streamList != null && streamList.size() > 1;
            Stream stream = streamList.get(0);
            if (segment != null) {
                String playUrl = stream.getPlayUrl();
                String thumb = stream.getCoverUrl();

                VodVideoModel vodVideoModel = new VodVideoModel(title, playUrl, thumb, false);

                // The quality label is shown only when there is a choice. With three streams, the
                // first stream's bit-stream name becomes the rate title; with one stream, the
                // title is empty.
                if (isShowChoiceStream) {
                    vodVideoModel.setRateTitle(stream.getBitStreamName());
                } else {
                    vodVideoModel.setRateTitle("");
                }

                setVodPlayerModel(vodVideoModel);
            }
        }
    }

    /**
     * Builds a fresh center-cropped thumbnail view loaded through Glide, hands the model to the
     * current player and starts playback at once. That leads to onPrepared and starts duration
     * tracking.
     */
    private void setVodPlayerModel(VodVideoModel vodVideoModel) {
        if (vodVideoModel != null) {
            String thumb = vodVideoModel.getThumb();
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumb);
            getCurVodPlay().setThumbImageView(imageView);
            getCurVodPlay().setUp(vodVideoModel, false);
            getCurVodPlay().startPlayLogic();
        }
    }


    /**
     * Posts a view-history record whose fields are serialized with fastjson into the single "data"
     * entry. The subscription is added to the fragment's composite disposable. Any exception while
     * building or subscribing is caught and ignored, and a request failure is only logged.
     */
    private void addHistory(Content content) {
        try {
            AddHistoryParams addHistoryParams = new AddHistoryParams();

            addHistoryParams.setContentType(content.getContentType());
            addHistoryParams.setContentID(content.getContentId());
            addHistoryParams.setImageUrl(content.getImgUrl());
            addHistoryParams.setDeviceId(DeviceUtils.getAndroidID());
            addHistoryParams.setSourceType(2);
            addHistoryParams.setTitle(content.getTitle());
            addHistoryParams.setTypeId(content.getFromFlag());
            addHistoryParams.setVideoUrl("");
            // The device brand is sent only when the phone-state permission is granted. Otherwise
            // that field is not set.
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                addHistoryParams.setDeviceType(DeviceUtils.getBrand());
            }

            User instance = User.getInstance();
            // A user id of -1 marks a visitor who is not logged in.
            addHistoryParams.setUserId(instance.isLogined() ? instance.getUserId() : -1);

            Map<String, Object> map = new HashMap<>();
            map.put("data", JSON.toJSONString(addHistoryParams));
            getComPositeDisposable().add(BaseModel.instance().addHistoryRecord(map)
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String result) {
                            Log.d("BaseApi ", "Success : 添加历史访问成功！");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Log.d("BaseApi ", "Error : 添加历史访问失败！");
                        }
                    }));

        } catch (Exception e) {
        }
    }

    /**
     * Sets the like type before content.toTop() builds the like request, so the type takes effect.
     * It overwrites any like type the caller had set. The first callback logs the like tap; the
     * second logs the result, with status "点赞" or "取消点赞" depending on isLiked.
     */
    private void initContentZanState() {
        //Top
        content.setLikeType("101");
        TopHandler.easyTop(getComPositeDisposable(), mContext, content.toTop(), mIvTopBg, mTvTopCount, null, () -> {
            Map<String, String> eventProperties = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
            eventProperties.put("button_name", "点赞");
            TJQuickTrackingManager.getInstance().trackClickEvent("article_details_clk", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(eventProperties));
        }, (isLiked, position) -> {
            Map<String, String> eventProperties = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
            eventProperties.put("button_name", "点赞");
            eventProperties.put("button_status", isLiked ? "点赞" : "取消点赞");
            TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(eventProperties));
        });
    }

    /**
     * Hides the comment entry when comments are not allowed. A count of zero shows the word "评论"
     * instead of the digit 0.
     */
    private void initComment() {
        if (content.isAllowComment()) {
            mLlCommnet.setVisibility(View.VISIBLE);
        } else {
            mLlCommnet.setVisibility(View.GONE);
        }
        if (content.getCommentCount() == 0) {
            mTvCommentNumber.setText("评论");
        } else {
            mTvCommentNumber.setText(content.getCommentCount() + "");
        }

    }

    /**
     * Opens the share dialog only when content is present.
     */
    private void initShare() {
        if (content != null) {
            OpenHandler.openShareDialog(mContext, content, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for the three views registered in initEvent.
        int id = view.getId();
        if (id == R.id.ll_commnet) {
            OpenHandler.openCommentActivity(mContext, content);
        } else if (id == R.id.ll_share) {
            initShare();
        } else if (id == R.id.ll_write_comment) {
            OpenHandler.openCommentPublish(mContext, content, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback and closes the duration event. Returning to the screen starts a new
        // event through resume or prepare.
        GSYVideoManager.onPause();
        endVideoPlayTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // GSYVideoManager is static, so this releases every video the manager holds, not only this
        // fragment's player.
        GSYVideoManager.releaseAllVideos();
        endVideoPlayTimer();
    }

    /**
     * 开启视频播放时长事件
     */
    private void startVideoPlayTimer() {
        if (tjPlayTimerId != null) {
            return;
        }
        if (content == null) {
            return;
        }

        Map<String, String> properties = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);

        if (TextUtils.isEmpty(properties.get("article_id")) || "0".equals(properties.get("article_id"))) {
            //这个是播放时长不是上传时长，所以没有内容的情况下不进行上报统计
            return;
        }

        tjPlayTimerId = TJQuickTrackingManager.getInstance().startDurationEvent("manuscript_play");
        // startDurationEvent may return null. The field then stays null, no properties are
        // attached, and the next prepare or resume tries again.
        if (tjPlayTimerId != null) {
            TJQuickTrackingManager.getInstance().setDurationProperties(tjPlayTimerId, properties);
        }
    }

    /**
     * 结束视频播放时长事件
     */
    private void endVideoPlayTimer() {
        // Safe to call repeatedly: after the first end the field is null, so later calls return at
        // once.
        if (tjPlayTimerId == null) {
            return;
        }
        TJQuickTrackingManager.getInstance().endDurationEvent(tjPlayTimerId);
        tjPlayTimerId = null;
    }
}
