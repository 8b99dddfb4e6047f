package com.zc.hubei_news.db;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.bean.KeyWord;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The words searched on this device (table "search_history"), one row per word.
 */
public class SearchHistoryDao {

    private static DbManager db() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * Stores the word; a word searched before only gets the new time.
     */
    public void addKeyWord(KeyWord keyWord) throws DbException {
        db().saveOrUpdate(keyWord);
    }

    /**
     * The searched words, newest first.
     */
    public List<KeyWord> getHistories() throws DbException {
        List<KeyWord> list = db().selector(KeyWord.class).orderBy("time", true).findAll();
        return list == null ? new ArrayList<>() : list;
    }

    public void deteleAll() throws DbException {
        db().delete(KeyWord.class);
    }
}
