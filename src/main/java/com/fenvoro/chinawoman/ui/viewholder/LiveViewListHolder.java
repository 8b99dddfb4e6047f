/*
 * Binds one live-broadcast list row from a Content item. The constructor lets xUtils inject the
 * annotated views from the row layout, and setData then fills the title, start time, participant
 * count and cover image and picks a status label. Injection must run before setData, because every
 * view field is null until the constructor's inject call fills it.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/** 直播栏目列表的viewholder*/

public class LiveViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.iv_live_image)
    public ImageView ivImage;// 图片

    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;// 直播标题

    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;// 直播参与人数

    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;// 直播开始时间

    @ViewInject(R.id.tv_live_complete)
    public TextView tvStateComplete;// 直播状态完成

    @ViewInject(R.id.tv_live_play)
    public TextView tvStatePlay;// 直播状态进行中播放中

    @ViewInject(R.id.tv_live_nostart)
    public TextView tvStateNotStart;// 直播状态还未开始

    public LiveViewListHolder(View itemView) {
        super(itemView);
        // xUtils fills each @ViewInject field by finding its id inside itemView, so each id must
        // exist in the row layout.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        tvTitle.setText(content.getTitle());
        tvStartTiem.setText(content.getStartTime());
        // The count is followed by a suffix, so a count of 12 is shown as "12人参与".
        tvAvtiveNum.setText(content.getPartCount()+ "人参与");
        GlideUtils.loaderImage(context, content.getImgUrl(), ivImage);
        ViewUtils.setViewRate(ivImage, 16, 9);
        // The checks run in order: not started, playing, complete. The first true one shows its
        // label and hides the other two. If none holds, all three labels keep the visibility from
        // the previous bind.
        if (content.iSLiveNotStart()) {
            tvStateNotStart.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateComplete.setVisibility(View.GONE);
        } else if (content.iSLivePlay()) {
            tvStatePlay.setVisibility(View.VISIBLE);
            tvStateComplete.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        } else if (content.iSLiveComplete()) {
            tvStateComplete.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }

    }
}
