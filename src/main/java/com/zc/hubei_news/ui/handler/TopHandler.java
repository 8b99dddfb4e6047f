/*
 * Lets the user like ("top"/"zan") a content item and keeps like buttons and counters in step with
 * the server. handleTop and handleTopNoToast check a like record stored on the device through
 * TopDao. If none is found they call addTopDateByContent, which posts the like and, when the
 * server accepts it, stores that record. The easyTop overloads bind a like button. They first
 * query the server to draw its state and count, then on each click query again and either cancel
 * or add the like, redraw the button and notify the caller. Every request sends contentType and
 * contentId plus memberId when logged in, else deviceId, and is added to the caller's
 * CompositeDisposable. The static userLikes field is shared by all queries.
 */
package com.zc.hubei_news.ui.handler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.event.VideoTopEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.base.ComZanStateCallback;
import com.zc.hubei_news.ui.base.ZanStateCallback;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.view.ShineButton;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.ex.DbException;

public class TopHandler {
    /**
     * Overwritten by each parsed queryZanState response and read straight away in that same
     * response handler; only a value of 1 counts as liked.
     */
    private static int userLikes;

    /**
     * 判断此内容是否已经被点过赞了。true=已经存在；false=不存在
     */
    public static boolean exist(Content content) throws DbException {
        Top top = content.toTop();
        TopDao topDao = new TopDao();
        return topDao.exist(top);
    }
    /**
     * 处理点赞，无Toast提示
     *
     */
    public static void handleTopNoToast(CompositeDisposable disposable, Content content, final CallbackInterface callback) {
        if (null == content) {
            return;
        }
        try {
            TopDao topDao = new TopDao();
            final Top top = content.toTop();
            if (!topDao.exist(top)) {
                addTopDateByContent(disposable, top , callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理点赞
     *
     */
    public static void handleTop(CompositeDisposable disposable, Content content, final CallbackInterface callback) {
        if (null == content) {
            return;
        }
        try {
            TopDao topDao = new TopDao();
            final Top top = content.toTop();
            if (topDao.exist(top)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(disposable, top, callback);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 调用接口进行点赞操作
     */
    public static void addTopDateByContent(CompositeDisposable disposable,Top top,CallbackInterface callback){
        // The request map holds contentType, contentId and exactly one of memberId or deviceId.
        // For example, logged-in user 42 liking content 7 of type 1 sends {contentType=1,
        // contentId=7, memberId=42}; a guest sends deviceId instead of memberId.
        try {
            disposable.add(Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("contentType", String.valueOf(top.getContentType()));
                stringMap.put("contentId", String.valueOf(top.getContentId()));
                if (User.getInstance().isLogined()) {
                    stringMap.put("memberId", String.valueOf(User.getInstance().getUserId()));
                } else {
                    stringMap.put("deviceId", DeviceUtils.getAndroidID());
                }
                emitter.onNext(stringMap);
                emitter.onComplete();
            }).flatMap(new Function<Map<String, String>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, String> stringMap) throws Exception {
                    return BaseModel.instance().addTopDataByContent(stringMap);
                }
            })
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String o) {
                            try {
                                JSONObject result = new JSONObject(o);
                                int suc = result.getInt("suc");
                                // Only suc == 1 counts as success. The points request (for
                                // logged-in users) and the local TopDao record happen only then,
                                // so exist and handleTop see the like afterwards.
                                if (suc == 1) {
                                    if (User.getInstance().isLogined()) {
                                        // 调用积分接口
                                        BaseApi.addUnifiedScore(disposable, "dz", top.getContentType(), top.getContentId(), "", "点赞");
                                    }
                                    TopDao topDao = new TopDao();
                                    topDao.addTop(top);
                                    ToastUtils.showToast("点赞成功");
                                } else {
                                    ToastUtils.showToast("点赞失败");
                                }
                                // When the reply can't be parsed, the exception is printed in the
                                // catch below and the callback is not called at all.
                                if (null != callback) {
                                    callback.onComplete(suc == 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base subscriber handles the error first; the callback then hears
                            // of a failure.
                            super.onError(e);
                            if (null != callback) {
                                callback.onComplete(false);
                            }
                        }
                    }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the liked state and server count after a click's add or cancel finishes; it is not
     * called for the first state query in easyTop.
     */
    public interface LikeResultCallback {
        void onLikeResult(boolean isLiked, int likeCount);
    }

    /**
     * No click hook and no result callback.
     */
    public static void easyTop(CompositeDisposable disposable, Top top, final ShineButton zanBtn, final TextView numTV, final ComZanStateCallback comZanStateCallback) {
        easyTop(disposable, top, zanBtn, numTV, comZanStateCallback, null);
    }

    public static void easyTop(CompositeDisposable disposable, Top top, final ShineButton zanBtn, final TextView numTV, final ComZanStateCallback comZanStateCallback, final Runnable onLikeClick) {
        easyTop(disposable, top, zanBtn, numTV, comZanStateCallback, onLikeClick, null);
    }

    /**
     * Draws the first state from a server query, then sets the button's click listener, replacing
     * any earlier one. Calling it again on the same button binds it to the new top. Unlike the
     * ImageView overload, it does not change the button's clickability while requests run.
     */
    public static void easyTop(CompositeDisposable disposable, Top top, final ShineButton zanBtn, final TextView numTV, final ComZanStateCallback comZanStateCallback, final Runnable onLikeClick, final LikeResultCallback likeResultCallback) {
        queryZanState(disposable, top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean complete, boolean isAdd, int totalZanCount) {
                // A failed query arrives as not liked with count 0, so the button is drawn
                // unchecked and the number hidden.
                updateTopView(totalZanCount, zanBtn, numTV,isAdd);

                if (comZanStateCallback != null) {
                    comZanStateCallback.onComplete(isAdd, totalZanCount);
                }
            }
        });

        zanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeClick != null) {
                    onLikeClick.run();
                }
                //先检查是否点过赞，如果没点过，则点，如果点过，就取消点赞
                queryZanState(disposable, top, new ZanStateCallback() {
                    @Override
                    public void onComplete(boolean complete, boolean isAdd, int totalZanCount) {
                        // A failed query (complete false) is handled like "not liked" and goes to
                        // addZan.
                        if (complete && isAdd) {//已经点过，则取消
                            cancleZan(disposable, top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean isSuccess, int totalZanCount) {
                                    // For a cancel, isSuccess means the like is gone, so the
                                    // checked state is its negation. For example, a successful
                                    // cancel with topCount 5 unchecks the button and shows 5. A
                                    // failed request leaves it checked with count 0, which hides
                                    // the number.
                                    updateTopView(totalZanCount, zanBtn, numTV, !isSuccess);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(!isSuccess, totalZanCount);
                                    }
                                    if (likeResultCallback != null) {
                                        likeResultCallback.onLikeResult(!isSuccess, totalZanCount);
                                    }
                                }
                            });
                        } else {//未点过，则点赞
                            addZan(disposable, top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean isSuccess, int totalZanCount) {
                                    // For an add, isSuccess is the new checked state; on failure
                                    // the button is unchecked and the server's count, or 0 on
                                    // error, is shown.
                                    updateTopView(totalZanCount, zanBtn, numTV, isSuccess);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(isSuccess, totalZanCount);
                                    }
                                    if (likeResultCallback != null) {
                                        likeResultCallback.onLikeResult(isSuccess, totalZanCount);
                                    }
                                }
                            });
                        }
                        //发布点赞刷新事件
                        EventBus.getDefault().post(new VideoTopEvent(isAdd, top));

                    }
                });
            }
        });
    }

    /**
     * Delegates with no click hook and no result callback.
     */
    public static void easyTop(CompositeDisposable disposable,final Context context, Top top, final ImageView zanBtn, final TextView numTV, final ComZanStateCallback comZanStateCallback) {
         easyTop(disposable,context,top,zanBtn,numTV,comZanStateCallback,null);
    }

    /**
     * Delegates with no result callback.
     */
    public static void easyTop(CompositeDisposable disposable,final Context context, Top top, final ImageView zanBtn, final TextView numTV, final ComZanStateCallback comZanStateCallback, final Runnable onLikeClick) {
        easyTop(disposable, context, top, zanBtn, numTV, comZanStateCallback, onLikeClick, null);
    }

    /**
     * Like the ShineButton overload, but the icon depends on top.getLikeType(), and the button is
     * disabled from each click until the add or cancel callback re-enables it.
     */
    public static void easyTop(CompositeDisposable disposable,final Context context, Top top, final ImageView zanBtn, final TextView numTV, final ComZanStateCallback comZanStateCallback, final Runnable onLikeClick, final LikeResultCallback likeResultCallback) {
        queryZanState(disposable, top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean complete, boolean isAdd, int totalZanCount) {
                // A failed first query draws the unliked icon and shows "0".
                updateTopView(context,top.getLikeType(),totalZanCount, zanBtn, numTV,isAdd);
                if (comZanStateCallback != null) {
                    comZanStateCallback.onComplete(isAdd, totalZanCount);
                }
            }
        });

        zanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeClick != null) {
                    onLikeClick.run();
                }
                //先检查是否点过赞，如果没点过，则点，如果点过，就取消点赞
                zanBtn.setClickable(false);//防止多次连续点
                // Both addZan and cancleZan call back on every response and error path, which
                // re-enables the button. If the disposable is cleared before a reply, no callback
                // runs and the button stays unclickable.
                queryZanState(disposable, top, new ZanStateCallback() {
                    @Override
                    public void onComplete(boolean complete, boolean isAdd, int totalZanCount) {
                        // As in the ShineButton overload, an incomplete query falls through to
                        // addZan.
                        if (complete && isAdd) {//已经点过，则取消
                            cancleZan(disposable, top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean isSuccess, int totalZanCount) {
                                    zanBtn.setClickable(true);
                                    updateTopView(context, top.getLikeType(),totalZanCount, zanBtn, numTV, !isSuccess);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(!isSuccess, totalZanCount);
                                    }
                                    if (likeResultCallback != null) {
                                        likeResultCallback.onLikeResult(!isSuccess, totalZanCount);
                                    }

                                }
                            });
                        } else {//未点过，则点赞
                            addZan(disposable, top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean isSuccess, int totalZanCount) {
                                    zanBtn.setClickable(true);

                                    updateTopView(context, top.getLikeType(),totalZanCount, zanBtn, numTV, isSuccess);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(isSuccess, totalZanCount);
                                    }
                                    if (likeResultCallback != null) {
                                        likeResultCallback.onLikeResult(isSuccess, totalZanCount);
                                    }
                                }
                            });
                        }
                        //发布点赞刷新事件
                        EventBus.getDefault().post(new VideoTopEvent(isAdd, top));

                    }
                });
            }
        });


    }
    /**
     * likeType "10" and "11" each use their own config keys and bundled placeholders. "09", null
     * and every other value use the default set. The pressed or normal URL and placeholder are
     * picked by isChecked, and Glide shows the placeholder while the URL loads.
     */
    public static void updateTopView(Context context,String likeType, int totalZanCount, final ImageView zanBtn, final TextView numTV, boolean isChecked) {
        // Needed because a switch on a null String throws NullPointerException.
        if (likeType == null) {
            likeType = "";
        }
        switch (likeType) {
            case "10":
                String topIconUrlNormal1 = ConfigKeep.getString("topIconUrlNormal1", "");
                String topIconUrlPress1 = ConfigKeep.getString("topIconUrlPress1", "");
                Glide.with(zanBtn.getContext())
                        .load(isChecked ? topIconUrlPress1 : topIconUrlNormal1)
                        .placeholder(isChecked ? R.raw.candle_add_top_press_android : R.raw.candle_add_top_normal_android)
                        .into(zanBtn);
                break;
            case "11":
                String topIconUrlNormal2 = ConfigKeep.getString("topIconUrlNormal2", "");
                String topIconUrlPress2 = ConfigKeep.getString("topIconUrlPress2", "");
                Glide.with(zanBtn.getContext())
                        .load(isChecked ? topIconUrlPress2 : topIconUrlNormal2)
                        .placeholder(isChecked ? R.raw.pray_add_top_press_android : R.raw.pray_add_top_normal_android)
                        .into(zanBtn);
                break;
            case "09":
            default:
                String topIconUrlNormal = ConfigKeep.getString("topIconUrlNormal", "");
                String topIconUrlPress = ConfigKeep.getString("topIconUrlPress", "");
                Glide.with(zanBtn.getContext())
                        .load(isChecked ? topIconUrlPress : topIconUrlNormal)
                        .placeholder(isChecked ? R.raw.video_detail_zan_press : R.raw.video_detail_zan_normal)
                        .into(zanBtn);
                break;
        }

        // Counts above 999 are capped in the text: 1000 shows "999+", 999 shows "999". Unlike the
        // ShineButton variant, 0 is shown as "0" and the visibility is never changed.
        if (totalZanCount > 999) {
            numTV.setText("999+");
        } else {
            numTV.setText("" + totalZanCount);
        }
    }

    public static void updateTopView(int totalZanCount, final ShineButton zanBtn, final TextView numTV, boolean isChecked) {
        // The checked flag drives the ShineButton's own liked look.
        zanBtn.setChecked(isChecked);
        if (totalZanCount == 0) {//如果总点赞数为0，则不显示数字
            // INVISIBLE keeps the view's space in the layout and leaves its old text in place.
            numTV.setVisibility(View.INVISIBLE);
        } else {
            numTV.setVisibility(View.VISIBLE);
            if (totalZanCount > 999) {
                numTV.setText("999+");
            } else {
                numTV.setText("" + totalZanCount);
            }
        }
    }

    /**
     * Number-only variant. At 0 it also clears the text, so a stale count can't reappear if the
     * view is later made visible.
     */
    public static void easyCommentTop(int totalZanCount, final TextView numTV) {
        if (totalZanCount == 0) {//如果总点赞数为0，则不显示数字
            numTV.setVisibility(View.INVISIBLE);
            numTV.setText("");
        } else {
            numTV.setVisibility(View.VISIBLE);
            if (totalZanCount > 999) {
                numTV.setText("999+");
            } else {
                numTV.setText("" + totalZanCount);
            }
        }
    }


    /**
     * 查询点赞状态
     */
    public static void queryZanState(CompositeDisposable disposable,Top top, final ZanStateCallback zanStateCallback) {
        // Asks the server, not the local TopDao. A network error or an unparsable answer calls
        // back as incomplete, not liked, with a count of 0.
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("contentType", String.valueOf(top.getContentType()));
            stringMap.put("contentId", String.valueOf(top.getContentId()));
            if (User.getInstance().isLogined()) {
                stringMap.put("memberId", String.valueOf(User.getInstance().getUserId()));
            } else {
                stringMap.put("deviceId", DeviceUtils.getAndroidID());
            }
            emitter.onNext(stringMap);
            emitter.onComplete();
        }).flatMap(new Function<Map<String, String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, String> stringMap) throws Exception {
                // Asks for this user's or device's like on this content together with the
                // content's total like count.
                return BaseModel.instance().findUserLikesByContentIdAndMemberOrDeviceId(stringMap);
            }
        })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        try {
                            JSONObject object = JsonParser.filterData(o);
                            // The fields are read from the payload returned by
                            // JsonParser.filterData. Any userLikes other than 1, such as 0 or 2,
                            // reads as not liked.
                            userLikes = object.getInt("userLikes");
                            int totalLikes = object.getInt("topCount");
                            // The callback is called without a null check here, so callers must
                            // pass one. Only JSONException is caught in this handler.
                            zanStateCallback.onComplete(true, userLikes == 1, totalLikes);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            zanStateCallback.onComplete(false, false, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        zanStateCallback.onComplete(false, false, 0);
                    }
                }));
    }

    /**
     * Sends the same request as addTopDateByContent but writes no local TopDao record and shows no
     * toast. It reports the server's new topCount instead. The callback may be null, and unlike
     * cancleZan there is no outer try/catch.
     */
    public static void addZan(CompositeDisposable disposable, Top top, final AddCancleZanCallback addCancleZanCallback) {

        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("contentType", String.valueOf(top.getContentType()));
            stringMap.put("contentId", String.valueOf(top.getContentId()));
            if (User.getInstance().isLogined()) {
                stringMap.put("memberId", String.valueOf(User.getInstance().getUserId()));
            } else {
                stringMap.put("deviceId", DeviceUtils.getAndroidID());
            }
            emitter.onNext(stringMap);
            emitter.onComplete();
        }).flatMap(new Function<Map<String, String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, String> stringMap) throws Exception {
                        return BaseModel.instance().addTopDataByContent(stringMap);
                    }
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        try {
                            JSONObject result = new JSONObject(o);
                            // The callback is told whether suc == 1. A missing or non-numeric key
                            // throws and the callback hears of a failure.
                            int suc = result.getInt("suc");
                            //统一积分接入
                            if (suc == 1 && User.getInstance().isLogined()) {
                                // Points are requested only for a like the server accepted from a
                                // logged-in user.
                                BaseApi.addUnifiedScore(disposable, "dz", top.getContentType(), top.getContentId(), "", "点赞");
                            }
                            // The data value is parsed again as its own JSON text, and optInt
                            // gives 0 when topCount is absent. If data is missing, the catch
                            // reports (false, 0) even when suc was 1 and points were already
                            // requested.
                            JSONObject jb = new JSONObject(result.getString("data"));
                            int totalZanCnt = jb.optInt("topCount");
                            if (addCancleZanCallback != null) {
                                addCancleZanCallback.onComplete(suc == 1, totalZanCnt);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (addCancleZanCallback != null) {
                                addCancleZanCallback.onComplete(false, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (addCancleZanCallback != null) {
                            addCancleZanCallback.onComplete(false, 0);
                        }
                    }
                }));
    }

    public static void cancleZan(CompositeDisposable disposable,Top top, final AddCancleZanCallback addCancleZanCallback) {
        try {
            // Mirrors addZan but calls the delete endpoint. It requests no points and removes no
            // local TopDao record, so exist can still return true after a cancel.
            disposable.add(Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("contentType", String.valueOf(top.getContentType()));
                stringMap.put("contentId", String.valueOf(top.getContentId()));
                if (User.getInstance().isLogined()) {
                    stringMap.put("memberId", String.valueOf(User.getInstance().getUserId()));
                } else {
                    stringMap.put("deviceId", DeviceUtils.getAndroidID());
                }
                emitter.onNext(stringMap);
                emitter.onComplete();
            }).flatMap(new Function<Map<String, String>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Map<String, String> stringMap) throws Exception {
                            return BaseModel.instance().deleteTopDataByContent(stringMap);
                        }
                    })
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String o) {
                            try {
                                JSONObject result = new JSONObject(o);
                                // suc is read before data, so the count from data is reported even
                                // when suc is not 1.
                                int suc = result.getInt("suc");
                                JSONObject jb = new JSONObject(result.getString("data"));
                                int totalZanCnt = jb.optInt("topCount");
                                if (addCancleZanCallback != null) {
                                    // The callback is told whether suc == 1, with the server's
                                    // topCount (0 when that key is absent).
                                    addCancleZanCallback.onComplete(suc == 1, totalZanCnt);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (addCancleZanCallback != null) {
                                    addCancleZanCallback.onComplete(false, 0);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The base subscriber handles the error first; the callback then hears
                            // of a failure with count 0.
                            super.onError(t);
                            if (addCancleZanCallback != null) {
                                addCancleZanCallback.onComplete(false, 0);
                            }
                        }
                    }));
        } catch (Throwable e) {
            // Errors raised while building or subscribing the request are only printed; the
            // callback is not called.
            e.printStackTrace();
        }
    }

}
