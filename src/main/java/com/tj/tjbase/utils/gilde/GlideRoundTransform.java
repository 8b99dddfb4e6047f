/*
 * A Glide transformation that redraws the bitmap with rounded corners at the input's own size,
 * ignoring the requested output size. The radius is fixed in pixels at construction from the dp
 * value, and the corner mask picks which corners stay round. equals, hashCode and
 * updateDiskCacheKey all derive from the radius and the mask, so Glide caches a separate result
 * for each combination.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of a bitmap by a radius in dp. The corner type picks the corners as a bit
 * set: 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right (3 = both top, 5 = both left);
 * without one all four are rounded.
 */
public class GlideRoundTransform extends BitmapTransformation {
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;
    public static final int CORNER_ALL = 15;
    /**
     * Identifies this transformation in the hash and in the disk cache key.
     */
    private static final String ID = "com.tj.tjbase.utils.gilde.GlideRoundTransform";

    private final float radius;
    private final int cornerType;

    public GlideRoundTransform(Context context, int dp) {
        this(context, dp, CORNER_ALL);
    }

    public GlideRoundTransform(Context context, int dp, int cornerType) {
        // For example, 8 dp at density 3 gives a radius of 24 px.
        this.radius = context.getResources().getDisplayMetrics().density * dp;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The target comes from Glide's pool at the source size and has alpha, so the cut corners
        // stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader fills each shape drawn below with the matching pixels of the source bitmap.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Corners that stay square are painted over with plain squares.
        if ((cornerType & CORNER_TOP_LEFT) == 0) {
            // Each square is radius by radius and uses the same shader, so it brings back the
            // image pixels that the round rectangle left out. For example, cornerType 3 keeps both
            // top corners round and squares the two bottom ones.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if ((cornerType & CORNER_TOP_RIGHT) == 0) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if ((cornerType & CORNER_BOTTOM_LEFT) == 0) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if ((cornerType & CORNER_BOTTOM_RIGHT) == 0) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        // Equal means the same radius in pixels and the same mask, whatever dp and density
        // produced that radius.
        return other.radius == radius && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Mixes the same two values that equals compares, so equal transforms share a hash.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 17 + cornerType;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // After the ID bytes come eight bytes, four for the float radius and four for the mask.
        // Changing this layout changes every disk cache key, so earlier cached results would no
        // longer be found.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(cornerType).array());
    }
}
