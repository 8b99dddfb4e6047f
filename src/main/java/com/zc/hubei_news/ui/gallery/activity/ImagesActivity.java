/*
 * Shows a list of image URLs from the intent in a ViewPager of zoomable pages. initEventAndData
 * turns each URL into an Image and clamps the start position. It then attaches the pager adapter
 * with a tap listener that finishes the activity, and keeps the counter text in step with page
 * changes. The save button loads the current page's picture as a bitmap through Glide and writes
 * it to the album, with a toast for the outcome.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.gallery.adapter.GalleryDetailViewPagerAdapter;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Full-screen pictures ("img_urls_array"), opened at "current_img_position": swipe, zoom, an
 * n/total counter, save to the album; a tap closes the viewer.
 */
public class ImagesActivity extends BaseActivityByDust {

    @ViewInject(R.id.images_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.images_index)
    private TextView indexText;

    private final List<Image> images = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_images;
    }

    @Override
    protected void initEventAndData() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("img_urls_array");
        int position = getIntent().getIntExtra("current_img_position", 0);
        if (urls != null) {
            for (String url : urls) {
                Image image = new Image();
                // A null URL becomes an empty string and others are trimmed. Every URL therefore
                // keeps its own entry, and pager positions match the intent's list.
                image.setImgUrl(url == null ? "" : url.trim());
                images.add(image);
            }
        }
        // An out-of-range start falls back to 0, which includes any start when the list is empty.
        // For example, position 5 with 3 URLs opens the first picture.
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        viewPager.setAdapter(new GalleryDetailViewPagerAdapter(this, images, (view, x, y) -> finish()));
        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                showIndex(pos);
            }
        });
        // Passing false skips the page animation. showIndex is called directly because moving to
        // the page already current, such as 0, fires no onPageSelected.
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // The counter is one-based, so the third of five pictures shows 3/5. An empty list shows
        // an empty string.
        indexText.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    @Event(R.id.images_save)
    private void onClickSave(View view) {
        if (images.isEmpty()) return;
        // getCurrentItem indexes images directly because the adapter's pages follow this same
        // list.
        String url = images.get(viewPager.getCurrentItem()).getImgUrl();
        Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A non-null result from save2Album picks the success toast and null picks the
                // failure toast. If Glide cannot load the picture, this method never runs and no
                // toast appears.
                ToastUtils.showToast(ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG) != null ? "保存成功" : "保存失败");
            }
        });
    }

    @Override
    public void setStatusBarColor(android.app.Activity activity) {
    }
}
