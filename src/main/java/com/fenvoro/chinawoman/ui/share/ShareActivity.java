/*
 * Shows a share dialog that sends a Shareable (title, subtitle, link and image URL) to WeChat
 * friends, the WeChat timeline, Sina Weibo or QQ, and can award points after a confirmed share.
 * onCreate runs init, which reads the Shareable from the launching intent and sets up the Weibo
 * and QQ SDK objects; onClick then picks a target. The WeChat and Weibo paths first load the image
 * asynchronously and share from the loader callback. Weibo results come back through onNewIntent
 * and QQ results through onActivityResult; on success either path posts to myHandler, which calls
 * loadAddScoreByshareContent.
 */
package com.fenvoro.chinawoman.ui.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.base.App;
import com.fenvoro.chinawoman.bean.Shareable;
import com.fenvoro.chinawoman.bean.SinaShareKeeper;
import com.fenvoro.chinawoman.bean.SinaWeiBo;
import com.fenvoro.chinawoman.bean.User;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.ToastUtils;
import com.fenvoro.chinawoman.wxapi.WXEntryActivity;

/**
 * Acts as its own Weibo result callback (WbShareCallback) and click listener, so the SDK handler
 * and every button report back to this instance.
 */
public class ShareActivity
        extends Activity
        implements View.OnClickListener, ImageLoaderInterface, WbShareCallback {
    /**
     * Points at this activity once init has run, and is passed to the QQ share call and used to
     * decode the fallback logo.
     */
    private Activity activity;
    private Context context;
    /**
     * Null when the launching intent carries no "shareable" extra; only the two WeChat methods
     * check for that.
     */
    private Shareable shareable;
    private TextView share_weixin;
    private TextView share_weixinpy;
    private TextView share_sinaweibo;
    private TextView share_qq;
    private TextView share_more;
    private Button cancel;
    private BaseUiListener baseUiListener;
    private Tencent mTencent;
    private SinaWeiBo sinaW;//新浪微博

    private MyReciever myReciver;//注册接收广播 发放积分
    private WbShareHandler shareHandler;

    /**
     * Built while the activity is constructed, so it runs on the main thread; any message,
     * whatever its content, triggers the points request, letting the SDK callbacks hand that work
     * off to the main queue.
     */
    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //分享成功执行积分
            loadAddScoreByshareContent();
        }
    };

    private void setShareable(Shareable mshareable) {
        shareable = mshareable;
    }

    /**
     * Sets up the same SDK objects as init, but for a caller-supplied context, which must be an
     * Activity because it is cast to one.
     */
    private void setContext(Context mContext) {
        context = mContext;
        activity = (Activity) mContext;

        sinaW = SinaWeiBo.getInstance();
        WXEntryActivity.setShareActivity(this);
        SinaShareKeeper sinaShareKeeper = new SinaShareKeeper(context);
        sinaShareKeeper.readSina(sinaW);

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share);
        init();
    }


    /**
     * The instance is made with new, so Android does not start it and onCreate and init do not
     * run; only the fields set by setShareable and setContext are filled in.
     */
    public static ShareActivity newInstance(Context context, Shareable shareable) {
        ShareActivity shareActivity = new ShareActivity();
        shareActivity.setShareable(shareable);
        shareActivity.setContext(context);
        return shareActivity;
    }

    /**
     * context and activity both become this instance; the later share methods and SDK callbacks
     * read them.
     */
    private void init() {
        context = this;
        activity = (Activity) context;
        // Takes the content from the Serializable extra named "shareable"; the launching intent
        // must put it under that key.
        shareable = (Shareable) getIntent().getSerializableExtra("shareable");

        sinaW = SinaWeiBo.getInstance();
        SinaShareKeeper sinaShareKeeper = new SinaShareKeeper(context);
        sinaShareKeeper.readSina(sinaW);
        // Registers this instance with WXEntryActivity through a static setter.
        WXEntryActivity.setShareActivity(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

        share_weixin = (TextView) findViewById(R.id.share_weixin);
        share_weixinpy = (TextView) findViewById(R.id.share_weixinpy);
        share_sinaweibo = (TextView) findViewById(R.id.share_sinaweibo);
        share_qq = (TextView) findViewById(R.id.share_qq);
        share_more = (TextView) findViewById(R.id.share_more);
        cancel = (Button) findViewById(R.id.close_dialog);

        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        share_more.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // The Weibo handler is created and registered before any share, because sendMultiMessage
        // calls shareMessage on it.
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
    }

    /**
     * Weibo returns its result by delivering a new intent to this activity; doResultIntent reads
     * it and calls onWbShareSuccess, onWbShareFail or onWbShareCancel on this instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, this);
        }
    }

    /**
     * Listens for the same action string that sendSuccess broadcasts; the action must match in
     * both places for MyReciever to fire.
     */
    private void initReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvoro.chinawoman.action.SHARA_SUCCESS");
        registerReceiver(myReciver, intentFilter);
    }

    /**
     * Broadcasts the success action only when a user is logged in, so MyReciever never sees it for
     * guests.
     */
    private void sendSuccess() {
        if (User.isAlreadyLogined()) {
            Intent brocaseIntent = new Intent();
            System.out.println("执行到这里了呢");
            brocaseIntent.setAction("com.fenvoro.chinawoman.action.SHARA_SUCCESS");
            sendBroadcast(brocaseIntent);
        }
    }


    @Override
    public void onClick(View v) {
        // WeChat finishes as soon as the share starts. QQ and Weibo stay open because their results
        // arrive through onActivityResult and onNewIntent, and each of their callbacks finishes the activity.
        switch (v.getId()) {
            case R.id.share_weixin:
                onShareToWeiXin();
                finish();
                break;
            case R.id.share_weixinpy:
                onShareToPengyouquan();
                finish();
                break;
            case R.id.share_sinaweibo:
                onShareToSinaWeibo();
                break;
            case R.id.share_qq:
                onShareToQQ();
                break;
            case R.id.close_dialog:
                finish();
                break;
        }
    }


    /**
     * 分享到微信好友
     */
    public void onShareToWeiXin() {
        // When shareable is null nothing is shared and no toast appears, yet onClick still
        // finishes the activity.
        if (shareable != null) {
            ToastUtils.showToast("加载中...");
            // Both loader callbacks share, so a failed image load still shares, just with a null
            // bitmap and no picture.
            imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    WeChatUtil weChatUtil = new WeChatUtil(context);
                    String shareContent = shareable.getShareSubTitle();
                    // TextUtils.isEmpty treats both null and "" as empty; for example, a subtitle
                    // of "" is replaced by the app-wide shareSubContent.
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = App.getInstance().shareSubContent;
                    }
                    weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareContent,
                            shareable.getShareUrl(), loadedImage);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    WeChatUtil weChatUtil = new WeChatUtil(context);
                    String shareContent = shareable.getShareSubTitle();
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = App.getInstance().shareSubContent;
                    }
                    weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareContent,
                            shareable.getShareUrl(), null);
                }
            });
        }
    }

    /**
     * 分享到微信朋友圈
     */
    public void onShareToPengyouquan() {
        if (shareable != null) {
            ToastUtils.showToast("加载中...");
            // Same flow as onShareToWeiXin, but it ends in shareToWXSceneTimeline, so the content
            // is posted to the timeline, not sent to one chat.
            imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    WeChatUtil weChatUtil = new WeChatUtil(context);
                    String shareContent = shareable.getShareSubTitle();
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = App.getInstance().shareSubContent;
                    }
                    weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareContent,
                            shareable.getShareUrl(), loadedImage);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    WeChatUtil weChatUtil = new WeChatUtil(context);
                    String shareContent = shareable.getShareSubTitle();
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = App.getInstance().shareSubContent;
                    }
                    weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareContent,
                            shareable.getShareUrl(), null);
                }
            });
        }
    }

    /**
     * 分享到QQ
     */
    public void onShareToQQ() {
        // Unlike the WeChat paths, shareable is used here without a null check.
        ToastUtils.showToast("加载中...");
        // A new listener is made for each share; its callbacks close this activity.
        baseUiListener = new BaseUiListener();
        Bundle bundle = new Bundle();
        // 这条分享消息被好友点击后的跳转URL。
        bundle.putString("targetUrl", shareable.getShareUrl());
        // 分享的标题。
        bundle.putString("title", shareable.getShareTitle());
        // 分享的消息摘要。
        String shareContent = shareable.getShareSubTitle();
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = App.getInstance().shareSubContent;
        }
        bundle.putString("summary", shareContent);
        // 分享的图片URL
        bundle.putString("imageUrl", shareable.getShareImg());
        // 应用名称
        bundle.putString("appName", getString(R.string.app_name));
        // The result comes back through onActivityResult, which forwards it to mTencent, which
        // then calls baseUiListener.
        mTencent.shareToQQ(activity, bundle, baseUiListener);
    }

    /**
     * 分享到新浪微博
     */
    public void onShareToSinaWeibo() {
        // Asks for both text and image; sendMultiMessage reads only hasText, and the image is
        // always attached.
        sendMessage(true, true);
    }

    /**
     * 发送分享消息到微博。
     */
    private void sendMessage(boolean hasText, boolean hasImage) {
        sendMultiMessage(hasText, hasImage);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @see WbShareHandler
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage) {
        // 初始化微博的分享消息
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // The text part is set at once; the image and webpage parts are added only after the image
        // load ends.
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        // Sharing happens inside the loader callback, so the Weibo screen opens only after the
        // load succeeds or fails.
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Uses the downloaded bitmap; the failure branch passes null, which getImageObj
                // swaps for the app logo.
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
     * 获取分享的文本模板。
     *
     * @return 分享的文本模板
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.title = shareable.getShareTitle();
        String shareContent = shareable.getShareSubTitle();
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = App.getInstance().shareSubContent;
        }
        textObject.text = shareContent;
        // The text object's link is a fixed URL; the content's own link goes into the webpage
        // object in getWebpageObj.
        textObject.actionUrl = "http://www.baidu.com";
        return textObject;
    }

    /**
     * 获取分享的图片，没有图片时使用应用图标
     *
     * @return 分享的图片
     */
    private ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        // A null bitmap is replaced with the ic_logo drawable, so the image object always holds a
        // picture.
        bitmap = bitmap == null ? BitmapFactory.decodeResource(activity
                .getResources(), R.drawable.ic_logo) : bitmap;
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        // Each call makes a new GUID, so two shares of the same content get different identifiers.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareable.getShareTitle();
        String shareContent = shareable.getShareSubTitle();
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = App.getInstance().shareSubContent;
        }
        // Only if both the subtitle and the app-wide fallback are empty is description left unset.
        if (!TextUtils.isEmpty(shareContent)) {
            mediaObject.description = shareContent;
        }
        // 设置缩略图。
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = shareable.getShareUrl();
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }


    /**
     * finish only marks the activity to close, so the toast below can still use this as its
     * context.
     */
    @Override
    public void onWbShareSuccess() {
        finish();
        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
        // The empty message only wakes myHandler; loadAddScoreByshareContent checks login and
        // content type again before asking the server.
        if (User.isAlreadyLogined()) {
            //分享成功
            Message msg = new Message();
            myHandler.sendMessage(msg);
        }
    }

    @Override
    public void onWbShareFail() {
        finish();
        Toast.makeText(this,
                "分享失败" + "Error Message: ",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWbShareCancel() {
        finish();
        Toast.makeText(this,
                "取消分享", Toast.LENGTH_LONG).show();
    }


    /**
     * Forwards every result to the QQ SDK so that BaseUiListener gets onComplete, onError or
     * onCancel after a QQ share.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each callback finishes the activity, so QQ success, error and cancel all close the dialog;
     * only success shows a toast.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtils.showToast("分享成功");
            if (User.isAlreadyLogined()) {
                //分享成功
                Message msg = new Message();
                // Points are requested before finish; the request runs later on the main thread
                // through myHandler.
                myHandler.sendMessage(msg);
            }
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            finish();


        }

        @Override
        public void onCancel() {
            finish();


        }
    }

    private class MyReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the action that sendSuccess broadcasts.
            if ("com.fenvoro.chinawoman.action.SHARA_SUCCESS".equals(intent.getAction())) {
                //积分 只有在 contenttype有的情况下才会有积分
                if(shareable.getContentType()!=0){
                    loadAddScoreByshareContent();
                }
            }
        }

    }


    /**
     * Reached from myHandler after a Weibo or QQ success and from MyReciever after the success
     * broadcast; it sends the user id and the content's id, title and type to the points API.
     */
    public void loadAddScoreByshareContent() {
        User user = User.getInstance();
        //没有登录不执行 同时 没有收藏的类型不发放积分
        if (!user.isLogined() || shareable.getContentType()==0) {
            return;
        }
        Api.addScoreByshareContent(user.getUserId(), shareable.getId(), shareable.getShareTitle(), shareable.getContentType(), new CallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Errors from parsing the points out of the response are caught and printed, so
                // the user sees no toast and nothing else happens.
                try {
                    ToastUtils.showToastCustom(context.getString(R.string.share_content), JsonParser.getPoints(t));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

}
