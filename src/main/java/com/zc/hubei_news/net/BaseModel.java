/*
 * Wraps the server requests of the app behind one lazily created instance. Each public method
 * builds a call on the Retrofit interface from api(), passes it through io() and returns the
 * Observable unsubscribed, so nothing is sent until the caller subscribes. Most requests take
 * their parameters as an Object that params() turns into a fresh HashMap; a few take single ids or
 * strings. The subscription requests choose the member or anonymous endpoint from the login state
 * and fill in the node code from TJBase. Most answers are raw JSON strings; the rest come parsed
 * into BaseResponse, BaseOldResponse or plain response beans.
 */
package com.zc.hubei_news.net;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.zc.hubei_news.bean.FloorServiceDetailBean;
import com.zc.hubei_news.bean.InviteResultBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.answer.bean.AnswerDetialDataBean;
import com.zc.hubei_news.ui.answer.bean.AnswerListDataBean;
import com.zc.hubei_news.ui.answer.bean.ProfessorDataBean;
import com.zc.hubei_news.ui.study.bean.CodeSuccessResponse;
import com.zc.hubei_news.ui.study.bean.AskSuccessResponse;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;
import com.zc.hubei_news.ui.study.bean.TiDataBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the app on BaseApi (Retrofit, TJBase.getHost()). Each answer already runs on the io
 * scheduler and is delivered on the main thread, so callers may subscribe to it directly.
 */
public class BaseModel {
    /**
     * volatile so that under double-checked locking a thread that sees a non-null instance also
     * sees it fully constructed.
     */
    private static volatile BaseModel instance;

    /**
     * Private so instance() is the only way to get one.
     */
    private BaseModel() {
    }

    public static BaseModel instance() {
        // The unlocked check skips the lock on every call after the first.
        if (instance == null) {
            synchronized (BaseModel.class) {
                // Checked again under the lock: two threads that both saw null still create only
                // one instance.
                if (instance == null) {
                    instance = new BaseModel();
                }
            }
        }
        // Returns the one shared instance; nothing here resets it, so it lives as long as the
        // process.
        return instance;
    }

    private BaseApi api() {
        // Looked up on each request instead of kept in a field, so whatever interface
        // AppRetrofitProxy returns at call time is used.
        return AppRetrofitProxy.getBaseApi();
    }

    private static <T> Observable<T> io(Observable<T> observable) {
        // Every request of this class passes through this one transformer, so changing it changes
        // the threading and result handling of all of them.
        return observable.compose(RxSchedulers.handleOtherObservableResult());
    }

