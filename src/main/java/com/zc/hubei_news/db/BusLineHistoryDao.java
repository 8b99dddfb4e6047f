package com.zc.hubei_news.db;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.ui.bus.bean.BusLine;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The bus lines viewed on this device (table "bus_line_history"), one row per line.
 */
public class BusLineHistoryDao {

    private static DbManager db() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * Stores the line; a line viewed before only gets the new time.
     */
    public void addBusLine(BusLine busLine) throws DbException {
        db().saveOrUpdate(busLine);
    }

    /**
     * The viewed lines, newest first.
     */
    public List<BusLine> getBusLineHistories() throws DbException {
        List<BusLine> list = db().selector(BusLine.class).orderBy("time", true).findAll();
        return list == null ? new ArrayList<>() : list;
    }

    public void deteleAll() {
        try {
            db().delete(BusLine.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
