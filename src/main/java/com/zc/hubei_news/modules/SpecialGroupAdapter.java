/*
 * Pages a list of special-topic entries in a ViewPager, one inflated card per entry with a
 * thumbnail and title. instantiateItem builds each card and adds it to the container, and the card
 * itself is the key object that isViewFromObject compares. A click on a card turns its entry into
 * a Content of the SPECIAL type and passes it to OpenHandler. The channel id comes from the
 * SpecialRecommendData given to the constructor, while setContent replaces only the entry list.
 */
package com.zc.hubei_news.modules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SpecialRecommendData;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 专辑 适配器
 */

public class SpecialGroupAdapter extends PagerAdapter {

    /**
     * The adapter owns this copy, so later changes to the source list do not affect the pager
     * until setContent is called.
     */
    private List<SpecialRecommendData.SpecialJsonArrayBean> mListData;

    /**
     * Kept only so clicks can read its special channel id; it stays null when the constructor got
     * null, and clicks then leave the channel id unset.
     */
    private SpecialRecommendData data;

    /**
     * A null argument gives an empty pager with getCount of 0.
     */
    public SpecialGroupAdapter(SpecialRecommendData data) {
        mListData = new ArrayList<>();
        if (data != null) {
            this.data = data;
            mListData.addAll(data.getSpecialJsonArray());
        }
    }

    /**
     * Replaces every entry and keeps the constructor's data. A null list empties the pager.
     */
    public void setContent(List<SpecialRecommendData.SpecialJsonArrayBean> contents) {
        mListData.clear();
        if (contents != null) {
            mListData.addAll(contents);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and rebuild
        // all live pages, so setContent is reflected even when the count does not change.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.com_item_special_group_sub_layout, container, false);
        TextView title = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);
        final SpecialRecommendData.SpecialJsonArrayBean bean = mListData.get(position);

        final int id = bean.getId();
        // Both the id and the content id of the opened Content are taken from the entry's id.
        final int contentId = bean.getId();
        final int specialType = bean.getSpecialType();
        final int indexMode = bean.getIndexMode();
        final int classfyStyleMode = bean.getClassfyStyleMode();
        final int indexBackMode = bean.getIndexBackMode();
        final String specialName = bean.getSpecialName();

        String smallUrl = bean.getRecommendedThumbnail();
        String url = bean.getListThumbnail();
        // The recommended thumbnail wins when it is not empty; otherwise the list thumbnail is
        // used.
        url = StringUtil.isEmpty(smallUrl) ? url : smallUrl;
        final int contentType = Content.Type.SPECIAL.value();

        // The default background is shown while the new image loads whenever the tagged URL
        // differs from this one, and the tag is then updated.
        if (imageView.getTag(R.id.big_image_url) != url){
            imageView.setImageResource(R.mipmap.tjbase_default_bg);
        }
        imageView.setTag(R.id.big_image_url,url);

        GlideUtils.loaderGifORImage(imageView.getContext(),url,imageView);

        title.setText(specialName);

        // The view must be added to the container before it is returned, since the pager matches
        // pages by view identity.
        container.addView(view);

        // The listener captures the entry's fields as finals at build time, so a click opens the
        // values the card was built with.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Content cardBean = new Content();
                cardBean.setId(id);
                cardBean.setTitle(specialName);
                cardBean.setContentId(contentId);
                cardBean.setFromFlag(FromFlag.SPECIAL);
                cardBean.setIsSpecialContent(FromFlag.SPECIAL);
                cardBean.setContentType(contentType);
                cardBean.setSpecialType(specialType);
                cardBean.setIndexMode(indexMode);
                cardBean.setClassfyStyleMode(classfyStyleMode);
                cardBean.setIndexBackMode(indexBackMode);
                if (data != null) {
                    cardBean.setChannelId(data.getSpecialChannelId());
                }
                OpenHandler.openContent(view.getContext(), cardBean);
            }
        });

        return view;
    }

}
