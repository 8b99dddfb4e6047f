/*
 * Holds one rental point: its address, a distance value and its latitude and longitude, each set
 * and read through plain accessors. toString prints all four fields.
 */
package com.zc.hubei_news.ui.rentbike.bean;

/**
 *
 * 租车点的地址、距离与坐标
 */


public class BikeDistance  {

    private String address;
    /**
     * Stored as a plain double with no unit or range check; whoever displays it decides how to
     * round and label it.
     */
    private double bikeDistance;
    private double rentLat;
    private double rentLng;

    public double getRentLat() {
        return rentLat;
    }

    public void setRentLat(double rentLat) {
        this.rentLat = rentLat;
    }

    public double getRentLng() {
        return rentLng;
    }

    public void setRentLng(double rentLng) {
        this.rentLng = rentLng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getBikeDistance() {
        return bikeDistance;
    }

    public void setBikeDistance(double bikeDistance) {
        this.bikeDistance = bikeDistance;
    }


    @Override
    public String toString() {
        return "BikeDistance{" +
                "address='" + address + '\'' +
                ", bikeDistance=" + bikeDistance +
                ", rentLat=" + rentLat +
                ", rentLng=" + rentLng +
                '}';
    }
}
