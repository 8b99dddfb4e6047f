/*
 * Bundles the Context and Content of a share request and offers three key strings for general,
 * video-detail and media shares; both values are stored as passed and may later be replaced
 * through the setters.
 */
package com.zc.hubei_news.event;

import android.content.Context;

import com.zc.hubei_news.bean.Content;

public class ShareEvent {

    public static String SHARE_EVENT = "share_event";
    public static String SHARE_EVENT_VIDEO = "share_event_video_detial";
    public static String SHARE_EVENT_MEDIA = "share_event_media";
    private Context context;
    private Content content;

    public ShareEvent(Context context, Content content) {
        this.context = context;
        this.content = content;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
