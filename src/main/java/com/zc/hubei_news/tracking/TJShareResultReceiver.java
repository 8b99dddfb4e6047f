/*
 * Listens for share-result broadcasts and turns them into a callback that carries whether the
 * share succeeded and the share channel name. A null intent, callback or action ends handling at
 * once, and a missing channel extra is passed on as an empty string. Only the success and failure
 * actions reach the callback; every other action is ignored.
 */
package com.zc.hubei_news.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class TJShareResultReceiver extends BroadcastReceiver {

    public interface Callback {
        void onShareResult(boolean success, String shareChannelName);
    }

    private final Callback callback;

    public TJShareResultReceiver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || callback == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        String shareChannelName = intent.getStringExtra("share_channel_name");
        if (TextUtils.isEmpty(shareChannelName)) {
            shareChannelName = "";
        }
        if ("com.torvevo.jingjiang.action.SHARA_SUCCESS".equals(action)) {
            callback.onShareResult(true, shareChannelName);
        } else if ("com.torvevo.jingjiang.action.SHARA_FAILED".equals(action)) {
            callback.onShareResult(false, shareChannelName);
        }
    }
}
