/*
 * Binds one video list item: title, time, tag, source and cover thumbnail, an inline
 * VodVideoPlayer set up through a reused GSYVideoOptionBuilder, and like, comment and share
 * controls. onBind configures the player and wires the click listeners. Player callbacks drive a
 * play-duration tracking event whose id is kept in tjPlayTimerId: startVideoPlayTimer opens it on
 * prepare, and endVideoPlayTimer closes it on completion, on error or at the next bind.
 * tjCurrentContent holds the item that the timer reports on. The fullscreen button goes through
 * resolveFullBtn, which keeps at most one OrientationUtils per holder.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放列表item
 */
public class VideoPlayerViewHolder extends RecyclerItemBaseHolder{
    /**
     * Used both as the player's play tag and as the log tag.
     */
    public static final String TAG = VideoPlayerViewHolder.class.getSimpleName();
    public VodVideoPlayer gsyVideoPlayer;
    private RoundedCornerLayout ffLayout1 ;
    private LinearLayout adItemView ;
    private JTextView tvTitle ;
    private JTextView mTvSource ;
    private JTextView tvTime;
    private JTextView tvTag;
    private JTextView tvComment;
    private JImageView video_item_sb;
    private JTextView tvZan ;
    private JImageView tvShare ;

    private ImageView iv_pl ;

    /**
     * Views are looked up once here. The thumbnail JImageView and the option builder are also
     * created once, then reused on every onBind of this holder.
     */
    public VideoPlayerViewHolder(View itemView, Context mContext, CompositeDisposable disposable) {
        super(itemView);
        this.mContext = mContext ;
        mDisposable = disposable ;
        adItemView = itemView.findViewById(R.id.ad_item_view);
        tvTitle = (JTextView) itemView.findViewById(R.id.tv_title);
        ffLayout1 = (RoundedCornerLayout) itemView.findViewById(R.id.ff_layout1);
        gsyVideoPlayer = (VodVideoPlayer) itemView.findViewById(R.id.video_item_player);
        mTvSource = itemView.findViewById(R.id.tv_source);
        tvTime = (JTextView) itemView.findViewById(R.id.tv_time);
        tvTag = (JTextView) itemView.findViewById(R.id.tv_tag);
        iv_pl = (ImageView) itemView.findViewById(R.id.iv_pl);
        tvComment = (JTextView) itemView.findViewById(R.id.tv_comment);
        video_item_sb = (JImageView) itemView.findViewById(R.id.video_item_sb);
        tvZan = (JTextView) itemView.findViewById(R.id.tv_zan);
        tvShare = (JImageView) itemView.findViewById(R.id.tv_share);
        imageView = new JImageView (mContext);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }
    private Context mContext ;
    private CompositeDisposable mDisposable;
    /**
     * Non-null only while a duration event is open. Every pause, resume and end call checks it
     * first, so a null id turns them into no-ops.
     */
    private String tjPlayTimerId;
    GSYVideoOptionBuilder gsyVideoOptionBuilder ;
    JImageView imageView;
    /**
     * Runs on each bind, including when a recycled holder is rebound to a different item at a new
     * position.
     */
    public void onBind(final Content content, final int position){
        // Closes the previous item's play-duration event before tjCurrentContent is switched, so
        // time already played is not reported under the new item.
        if (tjPlayTimerId != null) {
            endVideoPlayTimer();
        }
        tjCurrentContent = content;
        ViewUtils.ShowTitle(content, tvTitle);
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        content.getDuration();
        ViewUtils.ShowTime(content, tvTime);
        tvTag.setText(content.getTagName());
        GrayUitls.setGray(imageView);
        GrayUitls.setTextColorGray(tvTag, mContext);
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        String playUrl = "";
        ViewUtils.ShowSource(content, mTvSource);
        // With no PlayInfoBean the player area is hidden, playUrl stays "" and no cover is loaded.
        // With a bean but an empty play URL, the area is also hidden.
        if(playInfoBean != null){
            playUrl = playInfoBean.getPlayUrl();
            if (StringUtil.isEmpty(playUrl)) {
                ffLayout1.setVisibility(View.GONE);
            } else {
                ffLayout1.setVisibility(View.VISIBLE);
            }
            String coverUrl = playInfoBean.getCoverUrl();
            // Without a cover URL, the cover falls back to the content's image, with a default
            // background as the placeholder.
            if(StringUtil.isEmpty(coverUrl)){
                Glide.with(imageView.getContext())
                        .load(content.getImgUrl())
                        .placeholder(R.mipmap.common_default_bg)
                        .into(imageView);
            }else{
                GlideUtils.loadImage(imageView,coverUrl );
            }
        }else {
            ffLayout1.setVisibility(View.GONE);
        }
        // The shared thumbnail view may still be attached to a previous player. Android throws
        // IllegalStateException when a view that already has a parent is added to another, so it
        // is detached before setThumbImageView.
        if (imageView.getParent() != null) {
            ViewGroup vp = (ViewGroup) imageView.getParent();
            vp.removeView(imageView);
        }

        String sourceUrl = playUrl;

        // A single fixed header entry is handed to the player through setMapHeadData.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");

        // The play tag together with the adapter position tells the player which list row this
        // video belongs to. build applies every option to gsyVideoPlayer, replacing the settings
        // from any earlier bind.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(sourceUrl)
                .setVideoTitle(content.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(true)
                .setPlayPosition(position)
                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                .setAutoFullWithSize(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Opens the duration event once playback is prepared. startVideoPlayTimer
                        // ignores repeat calls while an event is already open.
                        super.onPrepared(url, objects);
                        gsyVideoPlayer.isIfCurrentIsFullscreen();
                        startVideoPlayTimer();
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        if (tjPlayTimerId != null) {
                            // Pauses the open duration event when the user stops playback, so
                            // paused time is left out of the reported duration.
                            TJQuickTrackingManager.getInstance().pauseDurationEvent(tjPlayTimerId);
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        if (tjPlayTimerId != null) {
                            TJQuickTrackingManager.getInstance().resumeDurationEvent(tjPlayTimerId);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Completion, error and onComplete all close the event and clear the id,
                        // so a later prepare can open a fresh one.
                        endVideoPlayTimer();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        endVideoPlayTimer();
                    }

                    @Override
                    public void onComplete(String s, Object... objects) {
                        super.onComplete(s, objects);
                        endVideoPlayTimer();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                       // Assumes the first callback argument is a String and shows it as the
                       // fullscreen player's title, even though the inline title is hidden.
                       gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                    }

                })
                .build(gsyVideoPlayer);
        //隐藏title
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Replaces the player's default fullscreen handling with resolveFullBtn.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener((View v) -> {
            resolveFullBtn(gsyVideoPlayer);
        });
        GSYBaseVideoPlayer currentPlayer = gsyVideoPlayer.getCurrentPlayer();

