/*
 * A ViewPager adapter over StyleSliceArray entries, showing each entry's title, its first image
 * and a play icon for video content. The page view is both added to the container and returned as
 * its key, so creation and removal match by identity. Tapping a page opens the content through
 * OpenHandler, marked with FromFlag.SPECIAL. Every page is 0.8 of the pager's width.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * 自定义多页面适配器
 */
public class MultiplePagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Held by reference; a null list throws on getCount.
     */
    private List<StyleSliceArray> mList;
    private LayoutInflater layoutInflater;

    public MultiplePagerAdapter(Context context, List<StyleSliceArray> list) {
        mContext = context;
        mList = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout, container, false);
        TextView textView = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);
        ImageView playView = view.findViewById(R.id.iv_video_btn);

        StyleSliceArray item = mList.get(position);
        // These values are read once when the page is built, so the click handler opens what the
        // entry held at that moment.
        int id = item.getId();
        final int contentId = item.getContentId();
        final int contentType = item.getContentType();

        String contentTitle = item.getContentTitle();
        // Falls back to an empty string when there is no image (see getImageUrl).
        String loadUrl = getImageUrl(item);

        textView.setText("" + contentTitle);
        GlideUtils.loaderImage(mContext, loadUrl, imageView);
        container.addView(view);

        // GONE rather than INVISIBLE, so a non-video page gives the play icon no space.
        playView.setVisibility(contentType == Content.Type.VIDEO.value() ? View.VISIBLE : View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setFromFlag(FromFlag.SPECIAL);
                // Both the origin flag and the special-content flag get the same FromFlag.SPECIAL
                // value.
                content.setIsSpecialContent(FromFlag.SPECIAL);
                content.setContentType(contentType);
                OpenHandler.openContent(mContext, content);
            }
        });
        return view;
    }

    /**
     * Takes the first image only: its big URL, or its plain URL when the big one is empty, and ""
     * when the item is null or has no images. For example, bigUrl "" and url "a.jpg" gives
     * "a.jpg".
     */
    private String getImageUrl(StyleSliceArray item) {
        String url = "";
        if (item != null) {
            List<StyleSliceArray.ImgListBean> imgList = item.getImgList();
            if (imgList != null && imgList.size() > 0) {
                StyleSliceArray.ImgListBean imgListBean = imgList.get(0);
                url = imgListBean.getBigUrl();
                if (StringUtil.isEmpty(url)) {
                    url = imgListBean.getUrl();
                }
            }
        }
        return url;
    }

    @Override
    public float getPageWidth(int position) {
        // Fixed at 0.8 for every page count, so even a single page leaves part of the pager empty.
        return 0.8f;
    }
}
