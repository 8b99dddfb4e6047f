/*
 * Binds one video row from a ContentBeanVideo. It fills the title, time, comment and like views,
 * and sets up the inline VodVideoPlayer with a Glide-loaded cover as its thumbnail. It then builds
 * a Content copy of the item, which the title, comment icon, comment count and row click handlers
 * pass to OpenHandler before markRead greys the title; share opens a dialog with the same Content.
 * The imageView and gsyVideoOptionBuilder fields are recreated on every convert call, so they only
 * ever refer to the most recently bound row. Fullscreen is entered through resolveFullBtn, and
 * when playback completes in fullscreen the callback clicks the fullscreen button of the
 * full-window player.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.BizUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MediaRecommedListVideoBinder extends QuickItemBinder<ContentBeanVideo> {
    public static final String TAG = MediaRecommedListVideoBinder.class.getSimpleName();
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    ImageView imageView;
    /**
     * Overwritten on each convert call together with imageView, so neither field refers to any row
     * other than the latest one bound.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Handed to TopHandler.easyTop on every bind, so the like requests of all rows are collected
     * in the caller's container.
     */
    private CompositeDisposable mDisposable;


    public MediaRecommedListVideoBinder(CompositeDisposable mDisposable) {

        this.mDisposable = mDisposable;
    }


    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder builder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = builder;

    }

    @Override
    public void convert(BaseViewHolder helper, ContentBeanVideo item) {
        RoundedCornerLayout mImageViewLayout = helper.getView(R.id.ff_layout1);
        TextView mTitle = helper.getView(R.id.tv_title);
        TextView mTime = helper.getView(R.id.tv_time);
        TextView mTvCommentNum = helper.getView(R.id.tv_comment);
        VodVideoPlayer gsyVideoPlayer = (VodVideoPlayer) helper.getView(R.id.video_player);
        JImageView share = helper.getView(R.id.tv_share);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        JImageView video_item_sb = helper.getView(R.id.video_item_sb);
        ImageView iv_pl = helper.getView(R.id.iv_pl);

        imageView = new ImageView(getContext());
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Gives the frame that holds the player a 16:9 aspect, as passed to ViewUtils.setViewRate.
        ViewUtils.setViewRate(mImageViewLayout, 16, 9);
        if (item != null) {
            mTitle.setText(item.getTitle());
            FontScaleUtil.setFontScaleStandardSize(mTitle);

            //视频总时长
            item.getDuration();

            //评论数
            TextView mTvCommentNum1 = helper.getView(R.id.tv_comment);
            //评论显示控制
            ViewUtils.commentAcountShow(0, mTvCommentNum1);

            PlayInfoBean playInfo = item.getPlayInfo();
            // Without play info the player is left unbuilt for this row, while the title, time,
            // counts and click handlers below are still bound.
            if (playInfo != null) {

                //视频截图
                String coverUrl = playInfo.getCoverUrl();
                //视频播放地址
                String playUrl = playInfo.getPlayUrl();

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate()
                        .priority(Priority.NORMAL);
                // An empty cover URL falls back to the item's small picture, so a row with no
                // cover still loads getSmallPicUrl() as its thumbnail.
                if (StringUtil.isEmpty(coverUrl)) {
                    coverUrl = item.getSmallPicUrl();
                }
                Glide.with(getContext()).load(coverUrl).apply(options).into(imageView);

                // A View can have only one parent, so the thumbnail is detached from any previous
                // parent before the player takes it.
                if (imageView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) imageView.getParent();

                    viewGroup.removeView(imageView);
                }

                Map<String, String> map = new HashMap<>();

                map.put("ee", "33");
                //增加title
                gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setThumbImageView(imageView)
                        .setUrl(playUrl)
                        .setVideoTitle(item.getTitle())
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(false)
                        .setLockLand(true)
                        .setNeedLockFull(true)
                        .setPlayTag(TAG)
                        .setMapHeadData(map)
                        .setShowFullAnimation(false)
                        .setNeedShowWifiTip(true)
                        .setPlayPosition(helper.getAdapterPosition())
                        .build(gsyVideoPlayer);

                gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //全屏播放器的父布局设为黑色背景
                        GSYVideoPlayer va = ((GSYVideoPlayer) objects[1]);
                        ViewParent parent = va.getParent();
                        if( parent instanceof FrameLayout){
                            Log.e(TAG, "onEnterFullscreen: ");
                            ((FrameLayout) parent).setBackgroundColor(Color.BLACK);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        Log.e(TAG, "onAutoComplete: ");
                        // A non-null full-window player means playback ended while in fullscreen;
                        // clicking its fullscreen button returns to the inline view.
                        GSYVideoPlayer fullScreenBtn = gsyVideoPlayer.getFullWindowPlayer();

                        if (null != fullScreenBtn){
                            fullScreenBtn.getFullscreenButton().performClick();

                        }
                    }
                });

                // The title and back button are hidden in the inline view; the title set above
                // stays on the player's options.
                gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                //全屏按钮点击处理

                gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });
            }
            // An allowComment value of 1 shows both the comment count and the comment icon; any
            // other value hides both.
            mTvCommentNum1.setVisibility(item.getAllowComment() == 1 ? View.VISIBLE : View.GONE);
            iv_pl.setVisibility(item.getAllowComment() == 1 ? View.VISIBLE : View.GONE);
            int likesSupport = item.getLikesSupport();


            // A likesSupport value of 1 shows both the like icon and the like counter; any other
            // value hides both.
            video_item_sb.setVisibility(likesSupport == 1 ? View.VISIBLE : View.GONE);
            tv_zan.setVisibility(likesSupport == 1 ? View.VISIBLE : View.GONE);


            // The Content carries the fields that OpenHandler, TopHandler and the share dialog
            // read; fromFlag and isSpecialContent both get the media flag.
            Content content = new Content();
            content.setTitle(item.getTitle());
            content.setSubtitle(item.getSubtitle());
            //id
            content.setId(item.getId());
            content.setContentId(item.getContentId());
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            //contentType
            content.setContentType(item.getContentType());
            content.setTopCount(item.getTopCount());
            String publishTimeStr = item.getPublishTimeStr();
            String publishTime = item.getPublishTime();
            // The formatted time string is preferred; when it is empty, the raw publish time is
            // used instead.
            if (StringUtil.isEmpty(publishTimeStr)) {
                publishTimeStr = publishTime;
            }
            content.setPublishTime(publishTimeStr);
            content.setSubtitle(item.getSubtitle());
            content.setShareUrl(item.getShareUrl());
            content.setSource(item.getSource());
            content.setImgUrl(item.getSmallPicUrl());
            content.setCommentCount(item.getCommentCount());
            content.setLikesSupport(likesSupport);
            String likeType = item.getLikeType();
            // An empty like type defaults to "09" before it is stored on the Content.
            if (StringUtil.isEmpty(likeType)) {
                likeType = "09";
            }
            content.setLikeType(likeType);


            // The time shown is the one with its fallback, as its visibility is.
            mTime.setVisibility(StringUtil.isEmpty(content.getPublishTime()) ? View.GONE : View.VISIBLE);
            mTime.setText(content.getPublishTime());
            // Binds the like icon and counter to this Content's top data, with the request tracked
            // in mDisposable.
            TopHandler.easyTop(mDisposable, getContext(), content.toTop(), video_item_sb, tv_zan, null);
            // A count of zero leaves the label blank rather than showing "0"; a count of 12 shows
            // "12".
            if (content.getCommentCount() == 0) {
                mTvCommentNum.setText("");
            } else {
                mTvCommentNum.setText(content.getCommentCount() + "");
            }

