package com.zc.hubei_news.db;

import android.database.Cursor;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.bean.Top;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The content items liked on this device (table "top").
 */
public class TopDao {

    private static DbManager db() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * True when this content (id and type) has been liked.
     */
    public boolean exist(Top top) throws DbException {
        // the table exists once something has been stored
        if (!db().getTable(Top.class).tableIsExists()) {
            return false;
        }
        SqlInfo sql = new SqlInfo("SELECT COUNT(*) FROM top WHERE contentId = ? AND contentType = ?");
        sql.addBindArg(new KeyValue("contentId", top.getContentId()));
        sql.addBindArg(new KeyValue("contentType", top.getContentType()));
        try (Cursor cursor = db().execQuery(sql)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    public void addTop(Top top) throws DbException {
        if (!exist(top)) {
            db().save(top);
        }
    }
}
