/*
 * Binds one questionnaire row of a RecyclerView list. The constructor looks up the four views
 * once, and each bind calls setContent. setContent fills the title and period, loads the cover
 * through GlideUtils, and picks or hides the state icon from the status code.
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

/**
 * One questionnaire in a list: cover, title, period and a state icon (1 not started, 2 running,
 * 3 ended).
 */
public class SurveyListItemViewHolder extends RecyclerView.ViewHolder {

    private ImageView image;
    private ImageView stateIcon;
    private TextView title;
    private TextView time;
    private Context context;

    public SurveyListItemViewHolder(View itemView) {
        // Uses the item view's own context when the caller gives none.
        this(itemView, itemView.getContext());
    }

    public SurveyListItemViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        image = itemView.findViewById(R.id.survey_image);
        stateIcon = itemView.findViewById(R.id.survey_state_icon);
        title = itemView.findViewById(R.id.survey_title);
        time = itemView.findViewById(R.id.survey_time);
    }

    /**
     * Replaces the stored context, so later image loads use the new one, then binds as usual.
     */
    public void setContent(Context context, Content content) {
        this.context = context;
        setContent(content);
    }

    public void setContent(Content content) {
        // A null content leaves the row showing whatever a recycled holder bound before.
        if (content == null) {
            return;
        }
        title.setText(content.getTitle());
        // Start and end are joined as given, so start S and end E read "时间：S 至 E"; a null value
        // shows as the text "null".
        time.setText("时间：" + content.getStartTime() + " 至 " + content.getEndTime());
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        int status = content.getStatus();
        if (status == 1) {
            stateIcon.setImageResource(R.mipmap.willstart);
        } else if (status == 2) {
            stateIcon.setImageResource(R.mipmap.playing);
        } else if (status == 3) {
            stateIcon.setImageResource(R.mipmap.over);
        }
        // Any status outside 1..3, such as 0 or 4, hides the icon; the hidden icon still holds the
        // last image that was set.
        stateIcon.setVisibility(status >= 1 && status <= 3 ? View.VISIBLE : View.GONE);
    }
}
