/*
 * Fills one list row with a content item's publish time, title, first image, comment count and
 * tag. The constructor injects the annotated views through xUtils, and setContent depends on that.
 * Comment count and tag display go through ViewUtils, and the image through GlideUtils.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专栏条目
 */
public class SpecialColumnViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;

    @ViewInject(R.id.tv_day)
    TextView tv_day;

    public SpecialColumnViewHolder(View itemView) {
        super(itemView);
        // Injection fills every @ViewInject field from itemView. setContent uses those fields
        // without null checks, so this must run first.
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        tv_day.setText(content.getPublishTime());
        String title = content.getTitle();
        titleTV.setText(title);
        String image1 = content.getImgUrl(0);
        GlideUtils.loaderImage(context, image1, photoIV);
        int commentCount = content.getCommentCount();
        ViewUtils.commentAcountShow(commentCount, commentAcountTV);
        ViewUtils.showTAG(content, tagTV);
    }

}
