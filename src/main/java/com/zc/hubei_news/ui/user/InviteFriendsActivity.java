/*
 * Shows a web invitation page to a logged-in user and feeds it inviter data fetched from the
 * server. initEventAndData runs four steps in order: findView builds the page URL only for a
 * logged-in user, initview sets the header, initWebView configures the WebView and exposes a
 * bridge named "java", and loadDetail starts loading the page and requesting invite data at the
 * same time. The "data" string from the response is kept in jsonAppData and passed to the page's
 * JavaScript function setInviterInfo. This push is tried both when the page finishes loading and
 * when the response arrives, so the data can be sent whichever of the two finishes last. The page
 * can call setShareInfo to open the native share dialog, and any link it tries to follow is handed
 * to OpenHandler instead of loading in this WebView.
 */
package com.zc.hubei_news.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 邀请好友页面
 */
public class InviteFriendsActivity extends BaseActivityByDust {
    private static final String TAG = InviteFriendsActivity.class.getSimpleName();
    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView ivBack;                //返回按钮
    @ViewInject(R.id.userHeaderText)
    private TextView tvTitle;                //标题
    /**
     * Stays "" when the user is not logged in, because findView only fills it for a logged-in
     * user; loadDetail loads whatever is here.
     */
    private String pageUrl = "";            //URL
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;
    @ViewInject(R.id.progress_bar_middle)
    private ProgressBar progressBarMiddle;
    @ViewInject(R.id.btn_reload)
    private TextView reload;


    @ViewInject(R.id.webview)
    private WebView web;

    private WebSettings settings;
    private JSBridgeInterface bridge;
    private String shareURL = "";
    private User user = null;
    /**
     * Holds the "data" string from the invite response; it is empty until that response arrives,
     * and setAppData sends nothing while it is empty.
     */
    private String jsonAppData = "";

    /**
     * Read from resources in findView; in the code shown, only getJSONResult uses it.
     */
    private String appName = "";


    @Override
    protected void initEventAndData() {
        // The order matters: pageUrl must be set before loadDetail loads it, and bridge must exist
        // before the page callbacks and the response handler call setContent on it.
        findView();
        initview();
        initWebView();
        loadDetail();
    }

    /**
     * 获取用户信息并设置页面地址
     */
    private void findView() {
        user = User.getInstance();

        Log.e("fsdafdsafdsa", "" + user.getCity());
        Log.e("fsdafdsafdsa", "" + user.getPhotoUrl());
        Log.e("fsdafdsafdsa", "" + user.getShareUlr());
        Log.e("fsdafdsafdsa", "" + user.getUsername());

        appName = getResources().getString(R.string.app_name);

        if (user != null && user.isLogined()) {
            // The address is the configured host followed by a hash route, so the route is handled
            // by the page's own script rather than the server path.
            pageUrl = TJBase.getInstance().getHost() + "fhapp/#/invitation";
        }

    }

