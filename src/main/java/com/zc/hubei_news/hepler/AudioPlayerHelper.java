/*
 * Fetches audio data from the server through RxJava chains and hands it to the StarrySky player,
 * then shows the floating audio control over the calling Activity. Each public method resolves the
 * Activity from the Context, opens a progress dialog and builds a one-shot Observable whose value
 * is flat-mapped into a BaseModel request. The subscription is added to the caller's
 * CompositeDisposable, so it ends with the caller's lifecycle. The single-item path plays one
 * song, and the channel path loads one page of songs as the play list.
 */
package com.zc.hubei_news.hepler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.view.MyProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频播放相关处理
 */
public class AudioPlayerHelper {

    private static final String TAG = AudioPlayerHelper.class.getSimpleName();

    /**
     * 播放单首音频
     *
     * @param disposable 生命周期，订阅关系的管理者
     * @param contentId  内容id
     * @param audioPlay  是否播放
     */
    public static void getAudioInform(CompositeDisposable disposable, Context context, int contentId, boolean audioPlay) {
        // The Activity is captured here and used later inside onNext to attach the floating
        // control once the response arrives.
        Activity activity = getActivityByContext(context);
        Log.e(TAG, "getAudioInform1: " + activity.getLocalClassName());
        MyProgressDialog.createDialog(context);
        // The Observable emits the content id once and then completes, so flatMap issues exactly
        // one request per call.
        disposable.add(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(contentId);
            emitter.onComplete();
        }).flatMap(integer -> BaseModel.instance().findBaiduAudioByContentId(integer))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The response is parsed into one SongInfo; a null result or an empty song
                        // URL leads to the no-address toast.
                        SongInfo audioInform = JsonParser.getAudioInform(s);
                        if (audioInform != null && !StringUtil.isEmpty(audioInform.getSongUrl())) {
                            List<SongInfo> mSongInfoList = new ArrayList<>();
                            mSongInfoList.add(audioInform);

                            // With exactly one item just added, the size check always passes, so
                            // audioPlay alone decides whether playback starts; when it is false,
                            // nothing plays and no toast is shown.
                            if (mSongInfoList.size() > 0 && audioPlay) {
                                // Steps run in order: stop the current track, replace the play
                                // list, set the repeat mode, then start at index 0, the single
                                // song just added. The repeat value 100 is passed with false here
                                // and with true for channel lists.
                                StarrySky.Companion.with().stopMusic();
                                StarrySky.Companion.with().updatePlayList(mSongInfoList);
                                StarrySky.Companion.with().setRepeatMode(100, false);
                                StarrySky.Companion.with().playMusicByIndex(0);
                                FloatAudioManager.getInstance().showFloat(activity);
                            }

                        } else {
                            ToastUtils.showToast("暂无播放地址");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the base subscriber's handling before the playback
                        // error toast is shown.
                        super.onError(e);
                        ToastUtils.showToast("播放出错了！");

                    }
                })
        );

    }


    /**
     * 播放栏目音频列表
     *
     * @param disposable 生命周期，订阅关系的管理者
     * @param channelId  栏目id
     * @param audioPlay  是否播放
     */
    public static void getHomeAudioList(CompositeDisposable disposable, Context context, int channelId, boolean audioPlay) {
        Activity activity = getActivityByContext(context);
        Log.e(TAG, "getAudioInform_list: " + activity.getClass().getSimpleName());
        MyProgressDialog.createDialog(context);
        // A new Page supplies its default page number and size, and this method never requests a
        // later page.
        Page page = new Page();
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("channelId", channelId);
            // The same fixed node code is sent by the subscription calls in MediaSubHandler.
            objectMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");

            objectMap.put("pageNo", page.getPageNo());
            objectMap.put("pageSize", page.getPageSize());
            emitter.onNext(objectMap);
            emitter.onComplete();
        }).flatMap(objectMap -> BaseModel.instance().findBaiduAudiosByChannelId(objectMap))
                .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                // A null body shows nothing. A non-null body with no songs, or with audioPlay
                // false, shows the no-address toast.
                if (s != null) {
                    List<SongInfo> newsAudioList = JsonParser.getNewsAudioList(s);
                    if (newsAudioList != null && newsAudioList.size() > 0 && audioPlay) {
                        StarrySky.Companion.with().stopMusic();
                        StarrySky.Companion.with().updatePlayList(newsAudioList);
                        // Same stop, replace, repeat and play order as the single-song path, but
                        // the repeat flag is true and playback starts at the first song of the
                        // page.
                        StarrySky.Companion.with().setRepeatMode(100, true);
                        StarrySky.Companion.with().playMusicByIndex(0);
                        FloatAudioManager.getInstance().showFloat(activity);

                    } else {
                        ToastUtils.showToast("暂无播放地址");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors on this path show the no-address message, not the general playback error
                // used for single items.
                ToastUtils.showToast("暂无播放地址");
            }
        }));

    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null once it reaches a Context that is not a wrapper; for example, an Application is
     * a wrapper but its base context is not, so an Application yields null.
     */
    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;

    }

}
