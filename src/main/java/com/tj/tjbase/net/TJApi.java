/*
 * Declares the base library's HTTP endpoints as a Retrofit interface. Every path is relative, so
 * it resolves under the path of TJBase.getHost(). Three prefix constants group the endpoints.
 * Parameters travel in three ways: as query strings through @Query and @QueryMap, as URL-encoded
 * forms through @FormUrlEncoded with @FieldMap, and as one multipart upload. All calls return the
 * raw body as a String except getAnchorList, which returns a parsed envelope.
 */
package com.tj.tjbase.net;

import com.tj.tjbase.bean.AnchorListListBean;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.rxjava.http.BaseOldResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit API of the base library, relative to TJBase.getHost().
 */
public interface TJApi {
    /**
     * The prefixes have no leading slash, so a host with path /api/ yields
     * /api/member/anonymous/...; a leading "/" would drop the host's path. The trailing slash is
     * needed because method names are appended directly.
     */
    String AMC = "member/anonymous/amc/";
    String TEMPLATE = "member/anonymous/template/";
    String RESOURCE = "member/anonymous/resource/";

    //主题
    @GET(TEMPLATE + "getAppThemeTotalStyles")
    Observable<String> getAppThemeTotalStyles(@Query("styleKey") String styleKey);

    //版本更新
    @GET(AMC + "getVersionMode")
    Observable<String> getVersionMode(@QueryMap Map<String, String> maps);

    //统一积分
    @FormUrlEncoded
    @POST(AMC + "addUnifiedScore")
    Observable<String> addUnifiedScore(@FieldMap Map<String, String> maps);

    @POST(AMC + "statistics/clickPlayCount")
    Observable<String> clickPlayCount(@QueryMap Map<String, Object> maps);

    //上传
    @GET(RESOURCE + "getResourceUploadToken")
    Observable<String> getResourceUploadToken(@QueryMap Map<String, Object> maps);

    @GET(RESOURCE + "getStreamUploadToken")
    Observable<String> getStreamUploadToken(@QueryMap Map<String, Object> maps);

    @Multipart
    @POST(RESOURCE + "uploadFile")
    Observable<String> uploadFile(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST(RESOURCE + "saveUploadPicture")
    Observable<String> saveUploadPicture(@FieldMap Map<String, Object> maps);

    /**
     * Neither form nor multipart, so the String body is written by the request converter of
     * RxGsonConverterFactory, the only converter factory registered.
     */
    @POST(RESOURCE + "saveUploadStreamButch")
    Observable<String> saveUploadStreamButch(@Body String streams);

    //收藏
    @FormUrlEncoded
    @POST(AMC + "addMemberCollect")
    Observable<String> addMemberCollect(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST(AMC + "cancelMemberCollect")
    Observable<String> cancelMemberCollect(@FieldMap Map<String, Object> maps);

    //活动
    @GET(AMC + "getActivityById")
    Observable<String> getActivityById(@QueryMap Map<String, Object> maps);

    @GET(AMC + "isSignIn")
    Observable<String> isSignIn(@QueryMap Map<String, Object> maps);

    @GET(AMC + "getApplyStatus")
    Observable<String> getApplyStatus(@QueryMap Map<String, Object> maps);

    /**
     * The int is sent as decimal text, for example activityId=7.
     */
    @GET(AMC + "getApplyMemberModelByActivityId")
    Observable<String> getApplyMemberModelByActivityId(@Query("activityId") int activityId);

    @FormUrlEncoded
    @POST(AMC + "addApplyMember")
    Observable<String> addApplyMember(@FieldMap Map<String, String> maps);

    @FormUrlEncoded
    @POST(AMC + "getAuthCode")
    Observable<String> getAuthCode(@FieldMap Map<String, String> maps);

    @GET(AMC + "getApplyStatusByActivityIdAndPhone")
    Observable<String> getApplyStatusByActivityIdAndPhone(@QueryMap Map<String, Object> maps);

    @GET(AMC + "listApplyFormByActivityId")
    Observable<String> listApplyFormByActivityId(@QueryMap Map<String, Object> maps);

    @GET(AMC + "getApplyFormById")
    Observable<String> getApplyFormById(@QueryMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST(AMC + "addApplyForm")
    Observable<String> addApplyForm(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST(AMC + "topApplyForms")
    Observable<String> topApplyForms(@FieldMap Map<String, Object> maps);

    /**
     * Like clickPlayCount, a POST whose parameters travel in the query string.
     */
    @POST(AMC + "listActivity")
    Observable<String> listActivity(@QueryMap Map<String, Object> maps);

    //媒体号留言
    @GET(AMC + "listSelfMediaMessagesLabel")
    Observable<String> listSelfMediaMessagesLabel(@Query("nodeCode") String nodeCode);

    @GET(AMC + "listSelfMediaMessages")
    Observable<String> listSelfMediaMessages(@QueryMap Map<String, Object> maps);

    @GET(AMC + "isSubscribe")
    Observable<String> isSubscribe(@QueryMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST(AMC + "subscribeSelfMedia")
    Observable<String> subscribeSelfMedia(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST(AMC + "unSubscribeSelfMedia")
    Observable<String> unSubscribeSelfMedia(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST(AMC + "addSelfMediaMessage")
    Observable<String> addSelfMediaMessage(@FieldMap Map<String, Object> maps);

    //积分商城
    @GET(AMC + "listAddress")
    Observable<String> listAddress(@Query("memberId") String memberId);

    @FormUrlEncoded
    @POST(AMC + "deleteAddress")
    Observable<String> deleteAddress(@FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST(AMC + "updateDefaultAddress")
    Observable<String> updateDefaultAddress(@FieldMap Map<String, Object> maps);

    @GET(AMC + "getScoreListByMemberId")
    Observable<String> getScoreListByMemberId(@QueryMap Map<String, Object> maps);

    @GET(AMC + "listOrderFormByMemberId")
    Observable<String> listOrderFormByMemberId(@QueryMap Map<String, Object> maps);

    @GET(AMC + "signAndScore")
    Observable<String> signAndScore(@Query("memberId") String memberId);

    @FormUrlEncoded
    @POST(AMC + "addOrdserForm")
    Observable<String> addOrdserForm(@FieldMap Map<String, Object> maps);

    @GET(AMC + "listCommodity")
    Observable<String> listCommodity(@QueryMap Map<String, Object> maps);

    //主播
    @GET(AMC + "getAnchorHome")
    Observable<String> getAnchorHome(@Query("nodeCode") String nodeCode);

    @GET(AMC + "getAnchorLiveList")
    Observable<String> getAnchorLiveList(@QueryMap Map<String, Object> maps);

    /**
     * The return type makes RxGsonConverterFactory parse the body into this envelope, so a body
     * that does not fit the type is reported through onError instead of being returned as text.
     */
    @GET(AMC + "getAnchorList")
    Observable<BaseOldResponse<CommomResultList<AnchorListListBean>>> getAnchorList(@QueryMap Map<String, Object> maps);

    @GET(AMC + "getAnchorCategoryList")
    Observable<String> getAnchorCategoryList(@Query("nodeCode") String nodeCode);
}
