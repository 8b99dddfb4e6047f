/*
 * Sends one add-or-cancel favourite request for a content and reports the outcome by toast and to
 * an optional callback. The short overload takes the current state from the content, and the long
 * one lets the caller pass it. The request carries the member id only for a logged-in user, and
 * the title, picture and publish time only when adding. The subscription joins the caller's
 * CompositeDisposable, so disposing that container drops any pending response.
 */
package com.zc.hubei_news.ui.handler;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Collect (favourite) toggle of a content: a collected item is cancelled, any other is added.
 */
public class CollectHelper {

    public static void collecteHandler(CompositeDisposable disposable, Content content, int fromFlag, CollectCallback callback) {
        collecteHandler(disposable, content, content.getIsCollect(), fromFlag, callback);
    }

    public static void collecteHandler(CompositeDisposable disposable, Content content, int isCollect, int fromFlag, CollectCallback callback) {
        // Only 1 counts as already collected. Any other value, such as 0 or -1, makes this request
        // an add.
        final boolean add = isCollect != 1;
        Map<String, Object> map = new HashMap<>();
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            map.put("memberId", user.getUserId());
        }
        // The device id is sent whether or not a member id is present.
        map.put("deviceId", DeviceUtils.getAndroidID());
        map.put("contentId", content.getContentId());
        map.put("contentType", content.getContentType());
        map.put("fromFlag", fromFlag);
        if (add) {
            // Nulls become empty strings, so these three fields never hold null in the map.
            map.put("title", content.getTitle() == null ? "" : content.getTitle());
            map.put("imgUrl", content.getImgUrl() == null ? "" : content.getImgUrl());
            map.put("publishTime", content.getPublishTime() == null ? "" : content.getPublishTime());
        }
        Observable<String> request = add ? BaseModel.instance().addMemberCollect(map)
                : BaseModel.instance().cancelMemberCollect(map);
        disposable.add(request
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // A response that reaches onNext can still report failure. isSuccess
                        // decides which toast and callback value follow.
                        boolean success = JsonParser.isSuccess(response);
                        if (add) {
                            ToastUtils.showToast(success ? "收藏成功" : "收藏失败");
                            if (callback != null) callback.onAdd(success);
                        } else {
                            ToastUtils.showToast(success ? "已取消收藏" : "取消收藏失败");
                            if (callback != null) callback.oncancel(success);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors use the same add-or-cancel branching as responses, so the
                        // callback hears false through the method the request was meant for.
                        ToastUtils.showToast(add ? "收藏失败" : "取消收藏失败");
                        if (callback == null) return;
                        if (add) {
                            callback.onAdd(false);
                        } else {
                            callback.oncancel(false);
                        }
                    }
                }));
    }
}
