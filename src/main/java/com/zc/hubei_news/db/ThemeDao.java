package com.zc.hubei_news.db;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.bean.SaveTheme;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The theme JSON of each column (table "column_theme"), kept by channel id. Database failures are
 * logged and read as "no theme".
 */
public class ThemeDao {

    private static DbManager db() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * The stored theme of the channel, or null.
     */
    public SaveTheme finalAllByChannelId(int channelId) {
        try {
            return db().findById(SaveTheme.class, channelId);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the themes, replacing those of the same channels.
     */
    public void saveOrUpdate(List<SaveTheme> themes) {
        try {
            db().saveOrUpdate(themes);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