    /**
     * The parameters as a map; callers that build them in an untyped Observable.create hand them
     * over as Object.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> params(Object map) {
        // A new map per call: the caller's entries are copied, so later changes to the caller's
        // map do not reach this request.
        Map<String, Object> params = new HashMap<>();
        // Anything that is not a Map, null included, gives an empty map, so the request goes out
        // with no parameters rather than failing here.
        if (map instanceof Map) {
            params.putAll((Map<String, Object>) map);
        }
        return params;
    }

    // ---------------- 内容 ----------------

    public Observable<String> getListContentByColumn(Object map) {
        // A copy of the caller's parameters goes out; the answer is the raw JSON body, and parsing
        // it is left to the subscriber.
        return io(api().getListContentByColumns(params(map)));
    }

    public Observable<String> listContentByColumnForXinHua(Object map) {
        return io(api().listContentByColumnForXinHua(params(map)));
    }

    public Observable<String> getImageTextContentById(Object map) {
        return io(api().getImageTextContentByIds(params(map)));
    }

    public Observable<String> getImageTextContentOthersById(Object map) {
        return io(api().getImageTextContentOthersByIds(params(map)));
    }

    public Observable<String> getAtlasContentById(Object map) {
        return io(api().getAtlasContentByIds(params(map)));
    }

    public Observable<String> getOuterLinkById(Object map) {
        return io(api().getOuterLinkByIds(params(map)));
    }

    public Observable<String> getVideoContentById(Object map) {
        return io(api().getVideoContentByIds(params(map)));
    }

    public Observable<String> getAudionContentById(Object map) {
        return io(api().getAudionContentByIds(params(map)));
    }

    public Observable<String> getVideoModulePageListForHb(Object map) {
        return io(api().getVideoModulePageListForHbs(params(map)));
    }

    public Observable<String> findBaiduAudiosByChannelId(Object map) {
        return io(api().findBaiduAudiosByChannelIds(params(map)));
    }

    public Observable<String> findBaiduAudioByContentId(int contentId) {
        // The content id goes as a single argument, not through params().
        return io(api().findBaiduAudioByContentIds(contentId));
    }

    public Observable<String> findAllAtlasPictureListHb() {
        // Sends no parameters.
        return io(api().findAllAtlasPictureListHbs());
    }

    public Observable<String> addHistoryRecord(Object map) {
        // Like every method here this only builds the Observable; the record is sent once
        // something subscribes.
        return io(api().addHistoryRecords(params(map)));
    }

    // ---------------- 专题、话题 ----------------

    public Observable<String> getSpecialDetailById(Object map) {
        return io(api().getSpecialDetailById(params(map)));
    }

    public Observable<String> getSpecialContentById(Object map) {
        return io(api().getSpecialContentByIds(params(map)));
    }

    public Observable<String> getSpecialContentsForColumn(Object map) {
        return io(api().getSpecialContentsForColumns(params(map)));
    }

    public Observable<String> listSpecialContentsByContentClassifyId(Object map) {
        return io(api().listSpecialContentsByContentClassifyId(params(map)));
    }

    public Observable<String> getTopicContentById(Object map) {
        return io(api().getTopicContentById(params(map)));
    }

    // ---------------- 评论、点赞 ----------------

    public Observable<String> getCommentById(Object map) {
        // Content and topic comments are read from separate endpoints, both with a copied map.
        return io(api().getCommentById(params(map)));
    }

    public Observable<String> getTopicCommentById(Object map) {
        return io(api().getTopicCommentById(params(map)));
    }

    public Observable<String> getListCommentByCommentIds(String commentIds) {
        // The ids go as one string exactly as given; joining several ids into it is up to the
        // caller.
        return io(api().listCommentByCommentIds(commentIds));
    }

    public Observable<String> addCommentData(Object map) {
        // Posting follows the same split: content comments here, topic comments next.
        return io(api().addCommentDatas(params(map)));
    }

    public Observable<String> addTopicCommentData(Object map) {
        return io(api().addTopicCommentDatas(params(map)));
    }

    public Observable<String> addTopDataComment(String commentId) {
        // A comment like takes only the comment id string, while a content like below takes a
        // parameter map.
        return io(api().addTopDataComments(commentId));
    }

    public Observable<String> addTopDataByContent(Object map) {
        return io(api().addTopDataByContents(params(map)));
    }

    public Observable<String> deleteTopDataByContent(Object map) {
        // Unlike and like go to separate endpoints with the same kind of map.
        return io(api().deleteTopDataByContents(params(map)));
    }

    public Observable<String> findUserLikesByContentIdAndMemberOrDeviceId(Object map) {
        return io(api().findUserLikesByContentIdAndMemberOrDeviceIds(params(map)));
    }

    // ---------------- 搜索、订阅、广告 ----------------

    public Observable<String> listHotSearchWord(Object map) {
        // Hot search words go out with whatever map the caller built; a non-map sends none.
        return io(api().listHotSearchWords(params(map)));
    }

    /**
     * The subscribed columns of the node; the member's own when logged in.
     *
     * @param contentType the column kinds, comma separated, e.g. "0,6,9,11"
     */
    public Observable<String> getListSubscribe(String contentType) {
        // Read on every call, so a node change applies to the next request built.
        String code = TJBase.getInstance().getNodeCode();
        // The login state is read when the Observable is built, not when it is subscribed, so one
        // built before login still targets the anonymous endpoint.
        if (User.isAlreadyLogined()) {
            // Both branches send the same node code, column kinds and true flag; only the endpoint
            // differs.
            return io(api().getListMemberSubscribes(code, contentType, true));
        }
        return io(api().getListAnonymousSubscribes(code, contentType, true));
    }

    /**
     * Saves the column subscriptions (a JSON array of columns); the member's own when logged in.
     */
    public Observable<String> addMemberSubscribes(String channels) {
        if (User.isAlreadyLogined()) {
            return io(api().addMemberSubscribes(channels));
        }
        return io(api().addAnonymousSubscribe(channels));
    }

