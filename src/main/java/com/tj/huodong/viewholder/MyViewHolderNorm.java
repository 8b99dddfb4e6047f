/*
 * Binds a standard activity row from a HuodongListItem: an image, a name, a description, a
 * participant count, a date range, and a state label whose text and background come from status.
 * All view fields are public and are found once in the constructor, and setData overwrites them on
 * each bind. tv_share is looked up but setData does not write it, so it keeps whatever the layout
 * or caller gave it.
 */
package com.tj.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class MyViewHolderNorm extends RecyclerView.ViewHolder {
    public RatioImageView img_huodong;
    public TextView name_huodong;
    public TextView info_huodong;
    public TextView tv_share;
    public TextView tv_add_num;
    public TextView date_huodong;
    public TextView tvState;
    public MyViewHolderNorm(@NonNull View itemView) {
        super(itemView);
        img_huodong = itemView.findViewById(R.id.img_huodong);
        tvState = itemView.findViewById(R.id.tv_huodong_state);
        name_huodong = itemView.findViewById(R.id.name_huodong);
        info_huodong = itemView.findViewById(R.id.info_huodong);
        tv_share = itemView.findViewById(R.id.tv_share_activity);
        tv_add_num = itemView.findViewById(R.id.tv_add_num);
        date_huodong = itemView.findViewById(R.id.date_huodong);
    }

    public void setData(HuodongListItem huodongBean, Context context){
        GlideUtils.loadImage(img_huodong, huodongBean.getPictureUrl());

        String startTime = Utils.getTimeMM(huodongBean.getStartTime());
        String endTime = Utils.getTimeMM(huodongBean.getEndTime());
        date_huodong.setText(startTime + "至" + endTime);
        name_huodong.setText(huodongBean.getActivityName());
        info_huodong.setText(huodongBean.getDescription());
        // Appending "" hands setText a String, so a numeric count shows as digits. An int passed
        // directly would go to the setText(int) overload, which reads it as a string resource id.
        tv_add_num.setText(huodongBean.getParticipantsNumber()+"");

        // A null or unmatched status changes neither the label text nor its background.
        String status = huodongBean.getStatus();
        if ("1".equals(status)) {
            tvState.setText("即开始");
            tvState.setBackgroundResource(R.mipmap.home_column_image_right_label_icon_2_jy);
        } else if ("2".equals(status)) {
            tvState.setText("进行中");
            tvState.setBackgroundResource(R.mipmap.home_column_image_right_label_icon_1_jy);
        } else if ("3".equals(status)) {
            tvState.setText("已结束");
            tvState.setBackgroundResource(R.mipmap.home_column_image_right_label_icon_3_jy);
        }
    }
}
