/*
 * Contract for a routed module that opens an integral shop home screen from the given ids.
 */
package com.tj.tjbase.route.tjreport;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJReportProvider extends IBaseProvider {

    void launchIntegralShopHomeActivity(Context context, String cId, int cstmId, int sysType);

}
