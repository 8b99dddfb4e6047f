package com.zc.hubei_news.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's annotation processor generates GlideApp and GlideRequests in
 * this package from it.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    /**
     * The app declares no Glide modules in its manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
