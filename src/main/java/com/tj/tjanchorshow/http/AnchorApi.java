/*
 * Builds the anchor module's GET requests: each static method starts from getReqParams with an
 * action name, adds its query fields and Page-based paging, then sends them with get to the
 * caller's callback.
 */
package com.tj.tjanchorshow.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class AnchorApi extends BaseApi {
    /**
     * 获取直播列表
     * @param categoryId
     * @param page
     * @param callback
     */
    public static void getAnchorList(int categoryId,Page page, Callback.CommonCallback callback) {
        ReqParams reqParams = getReqParams("getAnchorList");
        reqParams.addQueryStringParameter("categoryId", categoryId);
        setNodeCode(reqParams);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * 获取弹幕消息
     * @param anchorLiveid
     * @param page
     * @param callback
     */
    public static void getTextBarrageLogList(int anchorLiveid,Page page, Callback.CommonCallback callback) {
        ReqParams reqParams = getReqParams("getTextBarrageLogList");
        // Query key is anchorLiveId; unlike getAnchorList, no setNodeCode step is applied here.
        reqParams.addQueryStringParameter("anchorLiveId", anchorLiveid);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

}
