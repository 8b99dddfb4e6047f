package com.zc.hubei_news.ui.survey.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

/**
 * One main body (or sub-body) of 选择主体: its letter and name. The row's position gives the
 * letter, A for the first body.
 */
public class SurveySubjectSingleItemHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView chars;
    private Context context;

    public SurveySubjectSingleItemHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        title = itemView.findViewById(R.id.tv_ques_single);
        chars = itemView.findViewById(R.id.tv_ques_single_chars);
    }

    public void setContent(Content content) {
        if (content == null) {
            return;
        }
        int position = Math.max(getAdapterPosition(), 0);
        chars.setText((char) ('A' + position) + ".");
        title.setText(content.getMainbodyName());
    }
}
