/*
 * Fills a right-picture row from one Content: picture, title, tag name, time, source and tag, plus
 * a state badge. xUtils injects the views in the constructor. setContent writes every field, then
 * maps the content's status to a coloured badge. It also maps content types 3, 1 and 10 to fixed
 * tag labels, which replace whatever ViewUtils.showTAG wrote.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SingleRightPicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    @ViewInject(R.id.tv_state)
    JTextView tv_state;

    public SingleRightPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, final Context context) {
        String imgUrl = content.getImgUrl(0);
        content.getTitle();
        content.getPublishTime();
        content.getCommentCount();
        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        // The picture is always loaded and layout_photo is never hidden here, whether or not the
        // URL is empty.
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.showTAG(content, tagTV);
        int type = content.getContentType();
        int state = content.getStatus();
        // Statuses 1, 2 and 3 each show the badge with their own text and colour. Any other value,
        // 0 included, hides it, so a recycled row never keeps an earlier badge.
        if (state == 1) {
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText("即将开始");
            tv_state.setBackgroundColor(context.getResources().getColor(R.color.color_40c61b));
        } else if (state == 2) {
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText("正在进行");
            tv_state.setBackgroundColor(context.getResources().getColor(R.color.color_fb3341));
        } else if (state == 3) {
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText("已结束");
            tv_state.setBackgroundColor(context.getResources().getColor(R.color.color_7b7b7b));
        } else {
            tv_state.setVisibility(View.GONE);
        }
        // Only types 3, 1 and 10 rewrite tagTV and force it visible. For every other type, the
        // text and visibility left by ViewUtils.showTAG stay as they are.
        switch (type) {
            case 3:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("投票");
                break;
            case 1:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("活动");
                break;
            case 10:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("问卷调查");
                break;
        }
    }
}
