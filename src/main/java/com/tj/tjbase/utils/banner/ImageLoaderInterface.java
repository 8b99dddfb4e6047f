package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.view.View;

/**
 * Creates and fills the page views of a Banner.
 */
public interface ImageLoaderInterface {

    void displayImage(Context context, Object path, View view);

    View createImageView(Context context);
}
