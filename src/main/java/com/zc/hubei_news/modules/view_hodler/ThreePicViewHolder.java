/*
 * Binds a multi-image news row: title with read state, tag name, image count badge, up to three
 * thumbnails, source, time, comment count, tag and an audio button. The thumbnails come from one
 * of three lists on Content (pictureUrls, images or imageTextPictureList), chosen by which lists
 * are present and which is longer. Each filled slot is loaded through GlideUtils, and unused slots
 * in the chosen case are set to GONE. The style bean passed to setContent decides whether the
 * comment count is shown, and that decision is kept in a field between binds.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 组图条目
 */
public class ThreePicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.img_layout)
    private LinearLayout imageLinearLayout;
    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.image3)
    private ImageView image3;
    @ViewInject(R.id.tv_source)
    private TextView sourceTV;
    @ViewInject(R.id.tv_day)
    private TextView timeTV;
    @ViewInject(R.id.tv_command)
    private TextView commandTV;
    @ViewInject(R.id.tv_imags_num)
    private TextView imags_numTV;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    @ViewInject(R.id.tv_tag)
    private TextView tagTV;
    /**
     * Set from the style bean in setContent. When a later bind passes a null bean, the value from
     * the previous bind stays; on a new holder it starts as false.
     */
    private boolean commentNumHide;

    public ThreePicViewHolder(View itemView) {
        super(itemView);
        // xUtils fills every @ViewInject field here, and setContent uses them all without null
        // checks.
        x.view().inject(this, itemView);
    }

    /**
     * Title and tag name are set first, then the image count and thumbnails, then source, time,
     * comment count, tag and the audio button. The CompositeDisposable is used only by the audio
     * button helper at the end.
     */
    public void setContent(CompositeDisposable mCompositeDisposable, Content content, Context context, ColumnTheme.ModInfoStyleBean modInfoStyleBean) {
        if (modInfoStyleBean != null) {
            this.commentNumHide = modInfoStyleBean.getModInfoListStyle().isCommentNumHide();
        }

        ViewUtils.ShowTitle(content, title);
        ViewUtils.listAreadyRed(content,title);
        tvTagName.setText(content.getTagName());

        // The tag name is recoloured after its text is set, using the given context.
        GrayUitls.setTextColorGray(tvTagName, context);

        int imgCount = content.getImgCount();
        // A count of 0 hides the badge but the text is still written. For any other count the text
        // is the number followed by "图", so 5 becomes "5图".
        imags_numTV.setVisibility(imgCount == 0 ? View.GONE : View.VISIBLE);
        String imgCountStr = imgCount + "图";
        imags_numTV.setText(imgCountStr);
        content.getContentType();
        List<String> pictureUrls = content.getPictureUrls();
        List<Image> images = content.getImages();
        List<Content.ImageTextPictureListBean> imageTextPictureList = content.getImageTextPictureList();
        // With both lists present, the longer one supplies the thumbnails. Equal lengths fall to
        // the last branch below.
        if (pictureUrls != null && images != null) {
            // pictureUrls is strictly longer than images here, so it holds at least one entry and
            // get(0) is in range. One or two URLs fill that many slots and hide the rest.
            if (pictureUrls.size() > images.size()) {//pictureUrls优先
                if (pictureUrls.size() == 1) {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                } else if (pictureUrls.size() == 2) {

                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);
                    image3.setVisibility(View.GONE);
                } else {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);
                    image3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, pictureUrls.get(2), image3);
                }
            } else if (pictureUrls.size() < images.size()) {//使用images的优先
                if (images.size() == 1) {
                    String imgUrl = images.get(0).getImgUrl();
                    String imgUrlBig = images.get(0).getImgUrlBig();
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl) ? imgUrlBig : imgUrl, image1);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                } else if (images.size() == 2) {
                    String imgUrl = images.get(0).getImgUrl();
                    String imgUrlBig = images.get(0).getImgUrlBig();
                    String imgUrl2 = images.get(1).getImgUrl();
                    String imgUrlBig2 = images.get(1).getImgUrlBig();

                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl) ? imgUrlBig : imgUrl, image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl2) ? imgUrlBig2 : imgUrl2, image2);
                    image3.setVisibility(View.GONE);
                } else if (images.size() == 3) {
                    String imgUrl = images.get(0).getImgUrl();
                    String imgUrlBig = images.get(0).getImgUrlBig();
                    String imgUrl2 = images.get(1).getImgUrl();
                    String imgUrlBig2 = images.get(1).getImgUrlBig();
                    String imgUrl3 = images.get(2).getImgUrl();
                    String imgUrlBig3 = images.get(2).getImgUrlBig();
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl) ? imgUrlBig : imgUrl, image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl2) ? imgUrlBig2 : imgUrl2, image2);
                    image3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl3) ? imgUrlBig3 : imgUrl3, image3);
                }
            } else {//都是3图的
                // Equal lengths reach here, and the slots are filled from pictureUrls only when
                // both lists hold exactly three entries.
                if (pictureUrls.size() == 3 && images.size() == 3) {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);
                    image3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, pictureUrls.get(2), image3);
                }
            }
        } else if (pictureUrls == null && images != null && images.size() > 0) {//使用images
            if (images.size() == 1) {
                String imgUrl = images.get(0).getImgUrl();
                String imgUrlBig = images.get(0).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl) ? imgUrlBig : imgUrl, image1);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
            } else if (images.size() == 2) {
                String imgUrl = images.get(0).getImgUrl();
                String imgUrlBig = images.get(0).getImgUrlBig();
                String imgUrl2 = images.get(1).getImgUrl();
                String imgUrlBig2 = images.get(1).getImgUrlBig();

                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl) ? imgUrlBig : imgUrl, image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl2) ? imgUrlBig2 : imgUrl2, image2);
                image3.setVisibility(View.GONE);
            } else if (images.size() == 3) {
                String imgUrl = images.get(0).getImgUrl();
                String imgUrlBig = images.get(0).getImgUrlBig();
                String imgUrl2 = images.get(1).getImgUrl();
                String imgUrlBig2 = images.get(1).getImgUrlBig();
                String imgUrl3 = images.get(2).getImgUrl();
                String imgUrlBig3 = images.get(2).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl) ? imgUrlBig : imgUrl, image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl2) ? imgUrlBig2 : imgUrl2, image2);
                image3.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(imgUrl3) ? imgUrlBig3 : imgUrl3, image3);
            }
        } else if (pictureUrls != null && pictureUrls.size() > 0 && images == null) {//使用pictureUrls
            if (pictureUrls.size() == 1) {
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
            } else if (pictureUrls.size() == 2) {

                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);
                image3.setVisibility(View.GONE);
            } else {
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);
                image3.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, pictureUrls.get(2), image3);
            }
        } else if ((pictureUrls == null || pictureUrls.size() == 0)
                && (images == null || images.size() == 0)) {
            // Only when both pictureUrls and images are null or empty does imageTextPictureList
            // supply the thumbnails, one picture URL per slot.
            if (imageTextPictureList != null && imageTextPictureList.size() > 0) {
                if (imageTextPictureList.size() == 1) {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, imageTextPictureList.get(0).getImageTextPictureUrl(), image1);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                } else if (imageTextPictureList.size() == 2) {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, imageTextPictureList.get(0).getImageTextPictureUrl(), image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, imageTextPictureList.get(1).getImageTextPictureUrl(), image2);
                    image3.setVisibility(View.GONE);
                } else if (imageTextPictureList.size() == 3) {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, imageTextPictureList.get(0).getImageTextPictureUrl(), image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, imageTextPictureList.get(1).getImageTextPictureUrl(), image2);
                    image3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, imageTextPictureList.get(2).getImageTextPictureUrl(), image3);
                } else {
                    // More than three entries hide the whole image strip rather than showing a
                    // subset.
                    imageLinearLayout.setVisibility(View.GONE);
                }
            }
        }

        // Source and time are set the same way for every image case, after the thumbnails.
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.ShowTime(content, timeTV);
        // The comment count is shown only when commentNumHide is false. Otherwise the count view is
        // hidden.
        if (!commentNumHide) {
            ViewUtils.ShowCommentAmount(content, commandTV);
        } else {
            commandTV.setVisibility(View.GONE);
        }
        ViewUtils.showTAG(content, tagTV);
        // The caller's CompositeDisposable goes to the audio button helper together with the
        // content and the view.
        ViewUtils.showAudioBtn(mCompositeDisposable, context, content, audioPlayIV);
    }
}
