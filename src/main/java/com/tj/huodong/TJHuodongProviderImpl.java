package com.tj.huodong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.activity.HuodongListActivity;
import com.tj.huodong.activity.NewHuodongH5Activity;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

/**
 * The activity module's screens for the other modules. An activity opens as the H5 page when the
 * app is given an H5 address (TJBase.withH5Address), otherwise as the native detail page.
 */
@Route(path = "/tjhuodong/tjhuodong")
public class TJHuodongProviderImpl implements TJHuodongProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchHotHuodongListActivity(Context context) {
        start(context, new Intent(context, HuodongListActivity.class));
    }

    @Override
    public void launchMyHuodongListActivity(Context context) {
        Intent intent = new Intent(context, HuodongListActivity.class);
        intent.putExtra(HuodongListActivity.OPEN_FROM, HuodongListActivity.FROM_USER_CENTER);
        start(context, intent);
    }

    @Override
    public void launchHuodongDetailActivity(Context context, int activityId, int countId, String title) {
        Intent intent;
        if (TextUtils.isEmpty(TJBase.getInstance().getH5Address())) {
            intent = new Intent(context, HuodongDetailActivity.class);
            intent.putExtra("activityId", activityId);
            intent.putExtra(HuodongDetailActivity.EXTRA_COUNTID, countId);
        } else {
            intent = new Intent(context, NewHuodongH5Activity.class);
            intent.putExtra("key_activity_id", activityId);
            intent.putExtra("key_activity_title", title);
        }
        start(context, intent);
    }

    /**
     * An external activity link opens in the app's web page, shared with the activity's title and
     * description.
     */
    @Override
    public void launchHuodongWebLinkActivity(Context context, String url, String imgUrl, String title, String description) {
        TJAppProviderImplWrap.getInstance().handleOpenWebView(context, url, 1, title, description);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
