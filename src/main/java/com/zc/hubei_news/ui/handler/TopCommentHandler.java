/*
 * Handles liking either a normal comment or a live-room guest speech, and blocks repeat likes on
 * this device. Each entry point converts the Comment to a TopComment, checks TopCommentDao for an
 * existing record, and sends the request only when none exists. On a response with suc equal to 1
 * the TopComment is saved through TopCommentDao, which makes the next exist check succeed, and the
 * caller's callback learns the outcome. The normal path runs through RxJava and a caller-owned
 * CompositeDisposable; the live-room path uses an xUtils callback through Api.
 */
package com.zc.hubei_news.ui.handler;

import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.TopComment;
import com.zc.hubei_news.db.TopCommentDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import org.xutils.common.Callback;

public class TopCommentHandler {
    /**
     * 评论点赞
     */
    public static void handleTop(CompositeDisposable disposable, Comment comment, AddCancleZanCallback callback) {
        // A null comment is ignored silently, with no toast and no callback.
        if (comment == null) {
            return;
        }
        try {
            TopCommentDao topCommentDao = new TopCommentDao();
            TopComment topComment = comment.toTopComment();

            // The duplicate check is local only: it sees just the likes saved on this device after
            // a successful request.
            if (topCommentDao.exist(topComment)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(disposable, topComment, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 直播间点赞
     */
    public static void liveRoomhandleTop(Comment comment, CallbackInterface callbackInterface) {
        if (comment == null) {
            return;
        }
        try {
            TopCommentDao topCommentDao = new TopCommentDao();
            // Uses the live-room conversion, whose record is checked here and later stored in the
            // same DAO.
            TopComment topComment = comment.toLiveRoomTopComment();

            if (topCommentDao.exist(topComment)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addLiveRoomTopDateByContent(topComment, callbackInterface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addTopDateByContent(CompositeDisposable disposable, final TopComment top, final AddCancleZanCallback callback) {
        try {
            // Adding the subscription to the caller's CompositeDisposable lets the caller cancel
            // the request; a null disposable throws here and is caught below.
            disposable.add(Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    // The source emits just the comment id, which flatMap turns into the like
                    // request.
                    e.onNext(top.getCommentId());
                    e.onComplete();
                }
            })
                    .flatMap(new Function<String, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(String s) throws Exception {
                            return BaseModel.instance().addTopDataComment(s);
                        }
                    })
                    .compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);

                                int suc = jsonObject.getInt("suc");

                                // topCount is parsed only when suc is 1; otherwise -1 is reported. If this throws, the
                                // catch shows a failure and the callback is never called.
                                int topCount = suc == 1 ? JsonParser.filterData(data).getInt("topCount") : -1;
                                // Example: a body with suc 1 whose filtered data has topCount 12
                                // stores the like, shows success and calls onComplete(true, 12);
                                // suc 0 gives onComplete(false, -1).
                                if (suc == 1) {
                                    new TopCommentDao().addTop(top);
                                    ToastUtils.showToast("点赞成功");
                                } else {
                                    ToastUtils.showToast("点赞失败");
                                }
                                if (callback != null) {
                                    callback.onComplete(suc == 1, topCount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("点赞失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The parent's onError runs first, then the failure is reported with
                            // the same -1 count used for a rejected like.
                            super.onError(e);
                            ToastUtils.showToast("点赞失败");
                            if (callback != null) {
                                callback.onComplete(false,-1);
                            }
                        }
                    }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void addLiveRoomTopDateByContent(final TopComment top, final CallbackInterface callbackInterface) {
        try {
            // Unlike the Rx path, this request is not tied to a disposable and reports no like
            // count.
            Api.topGuestSpeech(top.getCommentId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int suc = jsonObject.getInt("suc");

                        if (suc == 1) {
                            new TopCommentDao().addTop(top);
                            ToastUtils.showToast("点赞成功");
                        } else {
                            ToastUtils.showToast("点赞失败");
                        }
                        if (callbackInterface != null) {
                            // Only a boolean is passed; if parsing throws, the catch shows failure
                            // without calling callbackInterface.
                            callbackInterface.onComplete(suc == 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("点赞失败");
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ToastUtils.showToast("点赞失败");
                    if (callbackInterface != null) {
                        callbackInterface.onComplete(false);
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
