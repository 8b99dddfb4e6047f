/*
 * Binds a gallery item into the photo-set layout, showing three images, a title with standard font
 * scaling and a picture-count label. convert copies the item into a Content object and passes it
 * to ViewUtils helpers for tag, source, time, title and comment count. It stores the same object
 * as the row tag for the click handler, which opens the content and marks the title as read.
 * Unlike the other two binders, this one takes no disposable and shows no audio button.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

public class MediaRecommedListGalleryBinder extends QuickItemBinder<ContentBeanGallery> {

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentBeanGallery data) {
        ImageView imageView1 = (ImageView) helper.getView(R.id.image1);
        ImageView imageView2 = (ImageView) helper.getView(R.id.image2);
        ImageView imageView3 = (ImageView) helper.getView(R.id.image3);
        final TextView mTvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tv_day = (TextView) helper.getView(R.id.tv_day);
        TextView mTvSource = (TextView) helper.getView(R.id.tv_source);
        TextView mTvCommand = (TextView) helper.getView(R.id.tv_command);
        TextView tv_tag = (TextView) helper.getView(R.id.tv_tag);
        TextView tv_imags_num = (TextView) helper.getView(R.id.tv_imags_num);
        if (data != null) {

            // Font scaling is applied before any text is set, and the title text comes later from
            // ShowTitle.
            FontScaleUtil.setFontScaleStandardSize(mTvTitle);

            int picTotal = data.getPicTotal();
            // Example: picTotal 0 with imgCount 4 yields "4图". This label's visibility is never
            // changed here, so it shows whatever the layout or a previous bind left.
            if (picTotal == 0) { //picTotal 大于0, 显示picTotal, 为0时显示默认的imgCount
                picTotal = data.getImgCount();
            }
            tv_imags_num.setText(picTotal + "图");

            // The indexes 0 to 2 are passed straight to getImgUrl, with no check here on how many
            // images the item has.
            GlideUtils.loaderGifORImage(getContext(), data.getImgUrl(0), imageView1);
            GlideUtils.loaderGifORImage(getContext(), data.getImgUrl(1), imageView2);
            GlideUtils.loaderGifORImage(getContext(), data.getImgUrl(2), imageView3);

            final Content content = new Content();
            // Title and subtitle are copied in because ShowTitle below reads them from this
            // Content. No comment count is set on this object.
            content.setTitle(data.getTitle());
            content.setSubtitle(data.getSubtitle());
            content.setId(data.getId());
            content.setContentId(data.getContentId());
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            content.setContentType(data.getContentType());
            String publishTimeStr = data.getPublishTimeStr();
            String publishTime = data.getPublishTime();
            // The preformatted time string wins, and raw publishTime is used only when it is
            // empty.
            content.setPublishTime(StringUtil.isEmpty(publishTimeStr)?publishTime:publishTimeStr);
            content.setSource(data.getSource());
            ViewUtils.showTAG(content, tv_tag);

            ViewUtils.ShowSource(content, mTvSource);
            String dataSource = data.getSource();
            // This overwrites whatever ShowSource wrote with the raw source, and an empty source
            // hides the view.
            mTvSource.setText(dataSource);
            mTvSource.setVisibility(TextUtils.isEmpty(dataSource) ? View.GONE : View.VISIBLE);
            ViewUtils.ShowTime(content, tv_day);

            // The read state is applied before ShowTitle sets the text, the reverse of the order
            // in the news binder.
            ViewUtils.titleAreadyRead(content, mTvTitle);
            ViewUtils.ShowTitle(content, mTvTitle);
            ViewUtils.ShowCommentAmount(content, mTvCommand);
            // Set after ShowCommentAmount, so the comment count stays hidden whatever visibility
            // that helper chose.
            mTvCommand.setVisibility(View.GONE);

            // The tag is refreshed on each bind, so the click handler opens the item currently
            // shown in a recycled row.
            helper.itemView.setTag(content);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content1 = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), content1);
                    ViewUtils.listAreadyRed(content, mTvTitle);
                }
            });

            ContentBean.FrechannelJSONBean frechannelJSON = data.getFrechannelJSON();
            // Placed last so a non-empty channel name wins over the source text and visibility set
            // above and also hides the tag.
            if (frechannelJSON != null && !StringUtil.isEmpty(frechannelJSON.getName())) {
                mTvSource.setText(frechannelJSON.getName());
                mTvSource.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // convert looks up image1 to image3, tv_title, tv_day, tv_source, tv_command, tv_tag and
        // tv_imags_num, so this layout has to provide all of them.
        return R.layout.base_photoset_item5;
    }
}
