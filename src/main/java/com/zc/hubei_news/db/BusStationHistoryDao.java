package com.zc.hubei_news.db;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.ui.bus.bean.Station;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The bus stations viewed on this device (table "bus_station_history"), one row per station name.
 */
public class BusStationHistoryDao {

    private static DbManager db() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * Stores the station; a station viewed before only gets the new time.
     */
    public void addStation(Station station) throws DbException {
        db().saveOrUpdate(station);
    }

    /**
     * The viewed stations, newest first.
     */
    public List<Station> getStationHistories() throws DbException {
        List<Station> list = db().selector(Station.class).orderBy("time", true).findAll();
        return list == null ? new ArrayList<>() : list;
    }

    public void deteleAll() {
        try {
            db().delete(Station.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
