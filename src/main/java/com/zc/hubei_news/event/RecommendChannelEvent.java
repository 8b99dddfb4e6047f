package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Column;

/**
 * Asks the home screen to show a column: it switches to the column's tab, adding it if missing.
 */
public class RecommendChannelEvent {
    private final Column column;

    public RecommendChannelEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
