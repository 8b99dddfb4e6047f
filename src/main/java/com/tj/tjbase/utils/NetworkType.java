/*
 * Connection kinds reported by Utils.getNetworkType; NONE means not connected.
 */
package com.tj.tjbase.utils;

public enum NetworkType {
    NONE,
    WIFI,
    MOBILE,
    OTHER
}
