/*
 * Singleton that resolves the share provider once through ARouter, when getInstance is first
 * called, and forwards both launchNewsCardActivity overloads to it. Any Exception is printed and
 * swallowed, so callers get no failure signal.
 */
package com.tj.tjbase.route.tjshare.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

public class TJShareProviderImplWrap {

    @Autowired
    TJShareProvider tjShareProvider;

    private TJShareProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJShareProviderImplWrapHolder {
        private static final TJShareProviderImplWrap instance = new TJShareProviderImplWrap();
    }

    public static TJShareProviderImplWrap getInstance() {
        return TJShareProviderImplWrapHolder.instance;
    }

    public void launchNewsCardActivity(Context context,ShareCardBean shareCardBean) {
      try {
          tjShareProvider.launchNewsCardActivity(context,shareCardBean);
      }catch (Exception e){
          e.printStackTrace();
      }
    }

    /**
     * This overload also passes isCloseGroup. The two-argument version above calls the provider's
     * own two-argument method and leaves that choice to it.
     */
    public void launchNewsCardActivity (Context context,ShareCardBean shareCardBean, boolean isCloseGroup){
        try {
            tjShareProvider.launchNewsCardActivity(context,shareCardBean,isCloseGroup);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
