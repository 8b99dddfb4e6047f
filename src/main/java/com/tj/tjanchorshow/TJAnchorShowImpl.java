package com.tj.tjanchorshow;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjanchorshow.pull.LiveShowHomeActivity;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * The anchor show screens behind TJAnchorShowProviderImplWrap. No FLAG_ACTIVITY_NEW_TASK is added,
 * so context is expected to be an Activity.
 */
@Route(path = "/tjanchorshow/tjanchorshow")
public class TJAnchorShowImpl implements TJAnchorShowProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchAnchorShowPushHome(Context context) {
        context.startActivity(new Intent(context, LiveShowHomeActivity.class));
    }
}
