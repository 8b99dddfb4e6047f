/*
 * Shows a live room's rich-text introduction in a WebView. A bundled template page, white or black
 * depending on style, is loaded. When loading finishes, the text goes to a bridge that calls the
 * page's setBody script, and the page can read the text back through getBody. The text and style
 * are kept both in fields and in the fragment's arguments. That way a recreated fragment restores
 * them in onViewCreated before init builds the view.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.utils.JSTool;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_liveroom_info)
public class LiveRoomInfoFragment extends BaseFragment {

    public static final String web_box_uri="file:///android_asset/web_box_white.html";
    public static final String web_box_uri_black="file:///android_asset/web_box_black.html";
    @ViewInject(R.id.liveroom_info)
    private WebView web_info;
    @ViewInject(R.id.content_lin)
    private LinearLayout content_lin;


    private JSBridgeInterface bridge;
    private String liveroom_info;



    private WebSettings settings;
    private int style;

    /**
     * The value is written to the arguments only if they exist; newInstance creates them first, so
     * both values are saved there.
     */
    private void setStyle(int style) {
        this.style = style;
        if (getArguments() != null) {
            getArguments().putInt("style", style);
        }
    }

    public void setLiveroom_info(String liveroom_info) {
        this.liveroom_info = liveroom_info;
        if (getArguments() != null) {
            getArguments().putString("liveroom_info", liveroom_info);
        }
    }

    public static LiveRoomInfoFragment newInstance(String info,int style){
        LiveRoomInfoFragment fragment=new LiveRoomInfoFragment();
        fragment.setArguments(new Bundle());
        fragment.setLiveroom_info(info);
        fragment.setStyle(style);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The field values are kept when the keys are absent from the arguments.
            liveroom_info = args.getString("liveroom_info", liveroom_info);
            style = args.getInt("style", style);
        }
        init();
    }

    private void init() {
        // The page starts at 100% scale. Zoom support is on and the zoom buttons are hidden, so
        // the user can still pinch to zoom.
        web_info.setInitialScale(100);
        web_info.setWebChromeClient(new MyWebChromeClient());
        web_info.setWebViewClient(new MyWebViewClient());
        bridge = new JSBridgeInterface(getLifecycleActivity(),web_info);
        web_info.addJavascriptInterface(bridge,"java");
        //设置WebView属性，能够执行JavaScript脚本
        settings=web_info.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);// 启用内置缩放装置
        settings.setDisplayZoomControls(false);// 隐藏webview缩放按钮
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Style 2 loads the dark template on a tinted background, with the WebView in a weighted
        // layout with 20px margins on every side. Any other style loads the white template and
        // keeps the inflated layout.
        if(style==2){
            content_lin.setBackgroundColor(getLifecycleActivity().getResources().getColor(R.color.live_info_bg_color));
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
            params.setMargins(20,20,20,20);
            web_info.setLayoutParams(params);
            web_info.loadUrl(web_box_uri_black);
        }else{
            web_info.loadUrl(web_box_uri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(web_info!=null){
            web_info.removeJavascriptInterface("java");
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //仅本地模板页面可访问java接口
            if (url != null && url.startsWith("file:///android_asset/")) {
                view.addJavascriptInterface(bridge, "java");
            } else {
                view.removeJavascriptInterface("java");
            }
            // Here the URL is loaded explicitly and true is returned, so every link navigation
            // goes through this loadUrl after the bridge is added or removed.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //渐显动画（未启动）
            AlphaAnimation aa = new AlphaAnimation(0f, 1.0f);
            aa.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //渐隐动画（未启动）
            AlphaAnimation aa = new AlphaAnimation(1f, 0f);
            aa.setDuration(500);
            // On every finished load, whatever its URL, the current text is stored and setBody is
            // called.
            bridge.setRichText(liveroom_info);
        }
    }

    class JSBridgeInterface extends JSTool {

        private String richText;

        public void setRichText(String rt) {
            // The text is stored before setBody runs, so getBody returns the new value from then
            // on.
            richText = rt;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity activity, WebView webview) {
            super(activity, webview);
        }

        @JavascriptInterface
        public String getBody(){
            return richText;
        }
    }


    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
