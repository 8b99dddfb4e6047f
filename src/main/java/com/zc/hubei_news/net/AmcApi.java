package com.zc.hubei_news.net;

import com.zc.hubei_news.bean.AreaListBean;
import com.zc.hubei_news.bean.AreaListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AmcApi {
    String BASE_URL = "http://news-api.example:8082/";


    @GET("member/anonymous/amc/getTotalAmcAreaList")
    Observable<AreaListResponse<AreaListBean>>getTotalAmcAreaLists();
}
