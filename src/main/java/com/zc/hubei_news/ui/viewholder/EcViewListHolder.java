/*
 * Binds one Content as a live-event list row: title, start time, participant count, cover image,
 * and exactly one of three state labels chosen from the content's live state. The constructor
 * injects the views with xUtils, and setData fills them; the image uses imageLoader and options
 * inherited from ImageLoaderInterface.
 */
package com.zc.hubei_news.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EcViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;
    @ViewInject(R.id.iv_live_image)
    public ImageView ivImage;
    @ViewInject(R.id.tv_live_nostart)
    public TextView tvStateNotStart;
    @ViewInject(R.id.tv_live_complete)
    public TextView tvStateComplete;
    @ViewInject(R.id.tv_live_play)
    public TextView tvStatePlay;


    public EcViewListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        tvStartTiem.setText(content.getStartTime());
        // The count is followed by the suffix "人参与", e.g. a count of 12 shows "12人参与".
        tvAvtiveNum.setText(content.getPartCount() + "人参与");// 显示参与人数
        imageLoader.displayImage(content.getImgUrl(), ivImage, options);
        // States are tested in order not-started, playing, complete; if none holds, the three
        // labels keep whatever visibility they had from an earlier binding of this recycled
        // holder.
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
