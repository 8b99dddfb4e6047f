/*
 * Each launch method builds an explicit Intent for one activity of this module and passes it to
 * start. Only the shop detail adds data: the commodity id under
 * IntegralProductDetailActivity.EXTRA_COMMODITY_ID. The @Route path lets ARouter find this
 * implementation by that path.
 */
package com.tj.tjjifeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;
import com.tj.tjjifeng.activity.IntegralMallActivity;
import com.tj.tjjifeng.activity.IntegralProductDetailActivity;
import com.tj.tjjifeng.activity.UserIntegralActivity2;
import com.tj.tjjifeng.activity.UserIntegralDetailActivity;

/**
 * The points module behind TJJiFengProviderImplWrap: opens its screens.
 */
@Route(path = "/tjjifeng/tjjifeng")
public class TJJiFengProviderImpl implements TJJiFengProvider {

    /**
     * Left empty: none of the screens needs setup before it is launched.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchJiFengListActivity(Context context) {
        start(context, new Intent(context, UserIntegralActivity2.class));
    }

    @Override
    public void launchJiFengDetailActivity(Context context) {
        start(context, new Intent(context, UserIntegralDetailActivity.class));
    }

    @Override
    public void launchJiFengShoppingMallActivity(Context context) {
        start(context, new Intent(context, IntegralMallActivity.class));
    }

    @Override
    public void launchJiFengShopDetailActivity(Context context, int commodityId) {
        // The detail screen reads this extra with a default of 0, so it must be put here for the
        // right commodity to load.
        Intent intent = new Intent(context, IntegralProductDetailActivity.class);
        intent.putExtra(IntegralProductDetailActivity.EXTRA_COMMODITY_ID, commodityId);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // started from the application context, the screen needs a task of its own
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
