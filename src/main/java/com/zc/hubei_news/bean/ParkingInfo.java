/*
 * Holds one car park's name, address and free-space count as plain fields; freeSpaces is an int
 * that is 0 both when unset and when the park is full, and nothing here stops it from going
 * negative.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * A car park with its free spaces.
 */
public class ParkingInfo implements Serializable {
    private String name;
    private String address;
    private int freeSpaces;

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

    public int getFreeSpaces() {
        return freeSpaces;
    }

    public void setFreeSpaces(int freeSpaces) {
        this.freeSpaces = freeSpaces;
    }
}
