/*
 * Contract for a routed module that opens a news card screen from a ShareCardBean, with an
 * optional isCloseGroup flag.
 */
package com.tj.tjbase.route.tjshare;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

public interface TJShareProvider extends IBaseProvider {

    void launchNewsCardActivity(Context context,ShareCardBean shareCardBean);

    void launchNewsCardActivity(Context context,ShareCardBean shareCardBean, boolean isCloseGroup);
}
