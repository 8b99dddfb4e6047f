/*
 * Binds a vote list row that shows the start and end time. It can bind either from a Vote or from
 * a Content, and both paths fill the same views. The title, the period text built by period, an
 * image loaded through GlideUtils and a status label are set in the same order in each case.
 */
package com.zc.hubei_news.ui.vote.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 投票列表（显示起止时间）：图片、标题、起止时间和状态
 */
public class VoteListItemViewHolderShowTime extends RecyclerView.ViewHolder {

    @ViewInject(R.id.vote_image)
    private ImageView image;

    @ViewInject(R.id.vote_title)
    private TextView title;

    @ViewInject(R.id.vote_time)
    private TextView vote_time;

    @ViewInject(R.id.vote_state)
    private TextView state;

    public VoteListItemViewHolderShowTime(View itemView) {
        super(itemView);
        // Injects the four @ViewInject fields from itemView.
        x.view().inject(this, itemView);
    }

    /**
     * Same binding as setContent, but reads the image from getImage rather than getImgUrl.
     */
    public void setData(Vote data, Context context) {
        title.setText(data.getTitle());
        vote_time.setText(period(data.getStartDate(), data.getStartTime(), data.getEndDate(), data.getEndTime()));
        GlideUtils.loaderImage(context, data.getImage(), image);
        setState(data.getStatus());
    }

    public void setContent(Content content, Context context) {
        title.setText(content.getTitle());
        vote_time.setText(period(content.getStartDate(), content.getStartTime(), content.getEndDate(), content.getEndTime()));
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        setState(content.getStatus());
    }

    /**
     * Empty parts are left out, and a date is followed by a space only when it is present. With
     * start date D1, start time T1, no end date and end time T2, the result is "D1 T1 至 T2". With
     * all four empty it is " 至 ".
     */
    private static String period(String sDate, String sTime, String eDate, String eTime) {
        return (StringUtil.isEmpty(sDate) ? "" : sDate + " ") + (StringUtil.isEmpty(sTime) ? "" : sTime)
                + " 至 " + (StringUtil.isEmpty(eDate) ? "" : eDate + " ") + (StringUtil.isEmpty(eTime) ? "" : eTime);
    }

    /**
     * Status 1, 2 and 3 are not started, running and ended; any other value hides the label.
     */
    private void setState(int status) {
        // Set visible first, so a row recycled from an unknown status shows its label again.
        state.setVisibility(View.VISIBLE);
        if (status == 1) {
            state.setText("未开始");
            state.setBackgroundResource(R.drawable.common_round_shape_store_order_state_gree);
        } else if (status == 2) {
            state.setText("进行中");
            state.setBackgroundResource(R.drawable.common_round_shape_store_order_state_red);
        } else if (status == 3) {
            state.setText("已结束");
            state.setBackgroundResource(R.drawable.common_round_shape_store_order_state_gray);
        } else {
            state.setVisibility(View.GONE);
        }
    }
}
