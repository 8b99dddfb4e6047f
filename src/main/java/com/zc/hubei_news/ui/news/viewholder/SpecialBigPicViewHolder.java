/*
 * Binds a special-topic entry to a row with one large image and a title. setData sets the title
 * text, applies FontScaleUtil's standard size to it and loads the image through GlideUtils.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

public class SpecialBigPicViewHolder extends RecyclerView.ViewHolder {

    private JImageView mIvBigImg;
    private JTextView mTvTitle;


    public SpecialBigPicViewHolder(View view) {
        super(view);
        // The casts assume the inflated layout uses JImageView and JTextView for these ids. Any
        // other view type throws ClassCastException here.
        mIvBigImg = (JImageView) view.findViewById(R.id.iv_big_img);
        mTvTitle = (JTextView) view.findViewById(R.id.tv_title);
    }


    public void setData(Content data, Context context){
        mTvTitle.setText(data.getTitle());
        // The standard size is applied after the text on every bind, so a recycled holder gets the
        // same size as a new one.
        FontScaleUtil.setFontScaleStandardSize(mTvTitle);
        GlideUtils.loaderImage(context,data.getImgUrl(),mIvBigImg);
    }
}
