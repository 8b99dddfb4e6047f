/*
 * Listens for recycled rows and, when a VideoPlayerViewHolder row that holds the playing GSY video
 * is recycled, releases every video so nothing keeps playing off screen. Playback that is in full
 * screen in the given activity is left running.
 */
package com.zc.hubei_news.ui.news.listeners;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;

/**
 * Stops the list video when the row that plays it is recycled, unless it plays full screen.
 */
public class NewsRecyclerListener implements RecyclerView.RecyclerListener {

    private final Activity activity;

    public NewsRecyclerListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Other holder types never carry the list video.
        if (!(holder instanceof VideoPlayerViewHolder)) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        int playPosition = manager.getPlayPosition();
        // All three must hold: a play position is set, the play tag is VideoPlayerViewHolder.TAG,
        // and it matches this row's layout position; playing at 5 and recycling row 5 releases,
        // recycling row 4 does not.
        if (playPosition >= 0 && VideoPlayerViewHolder.TAG.equals(manager.getPlayTag())
                && playPosition == holder.getLayoutPosition()) {
            // Without an activity the full-screen check is skipped and the video is released.
            if (activity != null && GSYVideoManager.isFullState(activity)) {
                return;
            }
            GSYVideoManager.releaseAllVideos();
        }
    }
}