    /**
     * The node's columns not subscribed yet; the member's own when logged in.
     */
    public Observable<String> listFreeMemberSubscribe() {
        String code = TJBase.getInstance().getNodeCode();
        // The same member-or-anonymous choice as getListSubscribe, with only the node code sent.
        if (User.isAlreadyLogined()) {
            return io(api().listFreeMemberSubscribes(code));
        }
        return io(api().listFreeAnonymousSubscribes(code));
    }

    public Observable<String> getStartAdHb() {
        // The node code is filled in here, so callers pass nothing.
        return io(api().getStartAdHbs(TJBase.getInstance().getNodeCode()));
    }

    public Observable<String> getFloatAd() {
        // No node code or other parameters are sent.
        return io(api().getFloatAds());
    }

    public Observable<String> getPlAdInfo(Object map) {
        return io(api().getPlAdInfos(params(map)));
    }

    public Observable<String> getAppFunButtonConfigNew() {
        return io(api().getAppFunButtonConfigNews());
    }

    public Observable<BaseResponse<FloorServiceDetailBean>> getServiceInfoDetail(int id) {
        // The id goes as a single argument, and the answer comes as a parsed BaseResponse of
        // FloorServiceDetailBean rather than a string.
        return io(api().getServiceInfoDetail(id));
    }

    public Observable<String> getSelfMediaFreChannel(Object map) {
        return io(api().getSelfMediaFreChannels(params(map)));
    }

    public Observable<String> getSelfMediaCategory(String nodeCode, int flag) {
        // The caller supplies the node code here, unlike the ad and subscription requests that
        // take it from TJBase.
        return io(api().getSelfMediaCategoryString(nodeCode, flag));
    }

    public Observable<BaseOldResponse<MediaListDataBean>> listSelfMediaFreChannel(Object map) {
        // Parsed into BaseOldResponse of MediaListDataBean; getSelfMediaFreChannel above takes the
        // same kind of map but returns the raw string.
        return io(api().listSelfMediaFreChannels(params(map)));
    }

    public Observable<BaseOldResponse<MediaListDataBean>> searchSelfMedia(Object map) {
        return io(api().searchSelfMedias(params(map)));
    }

    public Observable<String> findContentPageByFreChannelId(Object map) {
        return io(api().findContentPageByFreChannelIds(params(map)));
    }

    // ---------------- 直播间 ----------------

    public Observable<String> getLiveroomInfo(Object map) {
        return io(api().getLiveroomInfos(params(map)));
    }

    public Observable<String> getLiveRoomNum(Object map) {
        // Room info and room count are separate requests on the same kind of map.
        return io(api().getLiveRoomNum(params(map)));
    }

    public Observable<String> getGuestInfoByGuestid(int guestId) {
        // The guest id goes as a single argument.
        return io(api().getGuestInfoByGuestids(guestId));
    }

    public Observable<String> listGuestReviewByLiveroomidAndSpeechId(Object map) {
        return io(api().listGuestReviewByLiveroomidAndSpeechIds(params(map)));
    }

    public Observable<String> listLiveroom(String body) {
        // The body string goes to the interface as given, without params().
        return io(api().listLiveroom(body));
    }

    public Observable<String> liveRoomSubscribe(Object map) {
        // Subscribing to a live room takes a map and does not branch on login, unlike the column
        // subscriptions above.
        return io(api().liveRoomSubscribe(params(map)));
    }

    public Observable<String> addFlowersLog(Object map) {
        return io(api().addFlowersLogs(params(map)));
    }

    public Observable<String> addDonationLog(Object map) {
        return io(api().addDonationLogs(params(map)));
    }

    // ---------------- 投票、问卷、学习 ----------------

    public Observable<String> addBallotData(Object map) {
        return io(api().addBallotDatas(params(map)));
    }

    public Observable<String> getQuestionnaireDetail(Object map) {
        return io(api().getQuestionnaireDetails(params(map)));
    }

    public Observable<String> ballotDetailed(Object map) {
        return io(api().ballotDetaileds(params(map)));
    }

    public Observable<String> getCustomMemberFields(Object map) {
        return io(api().getCustomMemberFields(params(map)));
    }

