/*
 * Gives library code one lazily created entry point to the media subscription module. The nested
 * holder creates the single instance on the first getInstance call. Its private constructor has
 * ARouter inject tjMediaSubProvider through the generated syringe, and each public method forwards
 * its arguments unchanged.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

public class TJMediaSubProviderImplWrap {

    /**
     * Package-private so the generated syringe in this package can assign it. It is resolved once,
     * at construction.
     */
    @Autowired
    TJMediaSubProvider tjMediaSubProvider;

    private TJMediaSubProviderImplWrap() {
        // ARouter must be initialised before the first getInstance call.
        ARouter.getInstance().inject(this);
    }

    private static final class TJMediaSubProviderImplWrapHolder {
        private static final TJMediaSubProviderImplWrap instance = new TJMediaSubProviderImplWrap();
    }

    public static TJMediaSubProviderImplWrap getInstance() {
        return TJMediaSubProviderImplWrapHolder.instance;
    }

    public void launchMediaMyLamActivity(Context context) {
        // A null provider or any exception is printed and dropped, so the media screen just does
        // not open.
        try {
            tjMediaSubProvider.launchMediaMyLamActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * freChannelId, name and imageUrl pass through unchecked. The leaving-message method below
     * takes the same three values.
     */
    public void launchMediaMessageBoardActivity(Context context, int freChannelId, String name, String imageUrl) {
        try {
            tjMediaSubProvider.launchMediaMessageBoardActivity(context, freChannelId, name, imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaLeavingMessageActivity(Context context, int freChannelId, String name, String imageUrl) {
        try {
            tjMediaSubProvider.launchMediaLeavingMessageActivity(context, freChannelId, name, imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
