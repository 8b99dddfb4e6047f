/*
 * Declares the Retrofit request interface for the app's content, comment, member, self-media,
 * questionnaire, disclosure, bus, subscription and service calls, and every method returns an
 * RxJava Observable. Relative paths resolve against the base URL of the Retrofit instance that
 * builds the proxy, which callers reach through AppRetrofitProxy.getBaseApi. Paths that start with
 * a slash, such as the sign and getAppFunButtonConfigNew calls, resolve against the host root
 * instead, and get and post take their whole target from the url argument. Most methods hand back
 * the body as a String for the caller to parse, and several endpoints are declared twice, once as
 * text and once as a typed BaseOldResponse, BaseResponse or HttpResponse, so the caller picks the
 * parsing by picking the method. Inputs are mostly a caller-built map that becomes query
 * parameters, even on POST, or form fields where FormUrlEncoded is present.
 */
package com.zc.hubei_news.net;

import com.mvp.library.net.HttpResponse;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.zc.hubei_news.bean.FloorServiceBean;
import com.zc.hubei_news.bean.FloorServiceDetailBean;
import com.zc.hubei_news.bean.InviteResultBean;
import com.zc.hubei_news.ui.answer.bean.AnswerDetialDataBean;
import com.zc.hubei_news.ui.answer.bean.AnswerListDataBean;
import com.zc.hubei_news.ui.answer.bean.ProfessorDataBean;
import com.zc.hubei_news.ui.servicehall.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.study.bean.AskSuccessResponse;
import com.zc.hubei_news.ui.study.bean.CodeSuccessResponse;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;
import com.zc.hubei_news.ui.study.bean.StudyScoreDataBean;
import com.zc.hubei_news.ui.study.bean.TiDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Every method is abstract and is defined only by its annotations, so calling one just builds an
 * Observable, and the request is sent only when that Observable is subscribed.
 */
public interface BaseApi {
    /**
     * Not a compile-time constant, so getHost is called once, when the interface is first
     * initialized (on the first read of this field), and later changes to the host do not update
     * it.
     */
    String BASE_URL = TJBase.getInstance().getHost();

    /**
     * With no path on GET, the url argument is the whole target: a full URL replaces the base, and
     * a relative one resolves against it. Each map entry becomes a query parameter whose value is
     * turned to text by the String converter (toString by default), and a null map, key or value
     * is rejected with IllegalArgumentException.
     */
    @GET
    Observable<String>get(@Url String url, @QueryMap Map<String, Object> maps);

    /**
     * FormUrlEncoded turns the map into an application/x-www-form-urlencoded body. For example, a
     * map holding id=5 and type=news is sent as id=5&type=news, in the map's iteration order, with
     * the path again taken wholly from url.
     */
    @FormUrlEncoded
    @POST
    Observable<String>post(@Url String url,@FieldMap Map<String, Object> maps);

    /**
     * The map becomes the query string, so a map holding id=12 requests
     * member/anonymous/amc/getAtlasContentById?id=12 relative to the base URL.
     */
    @GET("member/anonymous/amc/getAtlasContentById")
    Observable<String> getAtlasContentByIds(@QueryMap Map<String, Object> maps);

    /**
     * Values are URL-encoded by Retrofit because the map is not marked encoded, so a non-ASCII
     * city name is sent percent-encoded.
     */
    @GET("member/anonymous/amc/getTodayWeatherInfoByCityName")
    Observable<String> getTodayWeatherInfoByCityName(@QueryMap Map<String, Object> maps);

    @POST("RevokeToken/revoke")
    Observable<BaseResponse<String>> logouts(@Query( "token") String token);

