/*
 * Starts an in-app payment from a server reply through one of two providers. parserData with type
 * 1 fills a WeChat PayReq and sends it through the WeChat open SDK. Type 2 takes an Alipay order
 * string and runs Alipay's PayTask on a background thread. The Alipay result string is posted back
 * to mHandler, which turns its status code into a toast. For Alipay, setActivity must be called
 * before parserData, because PayTask is built from that activity. APP_ID and alipay_url are
 * static, so every instance shares them.
 */
package com.fenvoro.chinawoman.ui.liveroom.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.o2o.bean.PayResult;
import com.fenvoro.chinawoman.utils.JSONObject;
import com.fenvoro.chinawoman.utils.ToastUtils;

public class PayHandler {
    public  static String APP_ID = "YOUR_WECHAT_APP_ID";
    private BaseActivity activity;
    /**
     * Set by parserData for type 2; zhifuB_Pay then appends a return_url parameter before paying.
     */
    public  static String alipay_url;
    private IWXAPI msgApi;
    private PayReq req = new PayReq();
    private Context mContext;
    /**
     * Status of the most recent Alipay result, written only by mHandler.
     */
    private String resultStatus;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * PayHandler, so toasts run there. Only SDK_PAY_FLAG messages are handled; other codes are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String result = payResult.getResult();// 同步返回需要验证的信息 结果数据

                    // Any status other than the four compared below falls through to the generic
                    // failure toast.
                    resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast("支付成功");

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 支付结果确认中
                        ToastUtils.showToast("支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户中途取消支付操作
                        ToastUtils.showToast("取消支付");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // 网络连接出错
                        ToastUtils.showToast(" 网络连接出错");
                    } else {
                        // 其它支付错误
                        ToastUtils.showToast(" 订单支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void setActivity(BaseActivity activity){
        this.activity=activity;
    }
    public PayHandler(Context context) {
        mContext = context;
        // Created with no app id; registration happens in sendPayReq with whatever APP_ID holds at
        // that moment.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);

    }

    private void sendPayReq() {

        // APP_ID was just overwritten by parserData, so registration uses the id from the current
        // server reply.
        msgApi.registerApp(APP_ID);
        // The single shared req filled by parserData, so each payment overwrites the previous
        // request's fields.
        PayReq request = req;
        // Either result is only printed; the user sees nothing if the request cannot be handed to
        // WeChat.
        if (!msgApi.sendReq(request)) {

            System.out.println("微信支付请求发送失败！");
        } else {

            System.out.println("微信支付请求发送成功！");
        }

    }


    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and returns its
     * result through mHandler rather than to the caller.
     */
    public void zhifuB_Pay() {

        // parserData resets the field just before calling this, so each parsed reply carries the
        // parameter once.
        alipay_url = alipay_url + "&return_url=\"m.alipay.com\"";

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Needs the activity from setActivity.
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(alipay_url );

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Empty json and types other than 1 and 2 do nothing. Any exception, including a missing key,
     * is printed and swallowed. For type 1, a missing field stops before sendPayReq and leaves req
     * partly filled.
     */
    public void parserData(String json, int type) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = JsonParser.filterData(json);
                if (type == 1) {
                    if (obj.length() > 0) {
                        APP_ID=obj.getString("appId");
                        req.appId = obj.getString("appId");
                        req.nonceStr = obj.getString("nonceStr");
                        // Fixed value; the reply's "package" field goes to prepayId instead.
                        req.packageValue = "Sign=WXPay";
                        req.partnerId = obj.getString("mchid");
                        req.prepayId = obj.getString("package");
                        req.timeStamp = obj.getString("timeStamp");
                        req.sign = obj.getString("paySign");
                        sendPayReq();

                    }

                } else if (type == 2) {
                    // A missing "aliOrderinfo" gives an empty order string, and payment still
                    // starts with it.
                    alipay_url = obj.has("aliOrderinfo") ? obj.getString("aliOrderinfo") : "";
                    zhifuB_Pay();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
