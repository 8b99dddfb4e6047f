package com.zc.hubei_news.db;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.ui.bus.bean.BusChange;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The transfer queries made on this device (table "bus_change_history"), one row per start and end.
 */
public class BusChangeHistoryDao {

    private static DbManager db() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * Stores the query; the same start and end asked before is replaced by this newer one.
     */
    public void addBusChange(BusChange busChange, int startStationId, int endStationId) throws DbException {
        if (db().getTable(BusChange.class).tableIsExists()) {
            SqlInfo sql = new SqlInfo("DELETE FROM bus_change_history WHERE startStationId = ? AND endStationId = ?"
                    + " AND firstStation = ? AND lastStation = ?");
            sql.addBindArg(new KeyValue("startStationId", startStationId));
            sql.addBindArg(new KeyValue("endStationId", endStationId));
            sql.addBindArg(new KeyValue("firstStation", busChange.getFirstStation()));
            sql.addBindArg(new KeyValue("lastStation", busChange.getLastStation()));
            db().execNonQuery(sql);
        }
        db().save(busChange);
    }

    /**
     * The queries, newest first.
     */
    public List<BusChange> getBusChangeHistories() throws DbException {
        List<BusChange> list = db().selector(BusChange.class).orderBy("time", true).findAll();
        return list == null ? new ArrayList<>() : list;
    }

    public void deteleAll() {
        try {
            db().delete(BusChange.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
