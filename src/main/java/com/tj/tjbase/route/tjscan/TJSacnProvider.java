/*
 * Contract for a routed module that opens a scan screen.
 */
package com.tj.tjbase.route.tjscan;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJSacnProvider extends IBaseProvider {

    void launchScanActivity( Context context);

}
