/*
 * About page showing the app's icon, label and version, read from the package manager, with rows
 * that open agreement pages. Each row passes a title and a configured address to openPage.
 * openPage moves the address onto the configured host with MineWebActivity.onHost and opens
 * NetUseAgreementActivity with the "title" and "url" extras it reads.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.common.Config;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

/**
 * 关于我们: the app's icon, name and version, and its agreement pages.
 */
public class UserAboutUsActivity2 extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_user_about_us;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.userHeaderText)).setText("关于我们");
        ((ImageView) findViewById(R.id.iv_app_icon)).setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // A failed package lookup is caught so the page still opens; the version label then keeps
        // its layout text.
        try {
            ((TextView) findViewById(R.id.tv_version)).setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.rl_about).setOnClickListener(v -> openPage("关于我们", Config.Api.ABOUT_URL));
        findViewById(R.id.rl_user_agreement).setOnClickListener(v -> openPage("用户协议", Config.Api.USER_XIEYI));
        findViewById(R.id.rl_privacy).setOnClickListener(v -> openPage("隐私政策", Config.Api.PRIVATE_XIEYI));
        findViewById(R.id.rl_copyright).setOnClickListener(v -> openPage("版权声明", Config.Api.COPYRIGHT));
        findViewById(R.id.rl_third_sdk).setOnClickListener(v -> openPage("第三方SDK列表", Config.Api.THIRD_SDK_LIST));
    }

    private void openPage(String title, String url) {
        Intent intent = new Intent(this, NetUseAgreementActivity.class);
        intent.putExtra("title", title);
        // The address is rewritten onto the configured host, keeping only its path.
        intent.putExtra("url", MineWebActivity.onHost(url));
        startActivity(intent);
    }
}
