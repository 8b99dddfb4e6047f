/*
 * Shows a share panel as a Dialog and sends one Shareable's title, subtitle, link and image to
 * WeChat chat, WeChat Moments, QQ or Sina Weibo. Only the constructor taking a Shareable stores
 * the context and content and calls init. init inflates the layout, wires the buttons, creates the
 * QQ and Weibo handles and, for a logged-in user, registers a broadcast receiver. When that
 * receiver hears the share-success action, it asks the server to add points for content whose type
 * is nonzero. The receiver is unregistered once that request finishes or the dialog is closed or
 * cancelled, and QQ results reach a static Handler that toasts through the static Resources set in
 * init.
 */
package com.fenvoro.chinawoman.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.base.App;
import com.fenvoro.chinawoman.bean.Shareable;
import com.fenvoro.chinawoman.bean.SinaWeiBo;
import com.fenvoro.chinawoman.bean.User;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.SinaShareKeeper;
import com.fenvoro.chinawoman.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Serves as its own click listener and Weibo share callback; the unqualified imageLoader used
 * below is not declared in this class, so it comes from ImageLoaderInterface.
 */
public class ShareDialogFragment extends Dialog implements View.OnClickListener, ImageLoaderInterface, WbShareCallback {
    Context context;
    private Button cancel;
    private Shareable shareable;
    private TextView share_weixin, share_weixinpy, share_more;
    private Tencent mTencent;
    private Activity activity;
    /**
     * Non-null only while registered; releaseReceiver sets it back to null so that unregistering
     * happens at most once per registration.
     */
    private MyReciever myReciver;
    private SinaWeiBo sinaW;
    private ProgressDialog dialog;
    private static final int SHARE_RESULT_SUCESS = 1;
    private static final int SHARE_RESULT_FAILED = 2;
    /**
     * Static so that the static myHandler can read strings; each init overwrites it, so the most
     * recently built dialog's Resources are used.
     */
    private static Resources resource;
    /**
     * 微博微博分享接口实例
     */
    public static WbShareHandler shareHandler;

