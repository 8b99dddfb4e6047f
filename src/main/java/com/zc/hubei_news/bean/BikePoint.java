/*
 * Describes one bike station: identity, address, coordinates, counts of docks, bikes and free
 * docks, and two distances from a reference point. Coordinates are kept twice, as degrees and as
 * ints scaled by one million, and the degree setters keep both forms in step. compareTo reads the
 * shared static compareType to choose which distance to compare, so that value must be set before
 * a sort and applies to every comparison in the process.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 站点信息
 */
public class BikePoint implements Serializable, Comparable<BikePoint> {

    /**
     * Static, so one value applies to all instances at once; 0 compares by lineDistance and any
     * other value by walkDistance.
     */
    public static int compareType;// 0=直线距离；1=步行距离
    private static final long serialVersionUID = 1L;
    /**
     * 站点状态
     */
    private int status;
    /**
     * 站点 ID
     */
    private int stationId;
    /**
     * 站点编号
     */
    private int stationNo;
    /**
     * 站点编码
     */
    private String number;
    /**
     * 站点名称
     */
    private String name;
    /**
     * 站点地址
     */
    private String address;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private int lon;
    /**
     * 纬度
     */
    private int lat;
    /**
     * 站点步行距离
     */
    private Double walkDistance;
    /**
     * 站点直线距离
     */
    private Double lineDistance;
    /**
     * 站点锁柱数量
     */
    private int lockCount;
    /**
     * 站点自行车数量
     */
    private int bikeCount;
    /**
     * 站点空闲柱数量
     */
    private int freeCount;
    /**
     * 站点最后更新时间
     */
    private String lastRefreshTime;
    /**
     *  是否在线
     */
    private String isOnLine = "不在线";
    /**
     * 站点故障数据
     */
    private int badNum;

    public int getStatus() {
        return status;
    }

    public int getBadNum() {
        return badNum;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsOnLine() {
        // Derives the label from status on every call and overwrites isOnLine: status 2 gives the
        // online text and every other value gives the offline text, so no setter is needed.
        if (status == 2){
            isOnLine = "在线";
        }
        else {
            isOnLine = "不在线";
        }
        return isOnLine;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public int getStationNo() {
        return stationNo;
    }

    public void setStationNo(int stationNo) {
        this.stationNo = stationNo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Expects latitude first, then longitude, separated by a comma: "30.5,114.25" sets latitude
     * 30.5 and longitude 114.25. Null is ignored. A missing comma or a non-numeric part throws
     * inside the try, and the exception is printed and swallowed; if only the longitude part
     * fails, the latitude has already changed.
     */
    public void setCoordinate(String coordinate) {
        if (coordinate != null) {
            try {
                String[] latlon = coordinate.split(",");
                setLatitude(Double.parseDouble(latlon[0].trim()));
                setLongitude(Double.parseDouble(latlon[1].trim()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        // Scales to millionths of a degree and truncates toward zero, so 114.25 gives lon
        // 114250000.
        double d = longitude * 1000000;
        setLon((int) d);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        // Applies the same scaling to latitude, so 30.5 gives lat 30500000. Setting lat or lon
        // directly does not update the double fields.
        double d = latitude * 1000000;
        setLat((int) d);
    }

    public int getLon() {
        return lon;
    }

    public void setLon(int lon) {
        this.lon = lon;
    }

    public int getLat() {
        return lat;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    /**
     * A boxed Double, so it stays null until set.
     */
    public Double getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(Double walkDistance) {
        this.walkDistance = walkDistance;
    }

    public Double getLineDistance() {
        return lineDistance;
    }

    public void setLineDistance(Double lineDistance) {
        this.lineDistance = lineDistance;
    }

    public int getLockCount() {
        return lockCount;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    public int getBikeCount() {
        return bikeCount;
    }

    public void setBikeCount(int bikeCount) {
        this.bikeCount = bikeCount;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public String getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(String lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    @Override
    public String toString() {
        return "名称:" + name + "  步行:" + walkDistance + "  车:" + bikeCount + "  位:" + freeCount;
    }

    @Override
    public int compareTo(BikePoint another) {
        // Compares the boxed distances with Double.compareTo. If either station's selected
        // distance is null, this throws NullPointerException, so every station in a sorted list
        // needs that distance set.
        if (compareType == 0) {
            return this.lineDistance.compareTo(another.lineDistance);
        } else {
            return this.walkDistance.compareTo(another.walkDistance);
        }
    }

}
