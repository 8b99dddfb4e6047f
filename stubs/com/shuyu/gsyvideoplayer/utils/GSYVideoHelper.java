// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer / io.github.carguo:gsyvideoplayer are not
// served by any registry). One player shared by the rows of a list: each row registers its
// container, cover and play button by position and tag; the row set to play gets the player,
// which can also float in a small window over the activity.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class GSYVideoHelper {
    private final Context context;
    private final StandardGSYVideoPlayer player;
    private GSYVideoHelperBuilder builder;
    private int playPosition = -1;
    private String playTag = "";
    private boolean small;
    private final Map<String, ViewGroup> containers = new HashMap<>();
    private final Map<String, View> playButtons = new HashMap<>();

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.context = context;
        this.player = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return player;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTag;
    }

    public void setPlayPositionAndTag(int playPosition, String playTag) {
        this.playPosition = playPosition;
        this.playTag = playTag == null ? "" : playTag;
    }

    public boolean isSmall() {
        return small;
    }

    public boolean isFull() {
        return player.getFullWindowPlayer() != null;
    }

    /**
     * A row's container shows the player when the row is the one playing, its cover otherwise.
     */
    public void addVideoPlayer(int position, View cover, String tag, ViewGroup container, View playBtn) {
        String key = key(position, tag);
        containers.put(key, container);
        playButtons.put(key, playBtn);
        boolean playing = key.equals(key(playPosition, playTag));
        if (playing && !small && player.getParent() == container) {
            playBtn.setVisibility(View.INVISIBLE);
            return;
        }
        container.removeAllViews();
        if (playing && !small) {
            attach(container);
            playBtn.setVisibility(View.INVISIBLE);
            return;
        }
        if (cover != null) {
            detach(cover);
            container.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        playBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the builder's url in the container of the row set by setPlayPositionAndTag.
     */
    public void startPlay() {
        if (builder == null) {
            return;
        }
        small = false;
        player.release();
        ViewGroup container = containers.get(key(playPosition, playTag));
        if (container != null) {
            container.removeAllViews();
            attach(container);
            View playBtn = playButtons.get(key(playPosition, playTag));
            if (playBtn != null) {
                playBtn.setVisibility(View.INVISIBLE);
            }
        }
        builder.build(player);
        player.startPlayLogic();
    }

    public void releaseVideoPlayer() {
        player.release();
        detach(player);
        View playBtn = playButtons.get(key(playPosition, playTag));
        if (playBtn != null) {
            playBtn.setVisibility(View.VISIBLE);
        }
        small = false;
        playPosition = -1;
        playTag = "";
    }

    /**
     * Floats the player in a window of the given size at the bottom right of the activity.
     */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are not read in this stub, so gravity alone places the
        // window. The library takes the action bar and status bar heights into account when these
        // flags are true.
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        detach(player);
        content.addView(player, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        small = true;
        callBack().onEnterSmallWidget(builder == null ? "" : builder.getUrl(), builder == null ? "" : builder.getVideoTitle(), player);
    }

    public void smallVideoToNormal() {
        if (!small) {
            return;
        }
        small = false;
        detach(player);
        ViewGroup container = containers.get(key(playPosition, playTag));
        if (container != null) {
            container.removeAllViews();
            attach(container);
        }
        callBack().onQuitSmallWidget(builder == null ? "" : builder.getUrl(), builder == null ? "" : builder.getVideoTitle(), player);
    }

    private void attach(ViewGroup container) {
        detach(player);
        container.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private VideoAllCallBack callBack() {
        VideoAllCallBack callBack = builder == null ? null : builder.getVideoAllCallBack();
        return callBack != null ? callBack : new GSYSampleCallBack();
    }

    private static String key(int position, String tag) {
        return position + "/" + tag;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
        /**
         * In this stub these two flags are only stored, and nothing reads them, so both bars stay
         * as they are. The library's helper hides the bars these flags name when it goes full
         * screen.
         */
        protected boolean mHideActionBar;
        protected boolean mHideStatusBar;

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            mHideActionBar = hideActionBar;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }

        String getUrl() {
            return mUrl;
        }

        String getVideoTitle() {
            return mVideoTitle;
        }

        VideoAllCallBack getVideoAllCallBack() {
            return mVideoAllCallBack;
        }
    }
}
