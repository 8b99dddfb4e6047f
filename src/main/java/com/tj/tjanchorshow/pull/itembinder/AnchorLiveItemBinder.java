/*
 * Binds AnchorHomeLiveList cards and holds two package-level helpers that AnchorLiveMoreItemBinder
 * also calls. bindStatus turns a liveStatus into the label and background of the status view.
 * openLive chooses between a toast and the player. Keeping both here makes home cards and
 * more-list rows behave the same.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.AnchorHomeLiveList;
import com.tj.tjanchorshow.pull.bean.LiveStatus;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * A live line card of the home: cover, state, name, anchor and start time. A tap plays a live or
 * past line; an upcoming one only tells when it starts.
 */
public class AnchorLiveItemBinder extends QuickItemBinder<AnchorHomeLiveList> {

    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_item_live;
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorHomeLiveList data) {
        GlideUtils.loadFitXY(data.getCoverImgUrl(), (ImageView) holder.getView(R.id.iv_cover));
        bindStatus(holder.getView(R.id.tv_live_status), data.getLiveStatus());
        holder.setText(R.id.tv_live_name, data.getAnchorliveName());
        // Anchor name and start time share one text, joined by two spaces.
        holder.setText(R.id.tv_live_info, data.getAnchorName() + "  " + data.getStartTime());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, AnchorHomeLiveList data, int position) {
        openLive(view.getContext(), data.getAnchorliveName(), data.getPlayUrl(), data.getStartTime(), data.getLiveStatus());
    }

    static void bindStatus(TextView view, int liveStatus) {
        LiveStatus status = LiveStatus.of(liveStatus);
        // 0 and unknown values map to null and hide the view.
        if (status == null) {
            view.setVisibility(View.GONE);
            return;
        }
        // Made visible again because a recycled view may have been hidden for an earlier item.
        view.setVisibility(View.VISIBLE);
        view.setText(status.label);
        switch (status) {
            case Live:
                view.setBackgroundResource(R.drawable.tjanchorshow_status_live);
                break;
            case Notice:
                view.setBackgroundResource(R.drawable.tjanchorshow_status_notice);
                break;
            // Reached only by Review, e.g. liveStatus 3 shows the review label on the review
            // background.
            default:
                view.setBackgroundResource(R.drawable.tjanchorshow_status_review);
                break;
        }
    }

    static void openLive(Context context, String name, String playUrl, String startTime, int liveStatus) {
        // Checked first, so an upcoming line shows its start time even when it has a play address.
        if (liveStatus == LiveStatus.Notice.value) {
            ToastUtils.showToast("直播尚未开始，开始时间：" + startTime);
        } else if (TextUtils.isEmpty(playUrl)) {
            ToastUtils.showToast("暂无播放地址");
        } else {
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(context, name, playUrl);
        }
    }
}
