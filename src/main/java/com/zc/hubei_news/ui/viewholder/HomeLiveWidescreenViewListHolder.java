/*
 * Binds one wide live-stream list row: title, start time, participant count and cover image, plus
 * a state badge whose label, background and icon depend on whether the live event has not started,
 * is playing or is complete.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeLiveWidescreenViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.iv_live_image)
    public RatioImageView ivImage;
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.rel_show_live_state)
    public RelativeLayout relStateBg;
    @ViewInject(R.id.top_state_image_mark)
    public ImageView ivStatePlayImage;
    @ViewInject(R.id.top_state_mark)
    public TextView tvStatePlay;

    public HomeLiveWidescreenViewListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * Rebinds every text and the image on each call; content must not be null.
     */
    public void setData(Context context, Content content) {
        tvTitle.setText(content.getTitle());
        tvStartTiem.setText(content.getStartTime());
        // The participant count is shown with a fixed text suffix.
        tvAvtiveNum.setText(content.getPartCount() + "人参与");
        GlideUtils.loaderImage(context, content.getImgUrl(), ivImage);
        // The state checks run in this order and only the first true one styles the badge; if none
        // is true, the badge keeps its previous label, background and icon.
        if (content.iSLiveNotStart()) {
            tvStatePlay.setText("预告");
            relStateBg.setBackgroundResource(R.drawable.common_round_shape_store_order_state_gree);
            ivStatePlayImage.setImageResource(R.mipmap.liveroom_list_right_yugao_icon_jy);
        } else if (content.iSLivePlay()) {
            tvStatePlay.setText("直播");
            relStateBg.setBackgroundResource(R.drawable.common_round_shape_store_order_state_red);
            ivStatePlayImage.setImageResource(R.mipmap.liveroom_list_right_zhibo_icon_jy);
        } else if (content.iSLiveComplete()) {
            tvStatePlay.setText("回顾");
            relStateBg.setBackgroundResource(R.drawable.common_round_shape_store_order_state_gray);
            ivStatePlayImage.setImageResource(R.mipmap.liveroom_list_right_zhibo_icon_jy);
        }
    }
}
