/*
 * Supplies ViewPager pages built on demand. instantiateItem creates a full-size PhotoView, hooks
 * the optional tap listener, starts a Glide load of that picture's URL and adds the view to the
 * container. destroyItem removes the view again. The page key is the view itself, which is why
 * isViewFromObject compares identity. The adapter keeps the caller's list reference, so later
 * changes to that list show up after notifyDataSetChanged.
 */
package com.zc.hubei_news.ui.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zc.hubei_news.bean.Image;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One zoomable page per picture of the caller's list; a tap on a picture goes to the listener.
 */
public class GalleryDetailViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<Image> images;
    private final PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;

    public GalleryDetailViewPagerAdapter(Context context, List<Image> images, PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener) {
        this.context = context;
        this.images = images;
        this.onPhotoTapListener = onPhotoTapListener;
    }

    public Image getItem(int position) {
        return images.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onPhotoTapListener != null) {
            photoView.setOnPhotoTapListener(onPhotoTapListener);
        }
        Glide.with(context).load(images.get(position).getImgUrl()).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone on notifyDataSetChanged, so visible pages are
        // rebuilt from the current list rather than reused.
        return POSITION_NONE;
    }
}
