/*
 * Logs a member in with phone number and password. The inputs are checked for emptiness, a
 * password token is requested, and the member profile is fetched with that token's access token.
 * On success the profile and login state are stored before the screen closes. Any refusal or error
 * goes through loginFailed, which re-enables the button and writes the failed state.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.net.chain.TokenNetChainImpl;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone and password login. The password grant stores the member's tokens; the member is then
 * read with that token and kept the way User and SharedUser read it back (login status 2).
 * Announces the login (UserMessageEvent REFRESH_USER_LOGIN_SUC on LiveEventBus, LoginEvent on
 * EventBus) and finishes with RESULT_OK.
 */
public class UserLoginActivity extends BaseActivityByDust {

    /**
     * Shared-preferences key holding the login status: 2 after a successful login, 1 after a
     * failed attempt.
     */
    private static final String KEY_LOGIN_STATUS = "user_login_status";
    /**
     * Shared-preferences key that keeps the phone number of the last successful login.
     */
    private static final String KEY_PHONE = "user_phone_news_integration";
    private static final int LOGIN_STATUS_LOGINED = 2;

    private EditText etPhone;
    private EditText etPassword;
    private TextView tvLogin;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.userHeaderText)).setText("登录");
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        etPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_login_password);
        tvLogin = findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this::onLoginClick);
    }

    private void onLoginClick(View view) {
        // The phone is trimmed but the password is taken exactly as typed, so leading or trailing
        // spaces count as part of it.
        final String phone = etPhone.getText().toString().trim();
        final String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        // The button stays disabled during the request so repeated taps cannot start parallel
        // logins. Only loginFailed enables it again, because a success finishes the activity.
        tvLogin.setEnabled(false);
        // fromCallable defers the token request until subscription and turns any exception it
        // throws into onError. As a result, a refused password reaches loginFailed the same way a
        // network failure does.
        getComPositeDisposable().add(Observable.fromCallable(() -> new TokenNetChainImpl().passwordToken(phone, password).getAccessToken())
                .flatMap(token -> BaseModel.instance().getUserInfo(token))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // A non-success result counts as a failed login even though the token
                        // request itself went through.
                        if (!JsonParser.getResult(s).isSuccess()) {
                            loginFailed();
                            return;
                        }
                        User user = JsonParser.memberLogin(s);
                        SPUtils.put(context, KEY_PHONE, phone);
                        SPUtils.put(context, KEY_LOGIN_STATUS, LOGIN_STATUS_LOGINED);
                        // The logged-in flag is set on the parsed user before it is written, so
                        // the stored profile reads back as logged in.
                        user.setIsLogined(true);
                        new SharedUser(context).writeUserInfo(user);
                        ToastUtils.showToast("登录成功");
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                        EventBus.getDefault().post(new LoginEvent());
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginFailed();
                    }

                    // Empty override: completion adds nothing, since onNext and onError handle
                    // every outcome.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * A refused login falls back to an anonymous token, so the stored member token of a failed
     * attempt is not used.
     */
    private void loginFailed() {
        tvLogin.setEnabled(true);
        SPUtils.put(context, KEY_LOGIN_STATUS, 1);
        BaseApi.useAnonymousLoginSync(getComPositeDisposable());
        ToastUtils.showToast("手机号或密码错误");
    }
}
