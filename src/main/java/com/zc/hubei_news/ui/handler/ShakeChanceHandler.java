/*
 * Forwards a request for a draw chance to the shake module's wrapper. It adapts the app's own
 * callback interface to the tjbase one that the wrapper takes. A null callback is passed on as
 * null rather than wrapped, and the success flag and value reach the app callback unchanged.
 */
package com.zc.hubei_news.ui.handler;

import android.content.Context;

import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.zc.hubei_news.ui.base.CallbackInterface1;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Asks the shake (raffle) module for a draw chance after a vote, comment or similar action.
 */
public class ShakeChanceHandler {

    public static void getDrawRaffleChance(CompositeDisposable disposable, Context context, int raffleId, int contentId, int type, CallbackInterface1 callback) {
        TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(disposable, context, raffleId, contentId, type,
                callback == null ? null : new com.tj.tjbase.http.CallbackInterface1() {
                    @Override
                    public void onComplete(boolean isSuccess, int value) {
                        callback.onComplete(isSuccess, value);
                    }
                });
    }
}
