/*
 * Gives library code one lazily created entry point to the jifeng module. The first getInstance
 * call loads the nested holder, whose static initialiser runs the private constructor once. That
 * constructor has ARouter inject tjJiFengProvider through the generated syringe, and each public
 * method forwards its arguments to it.
 */
package com.tj.tjbase.route.tjjifeng.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;

public class TJJiFengProviderImplWrap {

    /**
     * Package-private so the generated syringe in this package can assign it. It is resolved once
     * and kept for the process.
     */
    @Autowired
    TJJiFengProvider tjJiFengProvider;

    private TJJiFengProviderImplWrap() {
        // Needs ARouter initialised before the first getInstance call.
        ARouter.getInstance().inject(this);
    }

    private static final class TJJiFengProviderImplWrapHolder {
        private static final TJJiFengProviderImplWrap instance = new TJJiFengProviderImplWrap();
    }

    public static TJJiFengProviderImplWrap getInstance() {
        return TJJiFengProviderImplWrapHolder.instance;
    }

    public void launchJiFengListActivity(Context context) {
        // A null provider or any exception is printed and dropped, so the points screen just does
        // not open.
        try {
            tjJiFengProvider.launchJiFengListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchJiFengDetailActivity(Context context) {
        try {
            tjJiFengProvider.launchJiFengDetailActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchJiFengShoppingMallActivity(Context context) {
        try {
            tjJiFengProvider.launchJiFengShoppingMallActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commodityId is passed on unchecked; zero or negative values reach the implementation as they
     * are.
     */
    public void launchJiFengShopDetailActivity(Context context, int commodityId) {
        try {
            tjJiFengProvider.launchJiFengShopDetailActivity(context, commodityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