//             点击事件
            mTitle.setTag(content);
            mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Releases the inline player before opening the detail, so the video does not
                    // keep playing behind it.
                    if (gsyVideoPlayer != null) {
                        gsyVideoPlayer.release();
                    }
                    OpenHandler.openContent(getContext(), content);
                    markRead(content, mTitle);
                }
            });

            //视频底部区域显示的监听
            gsyVideoPlayer.setmBottomLayoutShowListener(new VodVideoPlayer.BottomLayoutShowListener() {
                @Override
                public void shown(View view, boolean show) {
                    Log.e(TAG, "shown: ====" + show);
                }
            });
            //视频中间位置的开始按钮的响应事件
            gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gsyVideoPlayer.startPlayLogic();
                }
            });

            iv_pl.setTag(content);
            iv_pl.setOnClickListener(v -> {
                if (gsyVideoPlayer != null) {
                    gsyVideoPlayer.release();
                }
                OpenHandler.openContent(getContext(), content);
                markRead(content, mTitle);
            });
            mTvCommentNum.setTag(content);
            mTvCommentNum.setOnClickListener(v -> {
                if (gsyVideoPlayer != null) {
                    gsyVideoPlayer.release();
                }
                OpenHandler.openContent(getContext(), content);
                markRead(content, mTitle);
            });

            share.setTag(content);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openShareDialog(getContext(), content, 0);
                }
            });


            //点击事件
            helper.itemView.setTag(content);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads back the Content set as this view's tag just above, which is the same
                    // object as content.
                    Content tag = (Content) view.getTag();
                    OpenHandler.openContent(getContext(), tag);
                    markRead(content, mTitle);
                }
            });
        }
    }

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens the fullscreen player from the inline one, passing true for both the action-bar
        // and the status-bar flags of the player library.
        standardGSYVideoPlayer.startWindowFullscreen(getContext(), true, true);
    }



    @Override
    public int getLayoutId() {
        return R.layout.common_video_item;
    }

    /**
     * Records the item as read under its id and the day, as the news list does, so its title
     * turns grey.
     */
    private void markRead(Content content, TextView title) {
        BizUtils.getReadCacheHashList().putInformation(content.getId() + "", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        BizUtils.getReadCacheHashList().save(getContext());
        ViewUtils.listAreadyRed(content, title);
    }
}
