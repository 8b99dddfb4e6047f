/*
 * Binds a card-style activity row from one HuodongListItem: a picture, a time line, a title and a
 * status tag image. The constructor finds the four views once, and setData overwrites them on each
 * bind.
 */
package com.tj.huodong.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 带card 的活动
 */


public class HuoDongWithCardViewHolder extends RecyclerView.ViewHolder {
    ImageView photoIV;
    ImageView tagIV;
    TextView timeTV;
    TextView titleTV;

    public HuoDongWithCardViewHolder(@NonNull View itemView) {
        super(itemView);
        photoIV = itemView.findViewById(R.id.iv_photo);
        tagIV = itemView.findViewById(R.id.tv_tag);
        timeTV = itemView.findViewById(R.id.tv_time);
        titleTV = itemView.findViewById(R.id.tv_title);
    }


    public void setData(HuodongListItem huodongBean) {
        String bigPicUrl = huodongBean.getBigPicUrl();
        String pictureUrl = huodongBean.getPictureUrl();
        String activityName = huodongBean.getActivityName();

        // Prefers the big picture; when StringUtil.isEmpty reports bigPicUrl empty, the regular
        // pictureUrl is loaded instead.
        String picUrl = StringUtil.isEmpty(bigPicUrl) ? pictureUrl : bigPicUrl;

        GlideUtils.loadFitXY(picUrl, photoIV);

        String startTime = huodongBean.getStartTime();
        String endTime = huodongBean.getEndTime();

        // Both times must be non-null for equals, and only two empty strings switch the line to
        // getActivityTime().
        if (startTime.equals("") && endTime.equals("")) {
            timeTV.setText("时间：" + huodongBean.getActivityTime());
        } else {
            timeTV.setText("时间：" + startTime + " - " + endTime);
        }

        // Prefixing "" turns a null name into the text "null" instead of passing null to setText.
        titleTV.setText("" + activityName);
        FontScaleUtil.setFontScaleStandardSize(titleTV);

        String status = huodongBean.getStatus();
        // Switching on a null status throws NullPointerException; any other unmatched value keeps
        // the previous tag image.
        switch (status) {
            case "1":
                tagIV.setImageResource(R.drawable.ic_active_begin);
                break;
            case "2":
                tagIV.setImageResource(R.drawable.ic_active_ing);
                break;
            case "3":
                tagIV.setImageResource(R.drawable.ic_active_finish);
                break;
        }
    }

}
