/*
 * Lazily built singleton that looks up the report provider once through ARouter and forwards
 * launchReportActivity to it. Any Exception is printed and swallowed, so the caller gets no
 * failure signal.
 */
package com.tj.tjbase.route.tjreport.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

public class TJReportProviderImplWrap {

    /**
     * Package-private so the injector in this package can assign it directly.
     */
    @Autowired
    TJReportProvider tjReportProvider;

    /**
     * This is the only place in the class that triggers injection, so the provider is resolved
     * once, on the first getInstance.
     */
    private TJReportProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJReportProviderImplWrapHolder {
        private static final TJReportProviderImplWrap instance = new TJReportProviderImplWrap();
    }

    public static TJReportProviderImplWrap getInstance() {
        return TJReportProviderImplWrapHolder.instance;
    }

    /**
     * A null provider throws NullPointerException here, which the catch prints.
     */
    public void launchReportActivity(Context context, String cId, int cstmId, int sysType) {
        try {
            tjReportProvider.launchIntegralShopHomeActivity(context, cId, cstmId, sysType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
