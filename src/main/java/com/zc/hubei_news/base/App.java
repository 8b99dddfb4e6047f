package com.zc.hubei_news.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.Config;
import com.zc.hubei_news.R;
import com.zc.hubei_news.tracking.TJPrivacyPolicyHelper;
import com.zc.hubei_news.tracking.TJQuickTrackingDelegate;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;

/**
 * The Application: configures TJBase from the manifest's BASE_URL meta-data, then ARouter, the
 * image loaders and the tracking pre-init. SDKs that need the user's consent (full tracking init,
 * push) start here only once TJPrivacyPolicyHelper has it; before that the splash screen starts
 * them when the user agrees.
 */
public class App extends Application {
    private static final String SP_FILE_NAME = "hubei_news_config";
    private static final String FONT_NAME = "default";

    private static App instance;

    public ActivityLifecycleHelper mActivityLifecycleHelper;
    /**
     * Set when data shown on a tab went stale elsewhere; the tab reloads on its next resume and
     * clears it.
     */
    public boolean needRefreshData = false;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mActivityLifecycleHelper = new ActivityLifecycleHelper();
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper);

        String baseUrl = readBaseUrl();
        TJBase.getInstance().init(this)
                .withDebug(false)
                .withSpFileName(SP_FILE_NAME)
                .withHost(baseUrl)
                .withJsonHost(baseUrl)
                .withNodeCode(Config.Api.NODE_CODE)
                .withIcon(R.mipmap.ic_launcher)
                .withFontType(FONT_NAME)
                .withH5AddressNoPort(baseUrl + "fhshare/#/")
                .setTrackingDelegate(new TJQuickTrackingDelegate());
        TJBase.getInstance().initXUtils()
                .initUMShare(SDKInitManager.UM_APP_KEY, SDKInitManager.WECHAT_APP_ID, SDKInitManager.WECHAT_SECRET,
                        SDKInitManager.QQ_APP_ID, SDKInitManager.QQ_APP_KEY, SDKInitManager.WEIBO_KEY,
                        SDKInitManager.WEIBO_SECRET)
                .initDaoConfig()
                .initAudioPlayer();

        ARouter.init(this);
        // the lists' plain SmartRefreshLayouts pull with the classic header and footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        TJQuickTrackingManager.getInstance().preInit(this, SDKInitManager.QT_APP_KEY, baseUrl);
        if (TJPrivacyPolicyHelper.hasAgreed(this)) {
            TJQuickTrackingManager.getInstance().formalInitAfterPrivacyAgreed(this);
            SDKInitManager.initSDKForPrivacy(this);
            SDKInitManager.initUserInfo(this);
        }
    }

    /**
     * The backend address, from the manifest's meta-data named by Config.BASE_URL_FIELD.
     */
    private String readBaseUrl() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String baseUrl = metaData == null ? null : metaData.getString(Config.BASE_URL_FIELD);
            if (baseUrl == null || baseUrl.isEmpty()) {
                throw new IllegalStateException("the manifest has no " + Config.BASE_URL_FIELD + " meta-data");
            }
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            return baseUrl;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("no application info for " + getPackageName(), e);
        }
    }
}
