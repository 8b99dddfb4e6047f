/*
 * Shows a start-up splash that may play a server-provided ad slideshow before handing off to
 * MainActivity. On creation it requests the ad list and arms two timers on the shared handler: a 6
 * s fallback that opens MainActivity, and a 3 s cover timer. The cover timer either starts the
 * slideshow with a seconds countdown or, when no ads have arrived, opens MainActivity.
 * AutoSwitchImages chains itself through handler, showing each ad for its own duration and opening
 * MainActivity after the last one. Tapping an ad opens its content or link, and flags make the
 * return path (onResume or onActivityResult) open MainActivity in place of the slideshow end.
 * openMainActivity clears pending handler work and finishes, either starting MainActivity or
 * broadcasting when the splash was shown on return from background.
 */
package com.fenvoro.chinawoman.ui.basic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Image;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.utils.HttpUtils;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    /**
     * 等待超时(毫秒)
     */
    private static final int TIMEOUT = 6000;
    /**
     * 欢迎画面显示时间(毫秒)
     */
    public static final int WELCOME_COVER_DURATION = 3000;
    /**
     * Boolean extra read by openMainActivity; when true the splash broadcasts
     * EXTRA_IS_FROM_BACKGROUND_BROAD as an action and does not start MainActivity.
     */
    public static final String EXTRA_IS_FROM_BACKGROUND = "isFromBackground";
    public static final String EXTRA_IS_FROM_BACKGROUND_BROAD = "isFromBackground_broad";

    @ViewInject(R.id.image_switcher)
    private ImageSwitcher switcher;

    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;

    /**
     * Shared by the fallback, the cover timer and every slideshow step, so a single
     * removeCallbacksAndMessages(null) in openMainActivity cancels all of them.
     */
    private Handler handler = new Handler();

    /**
     * Null until the ad request succeeds; the 3 s cover timer checks it to choose between the
     * slideshow and MainActivity.
     */
    private List<Image> images;
    private long startTime = 0;
    /**
     * Set when a tap leaves for content or a web link, so the end of the slideshow no longer opens
     * MainActivity itself.
     */
    private boolean isIntoWeb = false;
    /**
     * Set only by a tap on ad content, so a plain resume does nothing extra.
     */
    private boolean isIntoInner = false;
    /**
     * The ad currently on screen, set by each AutoSwitchImages step and read by the tap handler.
     */
    private Image image;
    @ViewInject(R.id.daojishi_ll)
    private LinearLayout daojishiLl;
    @ViewInject(R.id.daojishi_miaoshu)
    private TextView daojishiMiaoshu;
    /**
     * Remaining countdown in whole seconds, filled by delayedShowAd and decremented by
     * handlerTime.
     */
    private int daojishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEventAndData();
    }

    protected void initEventAndData() {
        switcher.setInAnimation(this, R.anim.fade_in);
        switcher.setOutAnimation(this, R.anim.fade_out);
        switcher.setFactory(viewFactory);
        startTime = System.currentTimeMillis();
        // A launch that only brings an existing task to the front closes the splash at once, with
        // no request and no timers.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            getStartAd();
            delayedOpenMainActivity();
            delayedShowAd();
            hintCurrentNetwordState();
        }
    }

    @Event(R.id.imageSwitcher_outerLayout)
    private void onClickImage(View v) {
        // Content takes priority over a link; an ad with neither ignores the tap.
        if(image != null){
            if(image.getContent() != null) {
                isIntoWeb = true;
                isIntoInner = true;
                // isIntoInner makes onResume open MainActivity when the user comes back.
                OpenHandler.openContent(context, image.getContent());
            }else if(!TextUtils.isEmpty(image.getLinkUrl())) {
                // Started with request code 1, which onActivityResult answers by opening
                // MainActivity; isIntoWeb takes openWeb's result, so it stays false if nothing was
                // opened.
                isIntoWeb = OpenHandler.openWeb(this, image.getLinkUrl(), 1);
            }
        }
    }

    /**
     * Only warns with a toast when offline and returns false; it does not stop the request or the
     * timers already queued.
     */
    private boolean hintCurrentNetwordState() {
        boolean flag = true;
        if (!HttpUtils.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            flag = false;
        }
        return flag;
    }


    /**
     * Supplies the two ImageViews the switcher alternates between, each full-size and
     * center-cropped, so fade_in and fade_out cross-fade consecutive ads.
     */
    ViewSwitcher.ViewFactory viewFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            ImageView iv = new ImageView(SplashActivity.this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            return iv;
        }
    };

    /**
     * 获取开机画面
     */
    private void getStartAd() {
        CallBack<String> callback = new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A null or empty parse result takes the no-ads branch below.
                images = JsonParser.getStartAd(result);
                // Starts loading every ad image right away, before the slideshow asks for them.
                downloadImgs();

                if (images != null && images.size() > 0) {
                    // Ads exist, so the fallback is cancelled. If the 3 s cover has already
                    // passed and MainActivity is not open yet, the slideshow starts here;
                    // otherwise delayedShowAd starts it.
                    handler.removeCallbacks(openMainActivityRunnable);
                    if (!isFinishing() && System.currentTimeMillis() - startTime >= WELCOME_COVER_DURATION) {
                        new AutoSwitchImages(images, switcher, 0).run();
                    }
                }else{
                    // With no ads, delayedShowAd opens MainActivity at the end of the cover, so
                    // the 6 s fallback is cancelled.
                    handler.removeCallbacks(openMainActivityRunnable);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                progressBar.setVisibility(View.GONE);
            }
        };

        int unionId = 0;
        if (unionId > 0) {
            Api.getStartAdForUnion(String.valueOf(unionId), callback);
        } else {
            Api.getStartAdForNode("3372ff6d-56e1-4a0a-b812-e9b6d3ba2dcd", callback);
        }
    }


    /**
     * Kept in a field so the ad callback and the cover timer can cancel exactly this pending post
     * with removeCallbacks.
     */
    private Runnable openMainActivityRunnable = new Runnable() {
        @Override
        public void run() {
            openMainActivity();
        }
    };

    private void downloadImgs() {
        try {
            if (images != null && images.size() > 0) {
                // No listener is passed, so the results are not read here; an exception on one URL
                // ends the whole loop and is only printed.
                for (Image image : images) {
                    imageLoader.loadImage(image.getImgUrl(), options, null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void delayedShowAd() {
        // Cover timer: fires once, WELCOME_COVER_DURATION after creation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (images != null && images.size() > 0) {
                    // Ads arrived in time, so the fallback is cancelled and the slideshow starts
                    // on the first image.
                    handler.removeCallbacks(openMainActivityRunnable);
                    new AutoSwitchImages(images, switcher, 0).run();
                    daojishiLl.setVisibility(View.VISIBLE);

                    for(Image iamge : images) {
                        // Durations are summed in milliseconds and truncated to whole seconds:
                        // 2500 + 3000 = 5500 ms gives 5.
                        daojishi += iamge.getDurationMS();
                    }
                    daojishi = daojishi/1000;
                    Message message = handlerTime.obtainMessage(1);
                    // The first tick comes one second after the starting number is shown.
                    handlerTime.sendMessageDelayed(message, 1000);
                    daojishiMiaoshu.setText(daojishi + "");
                } else {
                    // No ads within 3 s, so MainActivity opens at the end of the cover.
                    openMainActivity();
                }
            }
        }, WELCOME_COVER_DURATION);
    }


    private void delayedOpenMainActivity() {
        // Fallback that opens MainActivity after 6 s unless the ad callback or the cover timer
        // removes it first.
        handler.postDelayed(openMainActivityRunnable, TIMEOUT);
    }

    private void openMainActivity() {
        boolean isFromBackground = getIntent().getBooleanExtra(
                EXTRA_IS_FROM_BACKGROUND, false);
        // A splash shown on return from background broadcasts its action instead of starting a new
        // MainActivity. The splash always finishes, and the slideshow and timers queued on handler
        // are dropped, so none of them opens MainActivity again.
        handler.removeCallbacksAndMessages(null);
        if (!isFromBackground){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(
                    EXTRA_IS_FROM_BACKGROUND_BROAD);
            sendBroadcast(intent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Return from tapped inner content goes straight on to MainActivity.
        if(isIntoInner){
            openMainActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1 is the request code onClickImage passes to openWeb, so returning from the ad's link
        // opens MainActivity.
        if (requestCode == 1) {
            openMainActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the splash cannot be dismissed before it hands off.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The countdown badge also works as a skip button.
     */
    @Event(R.id.daojishi_ll)
    private void onDaojishiClicked(View view){
        openMainActivity();
    }

    /**
     * Each instance shows one ad and posts a new instance for the next index, so the slideshow is
     * a chain of handler posts that openMainActivity can cancel. Its images and switcher fields
     * shadow the activity's, while image still refers to the activity field.
     */
    class AutoSwitchImages implements Runnable {
        private List<Image> images;
        private ImageSwitcher switcher;
        private int currentIndex;

        public AutoSwitchImages(List<Image> images, ImageSwitcher imageView, int currentIndex) {
            this.images = images;
            this.switcher = imageView;
            this.currentIndex = currentIndex;
        }

        @Override
        public void run() {
            if (currentIndex < images.size()) {
                image = images.get(currentIndex);
                // The bitmap is set asynchronously when loading completes; the next step is timed
                // from the ad's duration, not from when the image appears.
                ImageLoaderInterface.imageLoader.loadImage(image.getImgUrl(),
                        ImageLoaderInterface.options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                BitmapDrawable bd = new BitmapDrawable(getResources(), loadedImage);
                                switcher.setImageDrawable(bd);
                            }
                        });
                currentIndex += 1;
                // With durations 2000 and 3000 ms, ad 0 is requested at once, ad 1 after 2000 ms,
                // and the end branch runs 3000 ms after that.
                handler.postDelayed(new AutoSwitchImages(images, switcher, currentIndex), image.getDurationMS());
            } else {
                // After a tap into a web link, onActivityResult opens MainActivity instead.
                if(!isIntoWeb){
                    openMainActivity();
                }
            }
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * Ticks the countdown once a second: from 5 it shows 4, 3, 2, 1, 0, and the decrement to -1
     * schedules nothing more.
     */
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    daojishi--;
                    if(daojishi >= 0) {
                        daojishiMiaoshu.setText(daojishi + "");
                        Message message = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(message, 1000);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
