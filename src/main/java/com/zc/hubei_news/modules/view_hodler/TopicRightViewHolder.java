/*
 * Binds a topic row: first image, title with read state, time, source, tag and a gray tag name. It
 * also makes the whole row open the topic detail screen. Display work is delegated to ViewUtils
 * and GlideUtils, and the click goes to OpenHandler with the content bound most recently.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 话题条目
 */
public class TopicRightViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    private String mDetailStr = "http://203.0.113.10/fhappH5/#/topicConversation_detail";
    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

    @ViewInject(R.id.layout_photo)
    View layout_photo;

    public TopicRightViewHolder(View itemView) {
        super(itemView);
        // xUtils injection fills the annotated views before setContent uses them.
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, Context context) {
        // The listener is replaced on every bind, so a recycled row opens the content it currently
        // shows, using the clicked view's context.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenHandler.openTopicDetailActivity(v.getContext(), content);
            }
        });
        // Only the image at index 0 is shown, loaded through the GIF-or-image helper.
        String image1 = content.getImgUrl(0);
        tvTagName.setText(content.getTagName());

        GrayUitls.setTextColorGray(tvTagName, context);
        // The tag name is recoloured after its text is set, using the given context.
        GlideUtils.loaderGifORImage(context, image1, photoIV);


        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.showTAG(content, tagTV);
    }

}
