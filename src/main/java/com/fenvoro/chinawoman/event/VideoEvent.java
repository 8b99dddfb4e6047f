/*
 * Carries either an int value or a column string; the other stays default.
 */
package com.fenvoro.chinawoman.event;

public class VideoEvent {
    public int i;
    public String column;
    public VideoEvent(int i) {

        this.i = i;
    }
    public VideoEvent(String  column) {

        this.column = column;
    }
}
