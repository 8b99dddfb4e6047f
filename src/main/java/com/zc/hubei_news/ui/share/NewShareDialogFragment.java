/*
 * Shows a bottom share sheet for one Shareable item and sends it to QQ, WeChat chat or timeline,
 * or Weibo, or hands it off as a card, copy-link or font-size event. The Shareable given at
 * construction feeds every target: its title, subtitle, image and url fill the two preview cards
 * and each share payload. Share clicks first report the share for scoring, then start the matching
 * SDK call, and that call's callback shows a toast, records tracking for Content items and
 * dismisses the dialog. For QQ, the dialog swaps the host activity's result listener for a static
 * one while it lives, so the SDK result can be routed back to whichever dialog is currently shown;
 * dismiss puts the old listener back.
 */
package com.zc.hubei_news.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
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
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.OnActivityResultListener;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.news.NewsDetialEvent;
import com.zc.hubei_news.ui.user.UserFeedbackActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.SinaShareKeeper;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Extends Dialog rather than a fragment; all views exist from construction because the sharing
 * constructors call init(), so shareMode handling and clicks may touch any view field.
 */
public class NewShareDialogFragment extends Dialog implements View.OnClickListener,
        ImageLoaderInterface {

    private Context context;

    private Shareable shareable;
    private CompositeDisposable mDisposable;

    private Tencent mTencent;
    private Activity activity;
    /**
     * Static and set in init(); the Handler reads it to build the QQ result toasts, so it holds
     * the resources of the last dialog built.
     */
    private static Resources resource;

    private LinearLayout copy_link;
    private LinearLayout share_sinaweibo;
    private LinearLayout share_weixin;
    private LinearLayout share_weixinpy;
    private LinearLayout share_qq;
    private LinearLayout change_text_size;
    private LinearLayout reportBtn;
    private LinearLayout share_more;
    private Button cancel;
    private ProgressDialog dialog;
    private SinaWeiBo mSinaWeiBo;
    private JTextView tips_share_link;
    private JTextView tips_share_card;
    private LinearLayout shareCard;


    /**
     * Weakly held so the static result listener can reach the dialog on screen without keeping a
     * dismissed dialog, and its activity, alive.
     */
    private static WeakReference<NewShareDialogFragment> sCurrentDialogRef
            = new WeakReference<>(null);

    private static NewShareDialogFragment getCurrentDialog() {
        return sCurrentDialogRef.get();
    }

    /**
     * Replaces the reference rather than editing it; passing null leaves an empty reference, so
     * getCurrentDialog() returns null and later results are dropped.
     */
    private static void setCurrentDialog(NewShareDialogFragment dialog) {
        sCurrentDialogRef = new WeakReference<>(dialog);
    }

    // Forwards the hosting activity's result to the dialog currently shown, so the QQ SDK can report the share result
    private static final OnActivityResultListener QQ_SHARE_RESULT_LISTENER = new OnActivityResultListener() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            NewShareDialogFragment currentDialog = getCurrentDialog();
            if(currentDialog != null) {
                currentDialog.handleQQShareResult(requestCode, resultCode, data);
            }
        }
    };

    private IUiListener qqShareListener;
    private LinearLayout ll_share_link;
    private LinearLayout ll_different_share;
    private LinearLayout layout_share_card;
    private ImageView mIvCode;

    private RelativeLayout mRlCardShare;
    private JImageView mIvCardImage;
    private TextView mTvTitle2;
    private JTextView mTvSummary;
    private JTextView mTvYear;
    private TextView mTvDay;
    private JTextView mTvWeek;

    private RelativeLayout mRlCardShareRed;
    private JImageView mIvCardImageRed;
    private TextView mTvTitle2Red;
    private JTextView mTvSummaryRed;
    private JTextView mTvYearRed;
    private TextView mTvDayRed;
    private JTextView mTvWeekRed;
    private ImageView mIvCodeRed;
    /**
     * Listener the host activity had before this dialog installed its own; one field per
     * base-activity type, since each stores its listener with a different type, and both are
     * restored in dismiss().
     */
    private OnActivityResultListener originalActivityResultListener;
    private Object originalJBaseActivityResultListener;

    public NewShareDialogFragment(Context context, int themeResId) {
        super(context, R.style.MyDialogStyle);
    }

    public NewShareDialogFragment(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only Content items are tracked; any other Shareable, or a null context, records nothing.
     */
    private void trackArticleDetailShareResult(boolean success, String channelName) {
        if (shareable instanceof Content && context != null) {
            Content content = (Content) shareable;
            TJTrackingHelper.trackArticleDetailShareResultFromList(context, content, success, channelName);
        }
    }

    /**
     * Called from init(), so the static listener is in place from construction, before show();
     * activities of neither base type get no listener and QQ results never reach this dialog.
     */
    private void installActivityResultListener() {
        if (activity instanceof BaseActivityByDust) {
            BaseActivityByDust baseActivity = (BaseActivityByDust) activity;
            originalActivityResultListener = baseActivity.getOnActivityResultListener();
            baseActivity.setOnActivityResultListener(QQ_SHARE_RESULT_LISTENER);
        } else if (activity instanceof JBaseActivity) {
            JBaseActivity baseActivity = (JBaseActivity) activity;
            originalJBaseActivityResultListener = baseActivity.getActivityResultListener();
            baseActivity.setActivityResultListener(QQ_SHARE_RESULT_LISTENER);
        }
    }

    /**
     * The SDK needs the same IUiListener that was passed to shareToQQ; before any QQ share
     * qqShareListener is null and the result is ignored.
     */
    private void handleQQShareResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null && qqShareListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    /**
     * Marks this dialog as the result target only after it is on screen; results that arrive
     * before show() go to whichever dialog was current.
     */
    @Override
    public void show() {
        super.show();
        setCurrentDialog(this);
    }

    @Override
    public void dismiss() {
        // Only clears the reference if it still points here, so dismissing an older dialog does
        // not cut off a newer one that has since been shown.
        if (getCurrentDialog() == this) {
            setCurrentDialog(null);
        }
        // Restores the saved listener only if ours is still installed, so a listener set by other
        // code after this dialog was built is left alone.
        if (activity instanceof BaseActivityByDust) {
            BaseActivityByDust baseActivity = (BaseActivityByDust) activity;
            if (baseActivity.getOnActivityResultListener() == QQ_SHARE_RESULT_LISTENER) {
                baseActivity.setOnActivityResultListener(originalActivityResultListener);
            }
        } else if (activity instanceof JBaseActivity) {
            JBaseActivity baseActivity = (JBaseActivity) activity;
            if (baseActivity.getActivityResultListener() == QQ_SHARE_RESULT_LISTENER) {
                baseActivity.setActivityResultListener(originalJBaseActivityResultListener);
            }
        }
        // Cleared so a second dismiss() finds nothing to restore and does not leave stale
        // listeners behind.
        originalActivityResultListener = null;
        originalJBaseActivityResultListener = null;
        super.dismiss();
    }

    /**
     * Casts context to Activity, so it must be an Activity; init() inflates the layout, finds all
     * views and fills both preview cards from shareable.
     */
    public NewShareDialogFragment(CompositeDisposable disposable, Context context, Shareable shareable) {
        this(context, R.style.MyDialogStyle);
        this.context = context;
        this.shareable = shareable;
        this.mDisposable = disposable;
        this.activity = (Activity) context;
        mSinaWeiBo = SinaWeiBo.getInstance();

        init();
    }

    /**
     * Same set-up as the three-argument form, then shareMode picks which rows are visible; this
     * relies on init() having already found the views.
     */
    public NewShareDialogFragment(CompositeDisposable disposable, Context context,
                                  Shareable shareable, int shareMode) {
        this(context, R.style.MyDialogStyle);
        this.context = context;
        this.shareable = shareable;
        this.mDisposable = disposable;
        this.activity = (Activity) context;
        mSinaWeiBo = SinaWeiBo.getInstance();
        init();
        // Mode 1 shows only the alternate-share row, 2 hides card and alternate row, 3 hides the
        // link row and shows the card, 4 keeps only the link row; any other value acts like 2.
        if (shareMode == 1) {
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.VISIBLE);
        } else if (shareMode == 2) {
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.GONE);
        } else if (shareMode == 3) {
            tips_share_link.setVisibility(View.GONE);
            ll_share_link.setVisibility(View.GONE);
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.GONE);
        } else if (shareMode == 4) {
            tips_share_link.setVisibility(View.GONE);
            ll_share_link.setVisibility(View.VISIBLE);
            tips_share_card.setVisibility(View.GONE);
            layout_share_card.setVisibility(View.GONE);
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.GONE);
        } else {
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.GONE);
        }

    }

    /**
     * Order matters: the no-title feature must be requested before setContentView, and every
     * findViewById below needs the inflated layout.
     */
    private void init() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.fragment_dialog_share_new);
        resource = context.getResources();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

        this.setCanceledOnTouchOutside(true);

        // Swaps in the static result listener now, which dismiss() later undoes.
        installActivityResultListener();

        SinaShareKeeper mSinaShareKeeper = new SinaShareKeeper(activity);
        // Fills the shared SinaWeiBo instance with data read by SinaShareKeeper before any Weibo
        // share can start.
        mSinaShareKeeper.readSina(mSinaWeiBo);
        shareCard = findViewById(R.id.share_card);
        share_weixin = findViewById(R.id.share_weixin);
        share_weixinpy = findViewById(R.id.share_weixinpy);
        share_sinaweibo = findViewById(R.id.share_sinaweibo);
        share_qq = findViewById(R.id.share_qq);
        change_text_size = findViewById(R.id.change_text_size);
        reportBtn = findViewById(R.id.view_report);
        copy_link = findViewById(R.id.copy_link);
        tips_share_link = findViewById(R.id.tips_share_link);
        ll_share_link = findViewById(R.id.ll_share_link);
        tips_share_card = findViewById(R.id.tips_share_card);
        layout_share_card = findViewById(R.id.layout_share_card);
        share_more = findViewById(R.id.share_more);
        cancel = findViewById(R.id.close_dialog);

        mRlCardShare = findViewById(R.id.rl_card_share);
        mIvCardImage = findViewById(R.id.iv_card_image);
        mTvTitle2 = findViewById(R.id.tv_title_2);
        mTvSummary = findViewById(R.id.tv_summary);
        mTvYear = findViewById(R.id.tv_year);
        mTvDay = findViewById(R.id.tv_day);
        mTvWeek = findViewById(R.id.tv_week);
        mIvCode = findViewById(R.id.iv_code);
        mRlCardShare.setOnClickListener(this);

        mRlCardShareRed = findViewById(R.id.rl_card_share_red);
        mIvCardImageRed = findViewById(R.id.iv_card_image_red);
        mTvTitle2Red = findViewById(R.id.tv_title_2_red);
        mTvSummaryRed = findViewById(R.id.tv_summary_red);
        mTvYearRed = findViewById(R.id.tv_year_red);
        mTvDayRed = findViewById(R.id.tv_day_red);
        mTvWeekRed = findViewById(R.id.tv_week_red);
        mIvCodeRed = findViewById(R.id.iv_code_red);
        mRlCardShareRed.setOnClickListener(this);


        reportBtn.setOnClickListener(this);
        shareCard.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);
        share_more.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ll_different_share = findViewById(R.id.ll_different_share);
        ll_different_share.setOnClickListener(this);
        // Runs last because it writes into the card views found above.
        initCardData();
    }

    /**
     * Fills two card previews, a plain one and a red one, with the same title, summary or image,
     * date and QR code; each tap opens the card screen in its own style.
     */
    private void initCardData() {
        Typeface fontFace = Typeface.createFromAsset(context.getAssets(), "FZYaSSJW-DB.TTF");
        mTvTitle2.setTypeface(fontFace);
        mTvDay.setTypeface(fontFace);
        mTvTitle2.setText(shareable.getShareTitle());

        // With no share image, the card shows the subtitle text in place of the picture; otherwise
        // the image is loaded and the summary hidden.
        if (TextUtils.isEmpty(shareable.getShareImg())) {
            mIvCardImage.setVisibility(View.GONE);
            mTvSummary.setVisibility(View.VISIBLE);
            mTvSummary.setText(shareable.getShareSubTitle());
        } else {
            mIvCardImage.setVisibility(View.VISIBLE);
            mTvSummary.setVisibility(View.GONE);

            GlideUtils.loaderGifORImage(context, shareable.getShareImg(), mIvCardImage);
        }

        // Weekday, year and date are read from the clock when the dialog is built, not when it is
        // shown.
        mTvWeek.setText(dateToWeek());

        Date dat = new Date();
        Calendar gc = Calendar.getInstance();
        gc.setTime(dat);
        int year = gc.get(Calendar.YEAR);
        mTvYear.setText(year + "");
        // Calendar.MONTH counts from zero, hence +1: on 5 March MONTH is 2, so the day label reads
        // "3/5".
        int month = gc.get(Calendar.MONTH) + 1;
        int day = gc.get(Calendar.DAY_OF_MONTH);
        mTvDay.setText(month + "/" + day);
        // QR code of the share url
        int dimension = DisplayUtil.dip2px(context, 60.0f);
        // The QR code encodes the share url at 60 dp square, converted to pixels for this screen;
        // the one bitmap is reused for the red card below.
        Bitmap bitmap = CodeUtils.createImage(shareable.getShareUrl(), dimension, dimension, null);
        mIvCode.setImageBitmap(bitmap);


        mTvTitle2Red.setTypeface(fontFace);
        mTvDayRed.setTypeface(fontFace);
        mTvTitle2Red.setText(shareable.getShareTitle());

        if (TextUtils.isEmpty(shareable.getShareImg())) {
            mIvCardImageRed.setVisibility(View.GONE);
            mTvSummaryRed.setVisibility(View.VISIBLE);
            mTvSummaryRed.setText(shareable.getShareSubTitle());
        } else {
            mIvCardImageRed.setVisibility(View.VISIBLE);
            mTvSummaryRed.setVisibility(View.GONE);

            GlideUtils.loaderGifORImage(context, shareable.getShareImg(), mIvCardImageRed);
        }

        mTvWeekRed.setText(dateToWeek());
        mTvYearRed.setText(year + "");
        mTvDayRed.setText(month + "/" + day);
        // Same bitmap object as the plain card's QR code, so both cards show the same image.
        mIvCodeRed.setImageBitmap(bitmap);
    }

    /**
     * Static and uses the current time; the result is the weekday label for today.
     */
    public static String dateToWeek() {
        final String dayNames[] = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index 0 to
        // 6; on a Wednesday it is 4, giving index 3.
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0) {
            i = 0;
        }
        return dayNames[i];
    }


    /**
     * WeChat, copy, font and card actions dismiss at once, while QQ and Weibo leave the dialog
     * open for their SDK callbacks to dismiss, so the static result listener stays set during a QQ
     * share.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_dialog:
                dismiss();
                break;

            // The copy itself is left to whoever subscribes to NewsDetialEvent on the default
            // EventBus; type 2 marks copy-link and type 1, below, font size.
            case R.id.copy_link:

                NewsDetialEvent event = new NewsDetialEvent(2, "复制链接");
                EventBus.getDefault().post(event);
                dismiss();
                break;

            case R.id.share_sinaweibo:
                onShareToSinaWeibo();
                break;

            case R.id.share_weixin:
                onShareToWeiXin();
                dismiss();
                break;

            case R.id.share_weixinpy:
                onShareToPengyouquan();
                dismiss();
                break;

            case R.id.share_qq:
                onShareToQQ();
                break;

            case R.id.change_text_size:
                NewsDetialEvent event1 = new NewsDetialEvent(1, "调整字体");
                EventBus.getDefault().post(event1);
                dismiss();
                break;

            // A logged-out user is sent to login and the dialog stays open, so they can report
            // after returning.
            case R.id.view_report:
                if (User.getInstance().isLogined()) {
                    UserFeedbackActivity.jumpTo(getContext(), true);
                    dismiss();
                } else {
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    getContext().startActivity(intent);
                }
                break;
            // Publish time is only known for Content; other Shareables pass an empty string. The
            // true flag selects the red card style.
            case R.id.rl_card_share:
                String publishTime = "";
                if (shareable instanceof Content) {
                    publishTime = ((Content) shareable).getPublishTime();
                }
                ShareCardBean shareCardBean = new ShareCardBean(shareable.getShareTitle(),
                        shareable.getShareSubTitle(), publishTime, shareable.getShareImg(), shareable.getShareUrl());
                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, shareCardBean, false);
                dismiss();
                break;
            case R.id.rl_card_share_red:
                String publishTime2 = "";
                if (shareable instanceof Content) {
                    publishTime2 = ((Content) shareable).getPublishTime();
                }
                ShareCardBean shareCardBean2 = new ShareCardBean(shareable.getShareTitle(),
                        shareable.getShareSubTitle(), publishTime2, shareable.getShareImg(), shareable.getShareUrl());
                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, shareCardBean2, true);
                dismiss();
                break;
            // Same card payload as above but through the overload without a style flag.
            case R.id.share_card:
                String publishTime1 = "";
                if (shareable instanceof Content) {
                    publishTime1 = ((Content) shareable).getPublishTime();
                }
                ShareCardBean shareCardBean1 = new ShareCardBean(shareable.getShareTitle(),
                        shareable.getShareSubTitle(), publishTime1, shareable.getShareImg(), shareable.getShareUrl());
                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, shareCardBean1);
                dismiss();
                break;

        }
    }

    /**
     * Scoring is requested before the share and regardless of its outcome; the listener is kept in
     * a field so handleQQShareResult can give it back to the SDK when the activity result arrives.
     */
    public void onShareToQQ() {
        loadAddScoreByShareContent(mDisposable);
        Bundle bundle = getShareBundle();
        qqShareListener = new BaseUiListener();
        mTencent.shareToQQ(activity, bundle, qqShareListener);
    }

    /**
     * Builds the QQ share Bundle: req_type 1 with title, fixed SHARE_SUBTITLE summary, target url,
     * image url and the app name from resources.
     */
    private Bundle getShareBundle() {
        final String targetUrl = shareable.getShareUrl();
        final String imageUrl = "";
        final String appName = context.getString(R.string.app_name);
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareable.getShareTitle());//必填
        shareable.getShareSubTitle();
        //构造摘要
        params.putString("summary", SHARE_SUBTITLE);
        //构造跳转链接
        params.putString("targetUrl", targetUrl);
        //构造图片链接
        params.putString("imageUrl", imageUrl);
        //构造应用名称
        params.putString("appName", appName);
        return params;
    }


    /**
     * Does nothing when shareable is null; otherwise shows a loading toast, reports the share for
     * scoring and shares after the image load finishes.
     */
    public void onShareToWeiXin() {
        if (shareable == null) {
            return;
        }
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent(mDisposable);
        // Both load outcomes share with the launcher icon as the thumbnail, so the load only
        // decides when the WeChat call happens, not what it sends.
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);

                new WeChatUtil(context).shareToWXSceneSession(
                        shareable.getShareTitle(),
                        SHARE_SUBTITLE,
                        shareable.getShareUrl(),
                        BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_launcher));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                super.onLoadingFailed(imageUri, view, failReason);

                new WeChatUtil(context).shareToWXSceneSession(
                        shareable.getShareTitle(),
                        SHARE_SUBTITLE,
                        shareable.getShareUrl(),
                        BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_launcher));

            }
        });
    }

    /**
     * Same flow as onShareToWeiXin but to the WeChat timeline, again using SHARE_SUBTITLE and the
     * launcher icon whether or not the image loads.
     */
    public void onShareToPengyouquan() {
        if (shareable == null) {
            return;
        }
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent(mDisposable);

        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);

                String subTitle = "";
                if (!StringUtil.isEmpty(shareable.getShareSubTitle())) {
                    subTitle = shareable.getShareSubTitle();
                }
                new WeChatUtil(context).shareToWXSceneTimeline(
                        shareable.getShareTitle(),
                        SHARE_SUBTITLE,
                        shareable.getShareUrl(),
                        BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_launcher));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);

                new WeChatUtil(context).shareToWXSceneTimeline(
                        shareable.getShareTitle(),
                        SHARE_SUBTITLE,
                        shareable.getShareUrl(),
                        BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_launcher));
            }
        });
    }

    /**
     * Sends content type, id and title to ShareHandler, which uses the dialog's
     * CompositeDisposable for the request.
     */
    private void loadAddScoreByShareContent(CompositeDisposable disposable) {
        ShareHandler.loadAddScoreByShareContent(disposable, shareable.getContentType(),
                shareable.getId(), shareable.getShareTitle());
    }


    /**
     * Unlike the WeChat methods there is no null check on shareable here; every path ends in
     * shareUtilCallBack, which dismisses the dialog.
     */
    private void onShareToSinaWeibo() {
        final ShareAction shaAction = new ShareAction(activity);

        loadAddScoreByShareContent(mDisposable);
        imageLoader.loadImage(shareable.getShareImg(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);

                        // A null title falls back to a fixed label so the Weibo text never starts
                        // with "null".
                        String title = shareable.getShareTitle() == null ? "示例资讯" :
                                shareable.getShareTitle();
                        String url = shareable.getShareUrl();
                        // The text is always title, subtitle constant and url on three lines; an
                        // image is attached only when a bitmap was loaded, and then it is the
                        // launcher icon, not the loaded one.
                        if (loadedImage == null) {
                            shaAction.setPlatform(SHARE_MEDIA.SINA)
                                    .withText(title + "\n" + SHARE_SUBTITLE +
                                            "\n" +
                                            url)
                                    .setCallback(shareUtilCallBack)
                                    .share();

                        } else {
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                                    R.mipmap.ic_launcher);

                            UMImage image = new UMImage(activity, bitmap);

                            shaAction.setPlatform(SHARE_MEDIA.SINA)
                                    .withText(title + "\n" + SHARE_SUBTITLE +
                                            "\n" +
                                            url)
                                    .withMedia(image)
                                    .setCallback(shareUtilCallBack)
                                    .share();
                        }
                    }

                    // A failed image load still shares, as text only.
                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);

                        String title = shareable.getShareTitle() == null ? "示例资讯" :
                                shareable.getShareTitle();
                        String url = shareable.getShareUrl();

                        shaAction.setPlatform(SHARE_MEDIA.SINA)
                                .withText(title + "\n" + SHARE_SUBTITLE +
                                        "\n" +
                                        url)
                                .setCallback(shareUtilCallBack)
                                .share();
                    }
                });
    }

    /**
     * Message codes the QQ listener posts to myHandler.
     */
    private static final int SHARE_RESULT_SUCESS = 1;
    private static final int SHARE_RESULT_FAILED = 2;
    private static final String SHARE_SUBTITLE = "样例门户";
    /**
     * The no-argument Handler is bound to the Looper of the thread that built the dialog, so QQ
     * result toasts and tracking run there rather than on the SDK callback thread.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_RESULT_SUCESS:
                    ToastUtils.showToast(resource.getString(R.string.share_ok));
                    trackArticleDetailShareResult(true, "QQ");
                    break;

                case SHARE_RESULT_FAILED:
                    ToastUtils.showToast(resource.getString(R.string.share_failure));
                    trackArticleDetailShareResult(false, "QQ");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * QQ share callbacks: success and error post a message to myHandler for the toast and
     * tracking, and every outcome, including cancel, dismisses the dialog.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            doComplete((JSONObject) response);
            dismissSafely();
        }

        /**
         * The response values are not read; only the success code is posted.
         */
        protected void doComplete(JSONObject values) {
            Message msg = new Message();
            msg.what = SHARE_RESULT_SUCESS;
            myHandler.sendMessage(msg);
        }

        /**
         * The SDK error text is shown first, then a failure message is posted, so an error gives
         * two toasts.
         */
        @Override
        public void onError(UiError e) {
            try {
                ToastUtils.showToast(e.errorMessage);
            } catch (Exception es) {
                es.printStackTrace();
            }

            Message msg = new Message();
            msg.what = SHARE_RESULT_FAILED;
            myHandler.sendMessage(msg);
            dismissSafely();
        }

        /**
         * Cancel neither toasts nor tracks; it only closes the dialog.
         */
        @Override
        public void onCancel() {
            dismissSafely();
        }

        /**
         * Any exception from dismiss() is swallowed, so a callback that arrives after the window
         * is gone does not crash.
         */
        private void dismissSafely() {
            try {
                dismiss();
            } catch (Exception e) {
            }
        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * Weibo share callbacks; each outcome toasts and dismisses, and only success and error are
     * tracked.
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            ToastUtils.showToast("分享成功");
            trackShareResultByMedia(true, shareMedia);
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            ToastUtils.showToast("分享失败");
            trackShareResultByMedia(false, shareMedia);
            dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            ToastUtils.showToast("分享取消");
            dismiss();
        }

        // Tracks only Content items, under the channel name derived from the media type.
        private void trackShareResultByMedia(boolean success, SHARE_MEDIA media) {
            if (shareable instanceof Content && context != null) {
                String channelName = channelNameFromShareMedia(media);
                trackArticleDetailShareResult(success, channelName);
            }
        }

        // Maps the platform enum to the channel name used in tracking: null gives an empty string,
        // the five listed platforms get fixed names, and any other value falls through to its enum
        // constant name.
        private String channelNameFromShareMedia(SHARE_MEDIA media) {
            if (media == null) {
                return "";
            }
            switch (media) {
                case SINA:
                    return "新浪微博";

                case WEIXIN:
                    return "微信好友";

                case WEIXIN_CIRCLE:
                    return "微信朋友圈";

                case QZONE:
                    return "QQ空间";

                case QQ:
                    return "QQ";
            }
            return media.name();
        }
    };
}
