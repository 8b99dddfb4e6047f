/*
 * Event payload for audio playback, with PlayEvent and TrackEvent as key strings; the fields are
 * set only by the constructors and are read through getters, since there are no setters.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Content;

public class PlayAudioEvent {
    public static String PlayEvent = "PlayAudioEvent";
    public static String TrackEvent = "TrackPlayAudioEvent";

    private int columnId;
    private Content content;
    private String channelName;
    private String pageId;
    private String pageShowName;

    public int getColumnId() {
        return columnId;
    }

    public Content getContent() {
        return content;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageShowName() {
        return pageShowName;
    }


    /**
     * Only the column id is set; content, channel name, page id and page show name stay null.
     */
    public PlayAudioEvent(int columnId) {
        this.columnId = columnId;
    }

    public PlayAudioEvent(int columnId, Content content, String channelName,String pageId,String pageShowName) {
        this.columnId = columnId;
        this.content = content;
        this.channelName = channelName;
        this.pageId = pageId;
        this.pageShowName = pageShowName;
    }

    /**
     * Leaves pageId and pageShowName null, so readers of those two getters must handle null.
     */
    public PlayAudioEvent(int columnId, Content content, String channelName) {
        this.columnId = columnId;
        this.content = content;
        this.channelName = channelName;
    }
}