    public Observable<String> getMainbodyList(Object map) {
        return io(api().getMainbodyList(params(map)));
    }

    public Observable<BaseOldResponse<TiDataBean>> getQuestionnaireSubjects(Object map) {
        // The parsed form of the question list; the String variant below goes through its own
        // interface method and returns raw JSON.
        return io(api().getQuestionnaireSubjectss(params(map)));
    }

    public Observable<String> getQuestionnaireSubjectssString(Object map) {
        return io(api().getQuestionnaireSubjectssString(params(map)));
    }

    public Observable<AskSuccessResponse> addQuestionAnswer(Object map) {
        // Parsed straight into AskSuccessResponse with no BaseOldResponse wrapper;
        // addQuestionAnswerString below returns raw JSON.
        return io(api().addQuestionAnswers(params(map)));
    }

    public Observable<String> addQuestionAnswerString(Object map) {
        // Built from the same kind of map as addQuestionAnswer, answered as raw JSON.
        return io(api().addQuestionAnswersStr(params(map)));
    }

    public Observable<BaseOldResponse<List<MineStudyBean>>> listStudyContent(Object map) {
        // The study list arrives as a parsed list of MineStudyBean inside BaseOldResponse.
        return io(api().listStudyContents(params(map)));
    }

    public Observable<String> finishStudy(Object map) {
        return io(api().finishStudys(params(map)));
    }

    public Observable<String> findOneDrawRaffleById(Object map) {
        return io(api().findOneDrawRaffleByIds(params(map)));
    }

    // ---------------- 用户 ----------------

    public Observable<String> getUserInfo(String authorization) {
        // The authorization value goes through unchanged; the caller supplies it.
        return io(api().getUserInfos(authorization));
    }

    public Observable<String> countUserMessageByAfter(Object map) {
        return io(api().countUserMessageByAfters(params(map)));
    }

    public Observable<String> listActivity(Object map) {
        return io(api().listActivitys(params(map)));
    }

    public Observable<String> getSigntime(Object map) {
        return io(api().getSigntimes(params(map)));
    }

    public Observable<String> boundOrRemoveBoundOpenid(Object map) {
        return io(api().boundOrRemoveBoundOpenids(params(map)));
    }

    public Observable<String> sign(int memberId) {
        // Only the member id is sent.
        return io(api().signs(memberId));
    }

    public Observable<String> listAwardLogsByMemberId(Object map) {
        return io(api().listAwardLogsByMemberIds(params(map)));
    }

    // ---------------- 爆料、便民、抽奖、天气、电视、公交 ----------------

    public Observable<String> listDiscloseMaterialByPublish(Object map) {
        return io(api().listDiscloseMaterialByPublishs(params(map)));
    }

    public Observable<String> listDiscloseMaterialByMemberId(Object map) {
        return io(api().listDiscloseMaterialByMemberIds(params(map)));
    }

    public Observable<String> getDiscloseMaterialInfo(Object map) {
        return io(api().getDiscloseMaterialInfos(params(map)));
    }

    public Observable<String> getDiscloseMaterialDetail(Object map) {
        return io(api().getDiscloseMaterialDetails(params(map)));
    }

    public Observable<String> addDiscloseMaterial(Object map) {
        return io(api().addDiscloseMaterials(params(map)));
    }

    public Observable<String> listDiscloseComment(Object map) {
        return io(api().listDiscloseComments(params(map)));
    }

    public Observable<String> addDiscloseComment(Object map) {
        return io(api().addDiscloseComments(params(map)));
    }

    public Observable<String> listDrawRaffle(Object map) {
        return io(api().listDrawRaffles(params(map)));
    }

    public Observable<String> getDrawRaffleTimes(Object map) {
        return io(api().getDrawRaffleTimess(params(map)));
    }

    public Observable<String> doDrawRaffle(Object map) {
        return io(api().doDrawRaffles(params(map)));
    }

    public Observable<String> getTodayWeatherInfoByCityName(Object map) {
        return io(api().getTodayWeatherInfoByCityName(params(map)));
    }

    public Observable<String> getChannelInfo(Object map) {
        return io(api().getChannelInfos(params(map)));
    }

