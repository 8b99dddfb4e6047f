/*
 * Carries one bus line between the bus endpoints' JSON and the local bus_line_history table: Gson
 * reads the keys lineName, startStation and endStation into lineCode, firstStation and
 * lastStation, and xUtils stores those fields in columns of the same names.
 */
package com.zc.hubei_news.ui.bus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A bus line as the bus endpoints send it; also a row of the viewed-lines history, one per line.
 */
@Table(name = "bus_line_history")
public class BusLine implements Serializable {
    /**
     * The key is not generated by the database, so lineId must be set before a row is stored, and
     * two lines with the same id map to one row.
     */
    @Column(name = "lineId", isId = true, autoGen = false)
    private int lineId;
    @SerializedName("lineName")
    @Column(name = "lineCode")
    private String lineCode;
    @SerializedName("startStation")
    @Column(name = "firstStation")
    private String firstStation;
    @SerializedName("endStation")
    @Column(name = "lastStation")
    private String lastStation;
    /**
     * No JSON key is renamed for time, so Gson fills it only from a "time" key; it is the one
     * column that is not a line attribute.
     */
    @Column(name = "time")
    private long time;

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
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
