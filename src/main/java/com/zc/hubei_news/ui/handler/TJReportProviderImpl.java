package com.zc.hubei_news.ui.handler;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjreport.TJReportProvider;
import com.zc.hubei_news.ui.user.UserFeedbackActivity;

/**
 * The report screen for the library modules (TJReportProviderImplWrap): the app's feedback screen
 * in its 举报 form, as the share sheets open it; a guest is sent to login first.
 */
@Route(path = "/tjreport/tjreport")
public class TJReportProviderImpl implements TJReportProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchIntegralShopHomeActivity(Context context, String cId, int cstmId, int sysType) {
        if (User.getInstance().isLogined()) {
            UserFeedbackActivity.jumpTo(context, true);
        } else {
            OpenHandler.openUserLoginActivity(context);
        }
    }
}
