/*
 * Starts third-party sign-in through the WeChat and Tencent QQ SDKs for a BaseActivityByDust. For
 * WeChat it only launches an authorization request, and its state string tells login apart from
 * binding. For QQ, qq() creates the Tencent client and starts login with iUiListener. That
 * listener's onComplete stores the openid and token on the client and then calls getQQUserInfo,
 * which fetches the profile and passes openid and nickname to the static bind. The Callback given
 * to login or bind is kept in a field and read later by that QQ chain, so a newer call replaces
 * it.
 */
package com.zc.hubei_news.ui.handler;

import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.json.JSONException;
import org.xutils.x;

public class ThirdPlatformHandler {
    private static final String TAG = ThirdPlatformHandler.class.getSimpleName();
    private static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";

    private BaseActivityByDust activity;
    private Tencent mTencent;
    private Callback callback;
    private CompositeDisposable mDisposable;

    public ThirdPlatformHandler(BaseActivityByDust activity) {
        this.activity = activity;
    }

    /**
     * The callback is stored before branching, so a type other than WeiXin or QQ leaves it set but
     * starts nothing.
     */
    public void login(ThirdPlatform.PlatformType type, Callback callback) {
        this.callback = callback;
        switch (type) {
            case WeiXin:
                weixin("tjuser_weixin_login");
                break;
            case QQ:
                qq();
                break;
        }

    }

    /**
     * Differs from login only in the WeChat state value; the QQ branch runs the same qq() flow as
     * login.
     */
    public void bind(ThirdPlatform.PlatformType type, Callback callback) {
        this.callback = callback;
        switch (type) {
            case WeiXin:
                weixin("weixin_bind");
                break;
            case QQ:
                qq();
                break;
        }
    }

    /**
     * 微信登录
     */
    private static void weixin(String str) {
        //构造SendAuth.Req消息体，并发送
        //用于唤醒微信客户端。
        IWXAPI wxApi = WXAPIFactory.createWXAPI(x.app(), WECHAT_APPID, true);
        // Without the WeChat client installed the request cannot be delivered, so the user is told
        // and nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
        // 将该app注册到微信
        wxApi.registerApp(WECHAT_APPID);

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns state unchanged with the auth result, which lets the receiving side see
        // whether this was a login or a bind request.
        req.state = str;
        wxApi.sendReq(req);
    }

    public IUiListener getIUiListener() {
        return iUiListener;
    }

    public IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Log.e(TAG, o.toString());
            try {
                JSONObject object = new JSONObject(o.toString());
                String openid = object.getString("openid");
                String access_token = object.getString("access_token");
                String expires_in = object.getString("expires_in");
                // Relies on qq() having assigned mTencent before this listener fires; the expiry
                // string is passed on as received.
                mTencent.setOpenId(openid);
                mTencent.setAccessToken(access_token, expires_in);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even when parsing failed; getQQUserInfo then only proceeds if the session is
            // valid.
            getQQUserInfo();
        }

        @Override
        public void onError(UiError uiError) {
            Log.e(TAG, uiError.errorMessage);
            ToastUtils.showToast("QQ授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("取消QQ授权");
            Log.e(TAG, "取消QQ授权");
        }

        @Override
        public void onWarning(int i) {

        }
    };

    /**
     * QQ登录
     */
    private void qq() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
        // Any earlier session on this client is logged out before a new authorization starts.
        mTencent.logout(activity);
        // 授权登录
        mTencent.login(activity, "all", iUiListener);
    }

    private void getQQUserInfo() {
        Log.e(TAG, "getQQUserInfo: ");
        if (mTencent != null && mTencent.isSessionValid()) {
            activity.showProgressDialog("加载信息,请稍候...");
            IUiListener listener = new IUiListener() {
                @Override
                public void onCancel() {
                    activity.dismissProgressDialog();
                }

                @Override
                public void onComplete(Object response) {
                    try {
                        activity.dismissProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        // A profile reply without nickname counts as failure; openid comes from
                        // the client set in iUiListener, not from this reply.
                        if (obj.has("nickname")) {
                            String openid = mTencent.getOpenId();
                            String nickname = obj.getString("nickname");
                            String headpic = obj.getString("figureurl_qq_2");
                            String gender = obj.getString("gender");//性别
                            // Hands off to the static bind with the callback that login or bind
                            // stored in the field.
                            ThirdPlatformHandler.bind(openid, nickname, ThirdPlatform.PlatformType.QQ, callback);
                        } else {
                            ToastUtils.showToast("登录失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("登录失败");
                    }
                }

                @Override
                public void onError(UiError error) {
                    activity.dismissProgressDialog();
                }

                @Override
                public void onWarning(int i) {
                }
            };

            UserInfo info = new UserInfo(activity, mTencent.getQQToken());
            info.getUserInfo(listener);
        }
    }

    public static void unbind(final ThirdPlatform.PlatformType type, final Callback callback) {
        List<ThirdPlatform> list = User.getInstance().getBindThirdPlatforms();
        // A null list means the bound platforms are unknown, so the user is asked to log in again
        // instead.
        if (list == null) {
            ToastUtils.showToast("请重新登录后，再次尝试解除绑定");
            return;
        }
        // Stops at the first non-null entry whose type matches; null entries are skipped.
        for (int i = 0; i < list.size(); i++) {
            ThirdPlatform tp = list.get(i);
            if (tp != null) {
                if (tp.getPlatformType() == type) {
                    String openid = tp.getOpenid();
                    String nickname = tp.getNickname();
                    break;
                }
            }
        }
    }

    public static void bind(String openid, String nickname, ThirdPlatform.PlatformType type, final Callback callback) {
        User user = User.getInstance();

    }

    public interface Callback {
        void onResultReturn(boolean bind);
    }
}
