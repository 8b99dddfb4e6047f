/*
 * Gives library code one lazily created entry point to the huodong module. The nested holder class
 * builds the single instance on the first getInstance call. The private constructor has ARouter
 * inject tjHuodongProvider through the generated syringe, and each public method forwards its
 * arguments to that provider unchanged.
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

public class TJHuodongProviderImplWrap {

    /**
     * Package-private so the generated syringe in this package can assign it; it is set once and
     * not looked up again.
     */
    @Autowired
    TJHuodongProvider tjHuodongProvider;

    private TJHuodongProviderImplWrap() {
        // ARouter has to be initialised before the first getInstance call, since injection runs
        // during construction.
        ARouter.getInstance().inject(this);
    }

    private static final class TJHuodongProviderImplWrapHolder {
        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();
    }

    public static TJHuodongProviderImplWrap getInstance() {
        return TJHuodongProviderImplWrapHolder.instance;
    }

    public void launchHotHuodongListActivity(Context context) {
        // A null provider or any exception is printed and dropped, so the huodong screen just does
        // not open.
        try {
            tjHuodongProvider.launchHotHuodongListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMyHuodongListActivity(Context context) {
        try {
            tjHuodongProvider.launchMyHuodongListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * activityId and countId pass through as given; the wrapper checks neither.
     */
    public void launchHuodongDetailActivity(Context context, int activityId, int countId, String title) {
        try {
            tjHuodongProvider.launchHuodongDetailActivity(context, activityId, countId, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All four strings go to the provider untouched, null included.
     */
    public void launchHuodongWebLinkActivity(Context context, String url, String imgUrl, String title, String description) {
        try {
            tjHuodongProvider.launchHuodongWebLinkActivity(context, url, imgUrl, title, description);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
