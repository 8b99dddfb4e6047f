/*
 * Checks, sets and clears a user's subscription to a self-media account through RxJava chains on
 * BaseModel. isSubscribe asks the server for the current state, then calls unSubscribeSelfMedia on
 * a success reply and subscribeSelfMedia otherwise, so it acts as a toggle. Both follow-up methods
 * send the same id, user id and node code. On success, each reports to the optional callback, with
 * code 1 for subscribe or 2 for unsubscribe, and posts a MediaSubMessageEvent on the
 * REFRESH_MEDIA_SUB_STATE channel. Every chain is added to the CompositeDisposable the caller
 * passes in.
 */
package com.zc.hubei_news.hepler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class MediaSubHandler {
    public static void isSubscribe(CompositeDisposable disposer, int id,CallbackInterface1 callback) {
        disposer.add(Observable.create((ObservableOnSubscribe<Map<String,Object>>) emitter -> {
            Map<String,Object> params=new HashMap<>();
            params.put("id",id);
            // The user id is read when the Observable is subscribed, not when isSubscribe is
            // called.
            params.put("userId", User.getInstance().getUserId());
            params.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(apiServerMap -> BaseModel.instance().isSubscribe(apiServerMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // A success reply means the user is already subscribed, so the toggle
                        // unsubscribes; any other reply subscribes. An error in the check itself
                        // goes only to the base subscriber's onError, so neither follow-up call
                        // runs.
                        if(JsonParser.isSuccess(s)){
                            // The follow-up chain is added to the same disposer, so disposing it
                            // cancels the follow-up as well.
                            unSubscribeSelfMedia(disposer,  id,callback);
                        }else{
                            subscribeSelfMedia(disposer,  id,callback);
                        }
                    }
                }));
    }

    public static void subscribeSelfMedia(CompositeDisposable disposable, int id, CallbackInterface1 callback) {
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String,Object>>) emitter -> {
            Map<String,Object> params=new HashMap<>();
            params.put("id",id);
            params.put("userId", User.getInstance().getUserId());
            params.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(apiServerMap -> BaseModel.instance().subscribeSelfMedia(apiServerMap)).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        if(JsonParser.isSuccess(s)){
                            // Points are added only for logged-in users, while the callback and
                            // the refresh event fire on success whether or not the user is logged
                            // in.
                            if(User.getInstance().isLogined())BaseApi.addUnifiedScore(disposable, "dy",0,0,"","订阅");
                            if(callback!=null)callback.onComplete(true,1);
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(1));
                        }
                        // The server message sits outside the success check, so it is shown on
                        // failure too, after any success handling.
                        ToastUtils.showToast(JsonParser.getResult(s).getMsg());
                    }

                }));

    }

    public static void unSubscribeSelfMedia(CompositeDisposable disposable, int id, CallbackInterface1 callback) {
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String,Object>>) emitter -> {
            Map<String,Object> params=new HashMap<>();
            params.put("id",id);
            params.put("userId", User.getInstance().getUserId());
            params.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(apiServerMap -> BaseModel.instance().unSubscribeSelfMedia(apiServerMap)).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Here the message is shown before the success handling, the reverse of
                        // the order in subscribeSelfMedia.
                        ToastUtils.showToast(JsonParser.getResult(s).getMsg());
                        if(JsonParser.isSuccess(s)){
                            // Code 2 tells the callback that the unsubscribe succeeded; the posted
                            // event carries 1, the same value posted after subscribing.
                            if(callback!=null)callback.onComplete(true,2);
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(1));

                        }
                    }

                }));
    }
}
