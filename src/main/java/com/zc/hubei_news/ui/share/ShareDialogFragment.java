/*
 * Shows a share menu as a Dialog and routes each tapped item to a share channel or an in-app
 * action. The public constructors store the Shareable, the caller's CompositeDisposable and the
 * Context, which must be an Activity because it is cast. init() then inflates the layout and wires
 * every item to onClick. WeChat, WeChat Moments and Sina Weibo first request the share image
 * through the image loader and send the share from its load callback, while QQ sends a Bundle at
 * once. Each of these four channels first reports the share to ShareHandler, and the text-size and
 * copy-link items are posted as NewsDetialEvent on the default EventBus.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShareDialogFragment extends Dialog implements View.OnClickListener,
        ImageLoaderInterface {

    /**
     * What codes that BaseUiListener posts to myHandler; handleMessage maps them to success and
     * failure toasts.
     */
    private static final int SHARE_RESULT_SUCESS = 1;
    private static final int SHARE_RESULT_FAILED = 2;
    private Tencent mTencent;
    /**
     * Fixed summary sent as the description for WeChat, Moments and QQ shares, in place of the
     * content's own subtitle.
     */
    private static final String SHARE_SUBTITLE="网上妇女之家总平台";
    /**
     * Supplied by the caller and passed to ShareHandler with every scoring request.
     */
    private CompositeDisposable mDisposable;
    /**
     * Static, so every init() reassigns it; myHandler reads the share-result strings from it.
     */
    private static Resources resource;
    /**
     * The item being shared; every channel reads its title, URL and image from it.
     */
    private Shareable shareable;
    /**
     * Shared SinaWeiBo instance, handed to SinaShareKeeper.readSina in init().
     */
    private SinaWeiBo sinaW;
    private ProgressDialog dialog;
    /**
     * Opens the news-card screen; the flag constructor sets its visibility.
     */
    private LinearLayout shareCard;

    private LinearLayout share_weixin;
    private LinearLayout share_weixinpy;
    private LinearLayout share_sinaweibo;
    private LinearLayout share_qq;
    private LinearLayout change_text_size;
    private LinearLayout copy_link;
    private LinearLayout share_more;
    /**
     * Extra section that only flag 1 shows; clicks on it fall through to onClick's default branch.
     */
    private LinearLayout ll_different_share;
    private Button cancel;

    private Context context;
    private Activity activity;

    /**
     * Every other constructor delegates here, and the dialog always takes R.style.MyDialogStyle
     * whatever theme is passed.
     */
    public ShareDialogFragment(Context context, int theme) {
        super(context, R.style.MyDialogStyle);
    }

    //第三个参数，调用者感知Dialog取消的回调；必须在使用物理back键取消时才起作用
    public ShareDialogFragment(Context context, boolean cancelable,

                               DialogInterface.OnCancelListener cancelListener) {
        super(context,cancelable,cancelListener);

    }

    /**
     * Because init() runs here, every view field is set once construction returns; the Activity
     * cast is later passed to the QQ and Umeng share calls.
     */
    public ShareDialogFragment(CompositeDisposable compositeDisposable,Context context, Shareable shareable) {

        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        this.mDisposable = compositeDisposable;
        this.activity=(Activity)context;

        this.sinaW = SinaWeiBo.getInstance();

        //设置菜单项的内容和点击事件
        this.init();

    }

    /**
     * Same setup as the three-argument constructor, followed by section visibility. Flag 1 shows
     * ll_different_share and leaves the card as the layout has it. Flag 2 hides both, and any
     * other value shows the card and hides the extra section. This needs the views that init() has
     * just looked up.
     */
    public ShareDialogFragment(CompositeDisposable compositeDisposable,Context context, Shareable shareable,int flag) {

        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        this.mDisposable = compositeDisposable;
        this.activity=(Activity)context;

        this.sinaW = SinaWeiBo.getInstance();

        //设置菜单项的内容和监听事件
        this.init();

        if(flag==1){
            ll_different_share.setVisibility(View.VISIBLE);
        }else if(flag==2){
            this.shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.GONE);
        }else{
            this.shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.GONE);
        }


    }

    private void init() {

        // Must come before setContentView, because Dialog rejects window features requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.fragment_dialog_share);

        // Kept statically so the Handler's toasts can read string resources.
        resource = context.getResources();

        // QQ SDK entry point used by onShareToQQ.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

        //点击外部区域，对话框消失
        this.setCanceledOnTouchOutside(true);
        SinaShareKeeper sina = new SinaShareKeeper(activity);
        sina.readSina(sinaW);

        shareCard=(LinearLayout)this.findViewById(R.id.share_card);
        share_weixin=(LinearLayout)this.findViewById(R.id.share_weixin);
        share_weixinpy=(LinearLayout)this.findViewById(R.id.share_weixinpy);
        share_sinaweibo=(LinearLayout)this.findViewById(R.id.share_sinaweibo);
        share_qq=(LinearLayout)this.findViewById(R.id.share_qq);
        change_text_size=(LinearLayout)this.findViewById(R.id.change_text_size);
        copy_link=(LinearLayout)this.findViewById(R.id.copy_link);
        share_more=(LinearLayout)this.findViewById(R.id.share_more);
        cancel = (Button)this.findViewById(R.id.close_dialog);

        shareCard.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);

        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);
        share_more.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // The flag constructor reads this field right after init(), so it has to be assigned here.
        ll_different_share=(LinearLayout)this.findViewById(R.id.ll_different_share);
        ll_different_share.setOnClickListener(this);



    }
    @Override
    public void onClick(View view) {

        // Every share and in-app item dismisses the dialog after starting its work except Sina
        // Weibo, which leaves the menu open while the image loads and the post is sent.
        switch (view.getId()) {
            case R.id.share_card:{
                String publishTime;
                // Only Content carries a publish time; other Shareable types give the card an
                // empty string.
                if(shareable instanceof Content){
                    publishTime=((Content)shareable).getPublishTime();
                }else{
                    publishTime="";
                }
                ShareCardBean data = new ShareCardBean(shareable.getShareTitle(),shareable.getShareSubTitle(),
                      publishTime, shareable.getShareImg(),shareable.getShareUrl());
                // Opens the card screen with title, subtitle, publish time, image and URL.
                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context,data);
                dismiss();
                break;
            }
            case R.id.share_weixin: {
                onShareToWeiXin();
                dismiss();
                break;
            }
            case R.id.share_weixinpy: {
                onShareToPengyouquan();
                dismiss();
                break;
            }
            case R.id.share_qq: {
                onShareToQQ();
                dismiss();
                break;
            }

            case R.id.share_sinaweibo:
                onShareToSinaWeibo();
                break;
            case R.id.change_text_size:{
                // Code 1 (text size) and code 2 (copy link, below) go to whichever subscriber
                // handles NewsDetialEvent; the dialog does neither itself.
                NewsDetialEvent event=new NewsDetialEvent(1,"调整字体");
                EventBus.getDefault().post(event);
                dismiss();
                break;
            }
            case R.id.copy_link:{
                NewsDetialEvent event=new NewsDetialEvent(2,"复制链接");
                EventBus.getDefault().post(event);
                dismiss();
                break;
            }

            case R.id.close_dialog://取消
                dismiss();
                break;


            default:
                break;


        }
    }

    /**
     * 分享到QQ
     */
    public void onShareToQQ() {
        // The scoring report goes out before the share, so it is sent even if the user then
        // cancels in QQ.
        loadAddScoreByShareContent(mDisposable);
        Bundle bundle = getShareBundle();
        // The result comes back through BaseUiListener, which turns completion and errors into
        // myHandler messages.
        mTencent.shareToQQ(activity, bundle, new BaseUiListener());

    }

    /**
     * Builds a default-type QQ share holding the title, summary, target URL and the app name as
     * its label.
     */
    private Bundle getShareBundle() {

        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareable.getShareTitle());
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareable.getShareSubTitle());
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, SHARE_SUBTITLE);
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "");
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareable.getShareUrl());
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME,context.getString(R.string.app_name));
        return bundle;
    }

    public void onShareToWeiXin() {
        // With no Shareable, nothing happens: no toast, no scoring and no share.
        if (shareable == null)
            return;
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent(mDisposable);
        // Both the success and the failure callback send the same message, with the launcher icon
        // as the thumbnail, so the share goes out once the load settles either way.
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // A fresh WeChatUtil per share; it registers with WeChat, sends the request and
                // shows any error as a toast itself.
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(),SHARE_SUBTITLE, shareable.getShareUrl(), bitmap);
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(),SHARE_SUBTITLE, shareable.getShareUrl(), bitmap);
            }
        });

    }

    /**
     * Same flow as onShareToWeiXin, but it sends to the Moments timeline scene instead of a chat.
     */
    public void onShareToPengyouquan() {
        if (shareable == null)
            return;
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent(mDisposable);
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                if (!StringUtil.isEmpty(shareable.getShareSubTitle())) {
                    shareable.getShareSubTitle();
                }
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(),SHARE_SUBTITLE, shareable.getShareUrl(), BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(),SHARE_SUBTITLE, shareable.getShareUrl(), bitmap);
            }
        });
    }


    /**
     * Reports the share with its content type, id and title; it is called before each social share
     * is sent.
     */
    private void loadAddScoreByShareContent(CompositeDisposable mDisposable) {
        ShareHandler.loadAddScoreByShareContent(
                mDisposable,
                shareable.getContentType(),
                shareable.getId(),
                shareable.getShareTitle());
    }

    private void onShareToSinaWeibo() {
        //新浪微博
        final ShareAction shaAction = new ShareAction(activity);
        loadAddScoreByShareContent(mDisposable);
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                String sharetitle = shareable.getShareTitle();
                // A null title falls back to a fixed name, so the post text never begins with the
                // string "null" from concatenation.
                if (sharetitle == null) {
                    sharetitle = "中国妇女报";
                }
                String url = shareable.getShareUrl();
                Bitmap bitmap=loadedImage;
                // With a loaded bitmap the post carries the launcher icon as its image; without
                // one it is text only. The text is always the title, the fixed subtitle and the
                // URL on three lines.
                if (bitmap != null) {
                    Bitmap shareBitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);//设置成默认图片
                    UMImage img = new UMImage(activity,shareBitmap);
                    shaAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(sharetitle+"\n网上妇女之家总平台\n" +url)
                            .withMedia(img)
                            .setCallback(shareUtilCallBack).share();
                } else {
                    shaAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(sharetitle+"\n网上妇女之家总平台\n"+ url)
                            .setCallback(shareUtilCallBack).share();
                }
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On a failed load the post is text only, with the same three-line text.
                super.onLoadingFailed(imageUri, view, failReason);
                String sharetitle = shareable.getShareTitle();
                if (sharetitle == null) {
                    sharetitle = "中国妇女报";
                }
                String url = shareable.getShareUrl();
                shaAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(sharetitle+"\n网上妇女之家总平台\n" + url)
                            .setCallback(shareUtilCallBack).share();
            }
        });
    }

    /**
     * Umeng callback for the Weibo share; it shows one toast per outcome and does nothing on
     * start.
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
        public void onStart(SHARE_MEDIA share_media) {
        }
    };


    /**
     * QQ分享结果监听器
     * 完成、错误时通过Handler发送消息提示结果
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // doComplete posts only the success code and never reads the response values.
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            Message msg = new Message();
            msg.what = SHARE_RESULT_SUCESS;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onError(UiError e) {
            // Guarded so that a failing toast still lets the failure message be posted.
            try {
                ToastUtils.showToast(e.errorMessage);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Message msg = new Message();
            msg.what = SHARE_RESULT_FAILED;
            myHandler.sendMessage(msg);
        }

        /**
         * Cancel and warning give the user no feedback.
         */
        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    }


    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * dialog, and the toasts run there.
     */
    Handler myHandler = new Handler() {
        @Override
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

}
