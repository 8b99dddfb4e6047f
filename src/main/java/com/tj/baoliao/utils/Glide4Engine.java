/*
 * Lets the album picker draw its images through Glide: thumbnails as square, center-cropped
 * bitmaps, and full pictures fitted inside the requested size.
 */
package com.tj.baoliao.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhongjh.albumcamerarecorder.album.engine.ImageEngine;

/**
 * Loads the album picker's thumbnails and pictures with Glide.
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Decoded as a bitmap at resize by resize, so a cell size of 200 gives a 200 by 200 crop;
        // the placeholder shows until the load completes.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Requested at high priority relative to other Glide loads and scaled to fit within
        // resizeX by resizeY without cropping.
        Glide.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }
}