    /**
     * 初始化界面显示内容
     */
    private void initview() {
        tvTitle.setText("邀请好友");
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * 控件的点击事件
     *
     * @param v
     */
    @Event(type = View.OnClickListener.class, value = {R.id.userHeaderBackIcon})
    private void onClick(View v) {

        // The @Event annotation binds only the back icon, so this is the only view that can arrive
        // here.
        if (v == ivBack) {
            finish();
        }

    }


    /**
     * 初始化WebView
     */
    private void initWebView() {

        //第一步，初始化WebView对象
        web.setInitialScale(100);

        web.setWebChromeClient(new MyWebChromeClient());
        //第二步，设置WebViewClient对象
        web.setWebViewClient(new MyWebViewClient());

        //第三步，使用WebSettings对象
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        // Zoom is turned off in all three forms (gesture, built-in controls and on-screen
        // controls), so the page keeps the scale set by the viewport settings below.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // With a wide viewport and overview mode, the page is laid out at its own viewport width
        // and scaled down to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        //启动缓存
        settings.setAppCacheEnabled(true);

        //暴露api
        bridge = new JSBridgeInterface(this, web);

        // Page scripts reach the bridge as window.java, and only methods marked
        // @JavascriptInterface can be called, which here is setShareInfo alone.
        web.addJavascriptInterface(bridge, "java");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the bridge and destroys the WebView after the activity is torn down, so the page
        // can no longer call into this activity.
        if(web != null){
            web.removeJavascriptInterface("java");
            web.destroy();
        }
    }

    /**
     * A bridge between this activity and the page: setAppData and setContent run from Java to push
     * data into the page, while setShareInfo runs when the page calls it.
     */
    class JSBridgeInterface extends JSTool {

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        /**
         * Does nothing until the invite response has filled jsonAppData; after that it calls
         * setInviterInfo in the page with the raw JSON string, using the invokeJs method it
         * inherits.
         */
        public void setAppData() {
            if (TextUtils.isEmpty(jsonAppData)) {
                return;
            }
            invokeJs("setInviterInfo", jsonAppData);
        }

        @JavascriptInterface
        public void setShareInfo(String info) {
            // Expects a JSON object with imageUrl, info, shareUrl and title. For example,
            // {"title":"T","info":"I","imageUrl":"u","shareUrl":"s"} gives a Content titled T with
            // summary I. If parsing throws JSONException, the error is printed and no dialog
            // opens.
            try {
                JSONObject object = new JSONObject(info);
                String imageUrl = object.getString("imageUrl");
                String infoUrl = object.getString("info");
                String shareUrl = object.getString("shareUrl");
                String title = object.getString("title");

                Content content = new Content();
                content.setShareUrl(shareUrl);
                // The page's "info" value becomes the share summary, not a URL, despite the local
                // variable's name.
                content.setSummary(infoUrl);
                content.setImgUrl(imageUrl);
                content.setTitle(title);

                OpenHandler.openShareDialog(InviteFriendsActivity.this.context, content, 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Both page-finished and response-arrived paths call this, so it is the single entry point
         * for pushing inviter data.
         */
        public void setContent() {
            setAppData();
        }
    }


    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i(TAG, "onPageStarted " + url);
            // The top progress bar fades in over 300 ms when a page starts and fades out over 500
            // ms in onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);


            String title = view.getTitle();
            LogUtil.i(TAG, "onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(view, url);
            // If the invite response already arrived, jsonAppData is set and the data is sent now;
            // if not, onNext sends it later.
            bridge.setContent();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(InviteFriendsActivity.this, url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        progressBarMiddle.setVisibility(View.GONE);
        // The page load and the invite request below run at the same time, and either may finish
        // first.
        web.loadUrl(pageUrl);

        // The map is built when the chain is subscribed; memberId is added only for a logged-in
        // user, otherwise an empty map is sent to inviteFriends.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map> emitter) ->
        {
            Map map = new HashMap();
            User user = User.getInstance();
            if (user != null && user.isLogined()) {
                map.put("memberId", user.getUserId());
            }

            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().inviteFriends((Map) map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String imgUrlResult) {
                        try {
                            // The response body is parsed as JSON and its "data" field is stored
                            // as a string, then pushed to the page if it has loaded.
                            JSONObject jsonObject = new JSONObject(imgUrlResult);
                            jsonAppData = jsonObject.getString("data");
                            bridge.setContent();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }


    /**
     * Builds a JSON string with memberId (as text), appName and a fixed shareTarget list; for a
     * user id of 42 the memberId value is "42". Returns null when user is null or on a
     * JSONException.
     */
    public String getJSONResult(User user) {
        try {
            JSONObject jsonResult = new JSONObject();
            if (user != null) {
                jsonResult.put("memberId", "" + user.getUserId());
                jsonResult.put("appName", appName);
                jsonResult.put("shareTarget", "weixin,qq,friends");
                return jsonResult.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends;
    }
}
