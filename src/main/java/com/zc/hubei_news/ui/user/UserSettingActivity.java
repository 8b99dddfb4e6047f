/*
 * Builds the settings screen from click rows: text size dialog, cache size and clearing, update
 * check, the two agreement pages, account cancellation and logout. Cache size comes from
 * recursively walking the internal and external cache directories; clearing deletes their contents
 * and then recomputes the size. Cancellation calls the server and, on success, runs the same
 * logout path. That path clears the user, announces the logged-out state on both event buses and
 * closes the screen.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.update.TorvevoUpdateAgent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: text size, cache, update check, agreements, account cancellation and logout.
 */
public class UserSettingActivity extends BaseActivityByDust {

    private TextView tvCacheSize;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.userHeaderText)).setText("设置");
        tvCacheSize = findViewById(R.id.tv_cache_size);
        showCacheSize();
        // If the package info lookup throws, the version label keeps the text from the layout.
        try {
            ((TextView) findViewById(R.id.tv_version)).setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.rl_text_size).setOnClickListener(v -> OpenHandler.openTextSizeSetupDialog(this,
                textZoom -> ToastUtils.showToast("字体大小已设置")));
        findViewById(R.id.rl_clear_cache).setOnClickListener(v -> {
            // Only the contents are removed; the cache directories themselves stay. The external
            // cache directory can be null, for example when shared storage is unavailable, so it
            // is checked first.
            delete(getCacheDir());
            if (getExternalCacheDir() != null) delete(getExternalCacheDir());
            showCacheSize();
            ToastUtils.showToast("缓存已清除");
        });
        findViewById(R.id.rl_check_update).setOnClickListener(v -> TorvevoUpdateAgent.update(this, true));
        findViewById(R.id.rl_user_agreement).setOnClickListener(v -> openPage("用户协议", Config.Api.USER_XIEYI));
        findViewById(R.id.rl_privacy).setOnClickListener(v -> openPage("隐私政策", Config.Api.PRIVATE_XIEYI));
        findViewById(R.id.rl_cancel_account).setOnClickListener(v -> cancelAccount());
        findViewById(R.id.btn_logout).setOnClickListener(v -> logout());
        // The cancellation and logout rows appear only for a logged-in user, and this is read once
        // when the screen is built.
        boolean logined = User.getInstance().isLogined();
        findViewById(R.id.rl_cancel_account).setVisibility(logined ? android.view.View.VISIBLE : android.view.View.GONE);
        findViewById(R.id.btn_logout).setVisibility(logined ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private void openPage(String title, String url) {
        Intent intent = new Intent(this, NetUseAgreementActivity.class);
        intent.putExtra("title", title);
        // The agreement address is passed through MineWebActivity.onHost before it goes to the
        // page.
        intent.putExtra("url", MineWebActivity.onHost(url));
        startActivity(intent);
    }

    private void cancelAccount() {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        // The progress dialog is dismissed on both the success path and the error path.
        showDialog("正在注销...");
        getComPositeDisposable().add(BaseModel.instance().accountCancel(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        dismissDialog();
                        Result result = JsonParser.getResult(s);
                        ToastUtils.showToast(result.getMsg());
                        // The server message is shown either way. Only a successful cancellation
                        // logs the user out, which also finishes the screen.
                        if (result.isSuccess()) {
                            logout();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        ToastUtils.showToast("注销失败");
                    }
                }));
    }

    private void logout() {
        User.logout(this, getComPositeDisposable());
        // Posts the logged-out event on LiveEventBus, and on EventBus posts the same LoginEvent
        // that login posts. Listeners of LoginEvent therefore have to read the login state
        // themselves.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    private void showCacheSize() {
        long size = size(getCacheDir()) + (getExternalCacheDir() != null ? size(getExternalCacheDir()) : 0);
        // Bytes are shown as megabytes with two decimals, e.g. 3,670,016 bytes gives 3.50M.
        tvCacheSize.setText(String.format("%.2fM", size / 1024f / 1024f));
    }

    private static long size(File file) {
        // A missing file counts as 0, and so does a directory whose listing fails (listFiles
        // returns null).
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += size(child);
        }
        return total;
    }

    private static void delete(File dir) {
        // Deletion is depth-first: each subdirectory is emptied before its own delete, because
        // File.delete does not remove a non-empty directory. The result of delete is ignored, so a
        // file that cannot be removed stays and is counted again by showCacheSize.
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) delete(child);
            child.delete();
        }
    }
}
