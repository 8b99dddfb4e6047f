/*
 * get and post record the method on the params and hand them to xUtils. getReqParams builds the
 * params for an API method under the host. The report methods build a map in which every null text
 * becomes "", add memberId for a logged-in user, and subscribe through BaseModel into the caller's
 * CompositeDisposable. useAnonymousLoginSync runs the anonymous-token call the same way, with an
 * optional container.
 */
package com.tj.tjbase.http;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.net.TJApi;
import com.tj.tjbase.net.chain.TokenNetChainImpl;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.AppConstant;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils requests on TJBase.getHost() (base of the module APIs) and the small statistics and
 * score reports the screens send.
 */
public class BaseApi {
    private static final String TAG = "BaseApi";
    /**
     * 18 seconds, used as the connect timeout in getReqParams.
     */
    public static final int TIMEOUT = 1000 * 18;

    /**
     * setMethod stores the method on the params so isGetMethod can report it, and the same method
     * is also passed to request.
     */
    public static <T> Cancelable get(ReqParams params, Callback.CommonCallback<T> callback) {
        params.setMethod(HttpMethod.GET);
        return x.http().request(HttpMethod.GET, params, callback);
    }

    public static <T> Cancelable post(ReqParams params, Callback.CommonCallback<T> callback) {
        params.setMethod(HttpMethod.POST);
        return x.http().request(HttpMethod.POST, params, callback);
    }

    /**
     * Parameters for an API method under the host, carrying the stored token.
     */
    protected static ReqParams getReqParams(String method) {
        // The URL is a plain concatenation of host, TJApi.AMC and method, with no separator added.
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + TJApi.AMC + method);
        // With zero retries, a failed request reaches the callback's onError once.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        // An empty default means no Authorization-style header is added when no token is stored.
        String token = SPUtils.getString(TJBase.getInstance().getContext(), TokenNetChainImpl.KEY_ACCESS_TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            // The header value is TOKEN_TYPE followed directly by the token.
            params.setHeader(AppConstant.TOKEN_NAME, AppConstant.TOKEN_TYPE + token);
        }
        return params;
    }

    protected static void setNodeCode(ReqParams params) {
        params.addQueryStringParameter("nodeCode", TJBase.getInstance().getNodeCode());
    }

    protected static void setPageParams(ReqParams params, Page page) {
        // ReqParams.addQueryStringParameter turns the page numbers into text.
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    /**
     * 点击数统计
     */
    public static void clickPlayCount(CompositeDisposable disposable, String channelId, String channelName, String time,
                                      int contentId, String title, int contentType, String editor, String editorId,
                                      String publishDetailedTime) {
        // Each text value falls back to "", so the server always receives every key.
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", channelId == null ? "" : channelId);
        map.put("channelName", channelName == null ? "" : channelName);
        map.put("contentCreationTime", time == null ? "" : time);
        map.put("contentId", contentId);
        map.put("title", title == null ? "" : title);
        map.put("contentType", contentType);
        map.put("editor", editor == null ? "" : editor);
        map.put("editorId", editorId == null ? "" : editorId);
        map.put("publishDetailedTime", publishDetailedTime == null ? "" : publishDetailedTime);
        map.put("nodeCode", TJBase.getInstance().getNodeCode());
        // memberId is sent only for a logged-in user; a guest's click is still counted.
        if (User.isAlreadyLogined()) {
            map.put("memberId", User.getInstance().getUserId());
        }
        disposable.add(BaseModel.instance().clickPlayCount(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The observer deletes itself from the caller's container after the
                        // answer, so repeated reports do not pile up there; delete removes it
                        // without disposing.
                        disposable.delete(this);
                        LogUtil.i(TAG, "clickPlayCount:" + s);
                    }

                    // Replaces the base class's onComplete with nothing.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 统一积分: reports a scored action; the points the server grants are shown with the
     * description.
     */
    public static void addUnifiedScore(CompositeDisposable disposable, String code, int contentType, int contentId,
                                       String title, String description) {
        // Every value is text; contentType 0 is sent as "0".
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("contentType", String.valueOf(contentType));
        map.put("contentId", String.valueOf(contentId));
        map.put("title", title == null ? "" : title);
        map.put("description", description == null ? "" : description);
        map.put("nodeCode", TJBase.getInstance().getNodeCode());
        if (User.isAlreadyLogined()) {
            map.put("memberId", String.valueOf(User.getInstance().getUserId()));
        }
        disposable.add(BaseModel.instance().addUnifiedScore(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Only a successful answer is read; for example, data {"points": 5} toasts
                        // the description with 5, while a missing or 0 points shows nothing.
                        if (BaseJsonParser.getResult(s).isSuccess()) {
                            try {
                                int points = BaseJsonParser.filterData(s).optInt("points", 0);
                                if (points > 0) {
                                    ToastUtils.showToastCustom(description, points);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Replaces the stored token with a new anonymous one (after logout).
     */
    public static void useAnonymousLoginSync(CompositeDisposable disposable) {
        // fromCallable defers the token call until subscription, and its token is the value
        // emitted.
        Observable<String> anonymous = Observable.fromCallable(() -> new TokenNetChainImpl().anonymousToken().getAccessToken());
        // The request starts here whether or not a container is given; the container only allows
        // cancelling.
        CommonObserverSubscriber<String> observer = anonymous
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String token) {
                        // The token is only logged here.
                        LogUtil.i(TAG, "anonymous token renewed");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        if (disposable != null) {
            disposable.add(observer);
        }
    }

    /**
     * Lets callers pass numbers or other objects as parameters.
     */
    public static class ReqParams extends RequestParams {

        public ReqParams(String url) {
            super(url);
        }

        public void addBodyParameter(String key, Object value) {
            // String.valueOf turns a null value into the text "null", not an empty one.
            super.addBodyParameter(key, String.valueOf(value));
        }

        public void addQueryStringParameter(String key, Object value) {
            super.addQueryStringParameter(key, String.valueOf(value));
        }

        /**
         * Reports the method that get or post recorded.
         */
        public boolean isGetMethod() {
            return this.getMethod() == HttpMethod.GET;
        }
    }
}
