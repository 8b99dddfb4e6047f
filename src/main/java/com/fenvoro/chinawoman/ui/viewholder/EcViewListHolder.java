/*
 * Binds a live-event Content to a row showing its title, start time, participant count, image and
 * a status badge. setData checks the states in order: not started, playing, complete. When one is
 * true, it shows that badge and hides the other two.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EcViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.iv_live_image)
    public ImageView ivImage;
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.tv_live_nostart)
    public TextView tvStateNotStart;
    @ViewInject(R.id.tv_live_play)
    public TextView tvStatePlay;
    @ViewInject(R.id.tv_live_complete)
    public TextView tvStateComplete;
    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;


    public EcViewListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        tvStartTiem.setText(content.getStartTime());
        // The participant count is followed by a fixed Chinese suffix meaning people taking part.
        tvAvtiveNum.setText(content.getPartCount() + "人参与");
        // imageLoader and options come from ImageLoaderInterface, and the regular image URL is
        // used.
        imageLoader.displayImage(content.getImgUrl(), ivImage, options);
        // Only the first matching state counts. If none matches, the badges keep the visibility
        // left by the previous bind.
        if (content.iSLiveNotStart()) {//直播未开始
            tvStateNotStart.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateComplete.setVisibility(View.GONE);
        } else if (content.iSLivePlay()) {//直播进行中
            tvStatePlay.setVisibility(View.VISIBLE);
            tvStateComplete.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        } else if (content.iSLiveComplete()) {//直播结束
            tvStateComplete.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }
    }

}
