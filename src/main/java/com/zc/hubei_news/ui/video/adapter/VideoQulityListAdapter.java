/*
 * Shows one row per video stream in a quality picker and highlights the row whose position equals
 * rateItem. convert writes the stream's bit-stream name and sets the text color, selected state
 * and icon background by comparing rateItem with the holder's layout position. setRateItem moves
 * the highlight and redraws every row.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Stream;

import java.util.List;

public class VideoQulityListAdapter extends BaseQuickAdapter<Stream, BaseViewHolder> {
    private int rateItem = 0;

    /**
     * selectTion is the position highlighted at first, for example 0 for the first stream.
     */
    public VideoQulityListAdapter(List<Stream> data, int selectTion) {
        super(R.layout.item_qulityitem_player_view, data);
        this.rateItem = selectTion;
    }

    public void setRateItem(int rateItem) {
        this.rateItem = rateItem;
        // The whole list is rebound so the row that lost the highlight is redrawn too, not just
        // the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Stream item) {
        TextView tvSelectNum = helper.getView(R.id.tv_select_num);
        ImageView qulityTextNum = helper.getView(R.id.quality_select_icon);
        RelativeLayout rlPlayerView = helper.getView(R.id.rl_video_player);
        helper.setText(R.id.tv_select_num, item.getBitStreamName());
        // Both branches set all three properties, because a recycled holder may still carry the
        // highlight from another row.
        if (rateItem == helper.getLayoutPosition()) {
            tvSelectNum.setTextColor(getContext().getResources().getColor(R.color.color_aquare));
            rlPlayerView.setSelected(true);
            qulityTextNum.setBackgroundResource(R.color.main_color);
        } else {
            tvSelectNum.setTextColor(getContext().getResources().getColor(R.color.white));
            rlPlayerView.setSelected(false);
            qulityTextNum.setBackgroundResource(R.color.transparent);
        }
    }
}
