/*
 * Binds one points record into three text views, adds a sign to unsigned scores and colours the
 * score by its sign.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Integral;

/**
 * One points record: what it was for, when, and the points, shown with a sign ("+5", "-10").
 */
public class IntegralListHolder extends RecyclerView.ViewHolder {

    private TextView tvContent;
    private TextView tvTime;
    private TextView tvScore;

    public IntegralListHolder(View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tv_integral_content);
        tvTime = itemView.findViewById(R.id.tv_integral_time);
        tvScore = itemView.findViewById(R.id.tv_integral_score);
    }

    public void setData(Integral integral, Context context) {
        // A null record returns early and leaves the views as they were last bound.
        if (integral == null) {
            return;
        }
        tvContent.setText(integral.getContent());
        tvTime.setText(integral.getCreation_time());
        String score = integral.getScore() == null ? "" : integral.getScore();
        boolean negative = score.startsWith("-");
        // "5" becomes "+5", while "+3" and "-10" stay as they are; a null score becomes "" and
        // shows as "+". Negative scores use the sub-text colour and all others use the theme
        // colour.
        tvScore.setText(negative || score.startsWith("+") ? score : "+" + score);
        tvScore.setTextColor(context.getResources().getColor(negative ? R.color.tjbase_text_sub : R.color.color_theme));
    }
}
