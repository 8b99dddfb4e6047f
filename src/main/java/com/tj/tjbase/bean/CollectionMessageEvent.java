/*
 * Holds one string key, a base prefix joined to a suffix, that names a collect-state refresh.
 */
package com.tj.tjbase.bean;

public class CollectionMessageEvent {
    private static String BASE = "tjcollection";
    public static String REFRESH_COLLECT_STATE = BASE + "collect_state";

}
