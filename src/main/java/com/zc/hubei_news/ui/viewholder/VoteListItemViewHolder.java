/*
 * Binds one vote row: a title scaled to the standard font size, a time-range line, a cover image
 * and a status badge. setData takes a Vote and setContent takes a Content. Both format the same
 * fields the same way and differ only in which image URL they load.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 投票
 */
public class VoteListItemViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.vote_image)
    private ImageView image;

    @ViewInject(R.id.vote_state_icon)
    private ImageView icon;

    @ViewInject(R.id.vote_title)
    private TextView title;

    @ViewInject(R.id.vote_time)
    private TextView vote_time;

    private Resources resources;

    public VoteListItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * Only this constructor keeps the context's Resources; the one-argument constructor leaves
     * resources null.
     */
    public VoteListItemViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        resources = context.getResources();
    }

    public void setData(Context context, Vote data) {
        title.setText(data.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        String sDate = data.getStartDate();
        String sTime = data.getStartTime();
        String eDate = data.getEndDate();
        String eTime = data.getEndTime();
        // An empty start or end date is dropped together with its trailing space. For example,
        // with no start date and an end date D the line reads 时间： followed by the start time, then
        // 至 D, then the end time.
        vote_time.setText("时间：" + (StringUtil.isEmpty(sDate)? "": sDate + " ") + sTime + " 至 " + (StringUtil.isEmpty(eDate)? "": eDate + " ") + eTime);
        GlideUtils.loaderImage(context, data.getImage(), image);
        // Status 1, 2 and 3 pick the willstart, playing and over images. Any other value leaves
        // the badge the view already shows.
        if (data.getStatus() == 1) {
            icon.setImageResource(R.mipmap.willstart);
        } else if (data.getStatus() == 2) {
            icon.setImageResource(R.mipmap.playing);
        } else if (data.getStatus() == 3) {
            icon.setImageResource(R.mipmap.over);
        }
    }

    public void setContent(Context context,Content content){
        title.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        String sDate = content.getStartDate();
        String sTime = content.getStartTime();
        String eDate = content.getEndDate();
        String eTime = content.getEndTime();
        vote_time.setText("时间：" + (StringUtil.isEmpty(sDate) ? "" : sDate + " ") + sTime + " 至 " + (StringUtil.isEmpty(eDate) ? "" : eDate + " ") + eTime);
        // Unlike setData, this takes the cover from the Content's large image URL.
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        if (content.getStatus() == 1) {
            icon.setImageResource(R.mipmap.willstart);
        } else if (content.getStatus() == 2) {
            icon.setImageResource(R.mipmap.playing);
        } else if (content.getStatus() == 3) {
            icon.setImageResource(R.mipmap.over);
        }
    }

}
