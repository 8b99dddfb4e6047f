package com.zc.hubei_news.ui.subscribe.helper;

import com.zc.hubei_news.bean.Column;

import java.util.Collections;
import java.util.List;

/**
 * Ordering of the home columns.
 */
public class ColumnHelper {

    private ColumnHelper() {
    }

    /**
     * Sorts the list in place by channel type (Column.compareTo); the sort is stable, so columns of
     * one type keep their order.
     */
    public static void formatColumns(List<Column> columns) {
        if (columns == null || columns.size() < 2) {
            return;
        }
        Collections.sort(columns);
    }
}
