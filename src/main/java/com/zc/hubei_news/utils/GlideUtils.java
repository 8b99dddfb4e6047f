/*
 * Static helpers that start Glide image loads into ImageViews. Most helpers pass the URL through
 * replacePictureAddress, build RequestOptions with placeholder, error drawable, caching and
 * priority, and start the load into the view. Every loading helper then calls GrayUitls.setGray
 * straight away, before the asynchronous load finishes; the color filter stays on the view, so it
 * also covers the drawable that arrives later. A null context makes each helper return before any
 * load. The circle, head and corner-size helpers still gray the view on that path. One helper
 * downloads the file first and sizes the view from the decoded bitmap itself.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;

import java.io.File;

/*********************
 * Glide图片替换工具类
 ********************/
public class GlideUtils {

    static int imageWidthPixels = 1024;
    static int imageHeightPixels = 768;
    /**
     *通用方法，剪切超出手机高度的图片
     *@param context 上下文对象
     *@param urlTemp 图片url
     *@param iv 目标imageView
     */
    public static void loaderImageWith_W_H_NO_PlaceHoder(final Context context,final String urlTemp, final ImageView iv) {
        if (context == null) {
            return;
        }
        // Requests the image as a downloaded File rather than a drawable, so the callback can
        // check its type and read its full-size dimensions before anything is shown. This request
        // puts nothing into iv by itself, and no placeholder is set.
        GlideApp.with(context).asFile()
                .load(urlTemp)
                .dontAnimate()
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // Only the exact result "gif" takes the animated path; any other result
                        // from BitmapUtils.getImageType is decoded as a still bitmap.
                        if ("gif".equals(BitmapUtils.getImageType(resource))) {
                            // The first frame is decoded only to learn the dimensions; a file that
                            // fails to decode leaves the view untouched.
                            Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.getBitmap(resource.getAbsolutePath());
                            if (bitmap == null)
                                return;

                            // Height cap is screen height minus 120dp plus the status-bar height.
                            // Example: a 1920px-high screen where dip2px gives 360px and the
                            // status bar is 75px yields 1920 - 360 + 75 = 1635.
                            int maxHeight = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 120) + ScreenUtils.getStatusBarHeight(context);
                            int maxWidth = ScreenUtils.getScreenWidth(context);
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();

                            // Scales the height to fill the screen width while keeping the aspect
                            // ratio, in integer math. Example: a 600x1200 bitmap on a 1080-wide
                            // screen gives 1200*1080/600 = 2160. The lp fields are written
                            // directly, so iv must already have layout params.
                            int newHeight = bitmapHeight * maxWidth / bitmapWidth;
                            ViewGroup.LayoutParams lp = iv.getLayoutParams();
                            lp.width = maxWidth;
                            if (newHeight > maxHeight) {
                                lp.height = maxHeight;
                            } else {
                                lp.height = newHeight;
                            }
                            iv.setLayoutParams(lp);
                            // GIFs are only capped, never cropped, so when the cap applies FIT_XY
                            // squeezes the frames into the shorter box.
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);

