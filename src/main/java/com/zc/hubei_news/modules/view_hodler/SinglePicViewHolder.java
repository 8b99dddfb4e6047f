/*
 * Fills a single-picture news row: title, optional picture, tag name, time, source, tag, comment
 * count and audio button. xUtils injects the views in the constructor. setContent first copies
 * list styling from modInfoStyleBean into fields, then chooses which of two title views to show,
 * loads the picture and fills the remaining texts through ViewUtils. The style fields stay on the
 * holder between calls. When a later call passes a null modInfoStyleBean, the values from the
 * previously bound item remain in effect.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.util.Log;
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

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新闻的单图新闻
 */

public class SinglePicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_title_right)
    TextView titleTVRight;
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
    private int showNum;
    private boolean stickLogoHide;
    private boolean commentNumHide;
    private int stickLogoType;
    /**
     * Per-content-type style rules; they are rescanned on each bind to place the title.
     */
    private List<ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean.ContentStylesBeanX> contentStyles;

    public SinglePicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(CompositeDisposable compositeDisposable, final Content content,
                           final Context context, final ColumnTheme.ModInfoStyleBean modInfoStyleBean) {
        // With a null style bean, every style field keeps its earlier value. On a fresh holder
        // those values are false, 0 and null.
        if (modInfoStyleBean != null) {
            ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean modInfoListStyle = modInfoStyleBean.getModInfoListStyle();
            contentStyles = modInfoListStyle.getContentStyles();
            commentNumHide = modInfoListStyle.isCommentNumHide();
            stickLogoHide = modInfoListStyle.isStickLogoHide();
            stickLogoType = modInfoListStyle.getStickLogoType();
            showNum = modInfoListStyle.getShowNum();
        }
        //contentType = 5 且 contentStyleType = 1 时按左右图文决定标题位置
        if (contentStyles != null && contentStyles.size() != 0) {
            boolean is = false;
            // Each entry with content type 5 and style type 1 is applied in turn, so if several
            // match, the last one decides which title view shows.
            for (int i = 0; i < contentStyles.size(); i++) {
                ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean.ContentStylesBeanX contentStylesBean = contentStyles.get(i);
                //列表页左右图文，true控制标题布局
                if (contentStylesBean.getContentType() == 5) {
                    if (contentStylesBean.getContentStyleType() == 1) {
                        is = true;
                        int contentPic = contentStylesBean.getContentImgLocation();
                        Log.d("左右图文：", "TYPE = " + contentPic);
                        // Image location 1 keeps titleTV and hides titleTVRight; any other value,
                        // for example 2, shows titleTVRight and hides titleTV.
                        if (contentPic == 1) {
                            titleTVRight.setVisibility(View.GONE);
                            titleTV.setVisibility(View.VISIBLE);
                            ViewUtils.ShowTitle(content, titleTV);
                            ViewUtils.listAreadyRed(content, titleTV);
                        } else {
                            titleTV.setVisibility(View.GONE);
                            titleTVRight.setVisibility(View.VISIBLE);
                            ViewUtils.ShowTitle(content, titleTVRight);
                            ViewUtils.listAreadyRed(content, titleTVRight);
                        }
                    }
                }
            }
            // With no matching style, both title views get text and read-state colouring. Their
            // visibility is left as the layout or an earlier bind set it.
            if (!is) {
                ViewUtils.ShowTitle(content, titleTVRight);
                ViewUtils.ShowTitle(content, titleTV);
                ViewUtils.listAreadyRed(content, titleTVRight);
                ViewUtils.listAreadyRed(content, titleTV);
            }
        } else {
            ViewUtils.ShowTitle(content, titleTVRight);
            ViewUtils.ShowTitle(content, titleTV);
            ViewUtils.listAreadyRed(content, titleTVRight);
            ViewUtils.listAreadyRed(content, titleTV);
        }

        String imgUrl = content.getImgUrl();
        // An empty main URL falls back to getImgUrl(0).
        if (StringUtil.isEmpty(imgUrl)) {
            imgUrl = content.getImgUrl(0);
        }

        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);

        // Example: if both URLs are empty, layout_photo is GONE, while the title, time and source
        // are still filled.
        int visibility = StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE;
        layout_photo.setVisibility(visibility);
        photoIV.setTag(R.id.single_image_url, imgUrl);
        //标签与当前图片地址一致时才加载，否则显示默认占位图，防止item复用时展示错乱
        if (photoIV.getTag(R.id.single_image_url) == imgUrl && photoIV.getTag(R.id.single_image_url).equals(imgUrl)) {
            GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        } else {
            photoIV.setImageResource(R.mipmap.tjbase_default_bg);
        }
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowSource(content, sourceTV);

        // Content type 8 never shows a comment count. Other types show it only while
        // commentNumHide is false.
        if (content.getContentType() != 8) {
            if (!commentNumHide) {
                commentAcountTV.setVisibility(View.VISIBLE);
                ViewUtils.ShowCommentAmount(content, commentAcountTV);
            } else {
                commentAcountTV.setVisibility(View.GONE);
            }
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }
        ViewUtils.showTAG(content, tagTV);
        // The caller's compositeDisposable is passed straight through to ViewUtils.showAudioBtn
        // with the audio view.
        ViewUtils.showAudioBtn(compositeDisposable, context, content, audioPlayIV);
    }
}
