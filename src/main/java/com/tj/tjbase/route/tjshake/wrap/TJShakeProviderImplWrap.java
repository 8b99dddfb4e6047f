/*
 * Process-wide wrapper around the shake provider. The private constructor resolves the provider
 * through ARouter once, and three methods forward their arguments unchanged. Each method catches
 * and prints any Exception, so a thrown Exception does not reach the caller.
 */
package com.tj.tjbase.route.tjshake.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

import io.reactivex.disposables.CompositeDisposable;

public class TJShakeProviderImplWrap {

    @Autowired
    TJShakeProvider tjShakeProvider;

    /**
     * Injection runs only here, and getInstance creates the object on its first call, so the
     * provider is resolved once and then reused.
     */
    private TJShakeProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJshakeProviderImplWrapHolder {
        private static final TJShakeProviderImplWrap instance = new TJShakeProviderImplWrap();
    }

    public static TJShakeProviderImplWrap getInstance() {
        return TJshakeProviderImplWrapHolder.instance;
    }

    public void launchShakeListActivity(Context context) {
      try {
          tjShakeProvider.launchShakeListActivity(context);
      }catch (Exception e){
          e.printStackTrace();
      }
    }

    /**
     * Arguments pass through in the same order, and nothing is validated here.
     */
    public void launchShakeDetialActivity(Context context, int storeId, int storeSystemId, int eventId, String eventName, int openTypeId) {
        try {
            tjShakeProvider.launchShakeDetialActivity(context,storeId,storeSystemId,eventId,eventName,openTypeId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * If the provider throws, the exception is printed and this method returns normally. The
     * caller therefore cannot assume callbackInterface will ever be invoked.
     */
    public void getDrawRaffleChance(CompositeDisposable compositeDisposable, Context context, int storeId, int storeSystem, int shakeEventsId, CallbackInterface1 callbackInterface) {
       try {
           tjShakeProvider.getDrawRaffleChance(compositeDisposable,context,storeId,storeSystem,shakeEventsId,callbackInterface);
       }catch (Exception e){
           e.printStackTrace();
       }
    }
}
