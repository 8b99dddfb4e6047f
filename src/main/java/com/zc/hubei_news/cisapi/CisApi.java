/*
 * Builds HTTP requests for several backend services through xUtils and relays each response to the
 * caller's callback. Endpoint methods build a ReqParams from one of three URL bases: the shared
 * app services script chosen by an action parameter, the payment order path, or the bike station
 * service. They add query parameters and call get, which sets the method on the params and hands
 * it to x.http() wrapped in a ProxyCallBack. That wrapper runs its parent class's handler for each
 * event before forwarding it to the caller.
 */
package com.zc.hubei_news.cisapi;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.listener.CallBack;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CisApi {

    /**
     * Passed to setConnectTimeout, which xUtils reads in milliseconds, so 30000 means a 30 second
     * connect timeout.
     */
    public static final int TIMEOUT = 30000;

    /**
     * Computed once when the class initializes, so the host must already be configured in TJBase
     * before CisApi is first used; a later host change does not reach payment URLs, unlike
     * getReqParams and getBikeReqParams, which read the host on every call.
     */
    private static String PAYMENT = TJBase.getInstance().getHost() + "mms4.4.4/orderMgr/";

    public static class ReqParams extends RequestParams {

        public ReqParams(String url) {
            super(url);
        }

        /**
         * Turns the value into text with String.valueOf before handing it on, e.g. 1 becomes "1"
         * and a null Object becomes "null"; String arguments match the inherited String overload
         * instead of this one.
         */
        public void addBodyParameter(String name, Object value) {
            super.addBodyParameter(name, String.valueOf(value));
        }

        /**
         * Same conversion for query parameters, which is what lets endpoint methods pass ints such
         * as type 1, sent as "1".
         */
        public void addQueryStringParameter(String key, Object value) {
            super.addQueryStringParameter(key, String.valueOf(value));
        }

        /**
         * Reflects the method only after get or post has set it; getFullUrl uses it to choose
         * between query and body parameters.
         */
        public boolean isGetMethod() {
            return getMethod() == HttpMethod.GET;
        }

    }

    /**
     * Wraps the caller's callback so the parent CallBack handler runs first for every event and
     * the caller's callback second; a null caller callback is allowed, and then only the parent
     * handler runs.
     */
    public static class ProxyCallBack extends CallBack<String> {
        private Callback.CommonCallback<String> callback;

        /**
         * Rebuilds the request as one string by appending key=value pairs joined with & after the
         * URI, using query parameters for GET and body parameters otherwise; e.g. a URI ending in
         * "appservicesNew.php?" with action=getADLists and type=1 gives
         * "...appservicesNew.php?action=getADLists&type=1". Null params gives an empty string, and
         * no parameters gives the bare URI.
         */
        public static String getFullUrl(ReqParams params) {
            StringBuilder sb = new StringBuilder();
            if (params != null) {
                List<KeyValue> paramsList = null;

                if (params.isGetMethod()) {
                    paramsList = params.getQueryStringParams();
                } else {
                    paramsList = params.getBodyParams();
                }

                if (paramsList != null && paramsList.size() > 0) {

                    for (int i = 0; i < paramsList.size(); i++) {
                        KeyValue keyValue = paramsList.get(i);
                        String key = keyValue.key;
                        // A missing value ends up as the text "null", because StringBuilder.append
                        // writes a null String that way.
                        String value = keyValue.getValueStrOrNull();
                        sb.append(key).append("=").append(value).append("&");
                    }

                    // Drops the trailing & left by the last pair; this runs only when at least one
                    // pair was appended, so the builder is never empty here.
                    sb.deleteCharAt(sb.length() - 1);

                }
                return params.getUri() + sb;
            } else {
                return "";
            }
        }

        public ProxyCallBack(Callback.CommonCallback<String> cb, ReqParams params) {
            callback = cb;
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            // The stack trace is printed before forwarding, whether or not a caller callback
            // exists.
            ex.printStackTrace();
            if (callback != null) {
                callback.onError(ex, isOnCallback);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            super.onCancelled(cex);
            if (callback != null) {
                callback.onCancelled(cex);
            }
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            // Progress events reach the caller only if its callback also implements
            // ProgressCallback; plain CommonCallback callers get just success, error, cancel and
            // finish.
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            super.onLoading(total, current, isDownloading);
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onLoading(total, current, isDownloading);
            }
        }
    }

    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callBack) {
        // Setting the method on the params as well as passing it to request keeps isGetMethod, and
        // so getFullUrl, in step with the method actually used.
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callBack);
    }

    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callBack) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callBack);
    }


    private static Callback.Cancelable request(HttpMethod method, ReqParams params, Callback.CommonCallback<String> callBack) {
        // The returned Cancelable lets the caller abort the call, and the ProxyCallBack created
        // here is what delivers results back to it.
        Callback.Cancelable c = x.http().request(method, params, new ProxyCallBack(callBack, params));
        return c;
    }

    private static ReqParams getReqParams() {
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + "api/appservicesNew.php?");
        // maxRetryCount 0 means a failed call reports its error at once instead of being retried.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        return params;
    }

    private static void setAction(ReqParams params, String action) {
        // The shared script picks the operation from this action value, so each endpoint on this
        // base must call this before sending.
        params.addQueryStringParameter("action", action);
    }

    private static void setToken(ReqParams params) {
        // Adds a fixed access_token value; the payment methods add it too, while the bike station
        // methods do not.
        params.addQueryStringParameter("access_token", "YOUR_ACCESS_TOKEN");
    }

    // --------------------------------支付接口--------------------------------------
    private static ReqParams getPayReqParams(String url) {
        // url is the operation path plus "?", e.g. "informMessage.jspa?", appended to the PAYMENT
        // base fixed at class load.
        ReqParams params = new ReqParams(PAYMENT + url);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        return params;
    }

    /**
     * 获取公共自行车接口
     *
     * @param action
     * @return
     */
    private static ReqParams getBikeReqParams(String action) {
        // Here the action is a path segment, e.g. "SelectedListStation?", rather than an action
        // query parameter.
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + "station.asmx/" + action);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        return params;
    }

    /**
     * 首页轮播
     *
     * @param callBack
     * @return
     */
    public static Callback.Cancelable getADLists(Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams();
        setAction(params, "getADLists");
        params.addQueryStringParameter("type", 1);//获取的类型 1=首页轮播，2=咨询列表顶部推广
        setToken(params);
        return CisApi.get(params, callBack);
    }

    /**
     * flag 大于 0 时请求 get_other_list，否则请求 get_weibo_list
     *
     * @param callBack
     * @return
     */
    public static Callback.Cancelable get_weibo_list(int flag, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams();
        // Only the get_other_list branch adds type=1; get_weibo_list is sent with just action and
        // token.
        if (flag > 0) {
            setAction(params, "get_other_list");
            params.addQueryStringParameter("type", 1);
        } else {
            setAction(params, "get_weibo_list");
        }
        setToken(params);
        return CisApi.get(params, callBack);
    }

    /**
     * 底部栏目的url
     *
     * @param type
     * @param callBack
     * @return
     */
    public static Callback.Cancelable getOtherUrl(int type, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams();
        setAction(params, "getOtherUrl");
        params.addQueryStringParameter("type", type);//type=1:公共自行车url,type=2:政务服务url,type=3:视频栏目url,type=4:信发飞机url 5=IGA线下团购
        setToken(params);
        return CisApi.get(params, callBack);
    }

    /**
     * 新增证书
     *
     * @param type
     * @param usernumber
     * @param cardnumber
     * @param name
     * @param address
     * @param callBack
     * @return
     */
    public static Callback.Cancelable addMyCard(int type, int usernumber, String name,
                                       String cardnumber, String address,
                                       Callback.CommonCallback<String> callBack) {

        ReqParams params = getReqParams();
        setAction(params, "addMyCard");
        // name comes before cardnumber in the argument list, and usernumber is sent as uid.
        params.addQueryStringParameter("uid", usernumber);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("cardnumber", cardnumber);
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("address", address);
        setToken(params);
        return CisApi.get(params, callBack);
    }

    /**
     * 查询证书列表
     *
     * @param type
     * @param usernumber
     * @param callBack
     * @return
     */
    public static Callback.Cancelable getMyCard(int type, int usernumber,
                                       Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams();
        setAction(params, "getMyCard");
        params.addQueryStringParameter("type", type);//1=获取父母帐号 2=其他帐号
        params.addQueryStringParameter("uid", usernumber);//用户id
        setToken(params);
        return CisApi.get(params, callBack);
    }

    /**
     * 欠费金额查询
     *
     * @param FeeType
     * @param callBack
     * @return
     */
    public static Callback.Cancelable arrearageQuery(String FeeUserNo, String FeeType, Callback.CommonCallback<String> callBack) {
        ReqParams params = getPayReqParams("arrearageQuery.jspa?");
        // The FeeType argument is sent as SubBusiType, while the FeeType query parameter itself is
        // always 1.
        params.addQueryStringParameter("SubBusiType", FeeType);
        params.addQueryStringParameter("FeeUserNo", FeeUserNo);
        params.addQueryStringParameter("FeeType", 1);
        setToken(params);
        return CisApi.get(params, callBack);
    }

    /**
     * 创建订单
     *
     * @param FeeUserNo
     * @param FeeType
     * @param callBack
     * @return
     */
    public static Callback.Cancelable createOrder(String FeeUserNo, String FeeType, int loginUserId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getPayReqParams("createOrder.jspa?");
        // Uses the same SubBusiType and FeeType mapping as arrearageQuery, plus BusinessPayType
        // fixed at "1".
        params.addQueryStringParameter("SubBusiType", FeeType);
        params.addQueryStringParameter("FeeUserNo", FeeUserNo);
        params.addQueryStringParameter("BusinessPayType", "1");
        params.addQueryStringParameter("FeeType", 1);
        params.addQueryStringParameter("loginUserId", loginUserId);// 登录的用户 id
        setToken(params);
        return CisApi.get(params, callBack);
    }

    /**
     * 获取订单列表
     *
     * @param loginUserId
     * @param callBack
     * @return
     */
    public static Callback.Cancelable getOrder(int loginUserId, Page page, Callback.CommonCallback<String> callBack) {
        ReqParams params = getPayReqParams("listOrderByLoginUserId.jspa?");
        params.addQueryStringParameter("loginUserId", loginUserId);
        // page must be non-null; its current page and page size are sent unchanged as start and
        // limit.
        params.addQueryStringParameter("start", page.getCurrentPage());
        params.addQueryStringParameter("limit", page.getPageSize());
        setToken(params);
        return CisApi.get(params, callBack);
    }

    /**
     * 支付告知接口
     *
     * @param merchantSeqNo
     * @param success
     * @param callBack
     * @return
     */
    public static Callback.Cancelable informMessage(String merchantSeqNo, boolean success, Callback.CommonCallback<String> callBack) {
        ReqParams params = getPayReqParams("informMessage.jspa?");
        params.addQueryStringParameter("merchantSeqNo", merchantSeqNo);
        // compFlag reports the payment outcome: "1" for success, "-1" otherwise.
        params.addQueryStringParameter("compFlag", success ? "1" : "-1");
        setToken(params);

        return CisApi.get(params, callBack);
    }

    /**
     * 公共自行车
     *
     * @param callBack
     * @return
     */
    public static Callback.Cancelable getBikePointsList(Callback.CommonCallback<String> callBack) {
        ReqParams params = getBikeReqParams("SelectedListStation?");
        // Region is fixed at 1, and no access token is added.
        params.addQueryStringParameter("regionID", 1);
        return CisApi.get(params, callBack);
    }

    /**
     * 获取指定单车桩点
     *
     * @param index    桩点编号
     * @param callBack
     * @return
     */
    public static Callback.Cancelable getBikeInfoById(int index, Callback.CommonCallback<String> callBack) {
        ReqParams params = getBikeReqParams("SelectedSingleStation?");
        params.addQueryStringParameter("regionID", 1);
        // index is sent as stationNo within the same fixed region 1.
        params.addQueryStringParameter("stationNo", index);
        return CisApi.get(params, callBack);
    }
}
