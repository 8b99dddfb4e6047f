package com.zc.hubei_news.utils;

import com.zc.hubei_news.bean.Column;

import java.util.List;

/**
 * Look-ups of a column in a column list by id.
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * 1 when the stored list holds a column with the same id, else 0.
     */
    public static int binarySearchForDB(List<Column> columnsDb, Column column) {
        return binarySearch(columnsDb, column);
    }

    /**
     * 1 when the list holds a column with the same id, else 0.
     */
    public static int binarySearch(List<Column> columns, Column column) {
        if (columns == null || column == null) {
            return 0;
        }
        for (Column item : columns) {
            if (item != null && item.getId() == column.getId()) {
                return 1;
            }
        }
        return 0;
    }
}
