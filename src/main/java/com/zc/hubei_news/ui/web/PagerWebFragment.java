/*
 * Hosts one web page inside a fragment and links it to native sharing, app launching and login
 * state. onCreateView sets up the WebView, installs the download, chrome, page and script-bridge
 * handlers, and loads the URL passed through newInstance. Progress reported by MyWebChromeClient
 * drives the progress bar, and MyWebViewClient treats a progress of 100 as the signal to record
 * the share URL before writing the stored access token into sessionStorage for same-origin pages.
 * The toolbar share button first offers the page its own handleClientShare function and otherwise
 * falls back to openNativeShare, while the injected bridge lets page scripts start link or image
 * sharing. A LoginEvent reloads the original URL, so the next page finish pushes the new token.
 */
package com.zc.hubei_news.ui.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import java.net.URISyntaxException;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PagerWebFragment extends BaseFragment {

    public static final String TAG = PagerWebFragment.class.getSimpleName();

    /**
     * Default subtitle for native shares; it holds the same text as the bridge's defaultSubtitle.
     */
    private static final String subtitle = "守望性别平等，推动社会进步。";

    //标题
    private String  titleView = "";
    //要分享的链接
    private String  shareUrlView = "";

    private ProgressBar progressBar;
    private WebView web;
    private WrapToolbar wrapToolbar;
    private View viewTop;
    private WebSettings settings;
    private String webUrl;
    /**
     * A single Content object reused by every openNativeShare call, so a share that cannot fill in
     * a title and URL keeps the values from the previous successful call.
     */
    private Content content = new Content();


    /**
     * The URL is stored under "WEB_URL" and read back in onCreateView; a fragment created any
     * other way has no arguments to read.
     */
    public static PagerWebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("WEB_URL", url);
        PagerWebFragment fragment = new PagerWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Uses dark status bar icons and passes viewTop as the status bar placeholder, so it relies on
     * onCreateView having assigned viewTop first.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(viewTop)
                .init();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers exactly once; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        View contentView = inflater.inflate(R.layout.fragment_web_pager, null);
        web = (WebView) contentView.findViewById(R.id.webview);
        progressBar = (ProgressBar)contentView.findViewById(R.id.progress_bar);
        viewTop = contentView.findViewById(R.id.view_top);
        wrapToolbar = contentView.findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftIconVisibility(false);
        GrayUitls.setViewGray(wrapToolbar, context);
        GrayUitls.setViewGray(viewTop, context);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        /** 支持javascript脚本 */
        settings.setJavaScriptEnabled(true);
        //注入一个对象到js本地代码中，js可以直接调用对象里面的方法
        web.addJavascriptInterface(new DownloadBlobFileJSInterface(getContext()), "java");
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        // 屏幕自适应网页,如果网页页面大于手机屏幕,会自动缩小至手机屏幕
        settings.setDisplayZoomControls(false);
        // Wide viewport together with overview mode makes pages wider than the screen load zoomed
        // out to fit it.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // 设置 User-Agent
        String ua = settings.getUserAgentString();
        // Appends the app marker after a semicolon, or uses the marker alone when the WebView
        // reports no default user agent, so page scripts and servers can detect the app.
        ua = TextUtils.isEmpty(ua) ? "com.fenvoro.chinawoman" : (ua + ";com.fenvoro.chinawoman");
        settings.setUserAgentString(ua);

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // From API 21, HTTPS pages may load HTTP subresources; from API 17, media may autoplay
        // without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            settings.setMediaPlaybackRequiresUserGesture(false);

        web.setWebChromeClient(new MyWebChromeClient());
        // An empty or missing URL loads nothing and only shows a toast, so later share and reload
        // paths find webUrl empty.
        webUrl = getArguments().getString("WEB_URL");
        if (!TextUtils.isEmpty(webUrl)) {
            Uri uri = getWebUri(webUrl);
            if (uri != null)
                web.loadUrl(uri.toString());
        } else{
            showToast("没有可供打开的链接");
        }
        // The left icon only steps back through WebView history; with no history it does nothing.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                if(web != null && web.canGoBack()){
                    web.goBack();
                }
            }
        });
        // Sharing is left to the page only when the progress bar shows 100; before that the native
        // share runs straight away.
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                // 检查页面是否已经完全加载
                boolean isPageLoaded = web != null && progressBar != null && progressBar.getProgress() == 100;

                if (isPageLoaded) {
                    // 尝试调用handleClientShare函数
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // The expression returns true only after calling an existing
                        // handleClientShare, and the result arrives JSON-encoded, so "true" means
                        // the page handled it and any other value, such as "false", falls back to
                        // native sharing.
                        web.evaluateJavascript("typeof window.handleClientShare === 'function' ? (window.handleClientShare(), true) : false", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // 网页未定义分享函数时走原生分享
                                if (!"true".equals(value)) {
                                    openNativeShare();
                                }
                            }
                        });
                    } else {
                        // Before API 19 there is no result callback, so the page's handler runs if
                        // present but no native fallback follows.
                        web.loadUrl("javascript:" + "window.handleClientShare && window.handleClientShare()");
                    }
                    // 分享先交给网页处理
                    return;
                }
                openNativeShare();
            }
        });
        return contentView;
    }

    /**
     * Takes the title from the page only when loading has reached 100, and fills content only when
     * both a title and the URL captured in onPageFinished are non-empty.
     */
    private void openNativeShare() {
        if(web != null && progressBar != null && progressBar.getProgress() == 100){
            String title = web.getTitle();
            if(title != null && !TextUtils.isEmpty(title)){
                titleView = title;
            }
        }
        if(!TextUtils.isEmpty(titleView) && !TextUtils.isEmpty(shareUrlView)){
            content.setTitle(titleView);
            content.setSubtitle(subtitle);
            content.setShareUrl(shareUrlView);
            content.setImgUrl("http://share.example/share/logo/logo.png");
        }
        if(content == null) return;
        // The trailing 4 is passed unchanged to the share dialog, as in the bridge's
        // shareUrlHandler.
        OpenHandler.openShareDialog(context, content, 4);
    }

    /**
     * 设置 sessionStorage 中的 token
     * @param view WebView 实例
     */
    private void setSessionStorageToken(WebView view) {
        // Runs after every page finish; the origin check keeps the token from being written into
        // pages on other hosts, schemes or ports.
        if (view == null) return;
        if (!isSameOriginAsWebUrl(view.getUrl())) return;
        Context context = TJBase.getInstance().getContext();
        // 获取 token
        String token = SPUtils.getString(context, "user_access_token_news_integration", "");
        if (token == null) {
            token = "";
        }

        // 转义特殊字符，避免 token 破坏 JavaScript 字符串
        String safeToken = token
                .replace("\\", "\\\\")  // 转义反斜杠
                .replace("'", "\\'")    // 转义单引号
                .replace("\"", "\\\"")  // 转义双引号
                .replace("\n", "\\n")   // 转义换行符
                .replace("\r", "\\r");  // 转义回车符

        // The escaping above keeps the value inside the single-quoted literal: a token a'b becomes
        // a\'b, giving sessionStorage.setItem('token', 'a\'b').
        String jsCode = String.format("sessionStorage.setItem('token', '%s')", safeToken);

        // evaluateJavascript needs API 19; older devices run the same code through a javascript:
        // URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript(jsCode, null);
        } else {
            view.loadUrl("javascript:" + jsCode);
        }
        Log.d(TAG, "Set sessionStorage token: " + (TextUtils.isEmpty(token) ? "empty" : "has value"));
    }

    /**
     * Hands every download URL to whichever app handles a VIEW intent for it; failures such as no
     * matching app are printed and ignored.
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri desturi = null;
            try {
                desturi = Uri.parse(url);
                //使用浏览器下载
                Intent viewIntent = new Intent("android.intent.action.VIEW", desturi);
                startActivity(viewIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Feeds the progress bar, whose value of 100 is the loaded-page test used by sharing and
         * by onPageFinished.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * The dialog cannot be dismissed without a choice, and the third argument, false, means
         * the answer is not retained, so the origin is asked again next time.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(context).setMessage(s + " 请求获取您的位置信息")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(s, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(s, false, false);
                        }
                    }).show();
            super.onGeolocationPermissionsShowPrompt(s, callback);
        }
    }

    class MyWebViewClient extends WebViewClient {
        /**
         * Fades the bar in over 300 ms on each navigation and hides the left back icon for URLs
         * containing the fixed host marker; a null or empty URL keeps it visible.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //开启进度条
            progressBar.setVisibility(View.VISIBLE);

            //设置进度条渐变动画
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            //epaper页面不显示左边icon
            wrapToolbar.setLeftIconVisibility(StringUtil.isEmpty(url) || !url.contains("epaper.example"));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The share URL is updated only when progress already reached 100, so a finish
            // reported mid-load leaves the previous URL in place.
            if(progressBar.getProgress()==100 && url != null && !TextUtils.isEmpty(url)){
                shareUrlView = url;
            }

            //关闭进度条
            AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
            aa.setDuration(500);
            progressBar.startAnimation(aa);
            progressBar.setVisibility(View.GONE);

            // 在页面加载完成后设置 sessionStorage token
            setSessionStorageToken(view);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        /**
         * Returning true keeps the WebView from loading the URL itself; http and https URLs, and
         * any URL whose handling throws, go to the default behaviour.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("intent://")) { // intent协议，交给能处理它的app打开
                    try {
                        // Clearing the component and selector and adding BROWSABLE means only
                        // browsable activities matching the intent's data can open it, never an
                        // explicit target named by the page.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        // 检查是否有应用处理这个Intent
                        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            Objects.requireNonNull(getLifecycleActivity()).startActivityIfNeeded(intent, -1);
                        }
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }

                // These payment-app schemes are always consumed; if no app can open them the
                // dialog offers an install link instead.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        context.startActivity(new Intent(
                                "android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(context).setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                // https also starts with http, so only schemes such as tel: or custom app schemes
                // reach this branch.
                if (!url.startsWith("http")) {
                    //处理非http开通的url
                    try {
                        // 以下固定写法
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK with SINGLE_TOP opens the target app in its own task and avoids
                        // stacking a duplicate if it is already on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        //通过解析URL并指定Action 为 ACTION_VIEW Android能够自动的去找到可以打开这个URL的program
                        if (isInstall(intent)) {
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast("您所打开的App未安装！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("您所打开的第三方App未安装！");
                    }
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is what
     * startActivity needs to resolve an implicit intent, so a true result means the launch will
     * find a target.
     */
    private boolean isInstall(Intent intent) {
        return App.getInstance().getPackageManager()
                 .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                 .size() > 0;
    }

    /**
     * After a login the original URL is reloaded rather than the current page, and the following
     * onPageFinished writes the new token.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent eventType) {
        if (!TextUtils.isEmpty(webUrl)) {
            Uri uri = getWebUri(webUrl);
            if (uri != null)
                web.loadUrl(uri.toString());
        }
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // CookieManager is process-wide, so this removes cookies for every WebView in the app, not
        // only this one.
        if (web != null) {
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            // Detaching the clients before destroy stops late callbacks from reaching this
            // fragment's views after teardown.
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.removeJavascriptInterface("video");

            WebSettings mWebSettings = web.getSettings();
            mWebSettings.setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

    private void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Parses the string as given, with no scheme added and no normalisation.
     */
    private Uri getWebUri(final String url) {
        return Uri.parse(url);
    }

    private boolean isSameOriginAsWebUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(webUrl)) return false;
        Uri base = getWebUri(webUrl);
        Uri page = Uri.parse(url);
        if (base == null || page == null) return false;
        String baseHost = base.getHost();
        String baseScheme = base.getScheme();
        return baseHost != null && baseScheme != null
                && baseHost.equalsIgnoreCase(page.getHost())
                && baseScheme.equalsIgnoreCase(page.getScheme())
                && base.getPort() == page.getPort();
    }

    /**
     * Exposed to page scripts under the name "java". Its methods are called on a WebView
     * background thread, so each posts its work to the UI thread through web.post.
     */
    private class DownloadBlobFileJSInterface {
        private Context mContext;
        //下载的文件MimeType类型
        private String mimeType = "";
        //下载文件名称
        private String fileName = "";

        public DownloadBlobFileJSInterface(Context c) {
            mContext = c;
        }

        /**
         * Sets a timestamped file name and then shares the image decoded from the base64 data the
         * page sends.
         */
        @JavascriptInterface
        public void pictureDownload(String data) {
            web.post(new Runnable() {
                @Override
                public void run() {
                    //设置文件名
                    fileName = "示例资讯_" + System.currentTimeMillis();
                    //把base64编码的图片转成Bitmap并分享
                    convertToGifAndProcess(data);
                }
            });
        }

        /**
         * 分享URL链接处理
         * @param shareDataJson 分享数据的JSON字符串
         */
        @JavascriptInterface
        public void shareUrlHandler(String shareDataJson) {

            // Each field falls back on its own: {"title":"","url":"u"} shares the default title
            // and default description with URL u, and unparseable JSON is logged and leaves all
            // defaults in place.
            web.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 默认值
                        String url = shareUrlView;
                        // The defaults are the URL recorded on the last full page load and the
                        // bridge's constant title and description.
                        String title = defaultTitle;
                        String desc = defaultSubtitle;

                        // 尝试解析JSON数据
                        if (!TextUtils.isEmpty(shareDataJson)) {
                            try {
                                JSONObject jsonObject = new JSONObject(shareDataJson);
                                // 获取标题（如果存在）
                                if (jsonObject.has("title")) {
                                    title = jsonObject.getString("title");
                                }
                                // 获取描述（如果存在）- 改为subtitle
                                if (jsonObject.has("desc")) {
                                    desc = jsonObject.getString("desc");
                                }
                                //分享链接
                                if (jsonObject.has("url")) {
                                    url = jsonObject.getString("url");
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "解析分享数据失败: " + e.getMessage());
                                // 如果解析失败，使用默认值
                            }
                        }

                        // 准备分享内容
                        Content shareContent = new Content();
                        // 设置标题（带默认值）
                        shareContent.setTitle(!TextUtils.isEmpty(title) ? title : defaultTitle);
                        // 设置描述（带默认值）- 使用setSubtitle
                        shareContent.setSubtitle(!TextUtils.isEmpty(desc) ? desc : defaultSubtitle);
                        // 设置分享URL（带默认值）
                        shareContent.setShareUrl(TextUtils.isEmpty(url) ? shareUrlView : url);
                        // 设置缩略图URL
                        shareContent.setImgUrl("http://share.example/share/logo/logo.png");


                        // 调用分享工具类
                        OpenHandler.openShareDialog(context, shareContent, 4);
                    } catch (Exception e) {
                        // Any failure while building or opening the share is logged only, so the
                        // page gets no error back.
                        Log.e(TAG, "分享失败: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        }

        //默认分享标题
        private final static String  defaultTitle = "示例资讯";
        //默认分享描述
        private final static String defaultSubtitle = "守望性别平等，推动社会进步。";

        /**
         * 将base64编码的图片转成Bitmap 然后调用原生的分享
         *
         * @param fileBlobAsBase64Str base64编码的字符串
         */
        private void convertToGifAndProcess(String fileBlobAsBase64Str) {
            // Empty input does nothing. Only the PNG data-URL prefix is stripped, and any other
            // prefix stays in the string passed to the decoder.
            if (TextUtils.isEmpty(fileBlobAsBase64Str)) return;
            String base64Str = fileBlobAsBase64Str.replace("data:image/png;base64,", "");
            //由base64编码的字符串转成二进制数据
            byte[] imageBytes = Base64.decode(base64Str, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not a supported image, and that case
            // ends without sharing.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length); // 将 byte[] 转换为 Bitmap
            if(bitmap == null) return;
            //调用分享
            // 创建 UMShareUtil 实例，使用 Bitmap 进行分享
            UMShareUtil umShareUtil = new UMShareUtil(new ShareUtilCallBack() {

                                                          @Override
                                                          public void shareSuccess() {
                                                              ToastUtils.showToast("分享成功");
                                                          }

                                                          @Override
                                                          public void shareCancel() {

                                                          }

                                                          @Override
                                                          public void shareFailed() {

                                                          }
                                                      },
                                                      getLifecycleActivity(),
                                                      "示例资讯",
                                                      " ",
                                                      bitmap);
            // Shares the bitmap straight to one fixed target, with no platform chooser; only
            // success shows a toast, while cancel and failure are silent.
            umShareUtil.startShare(SHARE_MEDIA.WEIXIN);
        }
    }

}
