/*
 * Video detail view that inflates a VodVideoPlayer with collect, like, comment and share buttons.
 * Button taps, plus the player's own share view, are forwarded to optional listeners, and the
 * player's GSY callbacks are turned into OnPlayStateChangeListener events. setVodContent picks a
 * stream URL from the segment and starts playback. The lifecycle methods pause, resume and release
 * the player, and the back key leaves full screen first.
 */
package com.zc.hubei_news.ui.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.ui.base.OnClickBackKeyListener;
import com.zc.hubei_news.ui.base.OnLifeCycleChangeListener;

import java.util.List;

/**
 * Video detail player: a VodVideoPlayer with a bar of collect, like, comment and share buttons.
 * It follows the activity's lifecycle and leaves full screen on back.
 */
public class VideoPlayer extends FrameLayout implements OnLifeCycleChangeListener, OnClickBackKeyListener {

    private VodVideoPlayer vodPlayer;
    /**
     * Public, so callers can reach and change these buttons directly.
     */
    public View btn_collect;
    public View btn_zan;
    public View btn_comment;
    public View btn_share;

    private Content content;
    private OnPageVideoCollectListener collectListener;
    private OnPageVideoShareListener shareListener;
    private OnPageVideoZanListener zanListener;
    private OnPageVideoCommentListener commentListener;
    private OnPlayStateChangeListener playStateChangeListener;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_video_player, this, true);
        vodPlayer = findViewById(R.id.vod_player);
        btn_collect = findViewById(R.id.btn_collect);
        btn_zan = findViewById(R.id.btn_zan);
        btn_comment = findViewById(R.id.btn_comment);
        btn_share = findViewById(R.id.btn_share);
        // The player's back button is hidden because this view is embedded in a page.
        vodPlayer.getBackButton().setVisibility(GONE);
        // Both this share view and btn_share call the same shareListener.
        vodPlayer.getShareView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onShare();
                }
            }
        });
        btn_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    collectListener.onCollect();
                }
            }
        });
        btn_zan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zanListener != null) {
                    zanListener.onZan();
                }
            }
        });
        btn_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null) {
                    commentListener.onComment();
                }
            }
        });
        btn_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onShare();
                }
            }
        });
        // The full-screen stop and resume callbacks go to the same handlers as the normal ones, so
        // the listener gets one kind of event in either mode.
        vodPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                if (playStateChangeListener != null) {
                    playStateChangeListener.onPlayStart();
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                if (playStateChangeListener != null) {
                    playStateChangeListener.onPlayPause();
                }
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                onClickStop(url, objects);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                if (playStateChangeListener != null) {
                    playStateChangeListener.onPlayResume();
                }
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                onClickResume(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                if (playStateChangeListener != null) {
                    playStateChangeListener.onPlayComplete();
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                if (playStateChangeListener != null) {
                    playStateChangeListener.onPlayError();
                }
            }
        });
    }

    /**
     * Plays the segment's default stream (else its first), titled by the content.
     */
    public void setVodContent(Content content, Segment segment, int index) {
        // The content is stored before the URL check, so getContent() returns it even when nothing
        // is played.
        this.content = content;
        String url = getPlayUrl(segment);
        // Without a URL the method returns at once, leaving whatever the player was already doing
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Segment is non-null here, because a non-empty URL can only come from a segment.
        String title = content != null ? content.getTitle() : segment.getTitle();
        vodPlayer.setUp(url, true, title);
        vodPlayer.setPlayPosition(index);
        vodPlayer.startPlayLogic();
    }

    /**
     * Returns the first stream marked default that has a non-empty URL, otherwise the first
     * stream's URL, which may itself be empty. Example: streams [A, B default with empty URL, C
     * default "u"] give "u". If none qualifies, A's URL is returned.
     */
    private String getPlayUrl(Segment segment) {
        if (segment == null) {
            return null;
        }
        List<Stream> streams = segment.getStreamList();
        if (streams == null || streams.isEmpty()) {
            return null;
        }
        for (Stream stream : streams) {
            if (stream.isdefault() && !TextUtils.isEmpty(stream.getPlayUrl())) {
                return stream.getPlayUrl();
            }
        }
        return streams.get(0).getPlayUrl();
    }

    public VodVideoPlayer getVodPlayer() {
        return vodPlayer;
    }

    public Content getContent() {
        return content;
    }

    public void stop() {
        // The state is read before release(), which ends playback. onPlayStop fires only if
        // something was actually playing.
        boolean wasPlaying = vodPlayer.isInPlayingState();
        vodPlayer.release();
        if (wasPlaying && playStateChangeListener != null) {
            playStateChangeListener.onPlayStop();
        }
    }

    public void setCollectListener(OnPageVideoCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setShareListener(OnPageVideoShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setZanListener(OnPageVideoZanListener zanListener) {
        this.zanListener = zanListener;
    }

    public void setCommentListener(OnPageVideoCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener playStateChangeListener) {
        this.playStateChangeListener = playStateChangeListener;
    }

    @Override
    public void onLifeCycleCreate() {
    }

    @Override
    public void onLifeCycleStart() {
    }

    @Override
    public void onLifeCycleResume() {
        vodPlayer.onVideoResume();
    }

    @Override
    public void onLifeCyclePause() {
        vodPlayer.onVideoPause();
    }

    @Override
    public void onLifeCycleStop() {
    }

    @Override
    public void onLifeCycleDestroy() {
        // Frees the player when the host is destroyed. stop() does the same release but also
        // reports onPlayStop.
        vodPlayer.release();
    }

    /**
     * Back first leaves full screen; otherwise the activity handles it.
     */
    @Override
    public boolean onClickBackKey() {
        return GSYVideoManager.backFromWindowFull(getContext());
    }

    public interface OnPageVideoCollectListener {
        void onCollect();
    }

    public interface OnPageVideoShareListener {
        void onShare();
    }

    public interface OnPageVideoZanListener {
        void onZan();
    }

    public interface OnPageVideoCommentListener {
        void onComment();
    }

    /**
     * Of these events, onPlayStop comes only from stop(). The others are mapped from the player's
     * callbacks.
     */
    public interface OnPlayStateChangeListener {
        void onPlayStart();

        void onPlayPause();

        void onPlayResume();

        void onPlayStop();

        void onPlayComplete();

        void onPlayError();
    }
}
