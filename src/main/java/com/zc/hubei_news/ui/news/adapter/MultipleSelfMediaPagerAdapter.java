/*
 * A ViewPager adapter for self-media list entries, showing each title with its small picture drawn
 * through GrayUitls.setGray. Each page view is added to the container and returned as its own key,
 * so isViewFromObject and destroyItem match by identity. Tapping opens the content through
 * OpenHandler with its id, content id and type. Every page is 0.7 of the pager's width.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

/**
 * 自定义多页面适配器
 */
public class MultipleSelfMediaPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Held by reference; getCount throws when the list is null.
     */
    private List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> mList;
    private LayoutInflater layoutInflater;

    public MultipleSelfMediaPagerAdapter(Context context,
            List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> list) {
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
        // Removes the view that instantiateItem added and returned for this page.
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout, container, false);
        TextView textView = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);

        SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean item = mList.get(position);
        // Read when the page is built, so the click opens the values the entry had at that moment.
        int id = item.getId();
        final int contentId = item.getContentId();
        final int contentType = item.getContentType();

        String contentTitle = item.getTitle();
        // Only the small picture URL is used; there is no fallback to another image field.
        String loadUrl = item.getSmallPicUrl();

        textView.setText("" + contentTitle);
        GlideUtils.loaderImage(mContext, loadUrl, imageView);
        // Applied to the ImageView after the load is started.
        GrayUitls.setGray(imageView);
        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                // The literal 2 is used for both the origin flag and the special-content flag.
                content.setFromFlag(2);
                content.setIsSpecialContent(2);
                content.setContentType(contentType);
                OpenHandler.openContent(mContext, content);
            }
        });
        return view;
    }
    
    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.7 of the width, so part of the next page stays visible.
        return 0.7f;
    }
}
