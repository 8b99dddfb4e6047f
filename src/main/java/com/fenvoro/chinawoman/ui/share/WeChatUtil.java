/*
 * Sends a webpage or text message to a WeChat chat or to Moments through the WeChat open SDK. Both
 * scene methods delegate to shareToWX. shareToWX creates an API handle, checks that the client is
 * installed, registers the app id, builds and sends the request, and then unregisters. Any
 * exception, including those thrown by the install and registration checks, is printed and shown
 * as a short toast.
 */
package com.fenvoro.chinawoman.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.Utils;

public class WeChatUtil implements ImageLoaderInterface {

    private Context context;
    private String appId;

    /**
     * Uses the class's built-in app id; the two-argument constructor accepts a different one.
     */
    public WeChatUtil(Context context) {
        this(context, "YOUR_WECHAT_APP_ID");
    }

    public WeChatUtil(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }


    public void shareToWXSceneSession( String text,String summary,String webUrl,  Bitmap bmp) {
        shareToWX(text, summary,webUrl, bmp, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWXSceneTimeline(String text,String summary,String webUrl,  Bitmap bmp) {
        shareToWX(text, summary,webUrl, bmp, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * text serves as the title and, when webUrl is null, as the body too. For example, a null
     * webUrl sends a WXTextObject whose text equals the title. An empty summary leaves description
     * unset.
     */
    public void shareToWX(String text,String summary,String webUrl, Bitmap bmp, int scene) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            boolean wxInstall = api.isWXAppInstalled();//判断是否安装微信客户端
            if (!wxInstall) {
                throw new Exception("微信未安装!");
            }
            boolean wxReg = api.registerApp(appId);//将该app注册到微信
            if (!wxReg) {
                throw new Exception("微信API注册失败!");
            }
            WXMediaMessage msg = new WXMediaMessage();
            if (webUrl != null) {
                WXWebpageObject webObj = new WXWebpageObject(webUrl);
                msg.mediaObject = webObj;
            } else {
                WXTextObject textObj = new WXTextObject();
                textObj.text = text;
                msg.mediaObject = textObj;
            }
            msg.title = text;

            if (!TextUtils.isEmpty(summary)) {
                msg.description = summary;
            }

            if (bmp != null) {
                // The bitmap is scaled to 100x100 before conversion, which keeps thumbData small.
                msg.thumbData = Utils.bmpToByteArray(Bitmap.createScaledBitmap(bmp, 100, 100, true), true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("web");
            req.message = msg;
            req.scene = scene;
            // A false result is only printed; no toast is shown, and unregisterApp still runs.
            boolean result = api.sendReq(req);
            if (!result) {
                System.out.println("短消息发送失败！");
            }
            api.unregisterApp();//将该app和微信解除绑定
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private String buildTransaction(final String type) {
        // For example, type "web" at 12345 ms gives "web12345"; a null type gives just the
        // milliseconds.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