    public Observable<String> getOneDayScheduleByChannelid(Object map) {
        return io(api().getOneDayScheduleByChannelids(params(map)));
    }

    public Observable<String> listChannelComment(Object map) {
        return io(api().listChannelComments(params(map)));
    }

    public Observable<String> addChannelComment(Object map) {
        return io(api().addChannelComments(params(map)));
    }

    public Observable<String> listBusLineByName(Object map) {
        return io(api().listBusLineByNames(params(map)));
    }

    public Observable<String> getBusLineStations(Object map) {
        return io(api().getBusLineStationss(params(map)));
    }

    public Observable<String> listBusStationByName(Object map) {
        return io(api().listBusStationByNames(params(map)));
    }

    public Observable<String> listBusLineByStation(Object map) {
        return io(api().listBusLineByStations(params(map)));
    }

    public Observable<String> busTransferSearch(Object map) {
        return io(api().busTransferSearchs(params(map)));
    }

    public Observable<String> listAwardByDrawRaffleId(int drawRaffleId) {
        // The raffle id goes as a single argument, while the other raffle requests above take
        // maps.
        return io(api().listAwardByDrawRaffleIds(drawRaffleId));
    }

    public Observable<BaseOldResponse<InviteResultBean>> getInviteCodeInfo(Object map) {
        // Parsed into BaseOldResponse of InviteResultBean.
        return io(api().getInviteCodeInfo(params(map)));
    }

    public Observable<String> inviteFriends(Object map) {
        return io(api().inviteFriends(params(map)));
    }

    public Observable<String> saveFeedback(Object map) {
        return io(api().saveFeedback(params(map)));
    }

    // ---------------- 我的 ----------------

    public Observable<String> contentPushList(Object map) {
        return io(api().contentPushLists(params(map)));
    }

    public Observable<String> findSelfMassageListByMemberId(Object map) {
        return io(api().findSelfMassageListByMemberIds(params(map)));
    }

    public Observable<String> deleteSelfMassageByMassageId(int messageId) {
        // Deletes one message by its id; the next method takes a member id instead.
        return io(api().deleteSelfMassageByMassageIds(messageId));
    }

    public Observable<String> deleteAllSelfMassageByMemberId(int memberId) {
        // The member id goes as a single argument.
        return io(api().deleteAllSelfMassageByMemberIds(memberId));
    }

    public Observable<String> listMemberCollect(Object map) {
        return io(api().listMemberCollects(params(map)));
    }

    public Observable<String> listSelfReleasedComments(Object map) {
        return io(api().listSelfReleasedCommentss(params(map)));
    }

    public Observable<String> respondToMyComments(Object map) {
        return io(api().respondToMyCommentss(params(map)));
    }

    public Observable<String> accountCancel(Object map) {
        return io(api().accountCancel(params(map)));
    }

    public Observable<CodeSuccessResponse> bindInviterInvitationCode(Object map) {
        // Parsed into CodeSuccessResponse, not wrapped in BaseOldResponse.
        return io(api().bindInviterInvitationCod(params(map)));
    }

    public Observable<String> getHistoryRecords(Object map) {
        return io(api().getHistoryRecords(params(map)));
    }

    public Observable<String> deleteHistoryRecords(Object map) {
        // Deleting history records goes to separate endpoints here and in the next method, each on
        // a copied map.
        return io(api().deleteHistoryRecords(params(map)));
    }

    public Observable<String> deleteHistoryRecordByUserIds(Object map) {
        return io(api().deleteHistoryRecordByUserIds(params(map)));
    }

    public Observable<BaseOldResponse<AnswerListDataBean>> listDiscloseChannelByCategoryCode(Object map) {
        // This and the two requests below return parsed BaseOldResponse beans instead of raw
        // strings.
        return io(api().listDiscloseChannelByCategoryCodes(params(map)));
    }

    public Observable<BaseOldResponse<ProfessorDataBean>> getProfessorAnswerList(Object map) {
        return io(api().getProfessorAnswerLists(params(map)));
    }

    public Observable<BaseOldResponse<AnswerDetialDataBean>> getAnswerDetial(Object map) {
        // Its BaseOldResponse holds an AnswerDetialDataBean.
        return io(api().getAnswerDetials(params(map)));
    }
}
