/*
 * Binds a recommended media news item with up to three thumbnails into the three-picture row
 * layout, for a binder-based list adapter. convert builds a Content object from the item and uses
 * it to drive the shared ViewUtils helpers for title, source, time, comments and the audio button.
 * It also stores the Content as the row's tag for the click handler. The thumbnails come from one
 * of two URL lists, picked by the branch in convert, and are drawn by showPictureUrls or
 * showCoverUrls. setNumberViewState then decides whether the picture-count badge is shown.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MediaNewsThreePicBinder extends QuickItemBinder<ContentBeanNewsThreePic> {
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private CompositeDisposable mDisposable;

    /**
     * The disposable is kept only so it can be handed to ViewUtils.showAudioBtn on every bind;
     * this class never disposes it, so the caller owns its lifetime.
     */
    public MediaNewsThreePicBinder(CompositeDisposable disposable) {
        mDisposable = disposable;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentBeanNewsThreePic data) {

        ImageView imageView1 = (ImageView) holder.getView(R.id.image1);
        ImageView imageView2 = (ImageView) holder.getView(R.id.image2);
        ImageView imageView3 = (ImageView) holder.getView(R.id.image3);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tv_day = (TextView) holder.getView(R.id.tv_day);
        TextView mTvSource = (TextView) holder.getView(R.id.tv_source);
        TextView mTvCommand = (TextView) holder.getView(R.id.tv_command);
        TextView tv_tag = (TextView) holder.getView(R.id.tv_tag);
        TextView tv_imags_num = (TextView) holder.getView(R.id.tv_imags_num);  //多图的图片数量
        LinearLayout img_layout = (LinearLayout) holder.getView(R.id.img_layout);
        // When data is null nothing is written, so a recycled holder keeps whatever its previous
        // item put into these views.
        if (data != null) {
            Content content = new Content();
            content.setId(data.getId());
            content.setContentId(data.getContentId());
            content.setContentType(data.getContentType());
            String publishTimeStr = data.getPublishTimeStr();
            String publishTime = data.getPublishTime();
            // Prefers the preformatted publishTimeStr and falls back to the raw publishTime only
            // when the string form is empty.
            content.setPublishTime(StringUtil.isEmpty(publishTimeStr) ? publishTime : publishTimeStr);
            // The same MEDIA flag value goes into both fromFlag and isSpecialContent, and the
            // helpers and OpenHandler read it from the Content built here.
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            content.setCommentCount(data.getCommentCount());
            content.setSource(data.getSource());
            mTvTitle.setText(data.getTitle());
            ViewUtils.titleAreadyRead(content, mTvTitle);

            //设置图片数量
            int picTotal = data.getPicTotal();
            // Example: picTotal 0 and imgCount 5 gives the label "5图"; picTotal 8 keeps "8图"
            // whatever imgCount holds.
            if (picTotal == 0) { //picTotal 大于0, 显示picTotal, 为0时显示默认的imgCount
                picTotal = data.getImgCount();
            }
            tv_imags_num.setText(picTotal + "图");
            int contentType = data.getContentType();
            // This visibility only lasts in the final else branch below; every branch that shows
            // pictures overrides it through setNumberViewState.
            if (contentType == 6) { //图片组，才显示几图
                tv_imags_num.setVisibility(View.VISIBLE);
            } else {
                tv_imags_num.setVisibility(View.GONE);
            }

            List<ContentBean.PicListBean> picList = data.getPicList();
            List<String> pictureUrls = data.getPictureUrls();

            // When both lists exist, the longer one is drawn and a tie goes to pictureUrls. For
            // example, picList of 3 against pictureUrls of 1 uses picList, while 2 against 2 uses
            // pictureUrls. Two empty lists reach showCoverUrls, which hides the image row.
            if (picList != null && pictureUrls != null) {
                if (picList.size() > pictureUrls.size()) {
                    showPictureUrls(img_layout, holder.getView(R.id.pic_layout1), imageView1,
                            holder.getView(R.id.pic_layout2), imageView2, holder.getView(R.id.pic_layout3), imageView3,
                            picList);
                    // The badge count passed here is the size of the list actually drawn, not
                    // picTotal, so three or more entries are needed for it to show.
                    setNumberViewState(tv_imags_num, contentType, picList.size());

                } else {
                    showCoverUrls(img_layout, holder.getView(R.id.pic_layout1), imageView1,
                            holder.getView(R.id.pic_layout2), imageView2, holder.getView(R.id.pic_layout3), imageView3,
                            pictureUrls);
                    setNumberViewState(tv_imags_num, contentType, pictureUrls.size());

                }

            } else if (picList != null) {
                showPictureUrls(img_layout, holder.getView(R.id.pic_layout1), imageView1,
                        holder.getView(R.id.pic_layout2), imageView2, holder.getView(R.id.pic_layout3), imageView3,
                        picList);
                setNumberViewState(tv_imags_num, contentType, picList.size());

            } else if (pictureUrls != null) {
                showCoverUrls(img_layout, holder.getView(R.id.pic_layout1), imageView1,
                        holder.getView(R.id.pic_layout2), imageView2, holder.getView(R.id.pic_layout3), imageView3,
                        pictureUrls);
                setNumberViewState(tv_imags_num, contentType, pictureUrls.size());

            } else {
                // With neither list present, the whole image row is removed, and the badge keeps
                // the visibility chosen from contentType above.
                img_layout.setVisibility(View.GONE);
            }

            // ShowSource runs first, but the next lines overwrite its text with the raw source and
            // hide the view when that source is empty.
            ViewUtils.ShowSource(content, mTvSource);
            String dataSource = data.getSource();
            mTvSource.setText(dataSource);
            mTvSource.setVisibility(TextUtils.isEmpty(dataSource) ? View.GONE : View.VISIBLE);
            ViewUtils.ShowTime(content, tv_day);
            ViewUtils.ShowCommentAmount(content, mTvCommand);

            View audioPlayView = holder.getView(R.id.tv_audio_play);
            //显示播放音频按钮
            ViewUtils.showAudioBtn(mDisposable, getContext(), content, audioPlayView);

            // The tag is reset on every bind, so a recycled row opens the item it currently shows
            // rather than an earlier one.
            holder.itemView.setTag(content);
            // A new listener is set on each bind. It replaces the previous one, whose captured
            // content and title view belong to the old item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content1 = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), content1);
                    ViewUtils.listAreadyRed(content, mTvTitle);
                }
            });
            // Runs last on purpose: a non-empty channel name overrides the source text and
            // visibility set above and hides the tag view.
            ContentBean.FrechannelJSONBean frechannelJSON = data.getFrechannelJSON();
            if (frechannelJSON != null && !StringUtil.isEmpty(frechannelJSON.getName())) {
                mTvSource.setText(frechannelJSON.getName());
                mTvSource.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_three_pic;
    }

    //展示图片地址
    private void showPictureUrls(LinearLayout pictures_layout, View pic_layout1, ImageView img1, View pic_layout2, ImageView img2,
                                 View pic_layout3, ImageView img3, List<ContentBean.PicListBean> pictureUrls) {
        // A null or empty list hides the row. Otherwise each of the three slots takes the URL at
        // its index, or stays "" when the list is shorter.
        if (pictureUrls != null && pictureUrls.size() > 0) {
            pictures_layout.setVisibility(View.VISIBLE);
            String url1 = "";
            String url2 = "";
            String url3 = "";

            if (pictureUrls.size() > 0) {
                url1 = pictureUrls.get(0).getUrl();
            }

            // INVISIBLE rather than GONE keeps the slot's space, so one or two images stay in
            // their three-column positions instead of stretching.
            pic_layout1.setVisibility(TextUtils.isEmpty(url1) ? View.INVISIBLE : View.VISIBLE);
            // The loader is called for every slot, including ones left with "", so each ImageView
            // gets a load request on every bind.
            GlideUtils.loaderGifORImage(getContext(), url1, img1);


            if (pictureUrls.size() > 1) {
                url2 = pictureUrls.get(1).getUrl();
            }

            pic_layout2.setVisibility(TextUtils.isEmpty(url2) ? View.INVISIBLE : View.VISIBLE);
            GlideUtils.loaderGifORImage(getContext(), url2, img2);


            if (pictureUrls.size() > 2) {
                url3 = pictureUrls.get(2).getUrl();
            }
            pic_layout3.setVisibility(TextUtils.isEmpty(url3) ? View.INVISIBLE : View.VISIBLE);
            GlideUtils.loaderGifORImage(getContext(), url3, img3);

        } else {
            pictures_layout.setVisibility(View.GONE);
        }
    }

    //展示图片地址
    private void showCoverUrls(LinearLayout pictures_layout, View pic_layout1, ImageView img1, View pic_layout2, ImageView img2,
                               View pic_layout3, ImageView img3, List<String> pictureUrls) {
        // Same slot logic as showPictureUrls, but the list holds plain URL strings instead of
        // beans with getUrl.
        if (pictureUrls != null && pictureUrls.size() > 0) {
            pictures_layout.setVisibility(View.VISIBLE);
            String url1 = "";
            String url2 = "";
            String url3 = "";

            if (pictureUrls.size() > 0) {
                url1 = pictureUrls.get(0);
            }

            pic_layout1.setVisibility(TextUtils.isEmpty(url1) ? View.INVISIBLE : View.VISIBLE);
            GlideUtils.loaderGifORImage(getContext(), url1, img1);


            if (pictureUrls.size() > 1) {
                url2 = pictureUrls.get(1);
            }

            pic_layout2.setVisibility(TextUtils.isEmpty(url2) ? View.INVISIBLE : View.VISIBLE);
            GlideUtils.loaderGifORImage(getContext(), url2, img2);


            if (pictureUrls.size() > 2) {
                url3 = pictureUrls.get(2);
            }

            pic_layout3.setVisibility(TextUtils.isEmpty(url3) ? View.INVISIBLE : View.VISIBLE);
            GlideUtils.loaderGifORImage(getContext(), url3, img3);
        } else {
            pictures_layout.setVisibility(View.GONE);
        }
    }

    //根据contentType，设置多图number显示状态
    private void setNumberViewState(View tv_number, int contentType, int numberData) {
        // Example: content type 6 with 2 images hides the badge, type 6 with 3 shows it, and any
        // other type hides it whatever the count.
        if (numberData < 3 || contentType != 6) {
            tv_number.setVisibility(View.GONE);
        } else {
            tv_number.setVisibility(View.VISIBLE);
        }
    }
}
