/*
 * Singleton, built on the first getInstance, that looks up the scan provider once through ARouter
 * and forwards launcScanHome to it. Failures are printed and swallowed.
 */
package com.tj.tjbase.route.tjscan.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjscan.TJSacnProvider;

public class TJScanProviderImplWrap {

    @Autowired
    TJSacnProvider tjSacnProvider;

    private TJScanProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * The JVM initializes this holder only on first access, so the constructor and its single
     * lookup run once per process.
     */
    private static final class TJScanProviderImplWrapHolder {
        private static final TJScanProviderImplWrap instance = new TJScanProviderImplWrap();
    }

    public static TJScanProviderImplWrap getInstance() {
        return TJScanProviderImplWrapHolder.instance;
    }

    public void launcScanHome(Context context) {
         try {
             tjSacnProvider.launchScanActivity(context);
         }catch (Exception e){
             e.printStackTrace();
         }
    }
}
