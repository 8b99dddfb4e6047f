/*
 * Binds one row of a prize list: prize name, title, time, award, a redemption-state label, a cover
 * image, and a collapsible block of prize rules. The rules text is hidden by default and toggled
 * by an arrow whose icon points down when collapsed and up when expanded.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LottrryListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.mylottery_image)
    public ImageView image;
    @ViewInject(R.id.mylottery_tv_title)
    public TextView tvTitle;
    @ViewInject(R.id.mylottery_tv_subName)
    public TextView tvSubname;
    @ViewInject(R.id.mylottery_tv_info)
    public TextView tvinfo;
    @ViewInject(R.id.mylottery_tv_state)
    public TextView tvstate;
    @ViewInject(R.id.mylottery_tv_time)
    public TextView tvtime;
    @ViewInject(R.id.rule_show)
    private ImageView rule_show;
    @ViewInject(R.id.awardrule)
    private TextView tv_awardrule;
    public LottrryListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * Prize name goes in the title view and the item title in the info view.
     */
    public void setData(Content data, Context context) {
        tvTitle.setText(data.getAwardName());
        tvinfo.setText(data.getTitle());
        tvtime.setText(data.getStartTime());
        tvSubname.setText(data.getAward());
        int status=data.getStatus();
        // Status 0 shows a red "not redeemed" label, 1 and 2 both show a gray "redeemed" label,
        // and -1 hides the label; other values keep the label as it was.
        switch (status){
            case 0:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.ec_catege_name_red));
                tvstate.setText("未兑换");
                break;
            case 1:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.live_state_gray_color));
                tvstate.setText("已兑换");
                break;

            case 2:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.live_state_gray_color));
                tvstate.setText("已兑换");

                break;
            case -1:
                tvstate.setVisibility(View.GONE);
                break;

        }
        // The toggle arrow appears only when rule text exists. Without rule text the rule view is
        // collapsed; otherwise its visibility is not reset here, so it keeps its last toggled state.
        if(!TextUtils.isEmpty(data.getAwardRule())){
            rule_show.setVisibility(View.VISIBLE);
            tv_awardrule.setText(data.getAwardRule());
        }else {
            rule_show.setVisibility(View.GONE);
            tv_awardrule.setVisibility(View.GONE);
            tv_awardrule.setText("");
            rule_show.setBackgroundResource(R.mipmap.exchange_down_icon);
        }

        // A new listener is set on each bind; it reads only the two views, not the data, so it
        // keeps working after the holder is rebound.
        rule_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_awardrule.getVisibility()==View.VISIBLE){
                    tv_awardrule.setVisibility(View.GONE);
                    rule_show.setBackgroundResource(R.mipmap.exchange_down_icon);
                }else {
                    tv_awardrule.setVisibility(View.VISIBLE);
                    rule_show.setBackgroundResource(R.mipmap.exchange_up_icon);
                }
            }
        });
        // The image is loaded stretched to fill its view, then the view is set to a 4:3 ratio.
        GlideUtils.loadFitXY(data.getResourceUrl(), image);
        ViewUtils.setViewRate(image,4,3);
    }

}
