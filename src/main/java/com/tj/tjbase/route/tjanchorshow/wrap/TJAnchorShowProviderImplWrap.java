/*
 * Gives library code one lazily created entry point to the anchor show module. The nested holder
 * builds the single instance on the first getInstance call. Its constructor has ARouter inject
 * tjAnchorShowProvider, which the generated syringe fills by navigating to the route path. Calls
 * then forward to that provider.
 */
package com.tj.tjbase.route.tjanchorshow.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

public class TJAnchorShowProviderImplWrap {

    @Autowired
    TJAnchorShowProvider tjAnchorShowProvider;

    /**
     * Injection runs here, so ARouter must be initialised before getInstance is first called.
     */
    private TJAnchorShowProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJAnchorShowProviderImplWrapHolder {
        private static final TJAnchorShowProviderImplWrap instance = new TJAnchorShowProviderImplWrap();
    }

    public static TJAnchorShowProviderImplWrap getInstance() {
        return TJAnchorShowProviderImplWrapHolder.instance;
    }

    public void launcAnchorShowPushHome(Context context) {
        // A null provider or any exception is printed and dropped, so the anchor screen just does
        // not open.
        try {
            tjAnchorShowProvider.launchAnchorShowPushHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
