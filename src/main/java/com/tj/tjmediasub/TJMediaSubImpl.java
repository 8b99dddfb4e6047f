/*
 * Registered with ARouter under its route path, it starts the three media screens on request. The
 * board and leave-message screens receive the account id, name and image URL as extras through one
 * helper, under the key constants defined on MediaMessageBoardActivity. The my-messages screen
 * takes no extras.
 */
package com.tj.tjmediasub;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * The media account screens behind TJMediaSubProviderImplWrap. No FLAG_ACTIVITY_NEW_TASK is added,
 * so context is expected to be an Activity.
 */
@Route(path = "/tjmediasub/tjmediasub")
public class TJMediaSubImpl implements TJMediaSubProvider {

    /**
     * Nothing to set up; the provider keeps no state.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchMediaMyLamActivity(Context context) {
        context.startActivity(new Intent(context, MediaMyLamActivity.class));
    }

    @Override
    public void launchMediaMessageBoardActivity(Context context, int freChannelId, String name, String imageUrl) {
        context.startActivity(mediaIntent(context, MediaMessageBoardActivity.class, freChannelId, name, imageUrl));
    }

    @Override
    public void launchMediaLeavingMessageActivity(Context context, int freChannelId, String name, String imageUrl) {
        context.startActivity(mediaIntent(context, MediaLeavingMessageActivity.class, freChannelId, name, imageUrl));
    }

    /**
     * MediaLeavingMessageActivity reads these same keys, so a key changed here must change there
     * too.
     */
    private static Intent mediaIntent(Context context, Class<?> activity, int freChannelId, String name, String imageUrl) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(MediaMessageBoardActivity.Media_ID, freChannelId);
        intent.putExtra(MediaMessageBoardActivity.Media_Name, name);
        intent.putExtra(MediaMessageBoardActivity.Media_ImageUrl, imageUrl);
        return intent;
    }
}
