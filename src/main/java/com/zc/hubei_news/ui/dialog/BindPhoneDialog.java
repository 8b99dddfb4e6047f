/*
 * Binds a phone number to the current user in two steps. sendAuthCode asks the server to text a
 * code to the entered number, and bind stores the number on the local user once a code has been
 * typed. sentPhone links the two steps: it is set only after a successful send, and bind accepts
 * only that same number. A 60-second CountDownTimer keeps the send button disabled between sends,
 * and dismiss cancels the timer and clears any pending request.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 绑定手机号: comments, sign-in and 爆料 need a bound phone. The user enters the number, gets an
 * SMS code and confirms; cancel closes the dialog.
 */
public class BindPhoneDialog extends Dialog {

    /**
     * Owned by the dialog; requests started here are cleared in dismiss.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private EditText editPhone;
    private EditText editAuthCode;
    private TextView btnSendAuthCode;
    private CountDownTimer timer;
    /**
     * The number the last successful code went to. It is null until then, so bind refuses every
     * number until a send succeeds.
     */
    private String sentPhone;

    public BindPhoneDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone);
        editPhone = findViewById(R.id.edit_phone);
        editAuthCode = findViewById(R.id.edit_auth_code);
        btnSendAuthCode = findViewById(R.id.btn_send_auth_code);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        btnSendAuthCode.setOnClickListener(v -> sendAuthCode());
        findViewById(R.id.btn_next).setOnClickListener(v -> bind());
    }

    private void sendAuthCode() {
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobilephone", phone);
        map.put("nodeCode", ConfigKeep.getNodeCode());
        // The button is disabled before the request so that a second tap cannot send again; each
        // failure path enables it again.
        btnSendAuthCode.setEnabled(false);
        disposable.add(BaseModel.instance().getAuthCode(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Result result = JsonParser.getResult(s);
                        if (result.isSuccess()) {
                            // Set only on success. A later send to a different number replaces it,
                            // and bind then requires that newer number.
                            sentPhone = phone;
                            ToastUtils.showToast("短信验证码已发送至:" + phone);
                            startTiming();
                        } else {
                            ToastUtils.showToast(result.getMsg());
                            // A rejected request enables the button again at once, without the
                            // countdown.
                            btnSendAuthCode.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btnSendAuthCode.setEnabled(true);
                    }
                }));
    }

    private void startTiming() {
        // Counts down for 60000 ms in 1000 ms ticks, keeping the button disabled until onFinish
        // restores its label and enables it.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 59999 ms left shows "(59s)".
                btnSendAuthCode.setText(String.format("(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnSendAuthCode.setText("获取验证码");
                btnSendAuthCode.setEnabled(true);
            }
        }.start();
    }

    private void bind() {
        String phone = editPhone.getText().toString().trim();
        String authCode = editAuthCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
        } else if (TextUtils.isEmpty(authCode)) {
            ToastUtils.showToast("请输入短信验证码");
        } else if (!phone.equals(sentPhone)) {
            ToastUtils.showToast("请先获取验证码");
        } else {
            User user = User.getInstance();
            // The number is set on the shared User instance and written out with SharedUser, so it
            // outlasts this dialog.
            user.setPhone(phone);
            new SharedUser(getContext()).writeUserInfo(user);
            ToastUtils.showToast("绑定成功");
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // timer is null if no code was ever sent. Cancelling it stops further ticks from changing
        // the button of a closed dialog.
        if (timer != null) timer.cancel();
        // clear rather than dispose keeps the container usable, so it can take new requests if the
        // dialog is shown again.
        disposable.clear();
        super.dismiss();
    }
}
