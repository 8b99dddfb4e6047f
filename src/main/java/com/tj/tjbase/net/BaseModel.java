/*
 * A lazily created singleton that forwards each call to the TJApi service it gets from
 * RetrofitManager and returns the cold Observable, so nothing is sent until a caller subscribes.
 * The service is fetched on every call instead of being kept here, so a change of the configured
 * host takes effect on the next request. A few overloads turn int member ids into text, and
 * deleteAddress builds its own form map from a single id. Only the theme request gets a
 * transformer here.
 */
package com.tj.tjbase.net;

import com.tj.tjbase.bean.AnchorListListBean;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BaseOldResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Requests of the base library and its modules. Each returns the Retrofit Observable as it is;
 * callers compose RxSchedulers themselves (getAppThemeTotalStyles already does).
 */
public class BaseModel {
    /**
     * volatile ensures that other threads see a fully constructed instance when instance() reads
     * it without the lock.
     */
    private static volatile BaseModel instance;

    private BaseModel() {
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check inside the lock keeps two threads that both saw null from creating two
     * instances.
     */
    public static BaseModel instance() {
        if (instance == null) {
            synchronized (BaseModel.class) {
                if (instance == null) {
                    instance = new BaseModel();
                }
            }
        }
        return instance;
    }

    /**
     * Called on each request instead of being cached in a field: RetrofitManager rebuilds Retrofit
     * and drops its services when TJBase's host changes, so a stored service would keep calling
     * the old host.
     */
    private TJApi api() {
        return RetrofitManager.getInstance().getNetReq(TJApi.class);
    }

    /**
     * 主题, already on the io scheduler with the result on the main thread
     */
    public Observable<String> getAppThemeTotalStyles(String styleKey) {
        // RetrofitManager uses the synchronous RxJava2CallAdapterFactory.create(), so every other
        // method here runs its HTTP call on whichever thread subscribes; only this one gets its
        // threading from the transformer.
        return api().getAppThemeTotalStyles(styleKey).compose(RxSchedulers.handleOtherObservableResult());
    }

    public Observable<String> getVersionMode(Map<String, String> map) {
        return api().getVersionMode(map);
    }

    public Observable<String> addUnifiedScore(Map<String, String> map) {
        return api().addUnifiedScore(map);
    }

    public Observable<String> clickPlayCount(Map<String, Object> map) {
        return api().clickPlayCount(map);
    }

    public Observable<String> getResourceUploadToken(Map<String, Object> map) {
        return api().getResourceUploadToken(map);
    }

    public Observable<String> getStreamUploadToken(Map<String, Object> map) {
        return api().getStreamUploadToken(map);
    }

    /**
     * Retrofit builds the multipart request from TJApi.uploadFile; each RequestBody is sent as
     * given, so it must already carry its media type.
     */
    public Observable<String> uploadFile(Map<String, RequestBody> params, MultipartBody.Part file) {
        return api().uploadFile(params, file);
    }

    public Observable<String> saveUploadPicture(Map<String, Object> map) {
        return api().saveUploadPicture(map);
    }

    public Observable<String> saveUploadStreamButch(String streamsJson) {
        return api().saveUploadStreamButch(streamsJson);
    }

    public Observable<String> addMemberCollect(Map<String, Object> map) {
        return api().addMemberCollect(map);
    }

    public Observable<String> cancelMemberCollect(Map<String, Object> map) {
        return api().cancelMemberCollect(map);
    }

    public Observable<String> getActivityById(Map<String, Object> map) {
        return api().getActivityById(map);
    }

    public Observable<String> isSignIn(Map<String, Object> map) {
        return api().isSignIn(map);
    }

    public Observable<String> getApplyStatus(Map<String, Object> map) {
        return api().getApplyStatus(map);
    }

    public Observable<String> getApplyMemberModelByActivityId(int activityId) {
        return api().getApplyMemberModelByActivityId(activityId);
    }

    public Observable<String> addApplyMember(Map<String, String> map) {
        return api().addApplyMember(map);
    }

    public Observable<String> getAuthCode(Map<String, String> map) {
        return api().getAuthCode(map);
    }

    public Observable<String> getApplyStatusByActivityIdAndPhone(Map<String, Object> map) {
        return api().getApplyStatusByActivityIdAndPhone(map);
    }

    public Observable<String> listApplyFormByActivityId(Map<String, Object> map) {
        return api().listApplyFormByActivityId(map);
    }

    public Observable<String> getApplyFormById(Map<String, Object> map) {
        return api().getApplyFormById(map);
    }

    public Observable<String> addApplyForm(Map<String, Object> map) {
        return api().addApplyForm(map);
    }

    public Observable<String> topApplyForms(Map<String, Object> map) {
        return api().topApplyForms(map);
    }

    public Observable<String> listActivity(Map<String, Object> map) {
        return api().listActivity(map);
    }

    public Observable<String> listSelfMediaMessagesLabel(String nodeCode) {
        return api().listSelfMediaMessagesLabel(nodeCode);
    }

    public Observable<String> listSelfMediaMessages(Map<String, Object> map) {
        return api().listSelfMediaMessages(map);
    }

    public Observable<String> isSubscribe(Map<String, Object> map) {
        return api().isSubscribe(map);
    }

    public Observable<String> subscribeSelfMedia(Map<String, Object> map) {
        return api().subscribeSelfMedia(map);
    }

    public Observable<String> unSubscribeSelfMedia(Map<String, Object> map) {
        return api().unSubscribeSelfMedia(map);
    }

    public Observable<String> addSelfMediaMessage(Map<String, Object> map) {
        return api().addSelfMediaMessage(map);
    }

    /**
     * Converts only to decimal text, so listAddress(12) sends memberId=12, the same request as
     * listAddress("12").
     */
    public Observable<String> listAddress(int memberId) {
        return listAddress(String.valueOf(memberId));
    }

    public Observable<String> listAddress(String memberId) {
        return api().listAddress(memberId);
    }

    public Observable<String> deleteAddress(String addressId) {
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", addressId);
        return api().deleteAddress(map);
    }

    public Observable<String> updateDefaultAddress(Map<String, Object> map) {
        return api().updateDefaultAddress(map);
    }

    public Observable<String> getScoreListByMemberId(Map<String, Object> map) {
        return api().getScoreListByMemberId(map);
    }

    public Observable<String> listOrderFormByMemberId(Map<String, Object> map) {
        return api().listOrderFormByMemberId(map);
    }

    /**
     * The same int-to-text conversion as listAddress; memberId goes in the query string of a GET.
     */
    public Observable<String> signAndScore(int memberId) {
        return signAndScore(String.valueOf(memberId));
    }

    public Observable<String> signAndScore(String memberId) {
        return api().signAndScore(memberId);
    }

    public Observable<String> addOrdserForm(Map<String, Object> map) {
        return api().addOrdserForm(map);
    }

    public Observable<String> listCommodity(Map<String, Object> map) {
        return api().listCommodity(map);
    }

    public Observable<String> getAnchorHome(String nodeCode) {
        return api().getAnchorHome(nodeCode);
    }

    public Observable<String> getAnchorLiveList(Map<String, Object> map) {
        return api().getAnchorLiveList(map);
    }

    /**
     * The only typed result: RxGsonConverterFactory parses the body into a BaseOldResponse holding
     * a CommomResultList of AnchorListListBean, while every other method hands back the raw body
     * as a String.
     */
    public Observable<BaseOldResponse<CommomResultList<AnchorListListBean>>> getAnchorList(Map<String, Object> map) {
        return api().getAnchorList(map);
    }

    public Observable<String> getAnchorCategoryList(String nodeCode) {
        return api().getAnchorCategoryList(nodeCode);
    }
}
