package com.zc.hubei_news.ui.bus.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A bus station by name; also a row of the viewed-stations history, one per name.
 */
@Table(name = "bus_station_history")
public class Station implements Serializable {
    @Column(name = "stationName", isId = true)
    private String stationName;
    @Column(name = "time")
    private long time;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
