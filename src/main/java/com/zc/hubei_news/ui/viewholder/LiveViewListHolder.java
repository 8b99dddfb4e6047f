/*
 * Binds one row of a live list: title, start time, participant count and a 16:9 cover image, plus
 * one of three status labels. The row reads all of its data from a single Content passed to
 * setData.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.iv_live_image)
    public ImageView ivImage;
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;

    @ViewInject(R.id.tv_live_nostart)
    public TextView tvStateNotStart;
    @ViewInject(R.id.tv_live_play)
    public TextView tvStatePlay;
    @ViewInject(R.id.tv_live_complete)
    public TextView tvStateComplete;

    public LiveViewListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content data,Context context) {
        tvTitle.setText(data.getTitle());
        tvStartTiem.setText(data.getStartTime());
        // The count is followed by the fixed suffix for "people taking part", so a count of 12
        // shows as "12人参与".
        tvAvtiveNum.setText(data.getPartCount() + "人参与");
        GlideUtils.loaderImage(context,data.getImgUrl(),ivImage);
        // The image is resized to 16:9 based on its width after the load is started.
        ViewUtils.setViewRate(ivImage,16,9);
        // At most one of the three labels is made visible; when none of the three checks holds,
        // the labels keep the visibility set by the previous bind of this holder.
        if (data.iSLiveNotStart()){
            tvStateNotStart.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateComplete.setVisibility(View.GONE);
        }else if (data.iSLivePlay()){
            tvStatePlay.setVisibility(View.VISIBLE);
            tvStateComplete.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }else if (data.iSLiveComplete()){
            tvStateComplete.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }
    }


}
