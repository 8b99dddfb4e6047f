// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core is not served by any registry).
// An image to share, given as a bitmap or as a URL.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;
    private final String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }

    /**
     * An image with neither a bitmap nor a URL has nothing to show.
     */
    public boolean isEmpty() {
        return bitmap == null && (url == null || url.isEmpty());
    }

    @Override
    public String toString() {
        return bitmap != null
                ? "UMImage{bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "}"
                : "UMImage{url='" + url + "'}";
    }
}
