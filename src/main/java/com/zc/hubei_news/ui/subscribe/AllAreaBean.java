/*
 * Serializable holder for an area column's id and name plus its child columns, with plain getters
 * and setters.
 */
package com.zc.hubei_news.ui.subscribe;

import com.zc.hubei_news.bean.Column;

import java.io.Serializable;
import java.util.List;

/**
 * An area column with its sub-areas.
 */
public class AllAreaBean implements Serializable {
    private int columnId;
    private String columnName;
    private List<Column> childArray;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * Returns the stored list itself, null until set, so edits to it change this bean.
     */
    public List<Column> getChildArray() {
        return childArray;
    }

    public void setChildArray(List<Column> childArray) {
        this.childArray = childArray;
    }
}
