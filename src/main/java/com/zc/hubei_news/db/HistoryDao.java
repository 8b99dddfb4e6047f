/*
 * Keeps per-content rows in the local_collection table through xUtils, each with an isHistory
 * flag, so one content id can have a row with the flag false and another with it true. saveVedio
 * and saveAudio both go through save, which deletes before inserting and so keeps at most one row
 * per content id and flag. The lookup and the delete by content id act only on rows whose flag is
 * false. Every method opens the database through the DaoConfig of TJBase.
 */
package com.zc.hubei_news.db;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.LocalCollection;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The videos and audios collected on this device (table "local_collection"), keyed by contentId.
 */
public class HistoryDao {

    private static DbManager db() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * The row stored for this content id, or null when it is not collected.
     */
    public LocalCollection getOneUserCollection(int contentId) {
        try {
            return db().selector(LocalCollection.class)
                    .where("contentId", "=", contentId)
                    .and("isHistory", "=", false)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            // A failed query gets the same answer as a missing row, so callers cannot tell the two
            // apart.
            return null;
        }
    }

    public void deleteCollection(int contentId) {
        try {
            // Rows with the flag set are left alone, so removing a collection keeps any row of the
            // same content that has the flag true.
            db().delete(LocalCollection.class, WhereBuilder.b("contentId", "=", contentId)
                    .and("isHistory", "=", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveVedio(boolean isHistory, Content content) {
        save(isHistory, content, LocalCollection.TYPE_VIDEO);
    }

    public void saveAudio(boolean isHistory, Content content) {
        save(isHistory, content, LocalCollection.TYPE_AUDIO);
    }

    /**
     * Replaces any row of the same content id and flag.
     */
    private void save(boolean isHistory, Content content, int type) {
        // A null content neither deletes nor stores anything.
        if (content == null) {
            return;
        }
        try {
            // The delete runs first, so the row saved below is the only one for this content id
            // and flag, stamped with the current time.
            db().delete(LocalCollection.class, WhereBuilder.b("contentId", "=", content.getContentId())
                    .and("isHistory", "=", isHistory));
            LocalCollection item = new LocalCollection();
            item.setContentId(content.getContentId());
            item.setContentType(content.getContentType());
            item.setType(type);
            item.setTitle(content.getTitle());
            item.setImgUrl(content.getImgUrl());
            item.setHistory(isHistory);
            item.setTime(System.currentTimeMillis());
            db().save(item);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
