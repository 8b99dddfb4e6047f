/*
 * Implements the base module's TJTrackingDelegate by forwarding each page, click and custom call
 * unchanged to the TJQuickTrackingManager singleton. It keeps no state of its own. The manager
 * drops empty names, and it ignores click and custom events until preInit has stored the
 * Application.
 */
package com.zc.hubei_news.tracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tj.tjbase.tracking.TJTrackingDelegate;

import java.util.Map;

public class TJQuickTrackingDelegate implements TJTrackingDelegate {

    @Override
    public void trackPageBegin(@NonNull String pageName) {
        TJQuickTrackingManager.getInstance().trackPageBegin(pageName);
    }

    @Override
    public void trackPageEnd(@NonNull Context context, @NonNull String pageName,
                             @Nullable Map<String, String> properties) {
        TJQuickTrackingManager.getInstance().trackPageEnd(context, pageName, properties);
    }

    @Override
    public void trackClickEvent(@NonNull String eventName, @NonNull String pageName,
                                @Nullable Map<String, String> properties) {
        TJQuickTrackingManager.getInstance().trackClickEvent(eventName, pageName, properties);
    }

    @Override
    public void trackCustomEvent(@NonNull String eventName, @NonNull String pageName,
                                 @Nullable Map<String, String> properties) {
        // Custom events end up in the same onEventObject call that click events use inside the
        // manager.
        TJQuickTrackingManager.getInstance().trackCustomEvent(eventName, pageName, properties);
    }
}
