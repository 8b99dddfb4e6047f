package com.tj.tjbase.net.interceptor;

import android.text.TextUtils;

import com.tj.tjbase.net.chain.ITokenNetChain;
import com.tj.tjbase.net.chain.TokenNetChainImpl;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.rxjava.http.ApiException;
import com.tj.tjbase.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * RxcJava网络请求拦截器
 */
public class TokenInterceptor implements Interceptor {

    private final static String TAG = "TokenInterceptor";
    private static final boolean LOG_ABLE = true;
    private static final boolean IS_SUPPORT_TOKEN = true;
    private ITokenNetChain iTokenNetChain = new TokenNetChainImpl();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // newRequest stays null when token mode is off or the anonymous token fetch throws
        // ApiException. Other exceptions propagate to the caller.
        Request newRequest = null;
        String localToken = iTokenNetChain.getLocalToken();
        if(LOG_ABLE){
            LogUtil.e(TAG, "intercept localToken:" + localToken);
        }
        if(IS_SUPPORT_TOKEN){ //是否支持token模式
            if (TextUtils.isEmpty(localToken)) { //本地无token信息,走匿名登陆方式
                try {
                    TokenBean tokenBean = iTokenNetChain.anonymousToken();
                    Request.Builder builder = request.newBuilder();
                    iTokenNetChain.addRequestHeader(builder,tokenBean);
                    newRequest = builder.build();
                } catch (ApiException e) {
                    if (LOG_ABLE) {
                        LogUtil.e(TAG, "intercept anonymousToken error:" + e.getMessage());
                    }
                }
            } else {
                Request.Builder builder = request.newBuilder();
                // A null bean means the header comes from the locally stored token.
                iTokenNetChain.addRequestHeader(builder,null);
                newRequest = builder.build();
            }
        }
        //匿名token获取失败时按原请求发送
        Response response = chain.proceed(newRequest != null ? newRequest : request);
        // The retry check receives the request without token headers, and convertValidRequest
        // builds the retried request from it.
        Response checkedResponse = checkTokenResponse(chain,request,response);
        if (checkedResponse == null && response != null) {
            throw new IOException("token retry request failed");
        }
        return checkedResponse;
    }

    /**
     * 检查响应token是否失效，失效则用有效token重新请求
     *
     * @param chain   请求拦截器
     * @param request 原来请求
     * @param response 响应数据
     * @return 响应数据
     */
    private Response checkTokenResponse(Chain chain, Request request, Response response) {
        // The retry happens at most once. Any exception during the check or the retry is logged;
        // the first response is returned if it is still open, otherwise null. Calling proceed a second time is allowed only when
        // this is registered as an application interceptor.
        Response newResponse = response;
        if (response == null) {
            return newResponse;
        }
        try {
            boolean isInvalid = iTokenNetChain.isResponseTokenInvalid(response);
            if(LOG_ABLE){
                LogUtil.e(TAG, "intercept checkTokenResponse:" + isInvalid);
            }
            if(isInvalid){
                Request newRequest = iTokenNetChain.convertValidRequest(request);
                // OkHttp refuses a second proceed while the first response is still open
                response.close();
                newResponse = null;
                newResponse = chain.proceed(newRequest);
            }
        } catch (Exception e) {
            if (LOG_ABLE) {
                LogUtil.e(TAG, "checkTokenResponse error:" + e.getMessage());
            }
        }
        return newResponse;
    }

}
