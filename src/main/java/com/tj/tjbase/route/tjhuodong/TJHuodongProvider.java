/*
 * Declares the huodong module's screens that other modules may open through the router: the hot
 * and own huodong lists, a huodong detail, and a web page given by url with picture, title and
 * description.
 */
package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Resolved by the route path /tjhuodong/tjhuodong; TJHuodongProviderImplWrap forwards calls to it.
 */
public interface TJHuodongProvider extends IBaseProvider {

    void launchHotHuodongListActivity(Context context);

    void launchMyHuodongListActivity(Context context);

    void launchHuodongDetailActivity(Context context, int activityId, int countId, String title);

    void launchHuodongWebLinkActivity(Context context, String url, String imgUrl, String title, String description);

}