    public ShareDialogFragment(Context context,boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Always applies R.style.MyDialogStyle whatever theme is passed; the Shareable constructor
     * passes 0.
     */
    public ShareDialogFragment(Context context,int theme) {
        super(context, R.style.MyDialogStyle);
    }


    /**
     * The context must be an Activity, or the cast throws ClassCastException; the Weibo handler
     * and the logo decoding both use that Activity.
     */
    public ShareDialogFragment (Context context,Shareable shareable) {
        this(context,0);
        this.context = context;
        this.shareable = shareable;
        activity=(Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
    }

    /**
     * requestWindowFeature has to run before setContentView, because Android throws once content
     * has been added to the window.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share);

        resource = context.getResources();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        setCanceledOnTouchOutside(true);
        SinaShareKeeper sinaKeeper = new SinaShareKeeper(activity);
        sinaKeeper.readSina(sinaW);

        share_weixin = (TextView) findViewById(R.id.share_weixin);
        share_weixinpy = (TextView) findViewById(R.id.share_weixinpy);
        share_more = (TextView) findViewById(R.id.share_more);
        cancel = (Button) findViewById(R.id.close_dialog);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_more.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Guests never get a receiver, so myReciver stays null, releaseReceiver does nothing and
        // no points are requested for them.
        if (User.isAlreadyLogined()) {
            myReciver = new MyReciever();
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("com.fenvoro.chinawoman.action.SHARA_SUCCESS");
            context.registerReceiver(myReciver, myIntentFilter);
        }
        // registerApp runs once per dialog, before any Weibo share can call shareMessage on this
        // handler.
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();

    }

    /**
     * The WeChat buttons dismiss at once while the image load and the send go on in the listener,
     * and they leave the receiver registered so it can catch the success broadcast. Only the close
     * button releases it here. Other ids, including share_more, fall to the default branch.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_dialog:
                releaseReceiver();
                dismiss();
                break;
            case R.id.share_weixin:
                onShareToWeiXin();
                dismiss();
                break;
            case R.id.share_weixinpy:
                onShareToPengyouquan();
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * The outcome arrives in BaseUiListener, which posts a success or failure message to
     * myHandler.
     */
    public void onShareToQQ() {
        Bundle params = getShareBundle();
        mTencent.shareToQQ(activity, params, new BaseUiListener());
    }

    /**
     * The summary falls back to App's shareSubContent when the subtitle is empty; if both are
     * empty, the summary key is left out of the bundle entirely.
     */
    private Bundle getShareBundle() {
        Bundle params = new Bundle();
        params.putString("title", shareable.getShareTitle());
        params.putString("imageUrl", shareable.getShareImg());
        params.putString("targetUrl", shareable.getShareUrl());
        String summary = shareable.getShareSubTitle();
        if (TextUtils.isEmpty(summary)) {
            summary = App.getInstance().shareSubContent;
        }
        if (!TextUtils.isEmpty(summary)) {
            params.putString("summary", summary);
        }
        params.putString("appName", context.getString(R.string.app_name));
        return params;
    }

    /**
     * Does nothing when shareable is null. It loads the share image first: on success the bitmap
     * becomes the WeChat thumbnail, and on failure the same message goes out with no thumbnail. A
     * cancelled load sends nothing, since SimpleImageLoadingListener leaves that callback empty.
     */
    public void onShareToWeiXin() {
        if (shareable != null) {
            ToastUtils.showToast("加载中...");
            imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    WeChatUtil weChatUtil = new WeChatUtil(context);
                    String summary = shareable.getShareSubTitle();
                    if (TextUtils.isEmpty(summary)) {
                        summary = App.getInstance().shareSubContent;
                    }
                    weChatUtil.shareToWXSceneSession( shareable.getShareTitle(),summary,shareable.getShareUrl(), loadedImage);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    WeChatUtil weChatUtil = new WeChatUtil(context);
                    String summary = shareable.getShareSubTitle();
                    if (TextUtils.isEmpty(summary)) {
                        summary = App.getInstance().shareSubContent;
                    }
                    weChatUtil.shareToWXSceneSession(  shareable.getShareTitle(),summary,shareable.getShareUrl(), null);
                }
            });
        }

    }

    /**
     * Same flow as onShareToWeiXin, but posts to the Moments timeline scene instead of a chat.
     */
    public void onShareToPengyouquan() {
        if (shareable != null) {
            ToastUtils.showToast("加载中...");
            imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    WeChatUtil weChatUtil = new WeChatUtil(context);
                    String summary = shareable.getShareSubTitle();
                    if (TextUtils.isEmpty(summary)) {
                        summary = App.getInstance().shareSubContent;
                    }
                    weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(),summary,shareable.getShareUrl(), loadedImage);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    WeChatUtil weChatUtil = new WeChatUtil(context);
                    String summary = shareable.getShareSubTitle();
                    if (TextUtils.isEmpty(summary)) {
                        summary = App.getInstance().shareSubContent;
                    }
                    weChatUtil.shareToWXSceneTimeline(  shareable.getShareTitle(),summary,shareable.getShareUrl(), null);
                }
            });
        }
    }


    /**
     * Reports the share to the server for points. The result is ignored; only onFinished acts, and
     * it unregisters the receiver after success, error or cancellation, so later broadcasts are no
     * longer received.
     */
    private void loadAddScoreByshareContent() {
        User user = User.getInstance();
        Api.addScoreByshareContent(user.getUserId(), shareable.getId(),
                shareable.getShareTitle(), shareable.getContentType(),
                new Callback.CommonCallback<String>() {

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onFinished() {
                        releaseReceiver();
                    }

                    @Override
                    public void onSuccess(String result) {

                    }
                });
    }


    /**
     * The null check stops a second unregisterReceiver call, which Android would reject with
     * IllegalArgumentException.
     */
    private void releaseReceiver() {
        if (myReciver != null) {
            context.unregisterReceiver(myReciver);
            myReciver = null;
        }
    }

    /**
     * A back press or an outside touch goes through cancel, so the receiver is released there too;
     * a plain dismiss from the share buttons does not release it.
     */
    @Override
    public void cancel() {
        releaseReceiver();
        super.cancel();
    }

    /**
     * onComplete casts the response to JSONObject, so any other type throws ClassCastException;
     * onCancel shows nothing.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            Message msg = new Message();
            msg.what = SHARE_RESULT_SUCESS;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onError(UiError e) {
            // Any exception from the toast is printed, and the failure message is still posted to
            // myHandler afterwards.
            try {
                ToastUtils.showToast(e.errorMessage);
            } catch (Exception error) {
                error.printStackTrace();
            }
            Message msg = new Message();
            msg.what = SHARE_RESULT_FAILED;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onCancel() {

        }

    }


    /**
     * One handler shared by every instance, bound to the Looper of the thread that loads the
     * class. It reads the static resource, so init must have run at least once. Messages whose
     * what value matches neither case are ignored.
     */
    static Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SHARE_RESULT_SUCESS:
                    ToastUtils.showToast(resource.getString(R.string.share_ok));

                    break;

                case SHARE_RESULT_FAILED:
                    ToastUtils.showToast(resource.getString(R.string.share_failure));

                    break;
            }
        };

    };


    /****************
     * 以下是赠送积分的处理
     **************/
    private class MyReciever extends BroadcastReceiver {
        /**
         * Only the share-success action counts, and content with type 0 earns no points.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.fenvoro.chinawoman.action.SHARA_SUCCESS".equals(intent.getAction())) {
                if (shareable.getContentType() != 0) {
                    loadAddScoreByshareContent();
                }
            }

        }

    }

    /**
     * Always sends both text and image.
     */
    public void onShareToSinaWeibo() {
        sendMessage(true, true);
    }

    /**
     * 创建新浪微博分享封装类实例
     *
     * @param hasText  是否含有文本
     * @param hasImage 是否含有图片
     */
    private void sendMessage(boolean hasText, boolean hasImage) {
        sendMultiMessage(hasText, hasImage);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage) {

        // The text is set now. The image and the webpage are added inside the listener, so
        // shareMessage runs only after the image load ends, with the app logo used if the load
        // fails.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                weiboMessage.imageObject = getImageObj(loadedImage);
                weiboMessage.mediaObject = getWebpageObj();
                shareHandler.shareMessage(weiboMessage, false);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                weiboMessage.imageObject = getImageObj(null);
                weiboMessage.mediaObject = getWebpageObj();
                shareHandler.shareMessage(weiboMessage, false);
            }
        });
    }


    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        // The subtitle falls back to App's shareSubContent, as in the other share paths.
        TextObject textObject = new TextObject();
        textObject.title = shareable.getShareTitle();
        String summary = shareable.getShareSubTitle();
        if (TextUtils.isEmpty(summary)) {
            summary = App.getInstance().shareSubContent;
        }
        textObject.text = summary;

        textObject.actionUrl = "http://www.baidu.com";
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj(Bitmap bmp) {
        // A null bitmap, as passed after a failed image load, is replaced by the ic_logo drawable.
        ImageObject imageObject = new ImageObject();

        imageObject.setImageObject(bmp == null ? BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo) : bmp);
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj() {
        // identify gets a fresh GUID for each message. The title and description both take the
        // share title, and the thumbnail is always the app logo rather than the loaded image.
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareable.getShareTitle();
        String description = shareable.getShareTitle();
        if (TextUtils.isEmpty(description)) {
            description = App.getInstance().shareSubContent;
        } else {
            description = shareable.getShareSubTitle();
        }
        mediaObject.description = shareable.getShareTitle();

        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo);
        // 设置缩略图。
        mediaObject.setThumbImage(bmp);
        // The share URL is the link that Weibo opens for this card.
        mediaObject.actionUrl = shareable.getShareUrl();
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    /**
     * Toasts on the Activity. For a logged-in user it also posts an empty Message whose what is 0,
     * which myHandler's switch does not match.
     */
    @Override
    public void onWbShareSuccess() {
        Toast.makeText(activity,
                "分享成功",
                Toast.LENGTH_LONG).show();
        if (User.isAlreadyLogined()) {
            Message msg = new Message();
            myHandler.sendMessage(msg);
        }
    }

    @Override
    public void onWbShareCancel() {
        Toast.makeText(activity,
                "取消分享",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWbShareFail() {
        // The toast shows a fixed text only; this callback receives no error details.
        Toast.makeText(activity,
                "分享失败" + "Error Message: ",
                Toast.LENGTH_LONG).show();
    }

}
