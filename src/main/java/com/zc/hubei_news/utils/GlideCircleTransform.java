/*
 * A Glide bitmap transformation that crops a picture to a centred circle using Glide's own
 * circleCrop. Every instance is equal to every other and shares one hash and one disk-cache key
 * built from ID, so Glide treats them as the same transformation when it looks up cached results.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops a picture to the largest centred circle (round avatars).
 */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * Feeds both hashCode and the disk-cache key. Changing it makes earlier cached circle crops
     * unreachable.
     */
    private static final String ID = "com.zc.hubei_news.utils.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by type alone because no instance state changes the output.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is the UTF-8 charset Glide keys use.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
