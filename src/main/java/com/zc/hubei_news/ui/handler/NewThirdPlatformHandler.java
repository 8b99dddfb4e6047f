/*
 * Binds and unbinds third-party accounts for one screen. bind checks login, maps the platform type
 * to a Umeng platform, shows a progress dialog and asks the SDK for the account data. On
 * completion, the uid becomes the openid and send posts it with type 1. unbind looks up the stored
 * openid and posts it with type 2. Only when the server's parsed answer is 1 does the done action
 * change the user's bound platforms. Every result then goes to the optional callback through
 * report.
 */
package com.zc.hubei_news.ui.handler;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Binds a WeChat, QQ or Weibo account to the logged-in user, or unbinds it: the platform
 * authorization goes through the Umeng SDK (the screen forwards its activity results to
 * UMShareAPI), then the binding is sent to the server (boundOrRemoveBoundOpenid), which a later
 * login reads back, and kept with the user's stored data.
 */
public class NewThirdPlatformHandler {
    /**
     * The activity hosts the progress dialog and serves as the SDK's context. Requests join the
     * caller's disposable.
     */
    private final BaseActivityByDust activity;
    private final CompositeDisposable disposable;

    public NewThirdPlatformHandler(BaseActivityByDust activity, CompositeDisposable disposable) {
        this.activity = activity;
        this.disposable = disposable;
    }

    /**
     * Sends the binding (type 1) or its removal (type 2); `done` runs once the server took it.
     */
    private void send(ThirdPlatform.PlatformType type, String openid, String nickname, int action,
                      String failed, Callback callback, Runnable done) {
        Map<String, Object> map = new HashMap<>();
        // bind reaches this only after its login check, while unbind runs without one.
        map.put("memberId", User.getInstance().getUserId());
        map.put("platformFlag", type.value());
        map.put("openid", openid);
        // A null nickname is sent as an empty string.
        map.put("nickName", nickname == null ? "" : nickname);
        map.put("type", action);
        disposable.add(BaseModel.instance().boundOrRemoveBoundOpenid(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Only a parsed result of exactly 1 counts as success. The local update
                        // runs before the callback, so the callback already sees the changed
                        // binding list.
                        if (JsonParser.boundOrRemoveBoundOpenid(s) == 1) {
                            done.run();
                            report(callback, true);
                        } else {
                            ToastUtils.showToast(failed);
                            report(callback, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast(failed);
                        report(callback, false);
                    }
                }));
    }

    public void bind(final ThirdPlatform.PlatformType type, final Callback callback) {
        // When the user is not logged in, the callback hears false and no SDK call is made.
        if (!User.getInstance().isLogined()) {
            ToastUtils.showToast("请先登录");
            report(callback, false);
            return;
        }
        SHARE_MEDIA media = toShareMedia(type);
        // A null type, or one without a matching SDK platform, ends here as a failure.
        if (media == null) {
            report(callback, false);
            return;
        }
        // This dialog is dismissed in each of the three ending listener methods, while onStart
        // leaves it showing.
        activity.showProgressDialog("正在授权,请稍候...");
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                activity.dismissProgressDialog();
                // The SDK's uid serves as the openid. If it is missing or empty, nothing is sent
                // and the result is a failure.
                String openid = data == null ? null : data.get("uid");
                if (openid == null || openid.isEmpty()) {
                    ToastUtils.showToast("绑定失败");
                    report(callback, false);
                    return;
                }
                // The done action replaces any binding of the same type: the old one is removed
                // first, then the new openid and nickname are added.
                send(type, openid, data.get("name"), 1, "绑定失败", callback, () -> {
                    User user = User.getInstance();
                    user.removeBindThirdPlatform(type);
                    ThirdPlatform thirdPlatform = new ThirdPlatform();
                    thirdPlatform.setOpenid(openid);
                    thirdPlatform.setNickname(data.get("name"));
                    thirdPlatform.setPlatformType(type);
                    user.addBindThirdPlatform(thirdPlatform);
                    ToastUtils.showToast("绑定成功");
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                activity.dismissProgressDialog();
                ToastUtils.showToast("授权失败");
                report(callback, false);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                activity.dismissProgressDialog();
                ToastUtils.showToast("取消授权");
                report(callback, false);
            }
        });
    }

    public void unbind(final ThirdPlatform.PlatformType type, final Callback callback) {
        User user = User.getInstance();
        // A null binding list stops here with a request to log in again.
        if (user.getBindThirdPlatforms() == null) {
            ToastUtils.showToast("请重新登录后，再次尝试解除绑定");
            report(callback, false);
            return;
        }
        // If several bound entries have this type, the last one with an openid wins. If none has
        // one, the request goes out with an empty openid.
        String openid = "";
        for (ThirdPlatform bound : user.getBindThirdPlatforms()) {
            if (bound != null && bound.getPlatformType() == type && bound.getOpenid() != null) {
                openid = bound.getOpenid();
            }
        }
        // The SDK's stored authorization is deleted and the local binding removed only after the
        // server accepts. deleteOauth gets no listener, so its result is not observed.
        send(type, openid, "", 2, "解除绑定失败", callback, () -> {
            SHARE_MEDIA media = toShareMedia(type);
            if (media != null) {
                UMShareAPI.get(activity).deleteOauth(activity, media, null);
            }
            user.removeBindThirdPlatform(type);
            ToastUtils.showToast("已解除绑定");
        });
    }

    private static SHARE_MEDIA toShareMedia(ThirdPlatform.PlatformType type) {
        // A switch on a null enum throws, so null returns early.
        if (type == null) {
            return null;
        }
        switch (type) {
            case WeiXin:
                return SHARE_MEDIA.WEIXIN;
            case QQ:
                return SHARE_MEDIA.QQ;
            case Weibo:
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }

    /**
     * Every outcome passes through here, which lets callers pass a null callback.
     */
    private static void report(Callback callback, boolean success) {
        if (callback != null) {
            callback.onResultReturn(success);
        }
    }

    public interface Callback {
        void onResultReturn(boolean success);
    }
}