    /**
     * This is a GET, so paging or filter values in the map appear only in the URL, and a null
     * value anywhere in the map is rejected before sending.
     */
    @GET("member/anonymous/amc/findLatestContentPage")
    Observable<String> findLatestContentPages(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/countUserMessageByAfter")
    Observable<String> countUserMessageByAfters(@QueryMap Map<String, Object> maps);
    //------------------------------------------自媒体接口----------------------------------------------------------------

    //    findSelfMediaContentRecommend
    @POST("member/anonymous/amc/findSelfMediaContentRecommend")
    Observable<String> findSelfMediaContentRecommends(@QueryMap Map<String, Object> maps);

    /**
     * Same path and method as findSelfMediaContentRecommends just above, but the reply is parsed
     * into BaseOldResponse of ContentDataBean instead of being returned as text. Both put the map
     * in the query string of a POST with an empty body.
     */
    @POST("member/anonymous/amc/findSelfMediaContentRecommend")
    Observable<BaseOldResponse<ContentDataBean>> findSelfMediaContentRecommends1(@QueryMap Map<String, Object> maps);

    /**
     * Returns the body as text, leaving the caller to parse the link details.
     */
    @GET("member/anonymous/amc/getOuterLinkById")
    Observable<String> getOuterLinkByIds(@QueryMap Map<String, Object> maps);

    /**
     * POST whose map goes into the query string, with the reply parsed straight into
     * CodeSuccessResponse rather than into one of the generic wrappers used elsewhere.
     */
    @POST("member/anonymous/amc/bindInviterInvitationCode")
    Observable<CodeSuccessResponse> bindInviterInvitationCod(@QueryMap Map<String, Object> maps);

    //    getSelfMediaCategory
    @GET("member/anonymous/amc/getSelfMediaCategory")
    Observable<BaseOldResponse<CategoryDataBean>> getSelfMediaCategorys(@Query("nodeCode") String nodeCode, @Query("flag") int flag);
    /**
     * Text twin of getSelfMediaCategorys just above, with the same path and parameters. flag is a
     * primitive int, so it is always sent, 0 included (flag=0), while a null nodeCode is dropped
     * from the URL.
     */
    @GET("member/anonymous/amc/getSelfMediaCategory")
    Observable<String> getSelfMediaCategoryString(@Query("nodeCode") String nodeCode, @Query("flag") int flag);
    /**
     * Typed form of listSelfMediaFreChannels1 below. Both issue the same GET, so switching between
     * them changes only how the reply is parsed.
     */
    @GET("member/anonymous/amc/listSelfMediaFreChannel")
    Observable<BaseOldResponse<MediaListDataBean>>listSelfMediaFreChannels(@QueryMap Map<String, Object> maps);

    /**
     * The map goes into the form body rather than the URL, unlike most POST methods here, which
     * put their map into the query string.
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/statistics/addHistoryRecord")
    Observable<String> addHistoryRecords(@FieldMap Map<String, Object> maps);

    /**
     * POST with the map in the query string and an empty body, so channel id and paging values are
     * all visible in the URL.
     */
    @POST("member/anonymous/amc/findContentPageByFreChannelId")
    Observable<String> findContentPageByFreChannelIds(@QueryMap Map<String, Object> maps);

    /**
     * Search terms from the map are percent-encoded into the query string of this POST, and its
     * body stays empty.
     */
    @POST("member/anonymous/amc/searchContentToken")
    Observable<String>searchContentTokens(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/listSelfMediaFreChannel")
    Observable<String>listSelfMediaFreChannels1(@QueryMap Map<String, Object> maps);

    //getMySubscribeSelfMedia
    @GET("member/anonymous/amc/getMySubscribeSelfMedia")
    Observable<BaseOldResponse<MediaListDataBean>> getMySubscribeSelfMedias(@QueryMap Map<String, Object> maps);
    /**
     * The path has no member/anonymous/amc prefix, so it resolves directly under the base URL's
     * path. The arguments become frechannelId, contentCategoryId, pageNo and pageSize: the two
     * ints are always present, while a null frechannelId or categoryId is omitted.
     */
    @GET("getSelfContentList")
    Observable<HttpResponse<ContentDataBean>> getSelfContentList(@Query("frechannelId") String frechannelId,
                                                                 @Query("contentCategoryId") String categoryId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Also resolves directly under the base URL, and its reply is wrapped in HttpResponse from the
     * mvp library rather than in BaseOldResponse.
     */
    @GET("findSelfContentListByMmberId")
    Observable<HttpResponse<ContentDataBean>> findSelfContentListByMmberId(@QueryMap Map<String, Object> maps);

    /**
     * If the map also holds an "id" key, both values are appended and id appears twice in the URL,
     * because Retrofit adds query entries instead of replacing them.
     */
    @GET("getSelfMediaFreChannel")
    Observable<HttpResponse<MediaDetialsDataBean>> getSelfMediaDetials(@Query("id") String id, @QueryMap Map<String, Object> maps);
    //------------------------------------------自媒体接口----------------------------------------------------------------
    //getPlAdInfo
    @GET("member/anonymous/amc/getPlAdInfo")
    Observable<String> getPlAdInfos(@QueryMap Map<String, Object> maps);

    /**
     * Unlike the method name, the path is getSpecialById, and the map supplies the query values.
     */
    @GET("member/anonymous/amc/getSpecialById")
    Observable<String> getSpecialDetailById(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/getAudionContentById")
    Observable<String> getAudionContentByIds(@QueryMap Map<String, Object> maps);

    /**
     * getSpecialContentById, getSpecialContentsForColumn and
     * listSpecialContentsByContentClassifyId below all follow the same pattern: a GET with a
     * caller-built query map and a text reply.
     */
    @GET("member/anonymous/amc/getSpecialContentById")
    Observable<String> getSpecialContentByIds(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/getSpecialContentsForColumn")
    Observable<String> getSpecialContentsForColumns(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/listSpecialContentsByContentClassifyId")
    Observable<String> listSpecialContentsByContentClassifyId(@QueryMap Map<String, Object> maps);

    /**
     * Text form of getQuestionnaireSubjectss just below, which sends the same GET but parses it
     * into BaseOldResponse of TiDataBean.
     */
    @GET("member/anonymous/amc/getQuestionnaireSubjects")
    Observable<String> getQuestionnaireSubjectssString(@QueryMap Map<String, Object> maps);

    //problemList
    @GET("member/anonymous/amc/getQuestionnaireSubjects")
    Observable<BaseOldResponse<TiDataBean>> getQuestionnaireSubjectss(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/getQuestionnaireDetail")
    Observable<String> getQuestionnaireDetails(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/addFlowersLog")
    Observable<String> addFlowersLogs(@QueryMap Map<String, Object> maps);

    /**
     * liveroomId is a primitive int, so it is always sent; a value of 0 still produces
     * liveroomId=0 rather than dropping the parameter.
     */
    @GET("member/anonymous/amc/getRewardLogByliveroomId")
    Observable<String> getRewardLogByliveroomIds(@Query("liveroomId") int liveroomId);

    @GET("member/anonymous/amc/addDonationLog")
    Observable<String> addDonationLogs(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/ballotDetailed")
    Observable<String> ballotDetaileds(@QueryMap Map<String, Object> maps);

    //    getDrawRaffleTimes
    @GET("member/anonymous/amc/getDrawRaffleTimes")
    Observable<String> getDrawRaffleTimess(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/doDrawRaffle")
    Observable<String> doDrawRaffles(@QueryMap Map<String, Object> maps);
    //    listAwardByDrawRaffleId
    @GET("member/anonymous/amc/listAwardByDrawRaffleId")
    Observable<String> listAwardByDrawRaffleIds(@Query("drawRaffleId") int drawRaffleId);

    @GET("member/anonymous/amc/addBallotData")
    Observable<String> addBallotDatas(@QueryMap Map<String, Object> maps);
//    getMainbodyList
    @GET("member/anonymous/amc/getMainbodyList")
    Observable<String> getMainbodyList(@QueryMap Map<String, Object> maps);

    @GET("listStudyScore")
    Observable<StudyScoreDataBean> getMineStudyScorelist(@QueryMap Map<String, Object> maps);
//    finishStudy
    @GET("member/anonymous/amc/finishStudy")
    Observable<String> finishStudys(@QueryMap Map<String, Object> maps);

    //sign
    @GET("member/anonymous/amc/getSigntime")
    Observable<String> getSigntimes(@QueryMap Map<String, Object> maps);

    //sign
    @GET("/member/anonymous/amc/sign")
    Observable<String> signs(@Query("memberId") int memberId);

//    getMemberByToken
 @GET("member/anonymous/amc/getMemberByToken")
 Observable<String> getUserInfos(@Query("Authorization") String Authorization);
//    getLiveroomInfo

    @GET("member/anonymous/amc/getLiveroomInfo")
    Observable<String> getLiveroomInfos(@QueryMap Map<String, Object> maps);

    /**
     * Both the room id and the speech id come only from the map, so any key missing from it is
     * simply absent from the query.
     */
    @GET("member/anonymous/amc/listGuestReviewByLiveroomidAndSpeechId")
    Observable<String> listGuestReviewByLiveroomidAndSpeechIds(@QueryMap Map<String, Object> maps);
 //   addMemberCollect
    @GET("member/anonymous/amc/addMemberCollect")
    Observable<String> addMemberCollects(@QueryMap Map<String, Object> maps);
 //    cancelMemberCollect
    @GET("member/anonymous/amc/cancelMemberCollect")
    Observable<String> cancelMemberCollects(@QueryMap Map<String, Object> maps);
 //   listMemberCollect
    @GET("member/anonymous/amc/listMemberCollect")
    Observable<String> listMemberCollects(@QueryMap Map<String, Object> maps);
    /**
     * The caller's map is the only input, and the result comes back as text for the caller to
     * parse.
     */
    @GET("member/anonymous/amc/getCustomMemberFields")
    Observable<String> getCustomMemberFields(@QueryMap Map<String, Object> maps);


    /**
     * Text form of getSelfMediaFreChannels1 just below. Both GET the same path with the same map.
     */
    @GET("member/anonymous/amc/getSelfMediaFreChannel")
    Observable<String>getSelfMediaFreChannels(@QueryMap Map<String, Object> maps);

    /**
     * Typed form, parsed into BaseOldResponse of MediaDetialsDataBean.
     */
    @GET("member/anonymous/amc/getSelfMediaFreChannel")
    Observable<BaseOldResponse<MediaDetialsDataBean>> getSelfMediaFreChannels1(@QueryMap Map<String, Object> maps);

 //    getImageTextContentById
    @POST("member/anonymous/amc/getImageTextContentById")
    Observable<String> getImageTextContentByIds(@QueryMap Map<String, Object> maps);

    /**
     * Sent as GET, whereas getImageTextContentByIds just above is a POST; in both cases the map
     * becomes the query string.
     */
    @GET("member/anonymous/amc/getImageTextContentOthersById")
    Observable<String> getImageTextContentOthersByIds(@QueryMap Map<String, Object> maps);
//    getVideoContentById
    @POST("member/anonymous/amc/getVideoContentById")
    Observable<String> getVideoContentByIds(@QueryMap Map<String, Object> maps);

    // searchSelfMedia
    @GET("member/anonymous/amc/searchSelfMedia")
    Observable<BaseOldResponse<MediaListDataBean>> searchSelfMedias(@QueryMap Map<String, Object> maps);

    // listAllSelfMediaRecommend
    @GET("member/anonymous/amc/listAllSelfMediaRecommend")
    Observable<BaseOldResponse<MediaListDataBean>> listAllSelfMediaRecommends(@QueryMap Map<String, Object> maps);

//    findAllAtlasPictureListHb

    @GET("member/anonymous/amc/findAllAtlasPictureListHb")
    Observable<String> findAllAtlasPictureListHbs();
//saveClientData
    @POST("member/anonymous/saveClientData")
    Observable<String> saveClientData(@Body Map<String, Object> body);
//saveClientDataLogin
    @POST("member/anonymous/saveClientDataLogin")
    Observable<String> saveClientDataLogin(@Body Map<String, Object> body);
//saveClientDataLogout
    @POST("member/anonymous/saveClientDataLogout")
    Observable<String> saveClientDataLogout(@QueryMap Map<String, Object> maps);

    //    getVideoModulePageListForHb
    @POST("member/anonymous/amc/getVideoModulePageListForHb")
    Observable<String> getVideoModulePageListForHbs(@QueryMap Map<String, Object> maps);
//    validateHasBallotOrNotByMember
    @GET("member/anonymous/amc/validateHasBallotOrNotByMember")
    Observable<String> validateHasBallotOrNotByMembers(@QueryMap Map<String, Object> maps);

//    saveFeedback
    @POST("member/anonymous/amc/saveFeedback")
    Observable<String> saveFeedback(@QueryMap Map<String, Object> maps);
    //    getGuestInfoByGuestid
    @GET("member/anonymous/amc/getGuestInfoByGuestid")
    Observable<String> getGuestInfoByGuestids(@Query("guestId") int guestId);
 //    listActivity
    @POST("member/anonymous/amc/listActivity")
    Observable<String> listActivitys(@QueryMap Map<String, Object> maps);

    /**
     * POST whose map goes into the query string, so the body is empty and every count parameter is
     * in the URL.
     */
    @POST("member/anonymous/amc/statistics/clickPlayCount")
    Observable<String> clickPlayCounts(@QueryMap Map<String, Object> maps);
 //    getPopUpsAd
    @GET("member/anonymous/amc/getPopUpsAd")
    Observable<String> getPopUpsAds();
 //    getFloatAd
    @GET("member/anonymous/amc/getFloatAd")
    Observable<String> getFloatAds();
 //    getStartAdHb
    @GET("member/anonymous/amc/getStartAdHb")
    @Headers("If-None-Match: Hb")
    Observable<String> getStartAdHbs(@Query("code") String code);

    /**
     * The push list reply is returned as text; the paging or filter keys are whatever the caller
     * puts in the map.
     */
    @GET("member/anonymous/amc/contentPushList")
    Observable<String> contentPushLists(@QueryMap Map<String, Object> maps);
 //    listSelfReleasedComments
    @GET("member/anonymous/amc/listSelfReleasedComments")
    Observable<String> listSelfReleasedCommentss(@QueryMap Map<String, Object> maps);
 //   accountCancel
    @POST("member/anonymous/amc/accountCancel")
    Observable<String> accountCancel(@QueryMap Map<String, Object> maps);
//    respondToMyComments
    @GET("member/anonymous/amc/respondToMyComments")
    Observable<String> respondToMyCommentss(@QueryMap Map<String, Object> maps);

    /**
     * Takes no parameters, so the request is fixed and the reply text is handed to the caller
     * unparsed.
     */
    @GET("member/anonymous/amc/getApiKey")
    Observable<String> getReqJsonParamsApiKeys();

    /**
     * Same path as inviteFriends below, but sent as POST and parsed into BaseOldResponse of
     * InviteResultBean, while inviteFriends sends a GET and returns text.
     */
    @POST("member/anonymous/amc/inviteFriends")
    Observable<BaseOldResponse<InviteResultBean>> getInviteCodeInfo(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/inviteFriends")
    Observable<String> inviteFriends(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/listAwardLogsByMemberId")
    Observable<String> listAwardLogsByMemberIds(@QueryMap Map<String, Object> maps);

    // ---------------- 爆料、便民、抽奖、电视、公交 ----------------
    @GET("member/anonymous/amc/listDiscloseMaterialByPublish")
    Observable<String> listDiscloseMaterialByPublishs(@QueryMap Map<String, Object> maps);

    /**
     * listDiscloseMaterialByMemberIds, getDiscloseMaterialDetails and the list method above differ
     * only in path; each sends its map as a GET query.
     */
    @GET("member/anonymous/amc/listDiscloseMaterialByMemberId")
    Observable<String> listDiscloseMaterialByMemberIds(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/getDiscloseMaterialDetail")
    Observable<String> getDiscloseMaterialDetails(@QueryMap Map<String, Object> maps);

    /**
     * The new material's fields go into the query string of a POST with an empty body, so long
     * text is percent-encoded into the URL.
     */
    @POST("member/anonymous/amc/addDiscloseMaterial")
    Observable<String> addDiscloseMaterials(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/listDiscloseComment")
    Observable<String> listDiscloseComments(@QueryMap Map<String, Object> maps);

    /**
     * Like addDiscloseMaterials, a POST with its map in the query string and no body.
     */
    @POST("member/anonymous/amc/addDiscloseComment")
    Observable<String> addDiscloseComments(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/listDrawRaffle")
    Observable<String> listDrawRaffles(@QueryMap Map<String, Object> maps);

    /**
     * getChannelInfos and getOneDayScheduleByChannelids below both read with GET query maps and
     * return text.
     */
    @GET("member/anonymous/amc/getChannelInfo")
    Observable<String> getChannelInfos(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/getOneDayScheduleByChannelid")
    Observable<String> getOneDayScheduleByChannelids(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/listChannelComment")
    Observable<String> listChannelComments(@QueryMap Map<String, Object> maps);

    /**
     * POST with the comment carried in the query string, matching addDiscloseComments.
     */
    @POST("member/anonymous/amc/addChannelComment")
    Observable<String> addChannelComments(@QueryMap Map<String, Object> maps);

    /**
     * A map holding a line name becomes one query parameter; for example, name=7 yields
     * member/anonymous/amc/listBusLineByName?name=7, and non-ASCII names are percent-encoded.
     */
    @GET("member/anonymous/amc/listBusLineByName")
    Observable<String> listBusLineByNames(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/getBusLineStations")
    Observable<String> getBusLineStationss(@QueryMap Map<String, Object> maps);

    /**
     * listBusStationByNames and listBusLineByStations below follow the same GET-with-map pattern
     * as the line lookup above.
     */
    @GET("member/anonymous/amc/listBusStationByName")
    Observable<String> listBusStationByNames(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/listBusLineByStation")
    Observable<String> listBusLineByStations(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/busTransferSearch")
    Observable<String> busTransferSearchs(@QueryMap Map<String, Object> maps);

    /**
     * Typed form of getDiscloseMaterialInfos below: the same GET and map, parsed into
     * BaseOldResponse of AnswerDetialDataBean.
     */
    @GET("member/anonymous/amc/getDiscloseMaterialInfo")
    Observable<BaseOldResponse<AnswerDetialDataBean>> getAnswerDetials(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/getDiscloseMaterialInfo")
    Observable<String> getDiscloseMaterialInfos(@QueryMap Map<String, Object> maps);

    /**
     * Parsed into BaseOldResponse of AnswerListDataBean, and no text form of this path is declared
     * in the interface.
     */
    @GET("member/anonymous/amc/listDiscloseChannelByCategoryCode")
    Observable<BaseOldResponse<AnswerListDataBean>> listDiscloseChannelByCategoryCodes(@QueryMap Map<String, Object> maps);

    /**
     * Reuses the listDiscloseMaterialByPublish path of listDiscloseMaterialByPublishs but parses
     * the reply into BaseOldResponse of ProfessorDataBean.
     */
    @GET("member/anonymous/amc/listDiscloseMaterialByPublish")
    Observable<BaseOldResponse<ProfessorDataBean>> getProfessorAnswerLists(@QueryMap Map<String, Object> maps);
//    listStudyContent
    @GET("member/anonymous/amc/listStudyContent")
    Observable<BaseOldResponse<List<MineStudyBean>>> listStudyContents(@QueryMap Map<String, Object> maps);

    @POST("member/anonymous/amc/listContentByColumnForXinHua")
    Observable<String> listContentByColumnForXinHua(@QueryMap Map<String, Object> maps);

    @POST("member/anonymous/amc/findBaiduAudiosByChannelId")
    Observable<String> findBaiduAudiosByChannelIds(@QueryMap Map<String, Object> maps);

    /**
     * The method name differs from the path, listContentByColumn. Like
     * listContentByColumnForXinHua above, it is a POST with its map in the query string.
     */
    @POST("member/anonymous/amc/listContentByColumn")
    Observable<String> getListContentByColumns(@QueryMap Map<String, Object> maps);

    /**
     * contentId is a primitive int on a POST; it is sent as a query parameter with an empty body,
     * and 0 is sent as contentId=0.
     */
    @POST("member/anonymous/amc/findBaiduAudioByContentId")
    Observable<String> findBaiduAudioByContentIds(@Query("contentId") int contentId);

    @GET("member/anonymous/amc/findOneDrawRaffleById")
    Observable<String> findOneDrawRaffleByIds(@QueryMap Map<String, Object> maps);

    /**
     * POST with the map in the query string, with the combined self-media reply returned as text.
     */
    @POST("member/anonymous/amc/findMySelfMedioAndSelfMedioContent")
    Observable<String> findMySelfMedioAndSelfMedioContents(@QueryMap Map<String, Object> maps);
    //    getAppFunButtonConfigNew
    @POST("/member/anonymous/amc/getAppFunButtonConfigNew")
    Observable<String> getAppFunButtonConfigNews();
//    getOnAirLiveRoomPartData
    @GET("member/anonymous/amc/getOnAirLiveRoomPartData")
    Observable<String> getLiveRoomNum(@QueryMap Map<String, Object> maps);

    /**
     * The String body goes through the configured converter, and Retrofit then applies the
     * declared Content-Type header, text/xml, in place of the media type the converter gives the
     * body.
     */
    @Headers("Content-Type: text/xml")
    @POST("member/anonymous/amc/listPreviewLiveListForJimu")
    Observable<String> listLiveroom(@Body String body);

    /**
     * memberId is a primitive int, so the query always carries it, 0 included.
     */
    @GET("member/anonymous/amc/deleteAllSelfMassageByMemberId")
    Observable<String> deleteAllSelfMassageByMemberIds(@Query("memberId") int memberId);

    @GET("member/anonymous/amc/findSelfMassageListByMemberId")
    Observable<String> findSelfMassageListByMemberIds(@QueryMap Map<String, Object> maps);

    /**
     * Paired with addTopDataByContents below; both are GET requests with caller-built query maps
     * that return text.
     */
    @GET("member/anonymous/amc/deleteTopDataByContent")
    Observable<String> deleteTopDataByContents(@QueryMap Map<String, Object> maps);

    @GET("member/anonymous/amc/addTopDataByContent")
    Observable<String> addTopDataByContents(@QueryMap Map<String, Object> maps);

    /**
     * Comments are fetched with a POST whose map lands in the query string. The topic variant
     * below differs only by the tc/ segment in its path.
     */
    @POST("member/anonymous/amc/listCommentsWithChildsByContentIdAndTypeAndParentId")
    Observable<String> getCommentById(@QueryMap Map<String, Object> maps);

//    tc/listCommentsWithChildsByContentIdAndTypeAndParentId
    @POST("member/anonymous/amc/tc/listCommentsWithChildsByContentIdAndTypeAndParentId")
    Observable<String> getTopicCommentById(@QueryMap Map<String, Object> maps);

    @POST("member/anonymous/amc/talkDetailed")
    Observable<String> getTopicContentById(@QueryMap Map<String, Object> maps);
    //    listCommentByCommentIds
    @GET("member/anonymous/amc/listCommentByCommentIds")
    Observable<String> listCommentByCommentIds(@Query("commentIds") String commentIds);

    //    addTopDataComment
    @GET("member/anonymous/amc/addTopDataComment")
    Observable<String> addTopDataComments(@Query("commentId") String commentId);
    //    deleteSelfMassageByMassageId
    @GET("member/anonymous/amc/deleteSelfMassageByMassageId")
    Observable<String> deleteSelfMassageByMassageIds(@Query("messageId") int messageId);
    //    listFreeMemberSubscribe
    @POST("member/anonymous/member/listFreeMemberSubscribe")
    Observable<String> listFreeAnonymousSubscribes(@Query("code") String code);
    //    listFreeMemberSubscribe
    @POST("member/unanonymous/member/listFreeMemberSubscribe")
    Observable<String> listFreeMemberSubscribes(@Query("code") String code);

    //    listMemberSubscribe
    @POST("member/anonymous/member/listMemberSubscribe")
    Observable<String> getListAnonymousSubscribes(@Query("code") String code,@Query("contentType") String contentType,@Query("showTheme") boolean showTheme);

    //    listMemberSubscribe
    @POST("member/unanonymous/member/listMemberSubscribe")
    Observable<String> getListMemberSubscribes(@Query("code") String code,@Query("contentType") String contentType,@Query("showTheme") boolean showTheme);

    /**
     * The subscription arrives as a String the caller has already serialized, and the declared
     * application/json UTF-8 header replaces the media type the converter assigns. This uses the
     * unanonymous path, and addAnonymousSubscribe below posts the same kind of body to the
     * anonymous path.
     */
    @POST("member/unanonymous/member/addMemberSubscribe")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<String> addMemberSubscribes(@Body String memberSubsciberVo);

    /**
     * Anonymous counterpart of addMemberSubscribes, with the same body handling and header but a
     * path under member/anonymous.
     */
    @POST("member/anonymous/member/addMemberSubscribe")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<String> addAnonymousSubscribe(@Body String memberSubsciberVo);

    /**
     * POST with the map in the query string, and the reply is returned as text.
     */
    @POST("member/anonymous/amc/boundOrRemoveBoundOpenid")
    Observable<String> boundOrRemoveBoundOpenids(@QueryMap Map<String, Object> maps);

    /**
     * Subscription details come only from the map, sent in the URL of a POST with an empty body.
     */
    @POST("member/anonymous/amc/LiveRoomSubscribe")
    Observable<String> liveRoomSubscribe(@QueryMap Map<String, Object> maps);
//    获取点赞对象
    @POST("member/anonymous/amc/findUserLikesByContentIdAndMemberOrDeviceId")
    Observable<String> findUserLikesByContentIdAndMemberOrDeviceIds(@QueryMap Map<String, Object> maps);

//浏览历史列表
@POST("member/anonymous/amc/statistics/getHistoryRecord")
Observable<String> getHistoryRecords(@QueryMap Map<String, Object> maps);
/**
 * Like getHistoryRecords above, the map is sent in the query string of a POST.
 */
@POST("member/anonymous/amc/statistics/deleteHistoryRecord")
Observable<String> deleteHistoryRecords(@QueryMap Map<String, Object> maps);

/**
 * Same request shape as deleteHistoryRecords; only the path differs.
 */
@POST("member/anonymous/amc/statistics/deleteHistoryRecordByUserId")
Observable<String> deleteHistoryRecordByUserIds(@QueryMap Map<String, Object> maps);
    /**
     * Form-encoded POST parsed into AskSuccessResponse. addQuestionAnswersStr below sends the
     * identical request and returns the text instead.
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/addQuestionAnswer")
    Observable<AskSuccessResponse>addQuestionAnswers(@FieldMap Map<String, Object> maps);

    /**
     * Same path, method and form body as addQuestionAnswers, so the two differ only in how the
     * reply is handled.
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/addQuestionAnswer")
    Observable<String>addQuestionAnswersStr(@FieldMap Map<String, Object> maps);
//    listHotSearchWord
@GET("member/anonymous/amc/listHotSearchWord")
Observable<String> listHotSearchWords(@QueryMap Map<String, Object> maps);
    //    listCommentByContentIdAndType
    @GET("member/anonymous/amc/listCommentByContentIdAndType")
    Observable<String> listCommentByContentIdAndTypes(@QueryMap Map<String, Object> maps);
/**
 * A separate path from listCommentByContentIdAndType above, though both take a GET query map and
 * return text.
 */
@GET("member/anonymous/amc/newListCommentByContentIdAndType")
Observable<String> newListCommentByContentIdAndTypes(@QueryMap Map<String, Object> maps);
/**
 * Parsed into BaseResponse holding a List of AppFindServiceBean; the template path sits beside the
 * amc paths under member/anonymous.
 */
@GET("member/anonymous/template/listAllServiceInfo")
Observable<BaseResponse<List<AppFindServiceBean>>>getAllServiceList(@QueryMap Map<String, Object> maps);
    /**
     * Same parameter style and reply type as getAllServiceList, but for the
     * listHomePageServiceInfo path.
     */
    @GET("member/anonymous/template/listHomePageServiceInfo")
    Observable<BaseResponse<List<AppFindServiceBean>>>getServiceHomeInfo(@QueryMap Map<String, Object> maps);

//   /member/anonymous/template/getServiceInfoDetail
    @GET("member/anonymous/template/getServiceInfoDetail")
    Observable<BaseResponse<FloorServiceDetailBean>> getServiceInfoDetail(@Query("id") int id);

    //   /member/anonymous/template/listServiceInfo
    @GET("member/anonymous/template/listServiceInfo")
    Observable<BaseResponse<FloorServiceBean>> listServiceInfo(@QueryMap Map<String, Object> maps);
    //保存表单数据
    @FormUrlEncoded
    @POST("member/anonymous/template/saveServiceOptional")
    Observable<BaseResponse<Object>> saveServiceOptional(@FieldMap Map<String, Object> maps);
    //   add留言
    @FormUrlEncoded
    @POST("member/anonymous/amc/addCommentData")
    Observable<String> addCommentDatas(@FieldMap Map<String, Object> maps);
    //   add话题留言
    @FormUrlEncoded
    @POST("member/anonymous/amc/tc/addCommentData")
    Observable<String> addTopicCommentDatas(@FieldMap Map<String, Object> maps);

}
