/*
 * Wraps Glide image loading behind one lazily created singleton. Each public load method first
 * gets a GlideRequests from a Fragment or a Context; that is null when the host is missing or
 * destroyed, and the load is then skipped. Circle loads add a GlideCircleTransform, and every load
 * uses the DiskCacheStrategy.ALL disk cache. The isloadImage switch, set through setIsLoadImg, is
 * read only by the two shared LoadImage paths. Pause, resume and cache clearing are passed
 * straight to Glide.
 */
package com.zc.hubei_news.hepler;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.base.GlideRequests;
import com.zc.hubei_news.utils.GlideCircleTransform;

/**
 * 图片加载
 */
public class ImageLoaderHelper {
    /**
     * True on API 17 and above, where Activity.isDestroyed exists; it is set once in the
     * constructor.
     */
    private boolean isJelly = false;
    /**
     * volatile, so the double-checked locking in getIstance sees a fully constructed instance.
     */
    private static volatile ImageLoaderHelper instance;
    /**
     * When false, LoadImage replaces the url with null; the circle and listener loads do not read
     * this flag.
     */
    private boolean isloadImage=true;
    private ImageLoaderHelper() {
        isJelly = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }


    /**
     * Returns null for a null fragment, for a fragment with no Activity or, on API 17 and above,
     * for a destroyed Activity, so callers must check the result before loading.
     */
    private GlideRequests getRequestManager(Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        if (fragment.getActivity() == null) {
            return null;
        }
        if (isJelly && fragment.getActivity().isDestroyed()) {
            return null;
        }
        return GlideApp.with(fragment);
    }

    private GlideRequests getRequestManager(Context context) {
        if (context==null) {
            return null;
        }
        // Below API 17 the destroyed check is not available, so any non-null Context is accepted.
        if (!isJelly)
            return GlideApp.with(context);

        // Only an Activity is checked; other Contexts, such as the application, pass straight
        // through.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) return null;
        }

        return GlideApp.with(context);
    }


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads from each creating one.
     */
    public static ImageLoaderHelper getIstance() {
        if (instance == null) {
            synchronized (ImageLoaderHelper.class) {
                if (instance == null) {
                    instance = new ImageLoaderHelper();
                }
            }
        }
        return instance;
    }

    public void loadCricle(Fragment fragment, String url, ImageView imageView,int errorImg) {
        if(getRequestManager(fragment)!=null){
            // errorImg is used both as the placeholder while loading and as the image shown when
            // the load fails.
            getRequestManager(fragment).load(url).
                    transform(new GlideCircleTransform(fragment.getActivity()))
                    .placeholder(errorImg)
                    .error(errorImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }
    public void loadCricle(Fragment fragment, String url, ImageView imageView) {
        GlideRequests manager = getRequestManager(fragment);
        if(manager!=null){
            manager.load(url).transform(new GlideCircleTransform(fragment.getActivity()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }
    public void loadCricle(Context context, String url, ImageView imageView) {
        // Any exception from the manager lookup, the transform or Glide is caught and ignored, so
        // callers get no error signal.
        try {
            GlideRequests manager = getRequestManager(context);
            if(manager!=null){
                manager.load( url).
                        transform(new GlideCircleTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        } catch (Exception e) {
        }
    }
    public void loadCricle(Context context, String url, ImageView imageView, int errorImg) {
        try {
            GlideRequests manager = getRequestManager(context);
            if(manager!=null){
                manager.load( url).
                        transform(new GlideCircleTransform(context))
                        .placeholder(errorImg)
                        .error(errorImg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With isloadImage false, the request is still made, but with a null model in place of the
     * url.
     */
    private void LoadImage(GlideRequests loader,String url, ImageView imageView) {
        if(!isloadImage){
            url=null;
        }
        if(loader!=null){
            loader.load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }
    /**
     * Unlike the circle variant, errorImg is set only as the placeholder and not as the error
     * image.
     */
    private void LoadImage(GlideRequests loader,String url, ImageView imageView, int errorImg) {
        if(!isloadImage){
            url=null;
        }
        if(loader!=null){
            loader.load(url)
                    .placeholder(errorImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }


    /**
     * These three methods call GlideApp directly, without the null and destroyed-Activity checks
     * that the load methods apply.
     */
    public void resumeRequests(Context context) {
        GlideApp.with(context).resumeRequests();
    }

    public void pauseRequests(Context context) {
        GlideApp.with(context).pauseRequests();
    }

    /**
     * Glide requires clearDiskCache to run on a background thread, so this must not be called from
     * the main thread.
     */
    public void clearImageCache(Context context) {
        GlideApp.get(context).clearDiskCache();
    }


    public void loadImage(Fragment fragment, String url, ImageView imageView, int error) {
        GlideRequests loader = getRequestManager(fragment);
        LoadImage(loader,url,imageView,error);
    }
    public void loadImage(Context context, String url, ImageView imageView, int error) {
        GlideRequests loader = getRequestManager(context);
        LoadImage(loader,url,imageView,error);
    }
    public void loadImage(Fragment fragment, String url, ImageView imageView) {
        GlideRequests loader = getRequestManager(fragment);
        LoadImage(loader,url,imageView);
    }
    public void loadImage(Context context, String url, ImageView imageView) {
        GlideRequests loader = getRequestManager(context);
        LoadImage(loader,url,imageView);
    }
    /**
     * The listener variants bypass LoadImage, so they ignore isloadImage and set no placeholder;
     * the listener receives Glide's success and failure callbacks.
     */
    public void loadImage(Fragment fragment, String url, ImageView imageView, RequestListener<Drawable> listener){
        GlideRequests loader = getRequestManager(fragment);
        if(loader!=null){
            loader.load(url)
                    .listener(listener)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }
    public void loadImage(Context context, String url, ImageView imageView, RequestListener<Drawable> listener){
        GlideRequests loader = getRequestManager(context);
        if(loader!=null){
            loader.load(url)
                    .listener(listener)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }


    /**
     * The square loads run exactly the same LoadImage path as loadImage, with no shape transform
     * applied.
     */
    public void loadSquareImage(Fragment fragment, String url, ImageView imageView, int error) {
        GlideRequests loader = getRequestManager(fragment);
        LoadImage(loader,url,imageView,error);
    }
    public void loadSquareImage(Context context, String url, ImageView imageView, int error) {
        GlideRequests loader = getRequestManager(context);
        LoadImage(loader,url,imageView,error);
    }

    public void loadSquareImage(Fragment fragment, String url, ImageView imageView) {
        GlideRequests loader = getRequestManager(fragment);
        LoadImage(loader,url,imageView);
    }
    public void loadSquareImage(Context context, String url, ImageView imageView) {
        GlideRequests loader = getRequestManager(context);
        LoadImage(loader,url,imageView);
    }

    /**
     * Takes effect for later LoadImage calls; requests already started are not affected.
     */
    public void setIsLoadImg(boolean isloadImage){
        this.isloadImage = isloadImage;
    }
}
