/*
 * Binds a media news item with a single thumbnail into the one-picture row layout. convert first
 * picks the thumbnail URL, then builds a Content object from the item. It passes that object to
 * ViewUtils helpers for title, read state, time, source, comment count, audio button and tag. The
 * Content is stored as the row tag for the click handler, which opens it and marks the title as
 * read. A channel name, when present, finally replaces the source text and hides the tag.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.ImageView;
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
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MediaRecommedListNewsBinder extends QuickItemBinder<ContentBeanNews> {

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private CompositeDisposable mDisposable;

    /**
     * The disposable is only forwarded to showAudioBtn on each bind; nothing here disposes it, so
     * the owner of the list manages it.
     */
    public MediaRecommedListNewsBinder(CompositeDisposable disposable) {
        mDisposable = disposable;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentBeanNews data) {
        // A null item leaves the recycled holder exactly as its previous bind set it.
        if (data != null) {
            TextView mTvTag = (TextView) holder.getView(R.id.tv_tag);
            TextView mTvSource = (TextView) holder.getView(R.id.tv_source);
            TextView mTvCountComment = (TextView) holder.getView(R.id.tv_count_comment);
            final TextView mTvTitle = (TextView) holder.getView(R.id.tv_title);
            TextView mTvTitleRight = (TextView) holder.getView(R.id.tv_title_right);
            TextView tv_day= (TextView) holder.getView(R.id.tv_day);


            String smallPicUrl = data.getSmallPicUrl();
            // Falls back to the first entry of imgList when no small picture URL is given.
            // Example: an empty smallPicUrl with imgList [a, b] uses a, and an empty or null
            // imgList leaves the URL empty.
            if (StringUtil.isEmpty(smallPicUrl)) {
                List<ContentBean.ImgListBean> imgList = data.getImgList();
                if (imgList != null && imgList.size() > 0) {
                    smallPicUrl = imgList.get(0).getUrl();
                }
            }
            // The photo area is removed entirely when no URL was found, so the title can use the
            // full row width.
            holder.getView(R.id.layout_photo).setVisibility(StringUtil.isEmpty(smallPicUrl) ? View.GONE : View.VISIBLE);
            ImageView iv_photo = (ImageView) holder.getView(R.id.iv_photo);
            GlideUtils.loaderGifORImage(getContext(), smallPicUrl, iv_photo);

            final Content content = new Content();
            content.setId(data.getId());
            content.setContentId(data.getContentId());
            content.setContentType(data.getContentType());
            String publishTimeStr = data.getPublishTimeStr();
            String publishTime = data.getPublishTime();
            // Uses publishTimeStr when it is not empty, otherwise the raw publishTime.
            content.setPublishTime(StringUtil.isEmpty(publishTimeStr)?publishTime:publishTimeStr);
            // fromFlag and isSpecialContent both receive the MEDIA flag value, and later helpers
            // and OpenHandler read them from this Content.
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            content.setCommentCount(data.getCommentCount());
            content.setSource(data.getSource());
            content.setTitle(data.getTitle());
            // The title text is set first and the read state applied after, so the read styling
            // acts on the text already in place.
            ViewUtils.ShowTitle(content, mTvTitle);

            ViewUtils.titleAreadyRead(content, mTvTitle);

            ViewUtils.ShowTime(content, tv_day);
            ViewUtils.ShowSource(content, mTvSource);
            // Hidden before ShowCommentAmount runs, so any visibility that call sets takes
            // precedence over this default.
            mTvCountComment.setVisibility(View.GONE);
            ViewUtils.ShowCommentAmount(content, mTvCountComment);

            View audioPlayView = holder.getView(R.id.tv_audio_play);
            //显示播放音频按钮
            ViewUtils.showAudioBtn(mDisposable, getContext(), content, audioPlayView);

            ViewUtils.showTAG(content, mTvTag);

            // Reset on every bind so a recycled row always opens the content it currently shows.
            holder.itemView.setTag(content);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content1 = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), content1);
                    ViewUtils.listAreadyRed(content, mTvTitle);
                }

            });

            ContentBean.FrechannelJSONBean frechannelJSON = data.getFrechannelJSON();
            // Runs after ShowSource and showTAG, so a non-empty channel name replaces the source
            // and hides the tag they may have shown.
            if (frechannelJSON != null && !StringUtil.isEmpty(frechannelJSON.getName())) {
                mTvSource.setText(frechannelJSON.getName());
                mTvSource.setVisibility(View.VISIBLE);
                mTvTag.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getLayoutId() {
        // The layout must contain every id looked up in convert, including layout_photo, iv_photo,
        // tv_count_comment and tv_audio_play.
        return R.layout.com_item_single_pic;
    }

}
