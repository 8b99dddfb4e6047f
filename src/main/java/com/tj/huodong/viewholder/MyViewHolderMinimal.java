/*
 * Binds a compact activity row from a HuodongListItem: an image, a city, a date range, a name, and
 * a state label over a background chosen by status. The constructor finds the six views once, and
 * setData formats both times with Utils.getTimeMM before writing each view. relStatebg is public,
 * so code holding the holder can reach the state background directly.
 */
package com.tj.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class MyViewHolderMinimal extends RecyclerView.ViewHolder {
    private RatioImageView img_huodong;
    private TextView name_huodong;
    private TextView address_huodong;
    private TextView date_huodong;
    private TextView tvState;
    public RelativeLayout relStatebg;
    public MyViewHolderMinimal(@NonNull View itemView) {
        super(itemView);
        relStatebg = itemView.findViewById(R.id.rel_state_huodong_item_bg);
        img_huodong = itemView.findViewById(R.id.img_huodong);
        address_huodong = itemView.findViewById(R.id.tv_huodong_address);
        date_huodong = itemView.findViewById(R.id.tv_huodong_date);
        name_huodong = itemView.findViewById(R.id.name_huodong);
        tvState = itemView.findViewById(R.id.tv_huodong_state);
    }

    public void setData(HuodongListItem huodongBean, Context context) {
        GlideUtils.loadImage(img_huodong, huodongBean.getPictureUrl());

        String startTime = Utils.getTimeMM(huodongBean.getStartTime());
        String endTime = Utils.getTimeMM(huodongBean.getEndTime());
        String cityName = huodongBean.getCity();
        // The date text begins with a bar, so start A and end B give "|A至B".
        String dateText = "|" + startTime + "至" + endTime;
        address_huodong.setText(cityName);
        date_huodong.setText(dateText);
        name_huodong.setText(huodongBean.getActivityName());

        // equals on the literals accepts a null status. Any value outside "1" to "3" leaves both
        // the background and the label text unchanged, so a recycled row keeps its earlier state.
        String status = huodongBean.getStatus();
        if ("1".equals(status)) {
            relStatebg.setBackgroundResource(R.mipmap.activity_list_title_soon_icon_jy);
            tvState.setText("马上开始");
        } else if ("2".equals(status)) {
            relStatebg.setBackgroundResource(R.mipmap.activity_list_title_conduct_icon_jy);
            tvState.setText("进行中");
        } else if ("3".equals(status)) {
            relStatebg.setBackgroundResource(R.mipmap.activity_list_title_end_icon_jy);
            tvState.setText("活动结束");
        }
    }
}
