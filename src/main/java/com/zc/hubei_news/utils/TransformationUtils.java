/*
 * Glide target that shows a bitmap and then sets the ImageView's height so the image keeps its
 * aspect ratio at the view's current width.
 */
package com.zc.hubei_news.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 描述：Glide自定义适配LayoutParams
 */
public class TransformationUtils extends ImageViewTarget<Bitmap> {

    private ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int realHeight = resource.getHeight();
        int realWidth = resource.getWidth();
        // This is 0 if the view has not been laid out, which makes the height 0.
        int targetWidth = target.getWidth();
        // The 0.1 factors cancel, so this is targetWidth / realWidth. A 1080-wide view and a
        // 540x300 bitmap give 2.0 and a height of 600.
        double aspectRatio = (double) targetWidth * 0.1 / ((double) realWidth * 0.1);
        int targetHeight = (int) ((float) realHeight * (float) aspectRatio);
        ViewGroup.LayoutParams para = target.getLayoutParams();
        para.height = targetHeight;
        target.setLayoutParams(para);
    }
}
