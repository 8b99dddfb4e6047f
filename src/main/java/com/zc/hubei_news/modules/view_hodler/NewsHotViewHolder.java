/*
 * Binds a hot-news feed row in one of two layouts held in the same item view: a text-only layout
 * when the first image URL is null or empty, and a picture layout otherwise. Each branch fills its
 * own title, time, source, comment count and tag views through ViewUtils, and leaves the views of
 * the hidden layout untouched.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsHotViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;

    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;
    @ViewInject(R.id.ll_has_pic)
    RelativeLayout LL_has_pic;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;

    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;



    public NewsHotViewHolder(View itemView) {
        super(itemView);
        x.view().inject(NewsHotViewHolder.this,itemView);
    }

    public void setContent(Content content, Context mContext) {
        String imgUrl = content.getImgUrl(0);
        String title = content.getTitle();
        String publishTime = content.getPublishTime();
        int commentCount = content.getCommentCount();
        // Both layouts get their visibility set on every bind, because a recycled holder may still
        // show the layout chosen for its previous content.
        if (TextUtils.isEmpty(imgUrl)){ //视为 无图
            LL_has_pic.setVisibility(View.GONE); //有图样式的 item 隐藏
            LL_no_pic.setVisibility(View.VISIBLE); //无图样式的 item 显示
            // Concatenating with "" prints a null title or publish time as the text "null".
            noPicTitleTV.setText(""+title);
            ViewUtils.listAreadyRed(content, noPicTitleTV);
            noPicDayTV.setText(""+publishTime);
            ViewUtils.ShowSource(content, noPicSourceTV);
            ViewUtils.commentAcountShow(commentCount,noPicCommentAcountTV);
            ViewUtils.showTAG(content, no_pictagTV);
        }else { //视为 有图 样式
            LL_has_pic.setVisibility(View.VISIBLE);
            LL_no_pic.setVisibility(View.GONE);
            // Only the picture branch loads an image, so photoIV keeps whatever an earlier bind
            // loaded while the text-only layout hides it.
            GlideUtils.loaderGifORImage(mContext,imgUrl,photoIV);
            titleTV.setText(""+title);
            ViewUtils.listAreadyRed(content, titleTV);
            dayTV.setText(""+publishTime);
            ViewUtils.ShowSource(content,sourceTV);
            ViewUtils.commentAcountShow(commentCount,commentAcountTV);
            ViewUtils.showTAG(content, tagTV);
        }
    }
}
