package com.zc.hubei_news.ui.bus.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A transfer query (start and end station) kept in the history.
 */
@Table(name = "bus_change_history")
public class BusChange implements Serializable {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * Ids and names are separate columns; nothing here keeps a station id matching its name.
     */
    @Column(name = "startStationId")
    private int startStationId;
    @Column(name = "endStationId")
    private int endStationId;
    @Column(name = "firstStation")
    private String firstStation;
    @Column(name = "lastStation")
    private String lastStation;
    /**
     * Stored as a long with no unit stated; it is written and read back unchanged.
     */
    @Column(name = "time")
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStartStationId() {
        return startStationId;
    }

    public void setStartStationId(int startStationId) {
        this.startStationId = startStationId;
    }

    public int getEndStationId() {
        return endStationId;
    }

    public void setEndStationId(int endStationId) {
        this.endStationId = endStationId;
    }

    public String getFirstStation() {
        return firstStation;
    }

    public void setFirstStation(String firstStation) {
        this.firstStation = firstStation;
    }

    public String getLastStation() {
        return lastStation;
    }

    public void setLastStation(String lastStation) {
        this.lastStation = lastStation;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
