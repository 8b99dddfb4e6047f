/*
 * setData fills the three text views from one record and uses the context only to look up the
 * score colour. A null record leaves the views unchanged.
 */
package com.tj.tjjifeng.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;

/**
 * One score record: what it was for, when, and the points gained ("+5") or spent ("-200").
 */
public class IntegralListHolder extends RecyclerView.ViewHolder {
    private TextView content;
    private TextView time;
    private TextView score;

    public IntegralListHolder(View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.integral_content);
        time = itemView.findViewById(R.id.integral_time);
        score = itemView.findViewById(R.id.integral_score);
    }

    public void setData(ScoreListByMemberIdBean.DataBean.ListBean bean, Context context) {
        if (bean == null) {
            return;
        }
        content.setText(bean.getContent());
        time.setText(bean.getCreatedTime());
        int points = bean.getScore();
        // A positive score gets a "+" and the orange colour. Zero and negative scores show just
        // the number, such as 0 or -50, in the subtitle colour.
        score.setText(points > 0 ? "+" + points : String.valueOf(points));
        score.setTextColor(context.getResources().getColor(points > 0 ? R.color.order_orange : R.color.color_sub_title));
    }
}
