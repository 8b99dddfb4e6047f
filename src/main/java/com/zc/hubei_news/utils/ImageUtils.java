/*
 * Size helpers for images. One reads a drawable resource's pixel size without decoding its pixels;
 * the others set a view's height from a width-to-height ratio and the view's current width.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ImageUtils {
    public static void getImageWidthHeightFromRes(final Context context, int res, final int[] widthAndHeight) {
        if (res <= 0) return;
        final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating a bitmap.
        // widthAndHeight needs at least two slots and is left unchanged when res <= 0.
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), res, bitmapOptions);
        widthAndHeight[0] = bitmapOptions.outWidth;
        widthAndHeight[1] = bitmapOptions.outHeight;
    }

    public static void setImageViewRatio(Context context, final View imageView, final Bitmap bitmap) {
        if (bitmap == null) return;
        setImageViewRatio(context, imageView, bitmap.getWidth(), bitmap.getHeight());
    }

    public static void setImageViewRatio(Context context, final View imageView, int width, int height) {
        // Example: an 800x400 image in a view 1080px wide gives a ratio of 2.0 and a height of
        // 540. The compound division below truncates to int.
        float ratio = width / (float) height;
        int imageViewWidth = imageView.getMeasuredWidth();
        // An unmeasured view falls back to the right edge of its visible rect, then to the screen
        // width minus 50.
        if (imageViewWidth == 0) {
            Rect rect = new Rect();
            imageView.getLocalVisibleRect(rect);
            imageViewWidth = rect.right;
        }
        if (imageViewWidth == 0) {
            imageViewWidth = context.getResources().getDisplayMetrics().widthPixels - 50;
        }

        imageViewWidth /= ratio;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = imageViewWidth;
        imageView.requestLayout();
        imageView.invalidate();
    }
}
