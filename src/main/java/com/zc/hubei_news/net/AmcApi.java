/*
 * Declares one parameterless Retrofit GET that fetches the area list, parsed into AreaListResponse
 * of AreaListBean, plus a host constant.
 */
package com.zc.hubei_news.net;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.bean.AreaListBean;
import com.zc.hubei_news.bean.AreaListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AmcApi {
    String BASE_URL = TJBase.getInstance().getHost();


    @GET("member/anonymous/amc/getTotalAmcAreaList")
    Observable<AreaListResponse<AreaListBean>>getTotalAmcAreaLists();
}
