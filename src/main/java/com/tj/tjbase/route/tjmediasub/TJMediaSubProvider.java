package com.tj.tjbase.route.tjmediasub;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Resolved by the route path /tjmediasub/tjmediasub; TJMediaSubProviderImplWrap forwards calls to it.
 */
public interface TJMediaSubProvider extends IBaseProvider {

    void launchMediaMyLamActivity(Context context);

    void launchMediaMessageBoardActivity(Context context, int freChannelId, String name, String imageUrl);

    void launchMediaLeavingMessageActivity(Context context, int freChannelId, String name, String imageUrl);

}
