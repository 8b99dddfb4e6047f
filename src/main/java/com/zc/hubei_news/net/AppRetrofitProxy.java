/*
 * Static accessors that return the BaseApi and AmcApi request interfaces, each obtained from
 * RetrofitManager.getInstance() through getNetReq.
 */
package com.zc.hubei_news.net;

import com.tj.tjbase.net.RetrofitManager;

public class AppRetrofitProxy {

    public static BaseApi getBaseApi() {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class);
    }
    public static AmcApi getBaseHost() {
        return RetrofitManager.getInstance().getNetReq(AmcApi.class);
    }
}
