package com.zc.hubei_news.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zc.hubei_news.R;

/**
 * The shared Universal Image Loader and its display options, for the classes that load pictures
 * with it (App initialises the loader).
 */
public interface ImageLoaderInterface {
    ImageLoader imageLoader = ImageLoader.getInstance();

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.common_default_bg)
            .showImageForEmptyUri(R.mipmap.common_default_bg)
            .showImageOnFail(R.mipmap.common_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * For avatars: the default avatar while loading or when there is none.
     */
    DisplayImageOptions optionsPhoto = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.defaultavatar)
            .showImageForEmptyUri(R.mipmap.defaultavatar)
            .showImageOnFail(R.mipmap.defaultavatar)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
