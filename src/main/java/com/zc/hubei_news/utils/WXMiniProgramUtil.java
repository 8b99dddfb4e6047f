/*
 * Opens a WeChat mini program through the WeChat open SDK, using the app id from SDKInitManager.
 * If WeChat is not installed, it shows a toast and sends nothing.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zc.hubei_news.base.SDKInitManager;

/**
 * 打开微信小程序
 */
public class WXMiniProgramUtil {

    /**
     * @param userName 小程序原始id（gh_ 开头）
     * @param path     小程序页面路径，可为空
     * @param type     0 正式版，1 开发版，2 体验版
     */
    public static void goToWXMiniProgram(Context context, String userName, String path, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, SDKInitManager.WECHAT_APP_ID);
        // Stops before building the request, so no launch is attempted without WeChat.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = type;
        // The request is handed to WeChat, and the boolean sendReq returns is not checked.
        api.sendReq(req);
    }
}
