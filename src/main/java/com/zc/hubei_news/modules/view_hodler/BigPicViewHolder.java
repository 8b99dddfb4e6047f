/*
 * Binds a Content as a big-picture news row. xUtils injects the views in the constructor, and
 * setContent picks a picture through a chain of fallbacks, sets the title, tag, time and source,
 * and shows or hides the comment count and the audio button.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新闻的大图新闻
 */
public class BigPicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    /**
     * Public so code outside the holder can reach the picture view.
     */
    @ViewInject(R.id.iv_photo)
    public JImageView photoIV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    /**
     * Set from the column's list style on bind; when a later bind passes no style, the value from
     * the earlier bind stays.
     */
    private boolean commentNumHide;

    public BigPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(CompositeDisposable compositeDisposable, final Content content,
                           final Context context, final ColumnTheme.ModInfoStyleBean modInfoStyleBean) {
        if (modInfoStyleBean != null) {
            commentNumHide = modInfoStyleBean.getModInfoListStyle().isCommentNumHide();
        }
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);

        // the big picture the parser keeps for style 3, else the first picture's big one
        String imgUrl = content.getBigPicUrl();
        if (StringUtil.isEmpty(imgUrl)) {
            imgUrl = content.getImgUrlBig();
        }
        if (StringUtil.isEmpty(imgUrl)) {
            // After the two big pictures, the plain main image and then the first picture of the
            // list are tried; with none of them the photo area is hidden.
            imgUrl = content.getImgUrl();
        }
        if (StringUtil.isEmpty(imgUrl)) {
            imgUrl = content.getImgUrl(0);
        }
        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        layout_photo.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowSource(content, sourceTV);
        // The count shows only when the content type is not 8 and the style does not hide it; a
        // type 8 item has no count whatever the style says.
        if (content.getContentType() != 8 && !commentNumHide) {
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }
        ViewUtils.showTAG(content, tagTV);
        ViewUtils.showAudioBtn(compositeDisposable, context, content, audioPlayIV);
    }
}
