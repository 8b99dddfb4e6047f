package com.zc.hubei_news.api;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * xUtils requests of the app on TJBase.getHost(), with the stored token (the base library's
 * BaseApi).
 */
public class Api extends BaseApi {

    private static void setMember(ReqParams params) {
        if (User.isAlreadyLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
    }

    /**
     * 直播间嘉宾发言点赞
     */
    public static Callback.Cancelable topGuestSpeech(String speechId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("topGuestSpeech");
        params.addQueryStringParameter("speechId", speechId);
        setMember(params);
        return get(params, callback);
    }

    /**
     * 投票列表
     */
    public static Callback.Cancelable listBallot(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listBallot");
        setNodeCode(params);
        setPageParams(params, page);
        setMember(params);
        return get(params, callback);
    }

    /**
     * 问卷列表
     */
    public static Callback.Cancelable listQuestionnaireByCode(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listQuestionnaireByCode");
        setNodeCode(params);
        setPageParams(params, page);
        setMember(params);
        return get(params, callback);
    }
}
