package com.tj.tjbase.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;

/**
 * Loads the app font from assets, by the name given to TJBase.withFontType, either as given or
 * under "fonts/".
 */
public class FontsManage {

    /**
     * Typeface.DEFAULT when no asset of that name exists; null while TJBase is not configured, so
     * the caller asks again later.
     */
    public static Typeface getFont(String fontName) {
        AssetManager assets;
        try {
            assets = TJBase.getInstance().getContext().getAssets();
        } catch (Throwable e) {
            return null;
        }
        if (TextUtils.isEmpty(fontName)) {
            return Typeface.DEFAULT;
        }
        String[] paths = {fontName, "fonts/" + fontName};
        for (String path : paths) {
            try {
                assets.open(path).close();
                return Typeface.createFromAsset(assets, path);
            } catch (Exception ignored) {
            }
        }
        return Typeface.DEFAULT;
    }
}
