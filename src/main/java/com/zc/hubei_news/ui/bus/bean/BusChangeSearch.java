/*
 * Maps one transfer plan from JSON through Gson: the legs array becomes the line list. Each leg's
 * lineName, from, to and stationCount keys land in fields with different names.
 */
package com.zc.hubei_news.ui.bus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One transfer plan: the legs ridden one after another.
 */
public class BusChangeSearch implements Serializable {
    @SerializedName("legs")
    private List<Line> line;

    public List<Line> getLine() {
        return line;
    }

    public void setLine(List<Line> line) {
        this.line = line;
    }

    /**
     * One leg: a line ridden from one station to another.
     */
    public static class Line implements Serializable {
        /**
         * Line exposes getters only, so its values come solely from deserialization.
         */
        @SerializedName("lineName")
        private String lineCode;
        @SerializedName("from")
        private String startStation;
        @SerializedName("to")
        private String endStation;
        @SerializedName("stationCount")
        private int stationNumber;
        /**
         * direction has no annotation, so Gson reads it from a key with the same name.
         */
        private String direction;

        public String getLineCode() {
            return lineCode;
        }

        public String getStartStation() {
            return startStation;
        }

        public String getEndStation() {
            return endStation;
        }

        public int getStationNumber() {
            return stationNumber;
        }

        public String getDirection() {
            return direction;
        }
    }
}
