/*
 * Binds one row of the user's prize-record list from a Content item. The constructor injects views
 * via xUtils. setData fills the prize name, title, time and prize text, maps the numeric status to
 * a redemption label, sets up the redemption-rule panel with an open/close toggle, and loads the
 * image. The panel's open state is kept only in tv_awardrule's visibility, which the toggle reads
 * on each click.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 文件：我的－中奖纪录列表的ViewHolder
 */

public class LottrryListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    //图片
    @ViewInject(R.id.mylottery_image)
    public ImageView image;

    //奖品名称
    @ViewInject(R.id.mylottery_tv_title)
    public TextView tvTitle;

    //标题
    @ViewInject(R.id.mylottery_tv_info)
    public TextView tvinfo;

    //是否已领取奖品的状态显示
    @ViewInject(R.id.mylottery_tv_state)
    public TextView tvstate;

    //活动时间
    @ViewInject(R.id.mylottery_tv_time)
    public TextView tvtime;

    //奖品
    @ViewInject(R.id.mylottery_tv_subName)
    public TextView tvSubname;


    /*兑换说明*/
    @ViewInject(R.id.rule_show)
    private ImageView rule_show;

    /**
     * Holds the redemption rule text that rule_show opens and closes.
     */
    @ViewInject(R.id.awardrule)
    private TextView tv_awardrule;


    public LottrryListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        tvTitle.setText(content.getAwardName());
        tvinfo.setText(content.getTitle());
        tvtime.setText(content.getStartTime());
        tvSubname.setText(content.getAward());
        // Status -1 hides the label. Status 0 shows "未兑换" in red. Statuses 1 and 2 both show "已兑换"
        // in gray. Any other value leaves the label as the previous bind set it.
        switch (content.getStatus()) {
            case -1:
                tvstate.setVisibility(View.GONE);
                break;
            case 0:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.ec_catege_name_red));
                tvstate.setText("未兑换");
                break;
            case 1:
            case 2:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.live_state_gray_color));
                tvstate.setText("已兑换");
                break;
        }


        //兑换说明
        if (!TextUtils.isEmpty(content.getAwardRule())) {
            rule_show.setVisibility(View.VISIBLE);
            tv_awardrule.setText(content.getAwardRule());
        } else {

            rule_show.setVisibility(View.GONE);
            tv_awardrule.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one from the previous bind. If the
        // text is visible, it becomes GONE and the down icon is shown. Otherwise it becomes
        // VISIBLE with the up icon.
        rule_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tv_awardrule.getVisibility() == View.VISIBLE) {
                    tv_awardrule.setVisibility(View.GONE);
                    rule_show.setBackgroundResource(R.mipmap.exchange_down_icon);
                } else {
                    tv_awardrule.setVisibility(View.VISIBLE);
                    rule_show.setBackgroundResource(R.mipmap.exchange_up_icon);

                }
            }
        });


        // imageLoader and optionsEmpty are not declared in this class, so they come from
        // ImageLoaderInterface.
        imageLoader.displayImage(content.getResourceUrl(), image, optionsEmpty);
        ViewUtils.setViewRate(image, 4, 3);
    }
}
