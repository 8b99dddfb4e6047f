package com.tj.tjbase.route.tjjifeng;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Resolved by the route path /tjjifeng/tjjifeng; TJJiFengProviderImplWrap forwards calls to it.
 */
public interface TJJiFengProvider extends IBaseProvider {

    void launchJiFengListActivity(Context context);

    void launchJiFengDetailActivity(Context context);

    void launchJiFengShoppingMallActivity(Context context);

    void launchJiFengShopDetailActivity(Context context, int commodityId);

}
