/*
 * Binds one news item into a list row that plays its video inline. onBind fills the reused option
 * builder with a cover view, the stream URL, this class's play tag and the row position, and
 * builds it onto the row's player. It then wires the player callbacks, a centre start button that
 * asks before playing on mobile data, and the text and comment views, which stop the player and
 * open the item. Each bind replaces the listeners set by the previous bind, so a recycled row only
 * reacts for the item it shows now.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.view.view.ShineButton;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 视频列表
 */
public class VideoPlayerViewHolders extends RecyclerItemBaseHolder {

    /**
     * Used as the log tag and as the play tag set on every player this holder builds.
     */
    public static final String TAG = VideoPlayerViewHolders.class.getSimpleName();

    /**
     * The item from the latest onBind; listeners created there capture that call's parameter
     * instead.
     */
    private Content content;
    private Context mContext;
    
    private JTextView tvTitle;
    private RoundedCornerLayout ffLayout1;
    private VodVideoPlayer gsyVideoPlayer;
    /**
     * One cover view per holder, created once and reused for every bind. It is detached from its
     * old parent before being handed to the player again.
     */
    JImageView imageView;
    /**
     * Reused across binds; each onBind sets every option again before build applies them to
     * gsyVideoPlayer.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private JTextView tvTime;
    private JTextView tvTag;
    private ImageView ivPl;
    private JTextView tvComment;
    private ShineButton videoItemSb;
    private JTextView tvZan;
    private JImageView tvShare;
    private LinearLayout adItemView;
    /**
     * Only looks up child views and creates the reusable cover and builder. The context is kept
     * for opening content, dialogs and fullscreen.
     */
    public VideoPlayerViewHolders(View inflatedView, Context context) {
        super(inflatedView);
        mContext = context;

        adItemView = inflatedView.findViewById(R.id.ad_item_view);

        tvTitle = inflatedView.findViewById(R.id.tv_title);
        ffLayout1 = inflatedView.findViewById(R.id.ff_layout1);
        gsyVideoPlayer = inflatedView.findViewById(R.id.video_item_player);

        tvTime = inflatedView.findViewById(R.id.tv_time);
        tvTag = inflatedView.findViewById(R.id.tv_tag);
        ivPl = inflatedView.findViewById(R.id.iv_pl);
        tvComment = inflatedView.findViewById(R.id.tv_comment);
        videoItemSb = inflatedView.findViewById(R.id.video_item_sb);
        tvZan = inflatedView.findViewById(R.id.tv_zan);
        tvShare = inflatedView.findViewById(R.id.tv_share);

        imageView = new JImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * content.getPlayInfoBean() is dereferenced with no null check, so every bound item must carry
     * play info.
     */
    public void onBind(Content content, int position) {
        this.content = content;

        // Concatenating with "" shows a null title as the text "null" rather than passing null to
        // setText.
        tvTitle.setText(""+content.getTitle());

        String url = content.getPlayInfoBean().getPlayUrl();

        //增加封面
        if (imageView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) imageView.getParent();
            viewGroup.removeView(imageView);

        }
        GlideUtils.loadImage(imageView, content.getPlayInfoBean().getCoverUrl());
        // Request headers handed to the player with the stream URL; a new map is built on every
        // bind.
        Map<String, String> mapHeadData = new HashMap<>();
        mapHeadData.put("ee", "33");


        // Turns off touch gestures, caching, auto-rotation, the fullscreen animation and the Wi-Fi
        // tip, and locks fullscreen to landscape with a lock button. Play position and tag tie the
        // player to this row.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle(content.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setNeedLockFull(true)
                .setPlayTag(TAG)
                .setMapHeadData(mapHeadData)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setPlayPosition(position)
                .build(gsyVideoPlayer);

        // Replaces any callback set by an earlier bind of this recycled row.
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                Log.e(TAG, "onAutoComplete: ");
                // When playback ends while a fullscreen copy exists, a tap on that copy's
                // fullscreen button is simulated so the view returns from fullscreen.
                GSYVideoPlayer fullWindowPlayer = gsyVideoPlayer.getFullWindowPlayer();
                if (fullWindowPlayer != null) {
                    fullWindowPlayer.getFullscreenButton().performClick();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // objects[1] is read as the fullscreen player. Its FrameLayout parent is painted
                // black so the area around the video is not see-through.
                ViewParent parent = ((GSYVideoPlayer)objects[1]).getParent();
                if (parent instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) parent;
                    Log.e(TAG, "onEnterFullscreen: ");
                    frameLayout.setBackgroundColor(Color.BLACK);
                }

            }
        });


        // The list row shows neither the player title nor its back button; the row's own title
        // view is used instead.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        // The default fullscreen handling is replaced by resolveFullBtn.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        tvTime.setText(""+content.getPublishTime());
        // The inline player is released before the detail screen opens, so the row's video does
        // not keep playing behind it.
        View.OnClickListener openListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gsyVideoPlayer != null) {
                    gsyVideoPlayer.release();
                }
                OpenHandler.openContent(mContext, content);
            }
        };
        tvTitle.setOnClickListener(openListener);

        gsyVideoPlayer.setNeedShowWifiTip(false);
        // Plays at once when mobile playback is already allowed. Otherwise a confirm dialog is
        // shown; confirming starts playback and records the choice through
        // ConfigKeep.setAllowPlay(true), and cancelling leaves the player idle.
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean canMobileNetPlay = Utils.isCanMobileNetPlay(mContext);
                Log.e(TAG, "showWifi11: canMobileNetPlay="+canMobileNetPlay );
                if (canMobileNetPlay) {
                    gsyVideoPlayer.startPlayLogic();
                    return;
                }
                DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                    @Override
                    public void confirm(int index) {
                        if (gsyVideoPlayer != null) {
                            gsyVideoPlayer.startPlayLogic();
                        }
                        ConfigKeep.setAllowPlay(true);

                    }

                    @Override
                    public void cancle() {

                    }
                });
            }
        });



        // Writes the comment count into tvComment.
        TopHandler.easyCommentTop(content.getCommentCount(),tvComment);

        tvTitle.setOnClickListener(openListener);
        tvComment.setOnClickListener(openListener);
        ivPl.setOnClickListener(openListener);
        // The last argument 0 is passed unchanged to the share dialog.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openShareDialog(mContext,content,0);
            }
        });


    }


    /**
     * Passes true for both the action-bar and status-bar flags of startWindowFullscreen.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }


}
