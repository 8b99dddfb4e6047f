/*
 * Shows a share dialog with rows for WeChat chat, WeChat Moments, Weibo, QQ, copy link and text
 * size. For a Content item, it also shows a preview card with the title, date, image and a QR code
 * of the share URL; the card can be drawn to a bitmap and then saved to the album or shared to
 * WeChat. The constructors that take a Shareable set the fields first and then call init, which
 * inflates the layout, binds the views, makes this dialog their click listener and builds the
 * card. Clicks go through onClick by view id. Each share path first reports the share through
 * loadAddScoreByShareContent and then hands off to the platform, loading the share image
 * asynchronously and falling back to the launcher icon when no image is available. Results come
 * back as toasts, and QQ results pass through myHandler.
 */
package com.zc.hubei_news.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.SinaWeiBo;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.news.NewsDetialEvent;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.SinaShareKeeper;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The dialog is its own click listener, so every row registered in init ends up in onClick.
 */
public class ShareDialogCardFragment extends Dialog  implements
        View.OnClickListener, ImageLoaderInterface {
    /**
     * Only the constructors that take a Shareable assign this, and init and every share method
     * read it.
     */
    private Context context;
    /**
     * All of these are bound in init. shareCard and ll_different_share also have their visibility
     * changed by the showType constructor.
     */
    private LinearLayout share_weixin, share_weixinpy, share_sinaweibo, copy_link, share_qq, change_text_size, share_more, shareCard, ll_different_share, card_download;
    private Button cancel;
    private CompositeDisposable mDisposable;
    private Shareable shareable;
    private Tencent mTencent;
    private SinaWeiBo sinaW;
    private Activity activity;
    private TextView tvTitle, tvDate;
    private ImageView ivImage;
    private RelativeLayout rlCardShare;
    private ImageView ivCode;
    /**
     * These message codes are posted by BaseUiListener and turned into toasts by myHandler.
     */
    private static final int SHARE_RESULT_SUCESS = 0x01;
    private static final int SHARE_RESULT_FAILED = 0x02;
    private ProgressDialog dialog;
    /**
     * This is static and reassigned by every init call, so it holds the resources of the most
     * recently built dialog; myHandler reads it to resolve toast strings.
     */
    private static Resources resource;

    /**
     * Maps the QQ result codes to the success or failure toast and ignores any other code.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_RESULT_SUCESS:
                    ToastUtils.showToast(resource.getString(R.string.share_ok));
                    break;
                case SHARE_RESULT_FAILED:
                    ToastUtils.showToast(resource.getString(R.string.share_failure));
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Weibo share callback that shows a toast for result, error and cancel; onStart does nothing.
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * The int argument is ignored and MyDialogStyle is always applied. This constructor neither
     * sets the fields nor calls init, so the views stay unbound when it is used alone.
     */
    public ShareDialogCardFragment(Context context, int i) {
        super(context, R.style.MyDialogStyle);
    }

    /**
     * Passes straight to the platform constructor without calling init, so no layout or views are
     * set up.
     */
    public ShareDialogCardFragment(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The fields must be assigned before init, because init reads context, activity, sinaW and
     * shareable. The context is cast to Activity, so any other Context type throws a
     * ClassCastException here.
     */
    public ShareDialogCardFragment(CompositeDisposable mDisposable, Context context, Shareable shareable) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        this.mDisposable = mDisposable;
        this.activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
    }

    /**
     * This must run after init, since the views it toggles are bound there. A showType of 1 shows
     * ll_different_share and leaves shareCard as the layout sets it; 2 hides both; any other value
     * shows shareCard and hides ll_different_share.
     */
    public ShareDialogCardFragment(CompositeDisposable mDisposable, Context context, Shareable shareable, int showType) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        this.mDisposable = mDisposable;
        this.activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
        if (showType==1) {
            ll_different_share.setVisibility(View.VISIBLE);

        } else if (showType==2) {
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.GONE);
        }else {
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.GONE);
        }
    }

    private void init() {
        // The window feature has to be requested before setContentView, because the platform
        // rejects the request once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_card_share);
        resource=context.getResources();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        setCanceledOnTouchOutside(true);
        // Passes the SinaWeiBo singleton to the keeper's readSina each time a dialog is built.
        SinaShareKeeper sinaShareKeeper = new SinaShareKeeper(activity);
        sinaShareKeeper.readSina(sinaW);
        shareCard = (LinearLayout) this.findViewById(R.id.share_card);
        share_weixin = (LinearLayout) this.findViewById(R.id.share_weixin);
        share_weixinpy = (LinearLayout) this.findViewById(R.id.share_weixinpy);
        share_sinaweibo = (LinearLayout) this.findViewById(R.id.share_sinaweibo);
        share_qq = (LinearLayout) this.findViewById(R.id.share_qq);
        change_text_size = (LinearLayout) this.findViewById(R.id.change_text_size);
        copy_link = (LinearLayout) this.findViewById(R.id.copy_link);
        share_more = (LinearLayout) this.findViewById(R.id.share_more);
        cancel = (Button) this.findViewById(R.id.close_dialog);
        tvDate = (TextView) this.findViewById(R.id.tv_date);
        ivImage = (ImageView) this.findViewById(R.id.iv_image);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        ivCode = (ImageView) this.findViewById(R.id.iv_code);
        rlCardShare=(RelativeLayout)this.findViewById(R.id.rl_card_share);
        card_download = (LinearLayout) this.findViewById(R.id.card_download);
        card_download.setOnClickListener(this);
        shareCard.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);
        share_more.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // ll_different_share is bound here, before initCardShare runs; the showType constructor
        // depends on it being non-null.
        ll_different_share = (LinearLayout) this.findViewById(R.id.ll_different_share);
        ll_different_share.setOnClickListener(this);
        initCardShare();
    }

    /**
     * Only Content items get the preview card; any other Shareable hides rlCardShare, so the
     * snapshot paths in onClick then draw a hidden view.
     */
    private void initCardShare() {
        if(shareable instanceof Content){
            rlCardShare.setVisibility(View.VISIBLE);
            Content  news =(Content)shareable;
            // Keeps only the text before the first space, so a value with a date and a time keeps
            // just the date part. A value without a space is kept whole, and an empty or null
            // value becomes an empty string.
            String date =TextUtils.isEmpty(news.getPublishTime())?"":news.getPublishTime().split(" ")[0];
            String title =TextUtils.isEmpty(news.getShareTitle())?"":news.getShareTitle();
            tvDate.setText(date);
            tvTitle.setText(title);
            // With no share image, the default drawable is used both as the image and as the
            // placeholder; otherwise the URL is loaded with a center crop.
            if(TextUtils.isEmpty(news.getShareImg())){
                Glide.with(ivImage.getContext())
                        .load(R.mipmap.common_default_round_bg)
                        .placeholder(R.mipmap.common_default_round_bg).into(ivImage);
            }else{
                Glide.with(ivImage.getContext()).load(news.getShareImg())
                        .placeholder(R.mipmap.common_default_round_bg)
                        .centerCrop().into(ivImage);
            }
            // Encodes the share URL as a square QR bitmap whose side is 90 dp converted to pixels,
            // so it keeps the same physical size across screen densities.
            Bitmap bitmap = CodeUtils.createImage(news.getShareUrl(), DisplayUtil.dip2px(context,90), DisplayUtil.dip2px(context,90), null);
            ivCode.setImageBitmap(bitmap);
        }else{
            rlCardShare.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Registered ids without a case here, such as
        // ll_different_share, do nothing.
        switch (v.getId()) {

            case R.id.share_weixin:
                onShareToWeiXin();
                this.dismiss();
                break;
            case R.id.share_weixinpy:
                onShareToPengyouquan();
                this.dismiss();
                break;
            // Unlike the other share rows, this one does not dismiss, so the dialog stays open
            // while the Weibo image loads.
            case R.id.share_sinaweibo://分享到新浪微博
                onShareToSinaWeibo();
                break;
            // Text size and copy link are not handled inside this dialog. It posts a
            // NewsDetialEvent with code 1 or 2 on EventBus and leaves the work to its subscribers.
            case R.id.change_text_size://改变文字大小
                NewsDetialEvent eventText = new NewsDetialEvent(1,"调整字体");
                EventBus.getDefault().post(eventText);
                this.dismiss();
                break;
            case R.id.share_qq:
                onShareToQQ();
                dismiss();
                break;
            case R.id.copy_link://复制链接
                NewsDetialEvent event = new NewsDetialEvent(2,"复制链接");
                EventBus.getDefault().post(event);
                ShareDialogCardFragment.this.dismiss();
                break;
            case R.id.close_dialog:
                ShareDialogCardFragment.this.dismiss();
                break;
            case R.id.card_download:
                // The file name depends only on the current day, so two saves on the same day ask
                // for the same name.
                String name =createImagName();
                // getBitmap returns null when the card has not been laid out; in that case nothing
                // is saved, no toast appears and the dialog stays open.
                Bitmap bitmap=getBitmap(rlCardShare);
                File target = bitmap == null ? null : ImageUtils.save2Album(bitmap, name, Bitmap.CompressFormat.JPEG);
                if(target!=null){
                    ToastUtils.showLongToast("图片已保存至"+target.getAbsolutePath());
                }
                break;
            case R.id.share_card:
                // A null snapshot is not checked here, because wxShareBitmap replaces a null
                // bitmap with the launcher icon.
                Bitmap cardbitmap= getBitmap(rlCardShare);
                wxShareBitmap(cardbitmap);
                this.dismiss();
                break;
        }
    }

    public void onShareToQQ() {
        // The share is reported before the QQ share starts, so it is counted whatever result QQ
        // later returns.
        loadAddScoreByShareContent(mDisposable);
        Bundle params = getShareBundle();
        mTencent.shareToQQ(activity, params, new BaseUiListener());
    }

    /**
     * bundle 是分享到qq好友的需要参数
     */
    private Bundle getShareBundle() {
        // The summary falls back to the title when the subtitle is empty, the image URL is always
        // an empty string and the target URL is the share URL.
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareable.getShareTitle());
        String shareSubTitle = shareable.getShareSubTitle();
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, TextUtils.isEmpty(shareSubTitle) ?
                shareable.getShareTitle() : shareSubTitle);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareable.getShareUrl());
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getString(R.string.app_name));
        return params;
    }



    /**
     * Returns as soon as the image load starts, and onClick dismisses the dialog right afterwards,
     * so the WeChat share happens in a callback after the dialog has closed. A failed load passes
     * null, which makes wxShareBitmap use the launcher icon.
     */
    public void onShareToWeiXin() {
        if (shareable == null) {
            return;
        }
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent(mDisposable);
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                wxShareBitmap(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                wxShareBitmap(null);
            }
        });

    }

    /**
     * 分享到微信
     */
    private void  wxShareBitmap(Bitmap bitmap){
        // This check is repeated because the share_card click calls wxShareBitmap directly,
        // without going through onShareToWeiXin.
        if (shareable == null) {
            return ;
        }
        WeChatUtil wechat = new WeChatUtil(context);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            Log.e("TAG","loadedImage="+bitmap);
        }
        wechat.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), bitmap);
    }


    /**
     * 分享到朋友圈
     */
    public void onShareToPengyouquan() {
        // Follows the same flow as onShareToWeiXin but targets the Moments scene, with a launcher
        // icon fallback both for a null image and for a failed load.
        if (shareable == null) {
            return;
        }
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent(mDisposable);
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil wechat = new WeChatUtil(context);
                String subTitle = shareable.getShareSubTitle();
                if (loadedImage == null) {
                    loadedImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                }
                wechat.shareToWXSceneTimeline(shareable.getShareTitle(), subTitle, shareable.getShareUrl(), loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil wechat = new WeChatUtil(context);
                Bitmap loadedImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                wechat.shareToWXSceneTimeline(shareable.getShareTitle(), shareable.getShareSubTitle(),
                        shareable.getShareUrl(), loadedImage);
            }
        });

    }

    /**
     * Every share path calls this before starting its platform share. It sends the content type,
     * id and title to ShareHandler together with the disposable passed to the constructor.
     */
    private void loadAddScoreByShareContent(CompositeDisposable disposable) {
        ShareHandler.loadAddScoreByShareContent(disposable, shareable.getContentType(), shareable.getId(),
                shareable.getShareTitle());
    }

    /**
     * 分享到微博的操作都在这
     */
    private void onShareToSinaWeibo() {
        // A single ShareAction is created up front and captured by both callbacks; only the
        // callback that fires configures and sends it.
        ShareAction shaAction = new ShareAction(activity);
        loadAddScoreByShareContent(mDisposable);
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                super.onLoadingComplete(imageUri, view, bitmap);
                    // The text is the title (a fixed fallback when it is null), then the subtitle
                    // (empty when null), then the URL, one per line. For example, title "A", a
                    // null subtitle and URL "u" give "A\n\nu".
                    String content = null;
                    String shareTitle = null;
                    if (shareable.getShareSubTitle() == null) {
                        content = "";
                    } else {
                        content = shareable.getShareSubTitle();
                    }
                    if (shareable.getShareTitle() == null) {
                        shareTitle = "中国妇女报";
                    } else {
                        shareTitle = shareable.getShareTitle();
                    }
                    String shareUrl = shareable.getShareUrl();
                    // An image is attached only when a bitmap arrived; otherwise the same text is
                    // shared without media.
                    if (bitmap != null) {
                        UMImage image = new UMImage(activity, bitmap);
                        shaAction.setPlatform(SHARE_MEDIA.SINA)
                                .withText(shareTitle + "\n" + content + "\n" + shareUrl)
                                .withMedia(image)
                                .setCallback(shareUtilCallBack)
                                .share();
                    } else {
                        shaAction.setPlatform(SHARE_MEDIA.SINA)
                                .withText(shareTitle + "\n" + content + "\n" + shareUrl)
                                .setCallback(shareUtilCallBack)
                                .share();
                    }
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                String content = null;
                String shareTitle = null;
                if (shareable.getShareSubTitle() == null) {
                    content = "";
                } else {
                    content = shareable.getShareSubTitle();
                }
                if (shareable.getShareTitle() == null) {
                    shareTitle = "中国妇女报";
                } else {
                    shareTitle = shareable.getShareTitle();
                }
                String shareUrl = shareable.getShareUrl();
                shaAction.setPlatform(SHARE_MEDIA.SINA)
                        .withText(shareTitle + "\n" + content + "\n" + shareUrl)
                        .setCallback(shareUtilCallBack)
                        .share();
            }
        });
    }



    /**
     * QQ分享回调
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The response is cast to JSONObject, so a response of any other type throws here.
            // doComplete ignores the values and only posts the success code.
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            Message msg = new Message();
            msg.what = SHARE_RESULT_SUCESS;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onError(UiError e) {
            // The SDK's error message is shown when possible, and the failure toast is posted
            // anyway, so the user can see two toasts.
            try {
                ToastUtils.showToast(e.errorMessage);
            }catch (Exception exception){
                exception.printStackTrace();
            }
            Message msg = new Message();
            msg.what = SHARE_RESULT_FAILED;
            myHandler.sendMessage(msg);
        }

        /**
         * A cancelled QQ share posts no message, so no toast appears.
         */
        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int code) {

        }
    }


    /**
     * This uses the measured size, so the view must already have been laid out. A width or height
     * of 0 returns null.
     */
    private Bitmap getBitmap(View view) {
        // 使用View测量后的宽高创建Bitmap
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // ARGB_8888 uses 4 bytes per pixel, so a card measuring 1080 by 1500 pixels needs about
        // 6.5 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // 将当前Layout的内容集绘制到Bitmap中
        view.draw(c);
        c.save();
        return bitmap;
    }

    private String createImagName() {
        // One date per day, with no time part, so the name changes only once a day.
        String formatString = "yyyyMMdd";
        //获取当前时间
        Date date = new Date();
        // Formats the date with the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString);
        String formatDate = dateFormat.format(date);
        return "jmNews" + formatDate;
    }

}
