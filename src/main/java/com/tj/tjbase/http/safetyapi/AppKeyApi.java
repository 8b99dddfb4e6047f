/*
 * Wraps xUtils HTTP requests and fetches the application key from the JSON host. get and post
 * stamp the method onto a ReqParams and hand it to xUtils through ProxyCallBack, which runs the
 * shared CallBack handling before forwarding each event to the caller's callback. getAppKey builds
 * the appKey.json URL from the TJBase host and node code, sends a GET with retries turned off, and
 * reports the parsed key to an AppkeyListener. ReqParams adds setters that take Object values and
 * a GET test.
 */
package com.tj.tjbase.http.safetyapi;

import android.text.TextUtils;
import android.util.Log;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.CallBack;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppKeyApi {

    /**
     * Connect timeout in milliseconds (18 seconds), applied by getReqParams.
     */
    public static final int TIMEOUT = 1000 * 18;

    public static Cancelable get(ReqParams params, CommonCallback<String> callback) {
        // The method is set on params as well as passed to request, so ReqParams.isGetMethod gives
        // the right answer afterwards.
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback);
    }

    public static Cancelable post(ReqParams params, CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callback);
    }

    private static Cancelable request(HttpMethod method, ReqParams params, CommonCallback<String> callback) {
        // A new proxy is made for each request. A null callback is accepted because the proxy
        // checks for null before forwarding.
        CommonCallback<String> callBackProxy = new ProxyCallBack(callback, params);
        return x.http().request(method, params, callBackProxy);
    }

    private static ReqParams getReqParams(String url) {
        ReqParams params = new ReqParams(url);
        // 请求失败不自动重试
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setCacheMaxAge(1);

        return params;
    }

    /**
     * 先得到AppKeyApi接口appkey字符串，返回给业务调用方
     */
    public static void getAppKey(final AppkeyListener appkeyListener){
        String uriPrefixStr = TJBase.getInstance().getJsonHost();
        String  nodeCode= TJBase.getInstance().getNodeCode();
        // The current time in milliseconds is appended as a bare query string, so each call
        // requests a different URL, such as .../N/appKey.json?<millis>.
        String url = uriPrefixStr+nodeCode+"/"+"appKey.json?"+System.currentTimeMillis();


        // The listener gets (true, key) only for a non-empty "appKey" and (false, "") on a request
        // error or a JSON parse failure. An empty key or a cancel never calls it.
        AppKeyApi.get(getReqParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("AppKeyApi", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String appKey = jsonObject.getString("appKey");
                    Log.e("AppKeyApi", appKey);


                    if(!TextUtils.isEmpty(appKey)){
                        if (appkeyListener != null) {
                            appkeyListener.getAppKeyStr(true,appKey);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure, including a missing "appKey" field, reports false with an
                    // empty key.
                    e.printStackTrace();
                    if (appkeyListener != null) {
                        appkeyListener.getAppKeyStr(false,"");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (appkeyListener != null) {
                    appkeyListener.getAppKeyStr(false,"");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public static void getAppKeyUrl(){


    }

    /**
     * Every event goes first to CallBack's own handler through super, then to the wrapped callback
     * when that callback is non-null.
     */
    public static class ProxyCallBack extends CallBack<String> {
        private CommonCallback<String> callback;

        public ProxyCallBack(CommonCallback<String> callback, ReqParams params) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            if(callback != null) callback.onSuccess(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            // The stack trace is printed before forwarding, so a failure is logged even when the
            // caller passed no callback.
            ex.printStackTrace();
            if(callback != null) callback.onError(ex, isOnCallback);
        }

        @Override
        public void onCancelled(CancelledException cex) {
            super.onCancelled(cex);
            if(callback != null) callback.onCancelled(cex);
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if(callback != null) callback.onFinished();
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            if(callback != null) {
                // Waiting, started and loading events reach the caller only if its callback
                // implements Callback.ProgressCallback; a plain CommonCallback never gets them.
                if(callback instanceof Callback.ProgressCallback){
                    ((Callback.ProgressCallback) callback).onWaiting();
                }
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if(callback != null) {
                if(callback instanceof Callback.ProgressCallback){
                    ((Callback.ProgressCallback) callback).onStarted();
                }
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            super.onLoading(total, current, isDownloading);
            if(callback != null) {
                if(callback instanceof Callback.ProgressCallback){
                    ((Callback.ProgressCallback) callback).onLoading(total, current, isDownloading);
                }
            }
        }
    }

    /**
     * RequestParams subclass that get and post take, giving them a method to stamp and test.
     */
    public static class ReqParams extends RequestParams {

        public ReqParams(String url) {
            super(url);
        }

        public void addBodyParameter(String key, Object value) {
            // Converts any value with String.valueOf, so a number is sent in decimal form and null
            // is sent as the text "null".
            addBodyParameter(key, String.valueOf(value));
        }

        public void addQueryStringParameter(String key, Object value) {
            addQueryStringParameter(key, String.valueOf(value));
        }

        public boolean isGetMethod() {
            // True after get has stamped HttpMethod.GET onto these params, false after post.
            return this.getMethod() == HttpMethod.GET;
        }
    }

}
