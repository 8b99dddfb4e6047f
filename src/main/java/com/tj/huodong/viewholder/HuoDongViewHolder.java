/*
 * Binds one activity row in a RecyclerView from either a list item or an activity detail, writing
 * an image, a date line, a name and status icons into views found once in the constructor. Both
 * setData overloads write into the same fields, so a recycled holder shows whatever the latest
 * bind set. The list overload also picks a review badge from a check status. The detail overload
 * hides that badge and formats both times through Utils.getTimeMM.
 */
package com.tj.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class HuoDongViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout item_userhuodong_rl;
    ImageView img_huodong, signup_huodong;
    TextView date_huodong, name_huodong;
    ImageView willstartstate_huodong, playingstate_huodong, overstate_huodong;

    public HuoDongViewHolder(@NonNull View itemView, boolean showCheckSatate) {
        super(itemView);
        item_userhuodong_rl = itemView.findViewById(R.id.item_userhuodong_rl);
        img_huodong = itemView.findViewById(R.id.img_huodong);
        signup_huodong = itemView.findViewById(R.id.signup_huodong);
        date_huodong = itemView.findViewById(R.id.date_huodong);
        willstartstate_huodong = itemView.findViewById(R.id.willstartstate_huodong);
        playingstate_huodong = itemView.findViewById(R.id.playingstate_huodong);
        overstate_huodong = itemView.findViewById(R.id.overstate_huodong);
        name_huodong = itemView.findViewById(R.id.name_huodong);
    }

    public void setData(HuodongListItem huodongBean, Context context) {
        GlideUtils.loadImage(img_huodong, huodongBean.getPictureUrl());
        ViewUtils.setViewRate(img_huodong, 16, 9);

        String startTime = huodongBean.getStartTime();
        String endTime = huodongBean.getEndTime();

        // startTime and endTime must be non-null, since equals is called on them. Only when both
        // are empty does the row fall back to getActivityTime(). With start "" and end "18:00" it
        // shows "活动时间： - 18:00".
        if (startTime.equals("") && endTime.equals("")) {
            date_huodong.setText("活动时间：" + huodongBean.getActivityTime());
        } else {
            date_huodong.setText("活动时间：" + startTime + " - " + endTime);
        }

        name_huodong.setText(huodongBean.getActivityName());
        int checkStatus = huodongBean.getCheckStatus();
        // checkStatus 0, 1 and 2 pick the checking, passed and not-passed badges; any other value
        // leaves the badge background as it was.
        if (checkStatus == 0) {
            //审核中
            signup_huodong.setBackgroundResource(R.mipmap.huodong_checking);
        } else if (1 == checkStatus) {
            //审核通过
            signup_huodong.setBackgroundResource(R.mipmap.huodong_passed);
        } else if (2 == checkStatus) {
            signup_huodong.setBackgroundResource(R.mipmap.huodong_nopass);
        }

        // "1".equals(status) accepts a null status, which then changes none of the three icons.
        // Each matched branch sets all three, so exactly one stays visible even on a recycled
        // view.
        String status = huodongBean.getStatus();
        if ("1".equals(status)) {
            willstartstate_huodong.setVisibility(View.VISIBLE);
            playingstate_huodong.setVisibility(View.GONE);
            overstate_huodong.setVisibility(View.GONE);
        } else if ("2".equals(status)) {
            willstartstate_huodong.setVisibility(View.GONE);
            playingstate_huodong.setVisibility(View.VISIBLE);
            overstate_huodong.setVisibility(View.GONE);
        } else if ("3".equals(status)) {
            willstartstate_huodong.setVisibility(View.GONE);
            playingstate_huodong.setVisibility(View.GONE);
            overstate_huodong.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Unlike the list overload, this one passes both times through Utils.getTimeMM and joins them
     * with "至", e.g. start A and end B give "A至B". It hides the review badge because it reads no
     * check status.
     */
    public void setData(HuodongDetail huodongBean) {
        GlideUtils.loadImage(img_huodong, huodongBean.getPictureUrl());
        ViewUtils.setViewRate(img_huodong, 16, 9);

        String startTime = Utils.getTimeMM(huodongBean.getStartTime());
        String endTime = Utils.getTimeMM(huodongBean.getEndTime());

        date_huodong.setText("" + startTime + "至" + endTime);
        name_huodong.setText(huodongBean.getActivityName());
        signup_huodong.setVisibility(View.GONE);

        // A switch on a String throws NullPointerException when getStatus() returns null, so this
        // overload needs a non-null status. Values other than "1" to "3" leave the icons
        // untouched.
        switch (huodongBean.getStatus()) {
            case "1":
                willstartstate_huodong.setVisibility(View.VISIBLE);
                playingstate_huodong.setVisibility(View.GONE);
                overstate_huodong.setVisibility(View.GONE);
                break;
            case "2":
                willstartstate_huodong.setVisibility(View.GONE);
                playingstate_huodong.setVisibility(View.VISIBLE);
                overstate_huodong.setVisibility(View.GONE);
                break;
            case "3":
                willstartstate_huodong.setVisibility(View.GONE);
                playingstate_huodong.setVisibility(View.GONE);
                overstate_huodong.setVisibility(View.VISIBLE);
                break;
        }
    }
}
