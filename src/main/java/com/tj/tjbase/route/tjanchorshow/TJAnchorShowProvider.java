package com.tj.tjbase.route.tjanchorshow;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Resolved by the route path /tjanchorshow/tjanchorshow; TJAnchorShowProviderImplWrap forwards
 * calls to it.
 */
public interface TJAnchorShowProvider extends IBaseProvider {

    void launchAnchorShowPushHome(Context context);

}