        View.OnClickListener titleClickListener = (View v) -> {
            OpenHandler.openContent(mContext, content);
        };
        // Turns off the wifi tip that the builder enabled. The centre start listener below shows
        // its own confirm dialog instead.
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Click tracking is sent only when article_id is non-empty and not "0". For
                // example, article_id "0" skips home_clk, but playback still starts.
                Map<String, String> propertyMap = TJTrackingHelper.propertiesFromListContent(content,
                        TJTrackingHelper.pageIdFromContext(mContext),
                        TJTrackingHelper.pageShowNameFromContext(mContext),
                        TJQuickTrackingManager.getInstance().getCurrentChannelName());
                String pageId = TJTrackingHelper.pageIdFromContext(mContext);
                String articleId = propertyMap.get("article_id");
                if(TextUtils.isEmpty(articleId) || "0".equals(articleId)){

                }else {
                    TJQuickTrackingManager.getInstance().trackClickEvent("home_clk", pageId,
                            TJTrackingHelper.propertiesForHomeClick(propertyMap));

                }
                // When mobile-network play is allowed, playback starts at once. Otherwise a
                // confirm dialog asks first, and confirming both starts playback and records the
                // permission through ConfigKeep.setAllowPlay(true).
                boolean netType =  Utils.isCanMobileNetPlay(mContext);
                Log.e(TAG, "showWifi11: canMobileNetPlay="+netType );
                if(netType){
                    gsyVideoPlayer.startPlayLogic();
                }else{
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int which) {
                            if(gsyVideoPlayer!=null){
                                gsyVideoPlayer.startPlayLogic();
                            }
                            ConfigKeep.setAllowPlay(true);
                        }
                        @Override
                        public void cancle() {
                        }
                    });
                }


            }
        });
        // Tapping the thumbnail, the title, the comment count or the comment icon opens the
        // content itself, not inline playback.
        currentPlayer.getThumbImageViewLayout().setOnClickListener(titleClickListener);
        tvTitle.setOnClickListener(titleClickListener);


        //点赞数
        tvZan.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        video_item_sb.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        // easyTop takes two callbacks: the first tracks the like click, and the second gets the
        // resulting state and count. The second reports "点赞" when the item ends up liked and
        // "取消点赞" when it is unliked, again only for a non-empty, non-"0" article_id.
        TopHandler.easyTop(mDisposable, mContext, content.toTop(), video_item_sb, tvZan, null,
                () -> {
                    TJTrackingHelper.trackArticleDetailLikeClickFromList(mContext, content);
                },
                (boolean isTop, int topCount) -> {
                    Map<String, String> propertyMap = TJTrackingHelper.propertiesFromListContent(content,
                            TJTrackingHelper.pageIdFromContext(mContext),
                            TJTrackingHelper.pageShowNameFromContext(mContext),
                            TJQuickTrackingManager.getInstance().getCurrentChannelName());
                    String articleId = propertyMap.get("article_id");
                    if(TextUtils.isEmpty(articleId) || "0".equals(articleId)){

                    }else {
                        propertyMap.put("button_name", "点赞");
                        propertyMap.put("button_status", isTop ? "点赞" : "取消点赞");
                        TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result"
                                , "article_details_pg",TJTrackingHelper.propertiesForDetailClick(propertyMap));
                    }
                });
        //评论数
        TopHandler.easyCommentTop(content.getCommentCount(), tvComment);
        tvTitle.setOnClickListener(titleClickListener);
        tvComment.setOnClickListener(titleClickListener);
        iv_pl.setOnClickListener(titleClickListener);
        // The comment icon and the comment count are shown or hidden together, following
        // isAllowComment.
        iv_pl.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        tvComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        //分享
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a share image, the small picture URL is set to the content's image URL,
                // or to the big picture URL when the image URL is empty, before the share dialog
                // opens.
                if (TextUtils.isEmpty(content.getShareImg())&& null!=content) {
                    content.setSmallPicUrl(!TextUtils.isEmpty(content.getImgUrl()) ? content.getImgUrl()
                            : content.getBigPicUrl());
                }
                TJTrackingHelper.trackArticleDetailShareClickFromList(mContext, content);
                OpenHandler.openShareDialog(mContext, content,0);
            }
        });
    }
    /**全屏按钮 点击事件处理*/
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Enters window fullscreen using the holder's context; both boolean flags are passed as
        // true.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
        //监听传感器动作
        Activity currentActivity = App.getInstance().mActivityLifecycleHelper.getCurrentActivity();
        // Releases the previous OrientationUtils listener before a new one is created, so repeated
        // fullscreen taps do not leave several rotation listeners active.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Uses the activity currently tracked by the App lifecycle helper, not mContext, as the
        // host for orientation handling.
        orientationUtils = new OrientationUtils(currentActivity, standardGSYVideoPlayer);
        orientationUtils.resolveByClick();//点击 发动转向
    }

    private void startVideoPlayTimer() {
        // Returns without doing anything if an event is already open or no content has been bound,
        // so the id of the open event is never overwritten.
        if (tjPlayTimerId != null) return;
        Content currentBean = tjCurrentContent;
        if (currentBean == null) return;
        Map<String, String> propertyMap = TJTrackingHelper.propertiesFromListContent(currentBean,
                TJTrackingHelper.pageIdFromContext(mContext),
                TJTrackingHelper.pageShowNameFromContext(mContext),
                TJQuickTrackingManager.getInstance().getCurrentChannelName());

        String articleId = propertyMap.get("article_id");
        if(TextUtils.isEmpty(articleId) || "0".equals(articleId)){

        }else {
            // startDurationEvent may return null. Properties are attached only when an id comes
            // back, and a null result leaves the timer off.
            tjPlayTimerId = TJQuickTrackingManager.getInstance().startDurationEvent("manuscript_play");
            if(tjPlayTimerId != null) {
                TJQuickTrackingManager.getInstance().setDurationProperties(tjPlayTimerId, propertyMap);
            }
        }
    }

    private void endVideoPlayTimer() {
        // Clearing the id after the end call lets the next onPrepared open a new event.
        if (tjPlayTimerId == null) return;
        TJQuickTrackingManager.getInstance().endDurationEvent(tjPlayTimerId);
        tjPlayTimerId = null;
    }
    private Content tjCurrentContent;
    private OrientationUtils orientationUtils;
}
