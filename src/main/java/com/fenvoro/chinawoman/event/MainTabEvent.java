/*
 * Carries either a tab name or a numeric id; the other stays default.
 */
package com.fenvoro.chinawoman.event;

public class MainTabEvent {
    public  int id;
    public String  tab;

    public MainTabEvent(String  tab) {
        this.tab = tab;
    }

    public MainTabEvent(int id) {
        this.id = id;
    }

}
