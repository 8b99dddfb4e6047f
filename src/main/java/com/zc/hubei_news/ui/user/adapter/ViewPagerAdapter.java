/*
 * Pages through a list of image URLs, creating one full-size ImageView per URL and loading it with
 * GlideUtils. The page count follows the URL list, and a null list gives 0 pages.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zc.hubei_news.bean.LookCoverBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;

/**
 * One page per cover picture.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> imgList;
    private ArrayList<LookCoverBean.DataBean.ArrJsonBean> contents;

    public ViewPagerAdapter(Context context, ArrayList<String> imgList, ArrayList<LookCoverBean.DataBean.ArrJsonBean> contents) {
        this.context = context;
        this.imgList = imgList;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GlideUtils.loaderImageDefaultScaleType(context, imgList.get(position), imageView);
        container.addView(imageView);
        // The view itself is returned as the page key. That is why isViewFromObject compares by
        // identity and destroyItem can cast the key back to a View to remove it.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
