/*
 * Holds one station suggestion, an id and a display name, as a Serializable bean that can be put
 * in an Intent or Bundle.
 */
package com.zc.hubei_news.ui.bus.bean;

import java.io.Serializable;

/**
 * A station suggested for a typed part of its name.
 */
public class FuzzyStations implements Serializable {
    /**
     * Stays 0 until it is set.
     */
    private int stationId;
    private String stationName;

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
