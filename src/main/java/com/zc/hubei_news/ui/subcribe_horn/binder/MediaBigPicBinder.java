/*
 * Renders a content item that has one large picture into a list row, and makes the row open that
 * content when tapped. convert copies the item's ids, type, publish time and comment count into a
 * Content object. The ViewUtils helpers read that object for the title read state, time, comment
 * count and audio button. The same object is stored as the row view's tag, so the click handler
 * reads it back at tap time. The picture comes from the item's big URL or, failing that, from the
 * first entry of its image list, and the picture area is hidden when neither gives one.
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
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MediaBigPicBinder extends QuickItemBinder<ContentBeanBigPic> {
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private GSYVideoHelper smallVideoHelper;
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private final CompositeDisposable mDisposable;

    /**
     * The container is handed to ViewUtils.showAudioBtn on every bind of a row.
     */
    public MediaBigPicBinder(CompositeDisposable disposable) {
        mDisposable = disposable;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsyVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsyVideoHelperBuilder;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentBeanBigPic data) {
        ImageView pic = (ImageView) helper.getView(R.id.iv_photo);
        TextView title = (TextView) helper.getView(R.id.tv_title);
        TextView time = (TextView) helper.getView(R.id.tv_day);
        TextView source = (TextView) helper.getView(R.id.tv_source);
        TextView commentCount = (TextView) helper.getView(R.id.tv_count_comment);
        TextView tvTag = (TextView) helper.getView(R.id.tv_tag);

        if (data != null) {
            final Content content = new Content();
            content.setId(data.getId());
            content.setContentId(data.getContentId());
            content.setContentType(data.getContentType());
            // Prefers the formatted publish-time string and falls back to the raw publishTime when
            // it is null or empty; for example, an item with publishTimeStr "" shows its raw
            // publishTime.
            content.setPublishTime(StringUtil.isEmpty(data.getPublishTimeStr()) ? data.getPublishTime() : data.getPublishTimeStr());
            // Both the from flag and the special-content flag take the MEDIA flag value, which
            // marks the Content as coming from the media section for the helpers and OpenHandler.
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            content.setCommentCount(data.getCommentCount());
            title.setText(data.getTitle());
            ViewUtils.titleAreadyRead(content, title);

            String sourceName = data.getSource();//来源

            // A null source clears this view's text and hides it.
            if (sourceName != null) {
                source.setText(sourceName);
                source.setVisibility(TextUtils.isEmpty(sourceName) ? View.GONE : View.VISIBLE);
            } else {
                source.setText("");
                source.setVisibility(View.GONE);
            }
            ViewUtils.ShowTime(content, time);//时间


            // The image list is consulted only when bigUrl is empty, and only its first entry is
            // used; a null or empty list leaves bigUrl empty, which hides the picture layout on
            // the next step.
            String bigUrl = data.getBigUrl();
            if (TextUtils.isEmpty(bigUrl)) {
                List<ContentBean.ImgListBean> imgList = data.getImgList();
                if (null != imgList && imgList.size() > 0) {
                    bigUrl = imgList.get(0).getBigUrl();
                }
            }
            helper.getView(R.id.pic_layout).setVisibility(TextUtils.isEmpty(bigUrl) ? View.GONE : View.VISIBLE);
            // The loader still receives the resolved URL when it is empty, but in that case its
            // container was already set to GONE above.
            GlideUtils.loaderImage(getContext(), bigUrl, pic);
            ViewUtils.ShowCommentAmount(content, commentCount);//评论数


            String publishTimeStr = data.getPublishTimeStr();
            String publishTime = data.getPublishTime();

            content.setPublishTime(StringUtil.isEmpty(publishTimeStr) ? publishTime : publishTimeStr);
            content.setCommentCount(data.getCommentCount());

            title.setText(data.getTitle());

            ViewUtils.titleAreadyRead(content, title);
            // The comment view starts hidden here; within this bind, only the ShowCommentAmount
            // call on the next line can show it again.
            commentCount.setVisibility(View.GONE);

            ViewUtils.ShowCommentAmount(content, commentCount);//评论
            ViewUtils.showStickStatus(data.getStickStatus(), tvTag);//是否置顶
            // The Content is stored as the row's tag so the listener reads the item of the current
            // bind; rows are recycled, and each bind overwrites the tag and the listener.
            helper.itemView.setTag(content);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Content tag = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), tag);
                }
            });

            View tvAuthPlay = helper.getView(R.id.tv_audio_play);
            ViewUtils.showAudioBtn(mDisposable, getContext(), content,tvAuthPlay);//音频播放

            // This runs last, so a non-empty front channel name overrides the source text and
            // visibility set earlier and hides the top-stick tag that showStickStatus may have
            // shown.
            ContentBean.FrechannelJSONBean frechannel = data.getFrechannelJSON();
            if (frechannel != null && !StringUtil.isEmpty(frechannel.getName())) {
                source.setText(frechannel.getName());
                source.setVisibility(View.VISIBLE);
                tvTag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_big_pic;
    }
}
