/*
 * Fills a row that pairs a big picture and a prefixed title with a marquee of scrolling headlines
 * taken from the content's style slices. The constructor looks up every view by id. setContent
 * sets the texts, then resolves the big image URL through a chain of fallbacks. Only when slices
 * exist does it build a MarqueeLayoutAdapter, whose click handler turns the tapped slice into a
 * new Content and opens it via OpenHandler.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

/**
 * 描述：大图加滚动标题布局
 */

public class SpecialBigPicNewsScrollHolder extends RecyclerView.ViewHolder {
    TextView tvTagName;

    public SpecialBigPicNewsScrollHolder(View itemView) {
        super(itemView);
        tvTagName = itemView.findViewById(R.id.tv_tagname);
        mMarqueeLayout = (MarqueeLayout) itemView.findViewById(R.id.marquee_layout);
        txtTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tv_time = itemView.findViewById(R.id.tv_day);
        tv_source = itemView.findViewById(R.id.tv_source);
        image = itemView.findViewById(R.id.iv_photo);
    }

    MarqueeLayout mMarqueeLayout;
    TextView txtTitle;
    private ImageView image;
    private TextView tv_time;
    private TextView tv_source;
    public void setContent(Content content, Context context) {
        txtTitle.setVisibility(View.VISIBLE);
        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        // The title always gets the fixed "关注 | " prefix; for example, title X is shown as "关注 |
        // X".
        txtTitle.setText("关注 | " + content.getTitle());
        ViewUtils.listAreadyRed(content, txtTitle);
        ViewUtils.ShowSource(content, tv_source);
        ViewUtils.ShowTime(content, tv_time);
        String imgUrlBig = content.getImgUrlBig();
        // Fallback order: the content's own big URL, then the first image's big URL, then the
        // first image's normal URL. If all are empty, imgUrlBig stays empty and is still handed to
        // Glide below.
        if (StringUtil.isEmpty(imgUrlBig)) {
            if (content.getImages() != null && !content.getImages().isEmpty() && content.getImages().size() > 0) {
                imgUrlBig = content.getImages().get(0).getImgUrlBig();
                if (StringUtil.isEmpty(imgUrlBig)) {
                    imgUrlBig = content.getImages().get(0).getImgUrl();
                }
            }
        }
        // The tag is compared by reference. A recycled view whose stored URL is not the same
        // String object shows the placeholder first, so the previous row's picture does not linger
        // while the new one loads.
        if (image.getTag(R.id.big_image_url) != imgUrlBig) {
            image.setImageResource(R.mipmap.tjbase_default_bg);
        }
        image.setTag(R.id.big_image_url, imgUrlBig);
        GlideUtils.loaderGifORImage(context, imgUrlBig, image);
        final List<StyleSliceArray> styleSliceArrays = content.getStyleSliceArrays();
        // Without slices the method returns before touching mMarqueeLayout, so a recycled holder
        // keeps whatever adapter an earlier bind gave it.
        if (styleSliceArrays == null || styleSliceArrays.size() <= 0)
            return;
        MarqueeLayoutAdapter<StyleSliceArray> mAdapter = new MarqueeLayoutAdapter<StyleSliceArray>(styleSliceArrays) {
            @Override
            public void initView(View view, int pos, StyleSliceArray item) {
                TextView textView = (TextView) view;
                // Concatenating with "" makes a null title display as the text null instead of
                // throwing.
                textView.setText("" + item.getContentTitle());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_special_marquee_text;
            }
        };
        mAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // The row's content is not reused here. A minimal Content is built instead,
                // carrying only the slice's ids, type and play info and flagged as special
                // content.
                StyleSliceArray item = styleSliceArrays.get(pos);
                int contentType = item.getContentType();
                int id = item.getId();
                int contentId = item.getContentId();
                PlayInfoBean playInfoBean = item.getPlayInfoBean();
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setFromFlag(FromFlag.SPECIAL);
                content.setIsSpecialContent(FromFlag.SPECIAL);
                content.setContentType(contentType);
                content.setPlayInfoBean(playInfoBean);
                OpenHandler.openContent(view.getContext(), content);
            }
        }, R.id.tv_name);
        mMarqueeLayout.setAdapter(mAdapter);
        // The marquee is started on every bind that has slices, after the new adapter has replaced
        // the old one.
        mMarqueeLayout.start();
    }
}
