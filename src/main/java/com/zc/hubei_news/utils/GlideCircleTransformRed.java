/*
 * A Glide bitmap transformation that first crops a picture to a centred circle and then draws a
 * red stroke around the circle's edge on that same bitmap. The ring width scales with the picture
 * size. Equality, hash and disk-cache key all come from ID, which differs from the plain circle
 * transform's ID, so cached results of the two never mix.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops a picture to a centred circle with a red ring round it (highlighted avatars).
 */
public class GlideCircleTransformRed extends BitmapTransformation {
    private static final String ID = "com.zc.hubei_news.utils.GlideCircleTransformRed";
    private static final int RING_COLOR = Color.parseColor("#D70C2A");

    public GlideCircleTransformRed(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        int size = Math.min(circle.getWidth(), circle.getHeight());
        // The ring is one twentieth of the shorter side but at least 2 px. For example, a 200 px
        // side gives 10 px, and a 30 px side would give 1.5 px, which is raised to 2 px.
        float ringWidth = Math.max(2f, size / 20f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(RING_COLOR);
        // A stroke is centred on its path, so the radius is pulled in by half the width to keep
        // the ring's outer edge on the circle's edge. With a 200 px side and a 10 px ring, the
        // radius is 95 and the stroke covers 90 to 100.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, size / 2f - ringWidth / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        // Instances are equal by type alone because the ring colour and width are not
        // per-instance.
        return o instanceof GlideCircleTransformRed;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
