/*
 * Each of the three public calls sends a single request into a CompositeDisposable owned by the
 * caller. isSubscribe first asks the server for the current state, then chains into
 * subscribeSelfMedia or unSubscribeSelfMedia with the same id, callback and container. On success
 * the callback gets true with 1 for subscribe or 2 for unsubscribe, and a refresh event is posted.
 * On failure it gets false and 0. Both outcomes toast the server's message. The callback may be
 * null.
 */
package com.tj.tjbase.function.handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Subscribing to a media account (媒体号). isSubscribe toggles: a subscribed account is
 * unsubscribed, any other subscribed. Both changes post MediaSubMessageEvent so lists refresh.
 */
public class MediaSubHandler {

    /**
     * The query answer decides the direction; a successful answer means "already subscribed", and
     * unSubscribeSelfMedia follows.
     */
    public static void isSubscribe(CompositeDisposable disposable, int id, CallbackInterfaceMediaSub callback) {
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            emitter.onNext(buildParams(id));
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().isSubscribe(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // getResult returns a failed Result for empty or unreadable text, so such
                        // an answer also leads to subscribing.
                        if (BaseJsonParser.getResult(s).isSuccess()) {
                            unSubscribeSelfMedia(disposable, id, callback);
                        } else {
                            subscribeSelfMedia(disposable, id, callback);
                        }
                    }
                }));
    }

    public static void subscribeSelfMedia(CompositeDisposable disposable, int id, CallbackInterfaceMediaSub callback) {
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            emitter.onNext(buildParams(id));
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().subscribeSelfMedia(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Result result = BaseJsonParser.getResult(s);
                        if (result.isSuccess()) {
                            // Subscribing earns points, for a logged-in user only.
                            if (User.getInstance().isLogined()) {
                                // Content type and id are 0 and the title is empty, because the
                                // points are not tied to a content item.
                                BaseApi.addUnifiedScore(disposable, "dy", 0, 0, "", "订阅");
                            }
                            if (callback != null) {
                                // The callback runs before the event is posted and before the
                                // toast.
                                callback.onComplete(true, 1);
                            }
                            // Unsubscribing posts the same event with the same value, so listeners
                            // only learn that something changed.
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(1));
                        } else if (callback != null) {
                            callback.onComplete(false, 0);
                        }
                        // Shown for success and failure alike.
                        ToastUtils.showToast(result.getMsg());
                    }
                }));
    }

    public static void unSubscribeSelfMedia(CompositeDisposable disposable, int id, CallbackInterfaceMediaSub callback) {
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            emitter.onNext(buildParams(id));
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().unSubscribeSelfMedia(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Result result = BaseJsonParser.getResult(s);
                        // Here the toast comes before the callback, unlike in subscribeSelfMedia.
                        ToastUtils.showToast(result.getMsg());
                        if (result.isSuccess()) {
                            if (callback != null) {
                                callback.onComplete(true, 2);
                            }
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(1));
                        } else if (callback != null) {
                            callback.onComplete(false, 0);
                        }
                    }
                }));
    }

    /**
     * Built when the request is subscribed, so the current user id is sent.
     */
    private static Map<String, Object> buildParams(int id) {
        // nodeCode comes from ConfigKeep, while BaseApi takes it from TJBase.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", User.getInstance().getUserId());
        params.put("nodeCode", ConfigKeep.getNodeCode());
        return params;
    }
}
