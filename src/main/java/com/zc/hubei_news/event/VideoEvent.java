/*
 * Built from either an int i or a column string; the other field keeps its default.
 */
package com.zc.hubei_news.event;

public class VideoEvent{
   public String column;

   public int i;

    public VideoEvent(int i) {
        this.i = i;
    }

    public VideoEvent(String column) {
        this.column = column;
    }
}
