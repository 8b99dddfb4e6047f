/*
 * Contract for a routed module that opens shake list and detail screens and requests a raffle
 * chance.
 */
package com.tj.tjbase.route.tjshake;

import android.content.Context;

import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.IBaseProvider;

import io.reactivex.disposables.CompositeDisposable;

public interface TJShakeProvider extends IBaseProvider {

    void launchShakeListActivity(Context context);

    void launchShakeDetialActivity(Context context, int storeId, int storeSystemId, int eventId
            , String eventName, int openTypeId);

    /**
     * The caller passes its own CompositeDisposable, and the method returns nothing, so any result
     * must come back through callbackInterface.
     */
    void getDrawRaffleChance(CompositeDisposable compositeDisposable, Context context, int storeId,
                             int storeSystem, int shakeEventsId, CallbackInterface1 callbackInterface
    );


}
