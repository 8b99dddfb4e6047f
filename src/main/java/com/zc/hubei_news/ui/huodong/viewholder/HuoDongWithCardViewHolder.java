/*
 * Binds an activity Content to a card row. xUtils injects the four annotated views in the
 * constructor, so setData can fill the picture, time line, title and status tag.
 */
package com.zc.hubei_news.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 带card 的活动
 */
public class HuoDongWithCardViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.tv_tag)
    ImageView tagIV;
    @ViewInject(R.id.tv_time)
    TextView timeTV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;

    public HuoDongWithCardViewHolder(View itemView) {
        super(itemView);
        // Injection must run here, before any setData call, because setData uses all four fields.
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        // Prefers the big image, and an empty one falls back to the normal image.
        String picUrl = content.getImgUrlBig();
        if (StringUtil.isEmpty(picUrl)) {
            picUrl = content.getImgUrl();
        }
        GlideUtils.loaderImage(context, picUrl, photoIV);

        String startTime = content.getStartTime();
        String endTime = content.getEndTime();
        // With neither start nor end time, the single activity time is shown, or an empty value if
        // that is missing too. If either time is present, both sides are printed and a null side
        // is left blank: start "09:00" with end null gives "时间：09:00 - ".
        if (StringUtil.isEmpty(startTime) && StringUtil.isEmpty(endTime)) {
            timeTV.setText("时间：" + (StringUtil.isEmpty(content.getActivityTime()) ? "" : content.getActivityTime()));
        } else {
            timeTV.setText("时间：" + (startTime == null ? "" : startTime) + " - " + (endTime == null ? "" : endTime));
        }
        titleTV.setText(content.getTitle());

        // Statuses 1, 2 and 3 show their tag drawables. Any other value hides the tag, so a
        // recycled holder does not keep a previous row's tag.
        switch (content.getStatus()) {
            case 1:
                tagIV.setVisibility(View.VISIBLE);
                tagIV.setImageResource(R.drawable.ic_active_begin);
                break;
            case 2:
                tagIV.setVisibility(View.VISIBLE);
                tagIV.setImageResource(R.drawable.ic_active_ing);
                break;
            case 3:
                tagIV.setVisibility(View.VISIBLE);
                tagIV.setImageResource(R.drawable.ic_active_finish);
                break;
            default:
                tagIV.setVisibility(View.GONE);
                break;
        }
    }
}