                            // Second request for the same URL, this time decoded as an animated
                            // GIF into the view that was just sized.
                            GlideApp.with(context)
                                    .asGif()
                                    .load(urlTemp)
                                    .into(iv);
                        } else {
                            Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.getBitmap(resource.getAbsolutePath());
                            if (bitmap == null)
                                return;

                            int maxHeight = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 120) + ScreenUtils.getStatusBarHeight(context);
                            int maxWidth = ScreenUtils.getScreenWidth(context);
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();

                            int newHeight = bitmapHeight * maxWidth / bitmapWidth;
                            ViewGroup.LayoutParams lp = iv.getLayoutParams();
                            lp.width = maxWidth;
                            if (newHeight > maxHeight) {
                                lp.height = maxHeight;
                                iv.setLayoutParams(lp);
                                // Converts the capped view height back into source pixels so the
                                // kept top slice matches the screen aspect. Continuing the
                                // example, 1635*600/1080 = 908, so the top 908 rows of the
                                // 600-wide bitmap are kept and the rest is dropped.
                                int cutHeight = maxHeight * bitmapWidth / maxWidth;
                                Bitmap newbitmap = com.blankj.utilcode.util.ImageUtils.clip(bitmap, 0, 0, bitmapWidth, cutHeight, false);
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                iv.setImageBitmap(newbitmap);
                                // Long press offers to save the clipped bitmap, not the full
                                // image, to the album as JPEG. A non-null save2Album result is
                                // shown as success. Returning false reports the long press as not
                                // consumed.
                                iv.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        new AlertDialog.Builder(context)
                                                .setItems(new String[]{"保存图片到本地"}, (dialog, which) ->
                                                        ToastUtils.showToast(com.blankj.utilcode.util.ImageUtils.save2Album(newbitmap, Bitmap.CompressFormat.JPEG) != null ? "保存成功" : "保存失败"))
                                                .show();
                                        return false;
                                    }
                                });
                            } else {
                                //高度未超出
                                lp.height = newHeight;
                                iv.setLayoutParams(lp);
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                // Images within the cap are shown uncropped, and a long-press save
                                // here stores the full decoded bitmap.
                                iv.setImageBitmap(bitmap);
                                iv.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        new AlertDialog.Builder(context)
                                                .setItems(new String[]{"保存图片到本地"}, (dialog, which) ->
                                                        ToastUtils.showToast(com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null ? "保存成功" : "保存失败"))
                                                .show();
                                        return false;
                                    }
                                });

                            }
                        }
                    }
                });

        //处理需要变灰的特别页面
        GrayUitls.setGray(iv);
    }

    /**
     * Delegates to loaderAsGifImage, where Glide decides from the data whether to show an animated
     * GIF or a still image.
     */
    public static void loaderGifORImage(Context context, String imageUrl, ImageView view) {
        loaderAsGifImage(context, imageUrl, view);
    }

    /***
     * 加载GIF图片
     */
    public static void loaderAsGifImage(Context context, String imageUrl, ImageView view) {
        if (context == null) {
            return;
        }
        // Only a placeholder is set here. DiskCacheStrategy.ALL keeps both the source data and the
        // decoded results in the disk cache.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.common_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        Glide.with(context).load(imageUrl).apply(options).into(view);
        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    public static void loadAsGifImage(Context context, String imageUrl, ImageView view, int placeholder) {
        if (context == null) {
            return;
        }
        // The caller's placeholder resource also serves as the error drawable, so it must be a
        // valid drawable id.
        RequestOptions options = new RequestOptions().placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        Glide.with(context).load(imageUrl).apply(options).into(view);
        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    /***
     * 载入普通图片（只转化灰色,不改变高度）
     */
    public static void loaderImageWithBaoliao(Context context, String imageUrl, ImageView view) {
        if (context == null) {
            return;
        }

        imageUrl = replacePictureAddress(imageUrl);

        // Drops any existing imageView2 suffix before a new one is appended. Example:
        // a.jpg?imageView2/1/w/200 splits into a.jpg? and 1/w/200, and the trailing ? is trimmed
        // to leave a.jpg. A URL without the marker splits into one piece and is kept as it is.
        if (!TextUtils.isEmpty(imageUrl)) {
            String[] split = imageUrl.split("imageView2/");
            if (split.length >= 2) {
                imageUrl = split[0];
                if (imageUrl.endsWith("?")) {
                    imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
                }
            }
        }

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.common_default_bg)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);

        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getWidth is 0 before the view has been laid out, so the screen width is used in its
        // place.
        int realWidth = view.getWidth();
        if (realWidth <= 0) {
            realWidth = ScreenUtils.getScreenWidth(context);
        }
        int realHeight = wm.getDefaultDisplay().getHeight();
        // Appends an imageView2/4/w/<width> query to the base URL. Example: with a width of 1080,
        // a.jpg becomes a.jpg?imageView2/4/w/1080.
        GlideApp.with(context).load(imageUrl + "?imageView2/4/w/" + realWidth).apply(options).into(view);
        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    /**
     * 加载图片
     */
    public static void loaderImage(Context context, String imageUrl, ImageView view) {
        if (context == null) {
            return;
        }

        imageUrl = replacePictureAddress(imageUrl);

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);

        // centerCrop is set on the request before the options are applied; the options add the
        // placeholder, the error image and full disk caching.
        GlideApp.with(context).load(imageUrl).centerCrop().apply(options).into(view);

        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    /***
     * 加载图片原比例（宽高尽量全部显示）
     */
    public static void loaderImageDefaultScaleType(Context context, String imageUrl, ImageView view) {
        if (context == null) {
            return;
        }
        imageUrl = replacePictureAddress(imageUrl);
        // No transformation and no disk strategy are set, so Glide's defaults decide caching, and
        // Glide picks its scaling from the view's scaleType.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);
        GlideApp.with(context).load(imageUrl).apply(options).into(view);
        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    /**
     * 加载圆角图片
     */
    public static void loaderRoundImage(Context context, String imageUrl, ImageView view) {
        if (context == null) {
            return;
        }

        imageUrl = replacePictureAddress(imageUrl);
        // Applies centerCrop with placeholder and error drawables and no animation; no disk cache
        // strategy is set.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);

        GlideApp.with(context).load(imageUrl).apply(options).into(view);

        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    /**
     * 加载圆形图片
     */
    public static void loaderGlideCircleImageIC(Context context, String imageUrl, ImageView view) {

        // Without a context the view is still grayed, so a gray theme tints whatever the view
        // already shows.
        if (context == null) {
            GrayUitls.setGray(view);
            return;
        }
        imageUrl = replacePictureAddress(imageUrl);
        // skipMemoryCache(true) keeps these circle-cropped results out of Glide's memory cache, so
        // each bind decodes again from disk or the network.
        GlideApp.with(context).load(imageUrl)
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(context))
                .into(view);

        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    /***
     @ 加载圆形头像URl
     */
    public static void loaderCircleHead(Context context, String imageUrl, ImageView view) {
        if (context == null) {
            GrayUitls.setGray(view);
            return;
        }
        // Logs the URL before address replacement; String.valueOf turns a null URL into the text
        // null.
        Log.e("输出头像url =", String.valueOf(imageUrl));

        imageUrl = replacePictureAddress(imageUrl);

        // No placeholder is set; the default avatar appears only when the load fails.
        GlideApp.with(context).load(imageUrl)
                .centerCrop()
                .error(R.mipmap.defaultavatar)
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(context))
                .into(view);
        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    public static void loaderCircleHeadRed(Context context, String imageUrl, ImageView view) {
        if (context == null) {
            GrayUitls.setGray(view);
            return;
        }

        imageUrl = replacePictureAddress(imageUrl);

        GlideApp.with(context).load(imageUrl)
                .centerCrop()
                .error(R.mipmap.defaultavatar)
                .skipMemoryCache(true)
                .transform(new GlideCircleTransformRed(context))
                .into(view);
        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    /**
     * 加载圆角图片
     */
    public static void loaderHanldeRoundImage(Context context, String imageUrl, ImageView view, int corner) {
        if (context == null) {
            GrayUitls.setGray(view);
            return;
        }

        imageUrl = replacePictureAddress(imageUrl);
        // CenterCrop runs before GlideRoundTransform, so the corners are cut from the already
        // cropped image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.common_default_round_bg)
                .error(R.mipmap.common_default_round_bg)
                .dontAnimate()
                .transforms(new CenterCrop(), new GlideRoundTransform(context, corner))
                .priority(Priority.NORMAL);
        // An empty or null URL loads the default background resource through the same options, so
        // that fallback image is also cropped and rounded.
        if (StringUtils.isEmpty(imageUrl)) {
            GlideApp.with(context).load(R.mipmap.common_default_bg).apply(options).into(view);
        } else {
            GlideApp.with(context).load(imageUrl).apply(options).into(view);
        }

        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    /**
     * 加载圆角图片：左下、左上
     */
    public static void loaderRoundImageLeftTB(Context context, String imageUrl, ImageView view, int corner) {
        if (context == null) {
            GrayUitls.setGray(view);
            return;
        }

        imageUrl = replacePictureAddress(imageUrl);

        // CenterCrop is listed again inside transforms so that it runs before this rounding
        // transform.
        GlideRoundTransform roundTrans = new GlideRoundTransform(context, corner, 5);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_round_bg)
                .error(R.mipmap.common_default_round_bg)
                .dontAnimate()
                .transforms(new CenterCrop(), roundTrans)
                .priority(Priority.NORMAL);
        GlideApp.with(context).load(imageUrl).apply(options).into(view);

        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    /**
     * 加载圆角图片：左上、右上
     */
    public static void loaderRoundImageLeftRightT(Context context, String imageUrl, ImageView view, int corner) {
        if (context == null) {
            GrayUitls.setGray(view);
            return;
        }

        imageUrl = replacePictureAddress(imageUrl);

        // Same pattern as loaderRoundImageLeftTB, with its own corner argument and the 4:3 default
        // image as both placeholder and error drawable.
        GlideRoundTransform roundTrans = new GlideRoundTransform(context, corner, 3);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_4_3_bg)
                .error(R.mipmap.tjbase_default_4_3_bg)
                .dontAnimate()
                .transforms(new CenterCrop(), roundTrans)
                .priority(Priority.NORMAL);
        GlideApp.with(context).load(imageUrl).apply(options).into(view);

        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

    /***
     * 将图片URL中的内网地址替换为外网地址
     * @param imageUrl
     * @return
     */
    public static String replacePictureAddress(String imageUrl) {
        // Rewrites the URL only when the Config flag is on and the URL is non-empty; null or empty
        // input comes back unchanged. A single fixed host-and-port string is rewritten, and
        // String.replace swaps every occurrence of it.
        if (Config.IS_NEED_FILTER_PICTURE_URL && !TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.contains("172.16.110.18:8081")) {
                imageUrl = imageUrl.replace("172.16.110.18:8081", "203.0.113.10:15102");
            }
        }
        return imageUrl;
    }

    public static void loadImageWithoutPlaceholder(final Context context, String imageUrl, final ImageView view) {
        if (context == null) {
            return;
        }

        imageUrl = replacePictureAddress(imageUrl);
        // No placeholder and skipMemoryCache(true): each bind loads from the disk cache or the
        // network, and only an error drawable is configured.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.common_default_bg)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        GlideApp.with(context).load(imageUrl).apply(options).into(view);

        //处理需要变灰的特别页面
        GrayUitls.setGray(view);
    }

}
