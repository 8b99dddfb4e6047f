/*
 * Sends a web page or plain-text message to WeChat through its open SDK, either to a single chat
 * or to Moments. Each call creates and registers an IWXAPI, builds a WXMediaMessage with an
 * optional 100x100 thumbnail, sends one request and then unregisters. Any error ends in a toast.
 */
package com.zc.hubei_news.ui.share;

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
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

/**
 * 微信工具类
 */
public class WeChatUtil implements ImageLoaderInterface {

    private String appId;
    private Context context;
    /**
     * Scene of the most recent request; public and volatile so code outside this class can read it
     * from any thread.
     */
    public static volatile int lastShareScene;

    public WeChatUtil(Context context) {
        this(context, "YOUR_WECHAT_APP_ID");
    }

    public WeChatUtil(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }


    /**
     * Sends to a single chat; shareToWXSceneTimeline below sends to Moments.
     */
    public void shareToWXSceneSession(String title, String description, String url, Bitmap thumb) {
        shareToWX(title, description, url, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWXSceneTimeline(String title, String description, String url, Bitmap thumb) {
        shareToWX(title, description, url, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * gisLayer serves as the title and as the text of a link-less message. Every failure,
     * including WeChat not installed, a failed registration or an SDK error, is caught, printed
     * and shown to the user in a toast.
     */
    public void shareToWX(String gisLayer, String description, String url, Bitmap thumb, int share2WXWhere) {
        try {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId);
            // Throwing here jumps to the catch, which shows the message as a toast.
            if (!iwxapi.isWXAppInstalled()) {
                throw new Exception("微信未安装!");
            }
            //将应用注册到微信客户端
            boolean registerResult = iwxapi.registerApp(appId);
            if (!registerResult) {
                throw new Exception("微信API注册失败!");
            }

            WXMediaMessage msg = new WXMediaMessage();
            // A null URL sends the title as a text message; any non-null URL, even an empty one,
            // becomes a web page link.
            if (url != null) {
                WXWebpageObject webpage = new WXWebpageObject(url);//含有链接
                msg.mediaObject = webpage;
            } else {
                WXTextObject textObj = new WXTextObject();//不含有链接
                textObj.text = gisLayer;
                msg.mediaObject = textObj;
            }
            msg.title = gisLayer;
            // A null or empty description falls back to the title, so the message always has a
            // description when the title is set.
            if (!TextUtils.isEmpty(description)) {
                msg.description = description;
            } else {
                msg.description = gisLayer;
            }
            if (thumb != null) {
                // The thumbnail is scaled to 100x100 pixels before it is converted to bytes.
                Bitmap bitmapResize = Bitmap.createScaledBitmap(
                        thumb, 100, 100, true);
                msg.thumbData = Utils.bmpToByteArray(bitmapResize, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "web" followed by the current millisecond clock, which keeps
            // ids distinct between calls made in different milliseconds.
            req.transaction = buildTransaction("web");
            req.message = msg;
            req.scene = share2WXWhere;
            // Recorded before sendReq, so it is set even when sending then fails.
            lastShareScene = share2WXWhere;
            iwxapi.sendReq(req);
            iwxapi.unregisterApp();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare millisecond value; otherwise the type is the prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type +
                System.currentTimeMillis();
    }

}
