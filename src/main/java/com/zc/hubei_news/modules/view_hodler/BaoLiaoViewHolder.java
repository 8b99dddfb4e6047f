/*
 * Binds one user-submitted Content (爆料) to a list row. Views are injected by xUtils in the
 * constructor, and setContent shows the title and its read state, an optional picture, the
 * member's nickname, an optional address and the time.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 爆料条目
 */
public class BaoLiaoViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.tv_name)
    TextView nameTV;
    @ViewInject(R.id.tv_address)
    TextView addressTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;

    public BaoLiaoViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        String imgUrl = content.getImgUrl();
        if (StringUtil.isEmpty(imgUrl)) {
            imgUrl = content.getImgUrl(0);
        }
        // The image is loaded only when an address was found; otherwise the view is hidden, so a
        // recycled row does not keep showing an earlier picture.
        if (StringUtil.isEmpty(imgUrl)) {
            photoIV.setVisibility(View.GONE);
        } else {
            photoIV.setVisibility(View.VISIBLE);
            GlideUtils.loaderImageWithBaoliao(context, imgUrl, photoIV);
        }
        nameTV.setText(content.getMemberNickname());
        String address = content.getAddress();
        addressTV.setVisibility(StringUtil.isEmpty(address) ? View.GONE : View.VISIBLE);
        // The text is set even when empty, so a recycled row never keeps an old address.
        addressTV.setText(address);
        ViewUtils.ShowTime(content, dayTV);
    }
}
