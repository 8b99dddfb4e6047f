/*
 * Renders a text-only content item into a list row and opens it on tap. convert builds a Content
 * from the item's ids, type, publish time, comment count, source and title. It passes that object
 * to the ViewUtils helpers for the title, read color, source, time, comment count, audio button
 * and tag. The same object becomes the row's view tag and is read back in the click handler, which
 * reapplies the read styling to the title after opening. A non-empty front channel name replaces
 * the source and hides the tag.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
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
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

public class MediaNewsTextBinder extends QuickItemBinder<ContentBeanNewsText> {
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private GSYVideoHelper smallVideoHelper;
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private final CompositeDisposable mDisposable;


    /**
     * The container is passed to ViewUtils.showAudioBtn on every bind.
     */
    public MediaNewsTextBinder(CompositeDisposable disposable) {
        mDisposable = disposable;

    }


    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsyVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsyVideoHelperBuilder;
    }


    @Override
    public void convert(BaseViewHolder helper, ContentBeanNewsText data) {
        TextView tvTag = (TextView) helper.getView(R.id.tv_no_pic_tag);
        TextView source = (TextView) helper.getView(R.id.tv_no_pic_source);
        TextView commentCount = (TextView) helper.getView(R.id.tv_no_pic_count_comment);
        TextView noPicTitleTV = (TextView) helper.getView(R.id.tv_no_pic_title);
        TextView time = (TextView) helper.getView(R.id.tv_no_pic_day);
        if (data != null) {
            final Content content = new Content();
            content.setId(data.getId());
            content.setContentId(data.getContentId());
            content.setContentType(data.getContentType());
            String picTimeStr = data.getPublishTimeStr();
            String picTime = data.getPublishTime();
            // Uses the formatted time string when it is non-empty, otherwise the raw publish time;
            // an empty publishTimeStr therefore shows publishTime.
            content.setPublishTime(StringUtil.isEmpty(picTimeStr) ? picTime : picTimeStr);
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            content.setCommentCount(data.getCommentCount());
            content.setSource(data.getSource());

            content.setTitle(data.getTitle());
            ViewUtils.ShowTitle(content, noPicTitleTV);
            ViewUtils.titleAreadyRead(content, noPicTitleTV);//标题颜色


            String sourceName = data.getSource();//来源
            // The source is set directly here, and ShowSource below then gets the same value
            // through content; because it runs later, it has the last say unless the front channel
            // block overrides it.
            source.setText(sourceName);
            source.setVisibility(TextUtils.isEmpty(sourceName) ? View.GONE : View.VISIBLE);

            ViewUtils.ShowSource(content, source);//来源
            ViewUtils.ShowTime(content, time);//时间
            ViewUtils.ShowCommentAmount(content, commentCount);//评论数
            // This runs after ShowCommentAmount and nothing later touches the view, so the comment
            // count is hidden in every bound row whatever that helper set.
            commentCount.setVisibility(View.GONE);
            ViewUtils.listAreadyRed(content, noPicTitleTV);//列表已读
            //音频播放
            View tvAuthPlay = helper.getView(R.id.tv_audio_play);
            ViewUtils.showAudioBtn(mDisposable, getContext(), content,tvAuthPlay);//音频播放
            //标签
            ViewUtils.showTAG(content, tvTag);

            helper.itemView.setTag(content);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read when the click happens, so it reflects the item of the most
                    // recent bind of this row.
                    final Content tag = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), tag);
                    // This uses the content and title view captured by this bind; since the
                    // listener is replaced on every bind, they match the tag read above.
                    ViewUtils.listAreadyRed(content, noPicTitleTV);//列表已读
                }
            });
            // Checked last so that a named front channel overrides the source text and visibility
            // from ShowSource and hides the tag set by showTAG.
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
        return R.layout.com_item_no_pic;
    }
}
