/*
 * Runs a bottom-sliding share panel that reads the content to share from its launching intent and
 * sends it to WeChat, QQ or Sina Weibo. It can also post font-size and copy-link events, or open a
 * card-style share. WeChat and Sina shares first load the share image through the imageLoader from
 * ImageLoaderInterface. The QQ and Sina SDKs report back through onActivityResult to their
 * listeners, which toast the outcome and broadcast success or failure with the channel name. A
 * successful QQ share by a logged-in user also requests share points, and onDestroy disposes that
 * request.
 */
package com.zc.hubei_news.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.SinaWeiBo;
import com.zc.hubei_news.ui.news.NewsDetialEvent;
import com.zc.hubei_news.ui.user.UserFeedbackActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends Activity implements View.OnClickListener, ImageLoaderInterface {

    private static final String SHARE_SUBTITLE = "网上妇女之家总平台";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Holds the points request started after a QQ share, so onDestroy can clear it if the screen
     * closes before the response arrives.
     */
    private CompositeDisposable mDisposable=new CompositeDisposable();

    private Shareable shareable;// 分享的元数据

    // 分享方式
    private LinearLayout share_weixin;// 微信好友
    private LinearLayout share_weixinpy;// 微信朋友圈
    private LinearLayout share_sinaweibo;// 新浪微博
    private LinearLayout share_qq;// QQ好友
    private LinearLayout share_more;// 更多

    private LinearLayout copy_link; //复制链接
    private LinearLayout ll_different_share; //多样化体验
    private LinearLayout reportBtn;// 我要举报

    private Button cancel;// 取消
    private LinearLayout change_text_size;// 调整字体
    private JTextView tips_share_link; //链接
    private LinearLayout ll_share_link; //链接布局


    /**
     * Created in init; onActivityResult only forwards QQ results once both this and baseUiListener
     * are set.
     */
    private Tencent mTencent;
    /**
     * Kept in a field because onShareToQQ creates it and onActivityResult must later hand the same
     * listener back to the Tencent SDK.
     */
    private BaseUiListener baseUiListener;
    /**
     * Only assigned in setContext.
     */
    private SinaWeiBo sinaW;
    // 分享成功的渠道名称
    private String currentShareChannel = "";

    /**
     * Both are reassigned to this activity in init, so every share, broadcast and toast afterwards
     * runs against this instance.
     */
    private Context context;
    private Activity activity;


    private void setShareable(Shareable shareable) {
        this.shareable = shareable;
    }

    /**
     * Called only from newInstance; besides the context it fetches the SinaWeiBo singleton and
     * creates a Tencent instance.
     */
    private void setContext(Context context) {
        this.context = context;
        this.activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        mTencent = Tencent.createInstance(QQ_APP_ID, this.context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call has
        // to come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share_new);
        init();
        // Pairs with the exit animation in finish so the panel slides in and out from the bottom.
        overridePendingTransition(R.anim.base_slide_bottom_in, 0);
    }
    public CompositeDisposable getComPositeDisposable(){
        return mDisposable;
    }

    public static ShareActivity newInstance(Context context, Shareable shareable) {
        ShareActivity dialog = new ShareActivity();
        dialog.setShareable(shareable);
        dialog.setContext(context);
        return dialog;
    }

    private void init() {
        // Reads the content to share from the "shareable" extra, and "type" decides whether the
        // card option is shown: only 1 shows it, while a missing extra defaults to 0 and hides it.
        context = this;
        activity = (Activity) this;

        Serializable s = getIntent().getSerializableExtra("shareable");
        shareable = (Shareable) s;
        int type = getIntent().getIntExtra("type", 0);
        mTencent = Tencent.createInstance(QQ_APP_ID, context);
        share_weixin = (LinearLayout) findViewById(R.id.share_weixin);
        share_weixinpy = (LinearLayout) findViewById(R.id.share_weixinpy);
        share_sinaweibo = (LinearLayout) findViewById(R.id.share_sinaweibo);
        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        share_more = (LinearLayout) findViewById(R.id.share_more);
        cancel = (Button) findViewById(R.id.close_dialog);
        change_text_size = (LinearLayout) findViewById(R.id.change_text_size);
        copy_link = (LinearLayout) findViewById(R.id.copy_link);
        reportBtn = (LinearLayout) findViewById(R.id.view_report);


        tips_share_link = findViewById(R.id.tips_share_link);
        ll_share_link = findViewById(R.id.ll_share_link);

        reportBtn.setOnClickListener(this);

        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        share_more.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        cancel.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this); //复制链接

        ll_different_share = findViewById(R.id.ll_different_share);
        ll_different_share.setOnClickListener(this); //多样化体验

        if (type == 1){
            ll_different_share.setVisibility(View.VISIBLE);
        }else {
            ll_different_share.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    private void sendSuccess() {
        sendSuccess(currentShareChannel);
    }

    /**
     * A null channel is sent as an empty string, so receivers always find the extra.
     */
    private void sendSuccess(String share_channel_name) {
        Intent successIntent = new Intent();
        successIntent.setAction(Constant.ACTION_SHARA_SUCCESS);
        successIntent.putExtra(Constant.EXTRA_SHARE_CHANNEL_NAME, share_channel_name == null ? "" : share_channel_name);
        context.sendBroadcast(successIntent);
    }

    private void sendFailed() {
        sendFailed(currentShareChannel);
    }

    private void sendFailed(String share_channel_name) {
        Intent failureIntent = new Intent();
        failureIntent.setAction(Constant.ACTION_SHARA_FAILED);
        failureIntent.putExtra(Constant.EXTRA_SHARE_CHANNEL_NAME, share_channel_name == null ? "" : share_channel_name);
        context.sendBroadcast(failureIntent);
    }

    /**
     * WeChat, font and link actions close the panel straight away, while QQ and Sina keep it open
     * so the SDK result can still reach onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_report:
                // A logged-in user goes to feedback and the panel closes; otherwise the login
                // screen opens on top and the panel stays open behind it.
                if (User.getInstance().isLogined()) {
                    UserFeedbackActivity.jumpTo(context, true);
                    finish();
                } else {
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.share_qq:
                // QQ好友
                currentShareChannel = "QQ";
                onShareToQQ();
                break;
            case R.id.share_sinaweibo:
                // 新浪
                currentShareChannel = "新浪微博";
                onShareToSinaWeibo();
                break;

            case R.id.share_weixin:
                // 微信
                currentShareChannel = "微信好友";
                onShareToWeiXin();
                finish();
                break;

            case R.id.share_weixinpy:
                // 微信朋友圈
                currentShareChannel = "微信朋友圈";
                onShareToPengyouquan();
                finish();
                break;

            case R.id.close_dialog:
                // 取消
                finish();
                break;

            case R.id.change_text_size:
                //调整字体
                NewsDetialEvent event = new NewsDetialEvent(1,"调整字体");
                EventBus.getDefault().post(event);
                finish();
                break;

            case R.id.copy_link:
                //复制链接
                NewsDetialEvent copyLink = new NewsDetialEvent(2,"复制链接");
                EventBus.getDefault().post(copyLink);
                finish();
                break;

            case R.id.ll_different_share:
                //多样化体验
                onShareToCard();
                break;

            default:
                break;
        }
    }

    /**
     * Forwards title, subtitle, URL and image to the app provider's share dialog; an empty
     * subtitle is replaced by SHARE_SUBTITLE.
     */
    public void onShareToCard() {
        if (shareable == null) {
            return;
        }

        TJAppProviderImplWrap.getInstance().openShareDialogFragment(context, shareable.getShareTitle(), (StringUtil.isEmpty(shareable.getShareSubTitle()) ? SHARE_SUBTITLE : shareable.getShareSubTitle()), shareable.getShareUrl(), shareable.getShareImg(), 3);
    }

    /**
     * Does nothing when no shareable came with the intent; otherwise it loads the share image and
     * then shares to a WeChat chat.
     */
    public void onShareToWeiXin() {
        if (shareable == null) {
            return;
        }

        ToastUtils.showToast("加载中...");

        // Both callbacks build the same share with the launcher icon as thumbnail, so the WeChat
        // share goes out whether the image loads or not.
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), SHARE_SUBTITLE, shareable.getShareUrl(), icon);

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), SHARE_SUBTITLE, shareable.getShareUrl(), icon);
            }
        });
    }

    /**
     * Same flow as onShareToWeiXin, but it posts to the WeChat Moments timeline instead of a chat.
     */
    public void onShareToPengyouquan() {
        if (shareable == null) {
            return;
        }
         ToastUtils.showToast("加载中...");

        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), SHARE_SUBTITLE, shareable.getShareUrl(), icon);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), SHARE_SUBTITLE, shareable.getShareUrl(), icon);
            }
        });
    }


    /**
     * Receives the QQ SDK outcome: success toasts, broadcasts "QQ" and may award points; an error
     * only broadcasts failure; cancel and warning do nothing.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            ToastUtils.showToast("分享成功");
            sendSuccess("QQ");
            // The empty message only wakes myHandler, which then runs loadAddScoreByshareContent.
            if (User.isAlreadyLogined()){ //判断是否登录
                Message msg = new Message();
                myHandler.sendMessage(msg);
            }
        }

        @Override
        public void onError(UiError e) {
            sendFailed("QQ");
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int code) {
        }

    }

    /**
     * The title and summary are both set to SHARE_SUBTITLE, and only the target URL comes from the
     * shareable.
     */
    public void onShareToQQ() {
        if (shareable == null) {
            return;
        }
        ToastUtils.showToast("加载中...");
        // A new listener is made for each share and stored in the field so onActivityResult can
        // route the result to it.
        baseUiListener = new BaseUiListener();
        final Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareable.getShareUrl());
        params.putString(QQShare.SHARE_TO_QQ_TITLE, SHARE_SUBTITLE);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, SHARE_SUBTITLE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getString(R.string.app_name));
        mTencent.shareToQQ(activity, params, baseUiListener);
    }

    /**
     * The Sina text is built as title, subtitle and URL on separate lines; for example, title "T"
     * and URL "u" give "T", then SHARE_SUBTITLE, then "u".
     */
    public void onShareToSinaWeibo() {
        if (shareable == null) {
            return;
        }

        final ShareAction shaAction = new ShareAction(activity);

        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                String title = shareable.getShareTitle();
                // A null title is replaced by a fixed title so the text never starts with "null".
                if (title == null) {
                    title = "中国妇女报";
                }
                final String shareUrl = shareable.getShareUrl();
                // Any loaded bitmap only decides whether an image goes with the post; the image
                // actually attached is the launcher icon.
                if (loadedImage != null) {
                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
                    UMImage image = new UMImage(activity, icon);

                    shaAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(title + "\n" + SHARE_SUBTITLE + "\n" + shareUrl)
                            .withMedia(image)
                            .setCallback(shareUtilCallBack).share();
                } else {
                    shaAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(title + "\n" + SHARE_SUBTITLE + "\n" + shareUrl)
                            .setCallback(shareUtilCallBack).share();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // Without the image the post goes out as text only.
                onLoadingComplete(imageUri, view, null);
            }
        });
    }

    /**
     * Listener for Sina shares made through ShareAction: success and error toast and broadcast
     * with the channel name, while cancel only toasts.
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA media) {
            ToastUtils.showToast("分享成功");
            sendSuccess(channelNameFromMedia(media));
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable t) {
            ToastUtils.showToast("分享失败");
            sendFailed(channelNameFromMedia(media));
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            ToastUtils.showToast("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        // Maps the platform to the same channel names that onClick uses; null or any other
        // platform falls back to currentShareChannel.
        private String channelNameFromMedia(SHARE_MEDIA media) {
            if (media == null) {
                return currentShareChannel;
            } else if (media == SHARE_MEDIA.WEIXIN) {
                return "微信好友";
            } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                return "微信朋友圈";
            } else if (media == SHARE_MEDIA.SINA) {
                return "新浪微博";
            } else if (media == SHARE_MEDIA.QQ) {
                return "QQ";
            } else {
                return currentShareChannel;
            }
        }
    };



    /**
     * The result goes to the Tencent SDK only after a QQ share has set up its listener, and it
     * always goes to UMShareAPI so Sina callbacks can fire.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null && baseUiListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, baseUiListener);
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the thread that created it, so the points request is started from there and not from
     * the QQ SDK callback.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadAddScoreByshareContent();
        }
    };
    /**
     * Points are only requested when the user is logged in and the content type is not 0. The
     * request map, with code "fxcg" and its description, is built inside an Observable and
     * flat-mapped into addUnifiedScore. The response is parsed for points and shown in a custom
     * toast.
     */
    public void loadAddScoreByshareContent() { //分享内容
        if (User.getInstance().isLogined() && shareable.getContentType() != 0){
            mDisposable.add(Observable.create((ObservableEmitter<Map<String,String>> emitter)->{
                Map<String,String> map=new HashMap<>();
                map.put("code","fxcg");
                map.put("description","分享内容");
                emitter.onNext(map);
                emitter.onComplete();
            }).flatMap(map-> BaseModel.instance().addUnifiedScore(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>(){

                        @Override
                        public void onNext(String value) {
                            ToastUtils.showToastCustom(context.getString(R.string.share_content), JsonParser.getPoints(value)); //提示语

                        }
                    }));
        }
    }
    /**
     * Overridden so every close, from any button or after a share, plays the slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.base_slide_bottom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes any points request still running, so its toast cannot fire after the
        // screen is gone.
        if (mDisposable != null){
            mDisposable.clear();
        }
    }
}
