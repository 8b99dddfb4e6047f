/*
 * Process-wide singleton created lazily by double-checked locking. initSkinManager stores the
 * application context and the skin. getSkinColor resolves a colour resource through whichever
 * context is available.
 */
package com.tj.tjbase.skin;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.TJBase;

/**
 * Holds the current skin and resolves colours for it.
 */
public class SkinWrapper {
    /**
     * volatile so a thread that sees a non-null instance also sees a fully constructed object.
     */
    private static volatile SkinWrapper instance;
    private Context context;
    private SkinType skinType = SkinType.SKIN_BLUE;

    private SkinWrapper() {
    }

    public static SkinWrapper getInstance() {
        if (instance == null) {
            synchronized (SkinWrapper.class) {
                if (instance == null) {
                    instance = new SkinWrapper();
                }
            }
        }
        return instance;
    }

    public void initSkinManager(Context context, SkinType skinType) {
        // Stores the application context rather than the one passed in, so the singleton does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
        this.skinType = skinType == null ? SkinType.SKIN_BLUE : skinType;
    }

    /**
     * Before initSkinManager the colour is read through TJBase's context.
     */
    public int getSkinColor(int colorResId) {
        Context ctx = context != null ? context : TJBase.getInstance().getContext();
        return ContextCompat.getColor(ctx, colorResId);
    }
}
