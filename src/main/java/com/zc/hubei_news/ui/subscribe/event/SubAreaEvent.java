/*
 * Carries the one Column given at construction; no setter exists, so it cannot be swapped later.
 */
package com.zc.hubei_news.ui.subscribe.event;

import com.zc.hubei_news.bean.Column;

public class SubAreaEvent {

    private Column column;
    public SubAreaEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
