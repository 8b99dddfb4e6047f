/*
 * Every public method either checks the target view with canLoad or hands off to an overload that
 * does. The check comes first, then one Glide request is built from the view, from the address
 * cleaned by replacePictureAddress and from a RequestOptions chosen per method, and the result
 * goes into the view. The methods differ only in the transformation and placeholder they apply: a
 * named option set, a caller's resource, stretching, rounded corners, a circle or a blur. Nothing
 * is stored between calls, so each call stands alone.
 */
package com.tj.tjbase.utils.gilde;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tj.tjbase.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Image loading through Glide, with the base library's placeholders.
 */
public class GlideUtils {

    /**
     * Named option sets: "options_huodongdetail_backer" fits logos inside the view, anything else
     * ("options") crops to fill it.
     */
    private static RequestOptions options(String optionsName) {
        // The same resource serves as placeholder and error image, so a failed or empty address
        // leaves the default background showing.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.tjbase_default_4_3_bg)
                .error(R.mipmap.tjbase_default_4_3_bg);
        // The constant is on the left of equals, so a null name does not throw and simply falls
        // through to centerCrop.
        if ("options_huodongdetail_backer".equals(optionsName)) {
            return options.fitCenter();
        }
        return options.centerCrop();
    }

    /**
     * Glide refuses loads for a destroyed activity; those are skipped.
     */
    private static boolean canLoad(ImageView view) {
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        // Walks down the chain of wrapped contexts, for example a theme wrapper around an
        // activity, until it reaches an Activity. Only an Activity that is finishing or destroyed
        // stops the load.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The chain ended without an Activity, as with an application context, so the load goes
        // ahead.
        return true;
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, "options");
    }

    public static void loadImage(ImageView view, String url, String optionsName) {
        if (!canLoad(view)) {
            return;
        }
        // Glide.with(view) binds the request to the lifecycle of the view's host rather than to
        // the whole application.
        Glide.with(view).load(replacePictureAddress(url)).apply(options(optionsName)).into(view);
    }

    /**
     * Like the named variant, but centerCrop is fixed and the caller's resource id is used for
     * both placeholder and error.
     */
    public static void loadImage(ImageView view, String url, int placeholder) {
        if (!canLoad(view)) {
            return;
        }
        Glide.with(view).load(replacePictureAddress(url))
                .apply(new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder))
                .into(view);
    }

    /**
     * Stretches the picture over the whole view.
     */
    public static void loadFitXY(String url, ImageView view) {
        if (!canLoad(view)) {
            return;
        }
        // FIT_XY is set on the view and dontTransform keeps Glide from cropping or fitting the
        // bitmap itself, so the view's scale type alone decides the stretch.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(view).load(replacePictureAddress(url))
                .apply(new RequestOptions().dontTransform()
                        .placeholder(R.mipmap.tjbase_default_4_3_bg).error(R.mipmap.tjbase_default_4_3_bg))
                .into(view);
    }

    public static void loaderRoundImage(String url, ImageView view, int cornerDp) {
        if (!canLoad(view)) {
            return;
        }
        // CenterCrop runs before the rounding, so the corners are cut on the already cropped
        // bitmap. cornerDp is passed unchanged to GlideRoundTransform together with the view's
        // context.
        Glide.with(view).load(replacePictureAddress(url))
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new GlideRoundTransform(view.getContext(), cornerDp))
                        .placeholder(R.drawable.tjbase_default_round_bg).error(R.drawable.tjbase_default_round_bg))
                .into(view);
    }

    public static void loadCircleImage(ImageView view, String url) {
        loadCircleImage(view, url, R.drawable.tjbase_default_circle_bg);
    }

    public static void loadCircleImage(ImageView view, String url, int placeholder) {
        if (!canLoad(view)) {
            return;
        }
        Glide.with(view).load(replacePictureAddress(url))
                .apply(new RequestOptions().transform(new CircleCrop()).placeholder(placeholder).error(placeholder))
                .into(view);
    }

    /**
     * A user's head picture, with the default avatar while loading or when there is none.
     */
    public static void loadUserPhotoCircleImage(ImageView view, String url) {
        loadCircleImage(view, url, R.drawable.tjbase_default_avatar);
    }

    /**
     * A heavily blurred copy of the picture, for backgrounds.
     */
    public static void loadBlur(ImageView view, String url) {
        if (!canLoad(view)) {
            return;
        }
        // BlurTransformation(25, 3) takes the blur radius first and a sampling factor second; the
        // sampling factor scales the bitmap down before blurring. No placeholder or error image is
        // set on this request.
        Glide.with(view).load(replacePictureAddress(url))
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into(view);
    }

    /**
     * Trims the picture address; an empty one becomes null so Glide shows the error image.
     */
    private static String replacePictureAddress(String url) {
        // TextUtils.isEmpty is true for both null and "". A value made only of spaces passes this
        // check and is trimmed to an empty string.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url.trim();
    }
}
