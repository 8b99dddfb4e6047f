/*
 * Runs one raffle inside a WebView page built in code. The page's button calls the Java bridge
 * named raffle, which runs draw on the UI thread. draw then asks the server and pushes the
 * remaining count and the result text back through the page's show function.
 */
package com.zc.hubei_news.ui.shake;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页抽奖（刮刮卡、转转乐、砸金蛋）：页面里的按钮经 JS 接口调用抽奖，结果与剩余次数回写到页面。
 */
public class WebShakeActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.webView)
    private WebView webView;

    /**
     * Taken from the intent extra id; it is 0 when the extra is missing.
     */
    private int raffleId;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_shake;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initEventAndData() {
        raffleId = getIntent().getIntExtra("id", 0);
        // A missing raffleform extra defaults to 2.
        String formName = formName(getIntent().getIntExtra("raffleform", 2));
        tvTitle.setText(formName);
        tvBack.setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script sees the bridge as the global raffle, which matches raffle.draw() in the
        // button's onclick.
        webView.addJavascriptInterface(new RaffleBridge(), "raffle");
        // show(r) always writes the count but writes the result line only when r.text is set, so
        // an update that carries only the count keeps the last result on screen.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body style=\"text-align:center;font-size:18px\"><h2>" + formName + "</h2>"
                + "<p id=\"times\"></p><p id=\"result\" style=\"color:#E5262F\"></p>"
                + "<button style=\"font-size:20px;padding:12px 32px\" onclick=\"raffle.draw()\">开始抽奖</button>"
                + "<script>function show(r){document.getElementById('times').innerText='剩余抽奖次数：'+r.times;"
                + "if(r.text!==undefined){document.getElementById('result').innerText=r.text;}}</script>"
                + "</body></html>";
        // the remaining draws are asked for once the page can show them
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadTimes();
            }
        });
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Only 3 and 4 have their own names; 2 and every other value fall to the default name.
     */
    private static String formName(int raffleForm) {
        switch (raffleForm) {
            case 3:
                return "转转乐";
            case 4:
                return "砸金蛋";
            default:
                return "刮刮卡";
        }
    }

    private Map<String, Object> raffleParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("drawRaffleId", raffleId);
        map.put("memberId", User.getInstance().getUserId());
        return map;
    }

    /**
     * The text form of JSONObject is a valid JavaScript object literal, so it goes straight into
     * the call. text is left out when null, which makes r.text undefined in the page.
     */
    private void showInPage(int times, String text) {
        try {
            JSONObject r = new JSONObject();
            r.put("times", times);
            if (text != null) {
                r.put("text", text);
            }
            // For example, a count of 2 with no text evaluates show({"times":2}).
            webView.evaluateJavascript("show(" + r + ")", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadTimes() {
        getComPositeDisposable().add(BaseModel.instance().getDrawRaffleTimes(raffleParams())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Content times = JsonParser.getDrawRaffleTimes(s);
                        if (times != null) {
                            showInPage(times.getSurplusTimes(), null);
                        }
                    }
                }));
    }

    private void draw() {
        getComPositeDisposable().add(BaseModel.instance().doDrawRaffle(raffleParams())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Content result = JsonParser.doDrawRaffle(s);
                        if (result == null) {
                            // A draw response that cannot be parsed shows 0 remaining, with the
                            // server message as the result text.
                            showInPage(0, com.tj.tjbase.http.BaseJsonParser.getResult(s).getMsg());
                            return;
                        }
                        showInPage(result.getSurplusTimes(),
                                result.getResult() == 1 ? "恭喜您抽中：" + result.getAwardName() : "很遗憾，没有中奖");
                    }
                }));
    }

    class RaffleBridge {
        @JavascriptInterface
        public void draw() {
            // Bridge methods are called on a WebView thread rather than the main thread, so the
            // request and the page updates that follow are started from the UI thread.
            runOnUiThread(WebShakeActivity.this::draw);
        }
    }
}
