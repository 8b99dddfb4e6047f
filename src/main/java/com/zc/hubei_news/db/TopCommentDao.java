/*
 * Records likes of comments in the top_comment table, one row per comment id and type: addTop
 * calls exist first and saves only when no row matches.
 */
package com.zc.hubei_news.db;

import android.database.Cursor;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.bean.TopComment;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The comments and live-room speeches liked on this device (table "top_comment").
 */
public class TopCommentDao {

    private static DbManager db() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * True when this comment (id and kind) has been liked.
     */
    public boolean exist(TopComment topComment) throws DbException {
        // Querying a table that was never created would raise an error, so a missing table counts
        // as not liked.
        if (!db().getTable(TopComment.class).tableIsExists()) {
            return false;
        }
        SqlInfo sql = new SqlInfo("SELECT COUNT(*) FROM top_comment WHERE commentId = ? AND type = ?");
        sql.addBindArg(new KeyValue("commentId", topComment.getCommentId()));
        sql.addBindArg(new KeyValue("type", topComment.getType()));
        // try-with-resources closes the cursor on every path; a null or empty cursor counts as not
        // liked.
        try (Cursor cursor = db().execQuery(sql)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    public void addTop(TopComment topComment) throws DbException {
        if (!exist(topComment)) {
            db().save(topComment);
        }
    }
}
