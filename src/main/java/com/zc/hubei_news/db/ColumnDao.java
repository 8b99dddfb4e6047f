package com.zc.hubei_news.db;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.common.AppConfigKeep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The home columns kept on this device, per node code, as JSON in the app preferences. A column
 * is identified by its id within its node.
 */
public class ColumnDao {

    private static final String KEY = "home_column_list";

    private final Gson gson = new Gson();

    private List<Column> readAll() {
        String json = ConfigKeep.getString(KEY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<Column> list = gson.fromJson(json, new TypeToken<List<Column>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private void writeAll(List<Column> columns) {
        ConfigKeep.putString(KEY, gson.toJson(columns));
    }

    private static String nodeOf(Column column) {
        return TextUtils.isEmpty(column.getNodeCode()) ? AppConfigKeep.getNodeCode() : column.getNodeCode();
    }

    private static boolean same(Column a, Column b) {
        return a.getId() == b.getId() && TextUtils.equals(nodeOf(a), nodeOf(b));
    }

    /**
     * The stored columns of the node, in the order they were saved.
     */
    public List<Column> homeQueryAllByNodeCode(String nodeCode) {
        List<Column> result = new ArrayList<>();
        for (Column column : readAll()) {
            if (TextUtils.equals(nodeOf(column), nodeCode)) {
                result.add(column);
            }
        }
        return result;
    }

    /**
     * Removes the stored columns of the current node.
     */
    public void deleteSubScribeList() {
        String nodeCode = AppConfigKeep.getNodeCode();
        List<Column> all = readAll();
        Iterator<Column> it = all.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(nodeOf(it.next()), nodeCode)) {
                it.remove();
            }
        }
        writeAll(all);
    }

    /**
     * Stores each column; one already stored (same id and node) is replaced in place.
     */
    public void saveOrUpdate(List<Column> columns) {
        if (columns == null || columns.isEmpty()) {
            return;
        }
        List<Column> all = readAll();
        for (Column column : columns) {
            if (TextUtils.isEmpty(column.getNodeCode())) {
                column.setNodeCode(AppConfigKeep.getNodeCode());
            }
            boolean replaced = false;
            for (int i = 0; i < all.size(); i++) {
                if (same(all.get(i), column)) {
                    all.set(i, column);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                all.add(column);
            }
        }
        writeAll(all);
    }

    /**
     * Removes the stored columns with the same id and node as the given ones.
     */
    public void deleteOrUpdate(List<Column> columns) {
        if (columns == null || columns.isEmpty()) {
            return;
        }
        List<Column> all = readAll();
        Iterator<Column> it = all.iterator();
        while (it.hasNext()) {
            Column stored = it.next();
            for (Column column : columns) {
                if (same(stored, column)) {
                    it.remove();
                    break;
                }
            }
        }
        writeAll(all);
    }
}
