/*
 * Serializable bean for one row of a transfer detail: the int type says which of five row kinds it
 * is, and the string fields carry a count, a line code, start and end stop names or plain text.
 */
package com.zc.hubei_news.ui.bus.bean;

import java.io.Serializable;

/**
 * 换乘详情实体类
 */
public class ChangeLineDetail implements Serializable {
    /**
     * Meant to hold one of the TYPE_ values 1 to 5; the constructor and setType store any int
     * exactly as given.
     */
    private int type;
    private String stationNumber;   //	String	行的站点个数/ 交通工具个数
    private String lineCode;        //	String	路线编号/ 交通工具类型
    private String startStation;    //	String	起点站名称
    private String endStation;      //	String	终点站名称
    private String mText;           //文本内容

    /**
     * Five distinct ints, 1 to 5, so a row's type can be told apart by comparing it with each
     * constant.
     */
    public static final int TYPE_BUS = 1;
    public static final int TYPE_PERSION = 2;
    public static final int TYPE_BUS_START = 3;
    public static final int TYPE_BUS_END = 4;
    public static final int TYPE_DISTANCE = 5;

    /**
     * Only type and text are set here; stationNumber, lineCode, startStation and endStation stay
     * null until their setters are called.
     */
    public ChangeLineDetail(int type, String mText) {
        this.type = type;
        this.mText = mText;
    }

    /******************** get,set ********************/
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }
}
