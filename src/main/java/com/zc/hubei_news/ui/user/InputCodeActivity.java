/*
 * Lets the user enter an inviter's invitation code and binds it to their account. submit trims the
 * input and rejects an empty one with a toast. Otherwise it sends memberId and the code to
 * bindInviterInvitationCode behind a progress dialog. The server's message is toasted on every
 * answer, and only suc == 1 stores the code on the User singleton and closes the page. A request
 * error dismisses the dialog and toasts a failure, leaving the page open for another try.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.study.bean.CodeSuccessResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写邀请码: binds the inviter's invitation code to the user.
 */
public class InputCodeActivity extends BaseActivityByDust {

    private EditText etCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.userHeaderText)).setText("填写邀请码");
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimmed so input of only spaces counts as empty and never reaches the server.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入邀请码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("inviterInvitationCode", code);
        // Shown only after validation passes; both onNext and onError dismiss it.
        showDialog("正在提交...");
        getComPositeDisposable().add(BaseModel.instance().bindInviterInvitationCode(map)
                .subscribeWith(new CommonObserverSubscriber<CodeSuccessResponse>() {
                    @Override
                    public void onNext(CodeSuccessResponse response) {
                        dismissDialog();
                        // The server's message is shown whatever suc is, so a rejected code
                        // explains itself.
                        ToastUtils.showToast(response.getMessage());
                        if (response.getSuc() == 1) {
                            // Stores the code that was sent, captured from the local above, only
                            // on success.
                            User.getInstance().setInviterInvitationCode(code);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        ToastUtils.showToast("提交失败");
                    }
                }));
    }
}
