/*
 * Shows an activity's H5 detail page in a WebView and, in parallel, fetches the same activity's
 * detail over the network for use in the share dialog and in analytics. initEventAndData reads the
 * intent extras, builds and loads the WebView, then starts the detail request. Each page load and
 * each login-state event pushes the user's token JSON into the page through a JS bridge. The
 * toolbar share button asks the page for share info and falls back to the fetched detail after one
 * second. Page timing, share clicks and share results are sent to the tracking delegate using
 * properties built from the detail and the intent.
 */
package com.tj.huodong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.bean.WorkShareBean;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.tracking.TJTrackingDelegate;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.SPUtils;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class NewHuodongH5Activity extends JBaseActivity {
  /**
   * Request code used by openFileChooseProcess and matched in onActivityResult to route the picked
   * file back to the waiting WebView callback.
   */
  public static final int FILECHOOSER_RESULTCODE = 111;

  /**
   * Read from the intent, 0 when the extra is missing; used in the page URL, the detail request,
   * the share link and as the last fallback for the tracking id.
   */
  private int mActivityId;
  /**
   * Used only as the tracking article_name until mHuodongDetail has been loaded.
   */
  private String mActivityTitle;

  /**
   * Stays null until the detail response is parsed; while it is null, showShareDialog opens
   * nothing and tracking falls back to the intent values.
   */
  private HuodongDetail mHuodongDetail;
  /**
   * Share info returned by the page; cleared on every share press so that a reply to an earlier
   * press is never reused.
   */
  private WorkShareBean mWorkShareBean;

  private WrapToolbar mToolbar;
  private WebView mWebView;
  private ProgressBar mProgressBar;
  private WebSettings mWebSettings;

  private DialogShare dialogShare;
  private View mCustomView;
  private WebChromeClient.CustomViewCallback mCustomViewCallback;
  private JSBridgeInterface bridge;
  /**
   * Created with the activity, so the one-second share fallback runs on the main thread.
   */
  private Handler mHandler = new Handler();

  private TJTrackingDelegate mTrackingDelegate;

  /**
   * The extra keys written here must match the ones read in initEventAndData.
   */
  public static void launchActivity(Context context, int activityId, String activityTitle) {
    Intent intent = new Intent(context, NewHuodongH5Activity.class);
    intent.putExtra("key_activity_id", activityId);
    intent.putExtra("key_activity_title", activityTitle);
    context.startActivity(intent);
  }

  @Override protected int getLayout() {
    return R.layout.tjhuodong_activity_new_huodong_h5_layout;
  }

  /**
   * The extras must be read before initView, because initView builds the page URL from
   * mActivityId; the login observer is bound to this activity's lifecycle.
   */
  @Override protected void initEventAndData() {
    if (getIntent() != null) {
      mActivityId = getIntent().getIntExtra("key_activity_id", 0);
      mActivityTitle = getIntent().getStringExtra("key_activity_title");
    }
    // May be null; every tracking method checks it before use.
    mTrackingDelegate = TJBase.getInstance().getTrackingDelegate();
    initView();
    loadActivityDetail();

    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
        .observe(this, loginStateObserver);
  }

  private void initView() {
    // Full-screen container that receives the video view in onShowCustomView.
    mVideoLayout = (FrameLayout) findViewById(R.id.frame_video_container);
    mWebView = (WebView) findViewById(R.id.webview);
    mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
    mToolbar = findViewById(R.id.wrapToolbar);
    mToolbar.setMainTitle("活动详情");

    mWebView.setWebViewClient(new MyWebViewClient());
    mWebView.setDownloadListener(new WebViewDownloadListener());

    mWebSettings = mWebView.getSettings();
    mWebSettings.setJavaScriptEnabled(true);

    // Exposed to page scripts as the global object "java", so the page can call the bridge's
    // @JavascriptInterface methods.
    bridge = new JSBridgeInterface(this, mWebView);
    mWebView.addJavascriptInterface(bridge, "java");

    mWebSettings.setSupportZoom(true);
    mWebSettings.setAllowFileAccess(false);
    mWebSettings.setBuiltInZoomControls(true);
    mWebSettings.setDisplayZoomControls(false);
    mWebSettings.setUseWideViewPort(true);
    mWebSettings.setLoadWithOverviewMode(true);
    mWebSettings.setDomStorageEnabled(true);
    mWebSettings.setGeolocationEnabled(true);
    // Nothing comes from the cache, so each open fetches fresh content.
    mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    final String userAgent = mWebSettings.getUserAgentString();
    // Appends the app marker to the default user agent; if the default is empty, the marker alone
    // is used.
    mWebSettings.setUserAgentString(!TextUtils.isEmpty(userAgent) ? userAgent + ";com.fenvoro.chinawoman" : "com.fenvoro.chinawoman");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // file pages get no cross-origin or local-file reads
      mWebSettings.setAllowUniversalAccessFromFileURLs(false);
      mWebSettings.setAllowFileAccessFromFileURLs(false);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // An HTTPS page may not load HTTP subresources.
      mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      //设置为false为可自动播放音频、视频
      mWebSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    mWebView.setWebChromeClient(new NewHuodongH5Activity.MyWebChromeClient());

    // The H5 address is concatenated directly, so it needs a trailing separator; with id 42 the
    // URL ends in "activity_detail?client=1&activityId=42".
    mWebView.loadUrl(TJBase.getInstance().getH5Address() + "activity_detail?client=1&activityId=" + mActivityId);

    // The back arrow walks the web history first and closes the screen only when there is none,
    // the same as onBackPressed.
    mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
      @Override public void LeftImageclick() {
        if (mWebView != null && mWebView.canGoBack()) {
          mWebView.goBack();
        } else {
          finish();
        }
      }
    });
    mToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
      @Override public void rightImageclick() {
        invokeInfoJs();
      }
    });
  }

  @Override public void onBackPressed() {
    if (mWebView != null && mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Parameters are built on subscription: activityId always, memberId only for a logged-in user.
   * The response string is parsed into mHuodongDetail; on error the detail stays null and the
   * share dialog shows nothing. The disposable is added to the base activity's composite.
   */
  private void loadActivityDetail() {

    getComPositeDisposable().add(
        Observable.create(emitter -> {
          User user = User.getInstance();
          Map<String, Object> param = new HashMap<>();
          param.put("activityId", mActivityId);
          if (user != null) {
            if (user.isLogined()) {
              param.put("memberId", user.getUserId());
            }
          }
          emitter.onNext(param);
          emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getActivityById((Map<String, Object>) map))
            .compose(RxSchedulers.handleOtherObservableResult())
            .subscribeWith(new CommonObserverSubscriber<String>() {

          @Override public void onNext(String s) {
            super.onNext(s);
            mHuodongDetail = HuodongPaser.getHuodongDetailData(s);
          }

          // Overridden empty, so the base subscriber's onComplete is not invoked.
          @Override public void onComplete() {
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
          }
        }));
  }

  /**
   * Any URL starting with "http" passes, which covers "https"; "tel:123" or an empty string fails.
   */
  private boolean isAvaiableUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (url.startsWith("http") || url.startsWith("https")) {
      return true;
    }
    return false;
  }

  class WebViewDownloadListener implements DownloadListener {

    /**
     * The download URL is handed to another app with ACTION_VIEW; if none can handle it, the
     * exception is caught and printed.
     */
    @Override public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
        long contentLength) {
      try {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  class MyWebViewClient extends WebViewClient {
    /**
     * Shows the bar and fades it in over 300 ms.
     */
    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      mProgressBar.setVisibility(View.VISIBLE);
      AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
      animation.setDuration(300);
      mProgressBar.startAnimation(animation);
      super.onPageStarted(view, url, favicon);
    }

    /**
     * The bar is set GONE right after the fade-out starts; user info is pushed after every
     * finished page, including pages reached by navigation.
     */
    @Override public void onPageFinished(WebView view, String url) {
      AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
      animation.setDuration(500);
      mProgressBar.startAnimation(animation);
      mProgressBar.setVisibility(View.GONE);
      invokeUserInfoJs();
      super.onPageFinished(view, url);
    }

    /**
     * http(s) links load in this same WebView and return true; any other scheme returns false,
     * leaving the load to the WebView.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (isAvaiableUrl(url)) {
        view.loadUrl(url);
        return true;
      }
      return false;
    }
  }

  /**
   * Set by whichever of the bridge reply and the timeout fallback opens the dialog first; the
   * reply checks it so it does not open the dialog a second time after the fallback has fired.
   */
  private boolean mShareInfoHandled;

  /**
   * Runs 1000 ms after a share press if the page has not replied; the dialog then uses
   * mHuodongDetail.
   */
  private Runnable mInvokeInfoJsRunnable = new Runnable() {
    @Override public void run() {
      mShareInfoHandled = true;
      showShareDialog();
    }
  };

  private int mGetUserInfoCount;
  /**
   * Resends user info on each login-state event, so a page that asked for login through
   * gotoAppLogin learns the result.
   */
  private Observer loginStateObserver = new Observer<UserMessageEvent>() {
    @Override public void onChanged(UserMessageEvent variable) {
      invokeUserInfoJs();
    }
  };

  /**
   * The token JSON goes only to pages whose host matches the configured H5 host, not to other
   * sites reached through shouldOverrideUrlLoading.
   */
  private void invokeUserInfoJs() {
    if (bridge != null && mGetUserInfoCount < 2 && mWebView != null && isH5Url(mWebView.getUrl())) {
      bridge.invokeJsNo("getUserInfo", getUserInfoJson());
    }
  }

  /**
   * Compares hosts without regard to case and ignores scheme and port; an empty URL or address, or
   * a URL without a host, gives false.
   */
  private boolean isH5Url(String url) {
    String h5Address = TJBase.getInstance().getH5Address();
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(h5Address)) {
      return false;
    }
    String host = Uri.parse(url).getHost();
    String h5Host = Uri.parse(h5Address).getHost();
    return host != null && h5Host != null && host.equalsIgnoreCase(h5Host);
  }

  /**
   * Returns "{}" when logged out; otherwise the tokens come from SPUtils, with missing strings as
   * "" and expires_in defaulting to 2400000, plus memberId, serialized by Gson.
   */
  private String getUserInfoJson() {
    if (!User.getInstance().isLogined()) {
      return "{}";
    } else {
      Map<String, Object> map = new HashMap<>();
      map.put("access_token",
          SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration", ""));
      map.put("refresh_token",
          SPUtils.getString(TJBase.getInstance().getContext(), "user_refresh_token_news_integration", ""));
      map.put("scope",
          SPUtils.getString(TJBase.getInstance().getContext(), "user_scope_news_integration", ""));
      map.put("expires_in",
          SPUtils.getInt(TJBase.getInstance().getContext(), "user_token_expire_time", 2400000));
      map.put("memberId", User.getInstance().getUserId());
      return new Gson().toJson(map);
    }
  }



  /**
   * Cancels any pending fallback and clears the previous share state, asks the page for
   * setShareInfo through the bridge, then schedules the one-second fallback.
   */
  private void invokeInfoJs() {
    mHandler.removeCallbacks(mInvokeInfoJsRunnable);
    mWorkShareBean = null;
    mShareInfoHandled = false;
    if (bridge != null) {
      bridge.getJsObjectString("setShareInfo", new JSTool.JSCallback() {
        @Override public void onJsMessage(String msg) {
          // An empty reply or a parse failure leaves mWorkShareBean null, so the dialog uses
          // mHuodongDetail instead.
          if (!TextUtils.isEmpty(msg)) {
            try {
              mWorkShareBean = new Gson().fromJson(msg, WorkShareBean.class);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
          mHandler.removeCallbacks(mInvokeInfoJsRunnable);
          if (mShareInfoHandled) {
            return;
          }
          mShareInfoHandled = true;
          showShareDialog();
        }
      });
    }
    mHandler.postDelayed(mInvokeInfoJsRunnable, 1000);
  }

  class MyWebChromeClient extends WebChromeClient {

    @Override public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
      // Feeds the 0–100 load progress to the bar.
      mProgressBar.setProgress(newProgress);
      super.onProgressChanged(view, newProgress);
    }

    // file upload callback (hidden method)
    @SuppressWarnings("unused") public void openFileChooser(ValueCallback<Uri> uploadMsg) {
      Log.i("test", "openFileChooser 2");
      // All three legacy overloads keep the single-Uri callback until onActivityResult and open
      // the same chooser.
      uploadFile = uploadMsg;
      openFileChooseProcess();
    }

    // file upload callback (hidden method)
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
      Log.i("test", "openFileChooser 1");
      uploadFile = uploadMsg;
      openFileChooseProcess();
    }

    // file upload callback (hidden method)
    @SuppressWarnings("unused") public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
        String capture) {
      Log.i("test", "openFileChooser 3");
      uploadFile = uploadMsg;
      openFileChooseProcess();
    }

    // file upload callback (public method)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
        WebChromeClient.FileChooserParams fileChooserParams) {
      Log.i("test", "openFileChooser 4:" + filePathCallback.toString());

      // Returning true means this activity must deliver a value to the callback, which
      // onActivityResult does on OK or cancel.
      uploadFiles = filePathCallback;
      openFileChooseProcess();
      return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
      // A second custom view while one is already showing is rejected at once through its own
      // callback.
      super.onShowCustomView(view, callback);
      if (mCustomView != null) {
        callback.onCustomViewHidden();
        return;
      }
      // The video view goes into mVideoLayout, is brought in front of the WebView, and the screen
      // is forced to landscape.
      mCustomView = view;
      mCustomView.setVisibility(View.VISIBLE);
      mCustomViewCallback = callback;
      mVideoLayout.addView(mCustomView);
      mVideoLayout.setVisibility(View.VISIBLE);
      mVideoLayout.bringToFront();
      //让屏幕为横屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
      super.onHideCustomView();
      // Ignores a hide when nothing is shown; otherwise it removes the view, notifies the saved
      // callback, swallowing any exception, and restores portrait.
      if (mCustomView == null) {
        return;
      }
      mCustomView.setVisibility(View.GONE);
      mVideoLayout.removeView(mCustomView);
      mCustomView = null;
      mVideoLayout.setVisibility(View.GONE);
      try {
        mCustomViewCallback.onCustomViewHidden();
      } catch (Exception e) {
      }
      //让屏幕为竖屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  private ValueCallback<Uri> uploadFile;
  private ValueCallback<Uri[]> uploadFiles;
  FrameLayout mVideoLayout;

  /**
   * Any MIME type may be picked, but only one file comes back, because onActivityResult reads
   * intent.getData().
   */
  private void openFileChooseProcess() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("*/*");
    startActivityForResult(Intent.createChooser(intent, "选择文件"), FILECHOOSER_RESULTCODE);
  }

  /**
   * Every result goes to dialogShare first when it exists. On OK with the chooser code, the picked
   * Uri goes to whichever callback is waiting, wrapped in a one-element array for uploadFiles. On
   * cancel, both callbacks get null whatever the request code; any other result code leaves them
   * pending.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    Log.d("HuodongShare", "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    if (dialogShare != null) {
      dialogShare.initActivityResultSsoHandler(requestCode, resultCode, intent);
    }
    if (resultCode == RESULT_OK) {
      if (requestCode == FILECHOOSER_RESULTCODE) {
        if (null != uploadFile) {
          Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
          uploadFile.onReceiveValue(result);
          uploadFile = null;
        }
        if (null != uploadFiles) {
          Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
          uploadFiles.onReceiveValue(new Uri[] { result });
          uploadFiles = null;
        }
      }
    } else if (resultCode == RESULT_CANCELED) {
      if (null != uploadFile) {
        uploadFile.onReceiveValue(null);
        uploadFile = null;
      }
      if (null != uploadFiles) {
        uploadFiles.onReceiveValue(null);
        uploadFiles = null;
      }
    }
  }

  /**
   * JS-callable methods run on a WebView background thread, so gotoAppLogin posts its work to the
   * view's UI thread.
   */
  class JSBridgeInterface extends JSTool {

    public JSBridgeInterface(Activity context, WebView webView) {
      super(context, webView);
    }

    /**
     * Its argument is not used. A logged-in user gets the token pushed again; otherwise the login
     * screen opens and the LiveEventBus observer pushes the token after login.
     */
    @JavascriptInterface public void gotoAppLogin(String obj) {

      NewHuodongH5Activity.this.mWebView.post(new Runnable() {
        @Override public void run() {
          if (User.getInstance().isLogined()) {
            invokeUserInfoJs();
          } else {
            TJAppProviderImplWrap.getInstance().launchUserLogin(NewHuodongH5Activity.this.mContext);
          }
        }
      });
    }

    @JavascriptInterface public void setShareInfo(String msg) {

    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (mTrackingDelegate != null) {
      // Page timing starts on every resume under "article_details_pg".
      mTrackingDelegate.trackPageBegin("article_details_pg");
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if (mTrackingDelegate == null) {
      return;
    }

    // The page end is sent only when a non-zero id can be resolved, so a begin may have no
    // matching end.
    Map<String, String> props = buildTrackingProperties();
    String articleId = props.get("article_id");
    if (!TextUtils.isEmpty(articleId) && !"0".equals(articleId)) {
      mTrackingDelegate.trackPageEnd(this, "article_details_pg", props);
    }
  }

  /**
   * The id falls back from contentId to the detail id to the intent id, and negatives become 0.
   * With no detail and intent id 42 the result is "42"; with contentId 0 and detail id 7 it is
   * "7". Originality "1" maps to "是", anything else to "否"; an empty author becomes "无".
   */
  private Map<String, String> buildTrackingProperties() {
    Map<String, String> props = new HashMap<>();
    String articleName = mHuodongDetail != null ? mHuodongDetail.getActivityName() : mActivityTitle;
    int articleId = mHuodongDetail != null ? mHuodongDetail.getContentId() : 0;
    if (articleId == 0 && mHuodongDetail != null) {
      articleId = mHuodongDetail.getId();
    }
    if (articleId == 0) {
      articleId = mActivityId;
    }
    if (articleId < 0) {
      articleId = 0;
    }
    String author = mHuodongDetail != null ? mHuodongDetail.getReporter() : "";
    String originality = mHuodongDetail != null ? mHuodongDetail.getIsOriginal() : "";
    String createDate = mHuodongDetail != null ? mHuodongDetail.getStartTime() : "";
    props.put("article_name", articleName == null ? "" : articleName);
    props.put("article_type", "活动");
    props.put("article_id", String.valueOf(articleId));
    props.put("article_author", TextUtils.isEmpty(author) ? "无" : author);
    props.put("originality", "1".equals(originality) ? "是" : "否");
    props.put("current_page_name", "活动详情页");
    props.put("current_page_id", "article_details_pg");
    props.put("current_create_date", trackingTimestampString(createDate));
    props.put("special_topic_name", "");
    return props;
  }

  private static String trackingTimestampString(String value) {
    if (TextUtils.isEmpty(value)) {
      return "";
    }
    String trimmed = value.trim();
    // A digit-only value above 1000000000000 is taken as milliseconds: "1234567890123" becomes
    // "1234567890"; shorter values are kept as seconds, and digits that overflow a long give "".
    if (Pattern.matches("\\d+", trimmed)) {
      try {
        long timestamp = Long.parseLong(trimmed);
        return String.valueOf(timestamp > 1000000000000L ? timestamp / 1000L : timestamp);
      } catch (NumberFormatException ignored) {
        return "";
      }
    }

    // One formatter is reused; applyPattern changes only the pattern, so the GMT+8 zone holds for
    // all six formats and the first one that parses wins. parse reads from the start of the string
    // and may ignore trailing text, so pattern order matters; a value without seconds fails the
    // first pattern and matches the second.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    String[] patterns = {
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd HH:mm",
        "yyyy-MM-dd",
        "yyyy/MM/dd HH:mm:ss",
        "yyyy/MM/dd HH:mm",
        "yyyy/MM/dd"
    };
    for (String pattern : patterns) {
      try {
        formatter.applyPattern(pattern);
        Date date = formatter.parse(trimmed);
        if (date != null) {
          return String.valueOf(date.getTime() / 1000L);
        }
      } catch (Exception ignored) {
      }
    }
    return "";
  }

  /**
   * Skipped when the id is empty or "0"; the click event drops current_create_date and adds the
   * button name.
   */
  private void trackArticleDetailShareClick() {
    Log.d("HuodongShare", "trackArticleDetailShareClick");
    if (mTrackingDelegate == null) {
      Log.w("HuodongShare", "mTrackingDelegate is null in trackArticleDetailShareClick");
      return;
    }
    Map<String, String> props = buildTrackingProperties();
    if (TextUtils.isEmpty(props.get("article_id")) || "0".equals(props.get("article_id"))) {
      Log.w("HuodongShare", "articleId empty or 0 in trackArticleDetailShareClick, skip tracking");
      return;
    }
    props.remove("current_channel_name");
    props.remove("current_create_date");
    props.put("button_name", "转发");
    Log.d("HuodongShare", "trackClickEvent EVENT_ARTICLE_DETAIL_CLICK props=" + props);
    mTrackingDelegate.trackClickEvent("article_details_clk",
        "article_details_pg", props);
  }

  @Override protected void onDestroy() {
    // Cancels the share fallback and unregisters the bus observer before the WebView is torn down.
    mHandler.removeCallbacks(mInvokeInfoJsRunnable);
    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
        .removeObserver(loginStateObserver);

    if (mWebView != null) {
      // Clears every cookie held by the process-wide CookieManager, not only this page's.
      android.webkit.CookieSyncManager.createInstance(this);
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.removeAllCookie();
      CookieSyncManager.getInstance().sync();

      mWebView.setWebChromeClient(null);
      mWebView.setWebViewClient(null);

      mWebView.removeJavascriptInterface("WebViewJavascriptBridge");
      mWebView.getSettings().setJavaScriptEnabled(false);
      mWebView.clearCache(true);
      // Settings and clients are detached and the cache cleared before destroy, and all of this
      // runs before super.onDestroy.
      mWebView.destroy();
    }
    super.onDestroy();
  }

  private void showShareDialog() {
    // The click is tracked on every call, even when no detail has loaded and no dialog is shown.
    trackArticleDetailShareClick();
    // The dialog is created once and reused; its callbacks read the last share channel for the
    // result event.
    if (dialogShare == null) {
      dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
        @Override public void shareSuccess() {
          Log.d("HuodongShare", "shareSuccess channel=" + dialogShare.getLastShareChannelName());
          ToastTools.showToast(NewHuodongH5Activity.this, "分享成功");
          trackArticleDetailShareResult(true, dialogShare.getLastShareChannelName());
        }

        @Override public void shareFailed() {
          Log.d("HuodongShare", "shareFailed channel=" + dialogShare.getLastShareChannelName());
          ToastTools.showToast(NewHuodongH5Activity.this, "分享失败");
          trackArticleDetailShareResult(false, dialogShare.getLastShareChannelName());
        }

        @Override public void shareCancel() {
          Log.d("HuodongShare", "shareCancel");
          ToastTools.showToast(NewHuodongH5Activity.this, "分享取消");
        }

        @Override
        public void customMenu(ShareEnum customButton) {

        }
      });
    }
    setEnableAdvertisement(false);
    // Page-provided share info wins over the fetched detail. The image prefers the small picture,
    // and the link uses the port-free address without client=1, so id 42 gives
    // "activity_detail?activityId=42".
    if (this.mHuodongDetail != null) {
      if (this.mWorkShareBean != null) {
        Log.d("HuodongShare", "showDialog workShareBean title=" + mWorkShareBean.getTitle());
        dialogShare.showDialog(this.mWorkShareBean.getTitle(), "", this.mWorkShareBean.getImg(),
            this.mWorkShareBean.getShare());
      } else {
        Log.d("HuodongShare", "showDialog huodongDetail title=" + mHuodongDetail.getActivityName());
        dialogShare.showDialog(this.mHuodongDetail.getActivityName(),
            this.mHuodongDetail.getDescription(),
            TextUtils.isEmpty(this.mHuodongDetail.getSmallPicUrl()) ? this.mHuodongDetail.getPictureUrl()
                : this.mHuodongDetail.getSmallPicUrl(),
            TJBase.getInstance().getH5AddressNoPort() + "activity_detail?activityId=" + mActivityId);
      }
    }
  }

  /**
   * Called only on success or failure, not on cancel; button_status is "转发" on success and "转发失败"
   * on failure, and the event is skipped when the id resolves to empty or "0".
   */
  private void trackArticleDetailShareResult(boolean success, String channelName) {
    Log.d("HuodongShare", "trackArticleDetailShareResult success=" + success + " channel=" + channelName);
    if (mTrackingDelegate == null) {
      Log.w("HuodongShare", "mTrackingDelegate is null");
      return;
    }
    Map<String, String> props = buildTrackingProperties();
    if (TextUtils.isEmpty(props.get("article_id")) || "0".equals(props.get("article_id"))) {
      Log.w("HuodongShare", "articleId empty or 0, skip tracking");
      return;
    }
    props.put("button_name", "转发");
    props.put("button_status", success ? "转发" : "转发失败");
    props.put("share_channel_name", TextUtils.isEmpty(channelName) ? "" : channelName);
    Log.d("HuodongShare", "trackCustomEvent EVENT_ARTICLE_DETAIL_RESULT props=" + props);
    mTrackingDelegate.trackCustomEvent("article_details_result",
        "article_details_pg", props);
  }

}
